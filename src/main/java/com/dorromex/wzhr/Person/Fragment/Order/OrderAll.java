/*
 * Shows the full order list from the order_all layout as a pull-to-refresh RecyclerView. Its
 * OrderAdapter gets three empty-string rows and this fragment as the OrderListen callback. The
 * view is inflated and wired only on the first onCreateView, and a refresh starts immediately.
 * Pull-down and pull-up only track the paging state in isLoadMore and pagenum. A row check opens
 * the order details screen, and a cancel request first shows a confirmation dialog.
 */
package com.dorromex.wzhr.Person.Fragment.Order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Integral.OrderDetailsActivity;
import com.dorromex.wzhr.Person.Adapter.OrderAdapter;
import com.dorromex.wzhr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * Layout id read by xUtils when x.view().inject inflates this fragment.
 */
@ContentView(R.layout.order_all)
public class OrderAll extends Fragment implements OrderAdapter.OrderListen{

    private Activity mActivity;
    private View view;
    private Gson mGson;
    private SmartRefreshLayout order_all_srl;
    private RecyclerView rv_order_all;
    private LinearLayout ll_no_order_all;
    private OrderAdapter orderAdapter;

    /**
     * Adapter rows; initview adds three empty strings, so the list shows three entries.
     */
    private List<String> orderAllList = new ArrayList<>();
    private boolean isLoadMore = false;//判断是否加载更多
    /**
     * Starts at 1, goes back to 1 on pull-down and grows by one per pull-up, e.g. 1 → 2 → 3 after
     * two pulls up.
     */
    private int pagenum = 1;//当前页的初始值默

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps initview from running twice and adding three more rows to
        // orderAllList.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // Makes the root consume touches on blank areas so they do not reach views behind this
            // fragment.
            view.setClickable(true);
            initview();
        }
        return view;
    }

    private void initview() {
        ll_no_order_all = view.findViewById(R.id.ll_no_order_all);
        order_all_srl = view.findViewById(R.id.order_all_srl);
        rv_order_all = view.findViewById(R.id.rv_order_all);

        for (int i = 0; i < 3; i++) {
            orderAllList.add("");
        }
        orderAdapter = new OrderAdapter(mActivity, orderAllList, this);
        rv_order_all.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_order_all.setAdapter(orderAdapter);

        order_all_srl.autoRefresh();

        /**
         * 下拉刷新
         */
        order_all_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                pagenum = 1;
                // Ends the header animation right away; without it the layout would stay
                // refreshing.
                refreshLayout.finishRefresh();
            }
        });
        /**
         * 上拉加载更多
         */
        order_all_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                pagenum += 1;
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void OnCheck(int position) {
        // Opens OrderDetailsActivity the same way for every row: the Intent carries no extras, so
        // position is not passed on.
        startActivity(new Intent(mActivity, OrderDetailsActivity.class));
    }

    @Override
    public void OnCancel(int position) {
        // Asks the user to confirm cancelling the order ("Are you sure you want to cancel the
        // order?") through DialogUtil.ShowSure, passing an OnSure listener.
        DialogUtil.ShowSure(mActivity, "确定取消订单么？", new DialogUtil.DialogUtilListen() {
            @Override
            public void OnSure() {

            }
        });
    }

    @Override
    public void OnPay(int position) {

    }

    @Override
    public void OnTake(int position) {

    }
}
