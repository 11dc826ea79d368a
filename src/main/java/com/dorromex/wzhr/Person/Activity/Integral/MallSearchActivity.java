/*
 * Shows a product search screen with a text box and two three-column grids of suggestion labels.
 * Tapping a label copies it into the box, and the search button opens SearchResultActivity once
 * the box holds any text.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.SearchAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MallSearchActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_search_commodity;
    private TextView tv_search_commodity;
    private RecyclerView rv_type_search;
    private RecyclerView rv_integral_search;


    /**
     * Both grids use the same SearchAdapter type, and in initView each list is filled before its
     * adapter is built.
     */
    private SearchAdapter typeAdapter,scoreAdapter;
    private List<String> typeList = new ArrayList<>();
    private List<String> scoreList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.mall_search_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_search_commodity = findViewById(R.id.ed_search_commodity);
        tv_search_commodity = findViewById(R.id.tv_search_commodity);
        rv_type_search = findViewById(R.id.rv_type_search);
        rv_integral_search = findViewById(R.id.rv_integral_search);

        iv_back.setOnClickListener(this);
        tv_search_commodity.setOnClickListener(this);
        // Builds nine labels, each the fixed text followed by its index from 0 to 8, so no two
        // labels are equal.
        for(int i=0;i<9;i++){
            typeList.add("休闲娱乐"+i);
        }
         // The callback writes the tapped label into the search box and replaces whatever was
         // typed there.
         typeAdapter = new SearchAdapter(mActivity, typeList, new SearchAdapter.SearchListen() {
             @Override
             public void OnClick(String title) {
                 ed_search_commodity.setText(title);
             }
         },76);
        rv_type_search.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Adds 9 dp of item spacing, converted to pixels by AppUtil.dp2px and passed as the fourth
        // constructor argument; the other three arguments are zero.
        rv_type_search.addItemDecoration(new SpaceItemDecoration(0,0,0, AppUtil.dp2px(9)));
        rv_type_search.setAdapter(typeAdapter);

        for(int i=0;i<9;i++){
            scoreList.add("1万-1.5万分"+i);
        }
        // Set up the same way as the type grid but with its own list, so taps in either grid feed
        // the same search box.
        scoreAdapter = new SearchAdapter(mActivity, scoreList, new SearchAdapter.SearchListen() {
            @Override
            public void OnClick(String title) {
                ed_search_commodity.setText(title);
            }
        },76);
        rv_integral_search.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_integral_search.addItemDecoration(new SpaceItemDecoration(0,0,0, AppUtil.dp2px(9)));
        rv_integral_search.setAdapter(scoreAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("积分商城");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_search_commodity:
                String search = ed_search_commodity.getText().toString();
                // Only the exact empty string is refused with a toast; text made only of spaces
                // still opens the results screen.
                if (search.equals("")){
                    AppUtil.myToast("搜索内容不能为空");
                }else {
                    startActivity(new Intent(mActivity, SearchResultActivity.class));
                }
                break;

        }
    }
}
