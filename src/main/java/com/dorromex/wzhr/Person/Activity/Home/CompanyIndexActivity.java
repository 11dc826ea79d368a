/*
 * Shows a company's profile page for the company id passed as the "cid" intent extra.
 * CompanyDetail posts that id, and a reply with Code 200 is parsed into CDM. The logo is then
 * loaded with Glide and the profile text fields are filled. The company's current openings are
 * copied into postList, which the CompanyPostAdapter shares and shows in a NoScrollListView.
 */
package com.dorromex.wzhr.Person.Activity.Home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.CompanyPostAdapter;
import com.dorromex.wzhr.Person.Modle.CompanyDetailModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.NoScrollListView;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyIndexActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;//返回
    private TextView tv_head_title;//标题
    private ImageView iv_company_index_logo;
    private TextView tv_company_index_name;//公司名
    private TextView tv_company_index_rate, tv_company_index_day, tv_company_index_web, tv_company_index_nature;//简历查看率，每日简历数量，官网，性质
    private TextView tv_company_index_industry, tv_company_index_establish, tv_company_index_scale;//行业，成立时间，规模
    private TextView tv_company_index_address, tv_company_index_introduce;//地址，公司介绍
    private NoScrollListView list_company_index_post;
    private CompanyDetailModle CDM;
    /**
     * The same list instance is handed to the adapter in initView, so it is refilled in place
     * rather than replaced.
     */
    private List<CompanyDetailModle.DataBean.ThisHiringBean> postList = new ArrayList<>();
    private CompanyPostAdapter companyPostAdapter;
    private String cid = "";
    private Gson mGson;
    private Activity mActivity;


    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_company_index_logo = findViewById(R.id.iv_company_index_logo);
        tv_company_index_name = findViewById(R.id.tv_company_index_name);

        tv_company_index_rate = findViewById(R.id.tv_company_index_rate);
        tv_company_index_day = findViewById(R.id.tv_company_index_day);
        tv_company_index_web = findViewById(R.id.tv_company_index_web);
        tv_company_index_nature = findViewById(R.id.tv_company_index_nature);
        tv_company_index_industry = findViewById(R.id.tv_company_index_industry);
        tv_company_index_establish = findViewById(R.id.tv_company_index_establish);
        tv_company_index_scale = findViewById(R.id.tv_company_index_scale);
        tv_company_index_address = findViewById(R.id.tv_company_index_address);
        tv_company_index_introduce = findViewById(R.id.tv_company_index_introduce);

        list_company_index_post = findViewById(R.id.list_company_index_post);

        iv_back.setOnClickListener(this);

        // The adapter is attached to postList while it is still empty; rows appear only after
        // CompanyDetail refills the list and calls Updata.
        companyPostAdapter = new CompanyPostAdapter(mActivity, postList);
        list_company_index_post.setAdapter(companyPostAdapter);
        // Sizes the non-scrolling list from its current rows. At this point postList has not yet
        // been filled from the server.
        AppUtil.setListViewHeightBasedOnChildren(list_company_index_post);

    }

    @Override
    protected void initData() {
        tv_head_title.setText("企业信息介绍");

        // Is null when the launching intent carries no "cid" extra; the value is put into the
        // request map unchanged.
        cid = mActivity.getIntent().getStringExtra("cid");

        CompanyDetail(cid);
    }

    @Override
    protected int setContentView() {
        return R.layout.company_index_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }

    }

    /**
     * 企业主页
     */
    private void CompanyDetail(String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ApplyForJobs/CompanyDetail", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CompanyDetail" + result);

                try {
                    JSONObject json = new JSONObject(result);
                    // Any code other than 200 shows the server's Messages as a toast, and none of
                    // the fields are filled.
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        // The TypeToken gives Gson the full model type, so the nested data and
                        // hiring list are parsed as well.
                        CDM = mGson.fromJson(result, new TypeToken<CompanyDetailModle>() {
                        }.getType());


                        // Skipping both the memory cache and the disk cache makes the logo load
                        // from the network on every visit. The error drawable stands in when that
                        // load fails.
                        Glide.with(mActivity).load(CDM.getData().getLogo()).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.picture_icon_data_error).into(iv_company_index_logo);
                        tv_company_index_name.setText(CDM.getData().getCompanyname());

                        // Adds a percent sign to the view rate, so a value of 85 shows as "85%".
                        tv_company_index_rate.setText(CDM.getData().getViewp() + "%");
                        tv_company_index_day.setText(CDM.getData().getEverycv());
                        tv_company_index_web.setText(CDM.getData().getOfficial());
                        tv_company_index_nature.setText(CDM.getData().getNature());
                        tv_company_index_establish.setText(CDM.getData().getSetup());
                        tv_company_index_industry.setText(CDM.getData().getIndustry());
                        tv_company_index_scale.setText(CDM.getData().getScale());
                        tv_company_index_address.setText(CDM.getData().getAddress());
                        tv_company_index_introduce.setText(CDM.getData().getDes());


                        // Clearing before addAll makes a repeat load replace the openings instead
                        // of appending duplicates.
                        postList.clear();
                        postList.addAll(CDM.getData().getThisHiring());
                        companyPostAdapter.Updata(postList);
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and the screen stays as it
                    // was.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CompanyDetail" + ex.getMessage());
                // Errors are logged and passed, together with this activity, to
                // AppUtil.isTokenOutTime; this screen shows nothing else.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }


}
