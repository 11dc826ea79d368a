/*
 * Drives the VIP upgrade screen. It fills two benefit tables from hard-coded rows, then requests
 * the membership package list and shows the first two packages on the week and month cards. The
 * parsed response is kept in PVM, and the click handler reads it to pass the chosen package's
 * productid to PayActivity. Until a successful response arrives, PVM is null and taps on the cards
 * do nothing. The back icon closes the screen, and the service icon opens a dialog from
 * DialogUtil.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Adapter.ExclusiveAdapter;
import com.dorromex.wzhr.Person.Adapter.PrivilegeAdaper;
import com.dorromex.wzhr.Person.Modle.ExclusiveModle;
import com.dorromex.wzhr.Person.Modle.PerVipListModle;
import com.dorromex.wzhr.Person.Modle.PrivilegeModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.NoScrollListView;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpVipActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;

    private ImageView iv_back;

    private TextView tv_head_title;

    private RelativeLayout rl_open_vip_week;
    private TextView tv_open_vip_week_price;

    private RelativeLayout rl_open_vip_month;
    private TextView tv_open_vip_month_price;

    private TextView tv_vip_one_title;
    private TextView tv_vip_one_unit;

    private TextView tv_vip_two_title;
    private TextView tv_vip_two_unit;

    private NoScrollListView vip_exclusive_list;
    private NoScrollListView vip_privilege_list;

    private ImageView iv_vip_service;

    private Gson mGson;
    /**
     * Set only when the list response carries Code 200. Entry 0 feeds the week card and entry 1
     * feeds the month card, so both onClick and the response handler index it by those positions.
     */
    private PerVipListModle PVM;

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);

        tv_head_title = findViewById(R.id.tv_head_title);

        rl_open_vip_week = findViewById(R.id.rl_open_vip_week);
        tv_open_vip_week_price = findViewById(R.id.tv_open_vip_week_price);

        rl_open_vip_month = findViewById(R.id.rl_open_vip_month);
        tv_open_vip_month_price = findViewById(R.id.tv_open_vip_month_price);

        tv_vip_one_title = findViewById(R.id.tv_vip_one_title);
        tv_vip_one_unit = findViewById(R.id.tv_vip_one_unit);

        tv_vip_two_title = findViewById(R.id.tv_vip_two_title);
        tv_vip_two_unit = findViewById(R.id.tv_vip_two_unit);

        vip_exclusive_list = findViewById(R.id.vip_exclusive_list);
        vip_privilege_list = findViewById(R.id.vip_privilege_list);
        iv_vip_service = findViewById(R.id.iv_vip_service);

        iv_back.setOnClickListener(this);
        rl_open_vip_week.setOnClickListener(this);
        rl_open_vip_month.setOnClickListener(this);
        iv_vip_service.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_head_title.setText("升级VIP");

        List<ExclusiveModle> exclusiveList = new ArrayList<>();
        // Rows alternate the background colours #F5F5F6 and #FFFFFF to stripe the table. The first
        // two rows use the longer constructor with per-column text, and the rest use the shorter
        // one with three booleans.
        exclusiveList.add(new ExclusiveModle("简历刷新PRO版", false, "2元/次", false, "3次/天", false, "3次/天", "#F5F5F6", "简历刷新可以给简历在当 天带来更多的曝光，VIP 用户可获得更多曝光度", R.mipmap.vip_refresh_icon));
        exclusiveList.add(new ExclusiveModle("多维度性格测试", false, "15.9元/次", true, "", true, "", "#FFFFFF", "本测试可帮助你分析性格特征，定位职业倾向，识别自己的优势职业素质，同时获得发展建议", R.mipmap.vip_refresh_icon));
        exclusiveList.add(new ExclusiveModle("1对1专属客服", true, true, true, "#F5F5F6", "VIP用户拥有专属职场管家", R.mipmap.vip_service_icon));
        exclusiveList.add(new ExclusiveModle("个性化岗位推荐", true, true, true, "#FFFFFF", "VIP用户可以获得定期专项职位推送，名企优先面试机会等", R.mipmap.vip_individuation_icon));
        exclusiveList.add(new ExclusiveModle("才富成长学堂", true, true, true, "#F5F5F6", "免费畅享300门职场提升课程", R.mipmap.vip_school_icon));
        exclusiveList.add(new ExclusiveModle("考证培训优惠", true, true, true, "#FFFFFF", "VIP用户享受职业资格考证培训限时折扣优惠", R.mipmap.vip_train_icon));
        exclusiveList.add(new ExclusiveModle("线下活动", true, true, true, "#F5F5F6", "不定期组织行业交流会,项目对接会，线下交流等多类型活动", R.mipmap.vip_offline_icon));
        exclusiveList.add(new ExclusiveModle("生活福利优惠券", true, true, true, "#FFFFFF", "不定期向VIP客户推送电影票，星巴克等生活优惠券", R.mipmap.vip_welfare_icon));

        ExclusiveAdapter exclusiveAdapter = new ExclusiveAdapter(mActivity, exclusiveList);
        vip_exclusive_list.setAdapter(exclusiveAdapter);
        // Runs after setAdapter so that the height is computed from the rows just attached.
        AppUtil.setListViewHeightBasedOnChildren(vip_exclusive_list);

        List<PrivilegeModle> privilegeList = new ArrayList<>();
        // The rows follow the same order and icons as exclusiveList, so the two tables line up
        // benefit by benefit.
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_refresh_icon, "简历刷新PRO版", "60元/月"));
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_refresh_icon, "多维度性格测试", "15.9元/次"));
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_service_icon, "专属线上客服1对1", "50元/月"));
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_individuation_icon, "个性化岗位推荐", "30元"));
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_school_icon, "才富成长学堂", "365元"));
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_train_icon, "考证培训优惠", "300元"));
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_offline_icon, "线下活动", "188元"));
        privilegeList.add(new PrivilegeModle(R.mipmap.vip_welfare_icon, "生活福利优惠券", "365元"));

        PrivilegeAdaper privilegeAdapter = new PrivilegeAdaper(mActivity, privilegeList);
        vip_privilege_list.setAdapter(privilegeAdapter);
        AppUtil.setListViewHeightBasedOnChildren(vip_privilege_list);

        // The package request goes out last, once both tables are in place. Its callback fills the
        // price cards later.
        PerVipList();

    }

    @Override
    protected int setContentView() {
        return R.layout.up_vip_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_open_vip_week:
                // 套餐列表尚未加载成功时不跳转
                if (PVM == null) {
                    break;
                }
                // Index 0 is the same entry whose name, validity and price fill the week card, so
                // the purchase matches what the user sees. Data must hold at least one entry here.
                startActivity(new Intent(mActivity, PayActivity.class).putExtra("productid", PVM.getData().get(0).getProductid()));
                break;

            case R.id.rl_open_vip_month:
                if (PVM == null) {
                    break;
                }
                // The month card maps to entry 1, matching the second card filled in the response
                // handler. Data must hold at least two entries here.
                startActivity(new Intent(mActivity, PayActivity.class).putExtra("productid", PVM.getData().get(1).getProductid()));
                break;

            case R.id.iv_vip_service:

                DialogUtil.ShowVipCode(mActivity);
                break;
        }
    }

    /**
     * 会员套餐列表
     */
    private void PerVipList() {
        String url = "https://api.service.example/api/PerVIP/PerVIPlist";

        // No request parameters are sent. The callback gets the raw response text, which is parsed
        // twice: once with JSONObject to check Code, and once with Gson into PerVipListModle.
        XutilsHttp.getInstance().postJson(mActivity, url, null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("VipCenter" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or non-integer Code throws JSONException, which is caught below.
                    // PVM then keeps its previous value and the cards keep their layout text.
                    int code = jsonObject.getInt("Code");
                    if (code == 200) {
                        PVM = mGson.fromJson(result, new TypeToken<PerVipListModle>() {
                        }.getType());

                        tv_vip_one_title.setText(PVM.getData().get(0).getProductname());
                        // Validity is shown after a slash beside the price; for example, a
                        // validity of 30天 reads /30天.
                        tv_vip_one_unit.setText("/" + PVM.getData().get(0).getValidity());
                        tv_open_vip_week_price.setText(PVM.getData().get(0).getPrice());

                        tv_vip_two_title.setText(PVM.getData().get(1).getProductname());
                        tv_vip_two_unit.setText("/" + PVM.getData().get(1).getValidity());
                        tv_open_vip_month_price.setText(PVM.getData().get(1).getPrice());

                    } else {
                        //显示返回的错误信息
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("VipCenter" + ex.getMessage());
                // Besides logging, the failure is handed with this activity to
                // AppUtil.isTokenOutTime. PVM is not touched, so the purchase cards stay inactive
                // if no earlier load succeeded.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
