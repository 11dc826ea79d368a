/*
 * Lists consignee addresses to choose from, with pull-to-refresh and load-more paging. Tapping the
 * add button opens AddAddressActivity for a result. initView binds the views, fills the list with
 * two placeholder entries and builds the adapter with this activity as its
 * SelectConsigneeAddressListen. The four listener methods for select, checkbox, edit and delete
 * receive a row position. Paging state is kept in isLoadMore and pagenum.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.SelectConsigneeAddressAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectConsigneeAddressActivity extends BaseActivity implements View.OnClickListener, SelectConsigneeAddressAdapter.SelectConsigneeAddressListen {
    private ImageView iv_back, iv_address_nodata;
    private TextView tv_head_title;
    private Button button_add_address;
    private SmartRefreshLayout srl_address;
    private RecyclerView rv_address;
    private boolean isLoadMore = false;
    private int pagenum = 1;
    private SelectConsigneeAddressAdapter selectConsigneeAddressAdapter;
    /**
     * initView adds two empty strings here, so the adapter shows two placeholder rows.
     */
    private List<String> addressList = new ArrayList<>();
    /**
     * This is the request code for the add-address launch; onActivityResult gets it back as
     * requestCode.
     */
    private int ADD_ADDRESS = 10010;


    private Activity mActivity;
    private Gson mGson;

    @Override
    protected int setContentView() {
        return R.layout.select_consignee_address_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        srl_address = findViewById(R.id.srl_address);
        rv_address = findViewById(R.id.rv_address);
        iv_address_nodata = findViewById(R.id.iv_address_nodata);
        button_add_address = findViewById(R.id.button_add_address);
        iv_back.setOnClickListener(this);
        button_add_address.setOnClickListener(this);

        for (int i = 0; i < 2; i++) {
            addressList.add("");
        }
        // Passing this registers the activity as the adapter's SelectConsigneeAddressListen, which
        // is why the four OnClick methods must exist below.
        selectConsigneeAddressAdapter = new SelectConsigneeAddressAdapter(mActivity, addressList, this);
        rv_address.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_address.setAdapter(selectConsigneeAddressAdapter);

        // A refresh resets paging to page 1 and ends the animation at once, leaving the
        // placeholder list as it is.
        srl_address.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                pagenum = 1;
                refreshLayout.finishRefresh();
            }
        });
        // Each load-more adds one to pagenum, for example from 1 to 2, and ends the footer
        // animation immediately.
        srl_address.setOnLoadMoreListener(new OnLoadMoreListener() {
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
        // The title text means "Address management".
        tv_head_title.setText("地址管理");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_add_address:
                // The screen is launched for a result with ADD_ADDRESS, so its outcome comes back
                // through onActivityResult.
                startActivityForResult(new Intent(mActivity, AddAddressActivity.class), ADD_ADDRESS);
                break;
        }
    }

    @Override
    public void OnClickSelect(int p) {

    }

    @Override
    public void OnClickCk(int p, boolean check) {

    }

    @Override
    public void OnClickEdit(int p) {

    }

    @Override
    public void OnClickDel(int p) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
