/*
 * Shows a titled list of blocked companies through MaskingAdapter, using the same adapter and row
 * callback as the company-masking screen. initView puts two empty strings into the list before it
 * attaches the adapter, and nothing here loads data from the network. The back icon is the only
 * click this screen handles.
 */
package com.dorromex.wzhr.Person.Activity.Masking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.MaskingAdapter;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
* 拉黑企业界面
* */
public class BlacklistCompanyActivity extends BaseActivity implements View.OnClickListener, MaskingAdapter.MaskingListen {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_blacklist;
    private MaskingAdapter maskingAdapter;
    private List<String> maskingList = new ArrayList<>();


    @Override
    protected int setContentView() {
        return R.layout.blacklist_company_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_blacklist = findViewById(R.id.rv_blacklist);
        iv_back.setOnClickListener(this);
        // The list handed to MaskingAdapter holds exactly these two empty strings, because nothing
        // else in this class fills it.
        maskingList.add("");
        maskingList.add("");
        maskingAdapter = new MaskingAdapter(mActivity, maskingList, this);
        rv_blacklist.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_blacklist.setAdapter(maskingAdapter);
    }

    @Override
    protected void initData() {
        // Uses tv_head_title, which is found in initView, so this depends on initView having run
        // first.
        tv_head_title.setText("拉黑企业");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRelieve(int p) {

    }
}
