/*
 * Displays the outcome of a payment. initData reads the integer extra "feback" from the launching
 * intent and sets the title, message and icon to either the failure or the success variant. The
 * back arrow closes the screen.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class PayFebackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back, iv_pay_feback;
    private TextView tv_head_title, tv_pay_feback;

    private Activity mActivity;
    private Gson mGson;
    /**
     * Holds the result flag read from the intent: 0 means failure and any other value means
     * success.
     */
    private int FeBack = 0;

    @Override
    protected int setContentView() {
        return R.layout.pay_feback_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_pay_feback = findViewById(R.id.iv_pay_feback);
        tv_pay_feback = findViewById(R.id.tv_pay_feback);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The default of 0 means a launch without the extra shows failure. SubmitOrderActivity
        // passes 1, which shows success.
        FeBack = mActivity.getIntent().getIntExtra("feback", 0);
        if (FeBack == 0) {
            // Both texts read "Payment failed"; the success branch uses "Payment succeeded" for
            // both instead.
            tv_head_title.setText("支付失败");
            tv_pay_feback.setText("支付失败");
            iv_pay_feback.setBackgroundResource(R.mipmap.pay_fail_icon);
        } else {
            tv_head_title.setText("支付成功");
            tv_pay_feback.setText("支付成功");
            iv_pay_feback.setBackgroundResource(R.mipmap.pay_succeed_icon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
