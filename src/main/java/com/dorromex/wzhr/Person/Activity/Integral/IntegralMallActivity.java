/*
 * Shows the points mall, with a vertical category list on the left and a vertical commodity list
 * on the right inside a SmartRefreshLayout, plus a search entry and a back icon. initView finds
 * the views, registers click listeners, fills ten labeled categories and ten empty commodity
 * entries, and attaches pull-to-refresh and load-more listeners. initData then sets the header
 * title, so it needs initView to have run first. The activity also implements
 * MallTypeAdapter.MallTypeListen and hands itself to the category adapter.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.MallCommodityAdapter;
import com.dorromex.wzhr.Person.Adapter.MallTypeAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//积分商城界面
public class IntegralMallActivity extends BaseActivity implements View.OnClickListener, MallTypeAdapter.MallTypeListen {

    private ImageView iv_back;
    private TextView tv_head_title;
    private RelativeLayout rl_mall_search;
    private RecyclerView rv_mall_type;
    private TextView tv_now_integral;
    private LinearLayout ll_integral_sort;
    private ImageView iv_integral_sort;
    private SmartRefreshLayout srl_mall_commodity;
    private RecyclerView xr_mall_commodity;
    private Activity mActivity;
    private Gson mGson;
    private MallTypeAdapter mallTypeAdapter;
    private List<String> mallTypeList = new ArrayList<>();
    private MallCommodityAdapter mallCommodityAdapter;
    private List<String> mallCommodityList = new ArrayList<>();
    private boolean isLoadMore = false;
    private int pagenum = 1;

    @Override
    protected int setContentView() {
        return R.layout.integral_mall_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_mall_search = findViewById(R.id.rl_mall_search);
        rv_mall_type = findViewById(R.id.rv_mall_type);
        tv_now_integral = findViewById(R.id.tv_now_integral);
        ll_integral_sort = findViewById(R.id.ll_integral_sort);
        iv_integral_sort = findViewById(R.id.iv_integral_sort);
        srl_mall_commodity = findViewById(R.id.srl_mall_commodity);
        xr_mall_commodity = findViewById(R.id.xr_mall_commodity);

        iv_back.setOnClickListener(this);
        rl_mall_search.setOnClickListener(this);
        ll_integral_sort.setOnClickListener(this);

        //设置左侧分类适配器
        //分类列表数据集合
        for (int i = 0; i < 10; i++) {
            // Labels run from "专区名称  0" to "专区名称  9", one per category row.
            mallTypeList.add("专区名称  " + i);
        }
        // Passing this gives the adapter the MallTypeListen callback, whose OnType receives a
        // position.
        mallTypeAdapter = new MallTypeAdapter(mActivity, mallTypeList, this);
        rv_mall_type.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_mall_type.setAdapter(mallTypeAdapter);

        //设置右侧商品适配器
        //商品列表数据集合
        for (int i = 0; i < 10; i++) {
            // Ten empty strings give the commodity adapter ten entries to bind.
            mallCommodityList.add("");
        }
        mallCommodityAdapter = new MallCommodityAdapter(mActivity, mallCommodityList);
        xr_mall_commodity.setLayoutManager(new LinearLayoutManager(mActivity));
        xr_mall_commodity.setAdapter(mallCommodityAdapter);

        srl_mall_commodity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh at once, because without finishRefresh the header would stay in
                // its refreshing state; no data is reloaded.
                refreshLayout.finishRefresh();
            }
        });
        srl_mall_commodity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends load-more at once in the same way, so the list keeps its ten entries.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        tv_head_title.setText("积分商城");
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and the search bar opens MallSearchActivity.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_mall_search:
                startActivity(new Intent(mActivity, MallSearchActivity.class));
                break;
        }
    }

    @Override
    public void OnType(int pos) {

    }
}
