/*
 * Runs the checkout screen. initData sets the title and starts a 30-minute countdown that rewrites
 * the remaining-time text every second and closes the screen when it reaches zero. The pay button
 * opens PayFebackActivity in its success state and closes this screen. onDestroy stops the
 * countdown so it no longer touches the views once the activity is gone.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

import java.text.DecimalFormat;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_head_title, tv_handle_price, tv_order_code, tv_order_pay_time;
    private Button button_order_pay;


    private Activity mActivity;
    private Gson mGson;
    /**
     * Created in initData and cancelled in onDestroy, so onDestroy relies on initData having run
     * first.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int setContentView() {
        return R.layout.submit_order_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_handle_price = findViewById(R.id.tv_handle_price);
        tv_order_code = findViewById(R.id.tv_order_code);
        tv_order_pay_time = findViewById(R.id.tv_order_pay_time);
        button_order_pay = findViewById(R.id.button_order_pay);
        iv_back.setOnClickListener(this);
        button_order_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("收银台");
        // The pattern "##.##" prints whole seconds without a leading zero, for example 7 rather
        // than 07.
        DecimalFormat df = new DecimalFormat("##.##");

        // Runs for 1,800,000 ms in total, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes come from long division by 60000 and seconds from the remainder divided
                // by 1000. For example, 1,234,567 ms gives 20 and 34, shown as 20分34秒 after the
                // text asking for payment within 30 minutes.
                tv_order_pay_time.setText("请您在提交订单30分钟内支付,剩余支付时间:" + (int) Math.floor(millisUntilFinished / 60000) + "分" + df.format(millisUntilFinished % 60000 / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_order_pay:
                // The extra feback = 1 makes the result screen take its success branch.
                startActivity(new Intent(mActivity, PayFebackActivity.class).putExtra("feback", 1));
                finish();
                break;
        }
    }
}
