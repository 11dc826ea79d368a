/*
 * Lists orders from the order_finish layout in a pull-to-refresh RecyclerView. On the first
 * onCreateView the layout is inflated and cached, three empty-string rows go to an OrderAdapter
 * that reports back to this fragment through OrderListen, and a refresh is triggered at once. The
 * refresh and load-more listeners reset or advance the paging fields isLoadMore and pagenum, then
 * end their animations immediately.
 */
package com.dorromex.wzhr.Person.Fragment.Order;

import android.app.Activity;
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
 * xUtils inflates this layout in onCreateView via x.view().inject.
 */
@ContentView(R.layout.order_finish)
public class OrderFinish extends Fragment implements OrderAdapter.OrderListen{

    private Activity mActivity;
    private View view;
    private Gson mGson;
    private SmartRefreshLayout order_finish_srl;
    private RecyclerView rv_order_finish;
    private LinearLayout ll_no_order_finish;
    private OrderAdapter orderAdapter;

    /**
     * Row data for the adapter, given three empty strings in initview.
     */
    private List<String> orderFinishList = new ArrayList<>();
    private boolean isLoadMore = false;//判断是否加载更多
    /**
     * Reset to 1 by pull-down and raised by one per pull-up; for example, three pulls up after a
     * refresh give 4.
     */
    private int pagenum = 1;//当前页的初始值默

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the view; later calls return the cached one, so
        // the rows are not added again.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // A clickable root consumes taps on its blank parts instead of passing them to views
            // below.
            view.setClickable(true);
            initview();
        }
        return view;
    }

    private void initview() {
        ll_no_order_finish = view.findViewById(R.id.ll_no_order_finish);
        order_finish_srl = view.findViewById(R.id.order_finish_srl);
        rv_order_finish = view.findViewById(R.id.rv_order_finish);

        for (int i = 0; i < 3; i++) {
            orderFinishList.add("");
        }
        orderAdapter = new OrderAdapter(mActivity, orderFinishList, this);
        rv_order_finish.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_order_finish.setAdapter(orderAdapter);

        order_finish_srl.autoRefresh();

        /**
         * 下拉刷新
         */
        order_finish_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                pagenum = 1;
                // Closes the refresh header immediately; without it the layout would remain in its
                // refreshing state.
                refreshLayout.finishRefresh();
            }
        });
        /**
         * 上拉加载更多
         */
        order_finish_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                pagenum += 1;
                // Closes the footer immediately after the page counter moves forward.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void OnCheck(int position) {

    }

    @Override
    public void OnCancel(int position) {

    }

    @Override
    public void OnPay(int position) {

    }

    @Override
    public void OnTake(int position) {

    }
}
