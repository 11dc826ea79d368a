/*
 * Shows the user's coupons in three tabs. All three use the same MyDiscountList endpoint with a
 * different type value, and each has its own adapter. setUi is the single way to switch tabs: it
 * records the tab in type, colours that label orange and the others grey, then requests that tab's
 * list. The reply handler replaces the RecyclerView adapter only if its tab is still the current
 * one, so a late reply for another tab is not drawn.
 */
package com.dorromex.wzhr.Person.Activity.Prop;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.DiscountPastDueAdapter;
import com.dorromex.wzhr.Person.Adapter.DiscountUnusedAdapter;
import com.dorromex.wzhr.Person.Adapter.DiscountUsedAdapter;
import com.dorromex.wzhr.Person.Modle.MyDiscountListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的优惠券, in three tabs: 未使用, 已使用 and 已过期. The unused tab opens first.
 */
public class MyDiscountCouponActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title, tv_coupon_unused, tv_coupon_used, tv_coupon_past_due;
    private RecyclerView rv_discount_coupon;
    /**
     * The tab shown: 0 unused, 1 used, 2 expired (the type the list is asked for).
     */
    private int type;

    @Override
    protected int setContentView() {
        return R.layout.my_discount_coupon_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_coupon_unused = findViewById(R.id.tv_coupon_unused);
        tv_coupon_used = findViewById(R.id.tv_coupon_used);
        tv_coupon_past_due = findViewById(R.id.tv_coupon_past_due);
        rv_discount_coupon = findViewById(R.id.rv_discount_coupon);
        // One vertical list serves all three tabs; only its adapter changes.
        rv_discount_coupon.setLayoutManager(new LinearLayoutManager(mActivity));
        iv_back.setOnClickListener(this);
        tv_coupon_unused.setOnClickListener(this);
        tv_coupon_used.setOnClickListener(this);
        tv_coupon_past_due.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("我的优惠券");
        // Opens on the unused tab, which sends the first request.
        setUi(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_coupon_unused:
                setUi(0);
                break;
            case R.id.tv_coupon_used:
                setUi(1);
                break;
            case R.id.tv_coupon_past_due:
                setUi(2);
                break;
        }
    }

    /**
     * position is 0, 1 or 2; it sets both the highlighted tab and the type sent to the server.
     */
    private void setUi(int position) {
        // Set before the request so the callback can compare its own position with the tab now
        // shown.
        type = position;
        // #F39C12 marks the active tab and #333333 the others; for example, position 1 turns only
        // tv_coupon_used orange.
        tv_coupon_unused.setTextColor(Color.parseColor(position == 0 ? "#F39C12" : "#333333"));
        tv_coupon_used.setTextColor(Color.parseColor(position == 1 ? "#F39C12" : "#333333"));
        tv_coupon_past_due.setTextColor(Color.parseColor(position == 2 ? "#F39C12" : "#333333"));
        MyDiscountList(position);
    }

    /**
     * position is final so the anonymous callback can capture it and check it against type later.
     */
    private void MyDiscountList(final int position) {
        Map<String, String> map = new HashMap<>();
        // Sent as text: tab 2 sends type "2".
        map.put("type", position + "");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/MyDiscountList", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyDiscountList" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A non-200 Code is toasted even if the user has meanwhile moved to another
                    // tab.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else if (position == type) {
                        // A reply for a tab left meanwhile is dropped.
                        MyDiscountListModle MDLM = mGson.fromJson(result, new TypeToken<MyDiscountListModle>() {
                        }.getType());
                        // A new adapter is built for each reply: 0 gives DiscountUnusedAdapter, 1
                        // gives DiscountUsedAdapter, and any other value gives
                        // DiscountPastDueAdapter, all fed the same data.
                        rv_discount_coupon.setAdapter(position == 0 ? new DiscountUnusedAdapter(mActivity, MDLM.getData())
                                : position == 1 ? new DiscountUsedAdapter(mActivity, MDLM.getData()) : new DiscountPastDueAdapter(mActivity, MDLM.getData()));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only printed, and the previous list stays
                    // on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("MyDiscountList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
