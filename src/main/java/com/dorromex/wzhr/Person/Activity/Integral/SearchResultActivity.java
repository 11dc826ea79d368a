/*
 * Drives a product search result screen for the points mall. It combines a result list with
 * pull-to-refresh and load-more, three sort tabs, and a filter panel with points and price range
 * fields plus a two-column grid of type options. initView binds the views, fills both lists with
 * placeholder entries and wires the paging listeners. setUi keeps the tab colors, the score sort
 * direction in selectScore and its arrow icon in step. The filter panel rl_screen is only shown or
 * hidden by onClick.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.ScreenTypeAdapter;
import com.dorromex.wzhr.Person.Adapter.SearchResultAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, ScreenTypeAdapter.ScreenTypeListen {
    private ImageView iv_back, iv_search_result_score;
    private TextView tv_head_title, tv_result_search_commodity, tv_search_result_all, tv_search_result_recommend, tv_search_result_score;
    private LinearLayout ll_search_result_score, ll_search_result_screen;
    private RecyclerView rv_result, rv_screen_type;
    private SmartRefreshLayout result_srl;
    private EditText ed_result_search_commodity, ed_low_integral, ed_high_integral, ed_low_price, ed_high_price;
    /**
     * Set to true by a load-more gesture and to false by a refresh, always alongside a change to
     * pagenum.
     */
    private boolean isLoadMore = false;
    /**
     * Page counter starting at 1: a refresh resets it to 1 and each load-more adds one, so two
     * load-mores after a refresh give 3.
     */
    private int pagenum = 1;
    /**
     * Backing list handed to SearchResultAdapter; initView fills it with seven empty strings, so
     * seven placeholder rows show.
     */
    private List<String> resultList = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;
    /**
     * Holds six empty placeholders for the filter type grid; with two columns they lay out as
     * three rows.
     */
    private List<String> screenTypeList = new ArrayList<>();
    private ScreenTypeAdapter screenTypeAdapter;
    private int selectScore = 0;            //0默认   1升序   2降序
    /**
     * This is the filter panel overlay. A tap on view_screen, the reset button or the confirm
     * button hides it again.
     */
    private RelativeLayout rl_screen;
    private View view_screen;
    private Button button_reset_screen, button_sure_screen;


    private Activity mActivity;
    private Gson mGson;

    @Override
    protected int setContentView() {
        return R.layout.search_result_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_result_search_commodity = findViewById(R.id.ed_result_search_commodity);
        tv_result_search_commodity = findViewById(R.id.tv_result_search_commodity);
        tv_search_result_all = findViewById(R.id.tv_search_result_all);
        tv_search_result_recommend = findViewById(R.id.tv_search_result_recommend);
        ll_search_result_score = findViewById(R.id.ll_search_result_score);
        tv_search_result_score = findViewById(R.id.tv_search_result_score);
        iv_search_result_score = findViewById(R.id.iv_search_result_score);
        ll_search_result_screen = findViewById(R.id.ll_search_result_screen);
        result_srl = findViewById(R.id.result_srl);
        rv_result = findViewById(R.id.rv_result);
        rl_screen = findViewById(R.id.rl_screen);
        view_screen = findViewById(R.id.view_screen);
        ed_low_integral = findViewById(R.id.ed_low_integral);
        ed_high_integral = findViewById(R.id.ed_high_integral);
        ed_low_price = findViewById(R.id.ed_low_price);
        ed_high_price = findViewById(R.id.ed_high_price);
        rv_screen_type = findViewById(R.id.rv_screen_type);
        button_reset_screen = findViewById(R.id.button_reset_screen);
        button_sure_screen = findViewById(R.id.button_sure_screen);

        iv_back.setOnClickListener(this);
        tv_result_search_commodity.setOnClickListener(this);
        tv_search_result_all.setOnClickListener(this);
        tv_search_result_recommend.setOnClickListener(this);
        ll_search_result_score.setOnClickListener(this);
        ll_search_result_screen.setOnClickListener(this);
        view_screen.setOnClickListener(this);
        button_reset_screen.setOnClickListener(this);
        button_sure_screen.setOnClickListener(this);

        // Each placeholder is an empty string, so the adapter starts with a count of 7 rather than
        // 0.
        for (int i = 0; i < 7; i++) {
            resultList.add("");
        }
        searchResultAdapter = new SearchResultAdapter(mActivity, resultList);
        rv_result.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_result.setAdapter(searchResultAdapter);

        for (int i = 0; i < 6; i++) {
            screenTypeList.add("");
        }
        screenTypeAdapter = new ScreenTypeAdapter(mActivity, screenTypeList, this);
        rv_screen_type.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rv_screen_type.addItemDecoration(new SpaceItemDecoration(0, AppUtil.dp2px(5), AppUtil.dp2px(5), AppUtil.dp2px(9)));
        rv_screen_type.setAdapter(screenTypeAdapter);

        // A refresh restarts paging at page 1 and closes the spinner at once; no list entries are
        // added or removed.
        result_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                pagenum = 1;
                refreshLayout.finishRefresh();
            }
        });
        // A load-more advances pagenum by one and closes the footer immediately, leaving
        // resultList unchanged.
        result_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                pagenum++;
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        // The title text means "Points mall".
        tv_head_title.setText("积分商城");
    }

    @Override
    public void onClick(View v) {
        // The three tabs go through setUi with index 0, 1 or 2, and the filter button opens
        // rl_screen. The overlay, reset and confirm cases only hide it; none of them read or clear
        // the four range fields.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_result_all:
                setUi(0);
                break;
            case R.id.tv_search_result_recommend:
                setUi(1);
                break;
            case R.id.ll_search_result_score:
                setUi(2);
                break;
            case R.id.ll_search_result_screen:
                rl_screen.setVisibility(View.VISIBLE);
                break;
            case R.id.view_screen:
                rl_screen.setVisibility(View.GONE);
                break;
            case R.id.button_reset_screen:
                rl_screen.setVisibility(View.GONE);
                break;
            case R.id.button_sure_screen:
                rl_screen.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Takes tab index i (0 all, 1 recommend, 2 score), colors the chosen tab #FE8000 and the other
     * two #333333, then updates the score sort state.
     */
    private void setUi(int i) {
        tv_search_result_all.setTextColor(Color.parseColor(i == 0 ? "#FE8000" : "#333333"));
        tv_search_result_recommend.setTextColor(Color.parseColor(i == 1 ? "#FE8000" : "#333333"));
        tv_search_result_score.setTextColor(Color.parseColor(i == 2 ? "#FE8000" : "#333333"));

        // Tapping the score tab steps selectScore from 0 to 1, then alternates between 2 and 1;
        // for example, three taps from default give 1, 2, 1 with the matching low or high icon.
        if (i == 2) {
            if (selectScore == 0) {
                selectScore = 1;
                iv_search_result_score.setBackgroundResource(R.mipmap.integral_low_icon);

            } else if (selectScore == 1) {
                selectScore = 2;
                iv_search_result_score.setBackgroundResource(R.mipmap.integral_high_icon);

            } else if (selectScore == 2) {
                selectScore = 1;
                iv_search_result_score.setBackgroundResource(R.mipmap.integral_low_icon);

            }
        } else {
            // Picking any other tab resets score sorting to 0 with the unselected icon, so the
            // next score tap starts at ascending again.
            selectScore = 0;
            iv_search_result_score.setBackgroundResource(R.mipmap.no_select_integral);
        }
    }

    /**
     * ScreenTypeAdapter calls this back with a grid position p; the body takes no action, so
     * choosing a type changes nothing here.
     */
    @Override
    public void OnClick(int p) {

    }
}
