/*
 * Counts down from a given duration and rewrites the TextView on each tick as a
 * remaining-payment-time label in mm:ss form. It finishes the given Activity when the count
 * reaches zero.
 */
package com.dorromex.wzhr.Utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * @功能: 给textView 添加时间倒计时的工具类
 */
public class PeterTimeCountRefresh extends CountDownTimer {
    private TextView button;
    private Activity mActivity;

    public PeterTimeCountRefresh(Activity activity, long millisInFuture, long countDownInterval, final TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.mActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        DecimalFormat df = new DecimalFormat("00");
        // Example: 125000 ms gives minutePart 2 and secondPart 5000, so the text reads 支付剩余时间02:05.
        int minutePart = (int) (Math.floor(millisUntilFinished / 60000));
        long secondPart = millisUntilFinished % 60000;
        // Seconds are truncated, so 125999 ms still shows 02:05. Minutes above 99 print with three
        // digits, because the "00" pattern only sets a minimum width.
        String secondText = df.format(secondPart / 1000);

        button.setText("支付剩余时间" + df.format(minutePart) + ":" + secondText);
    }

    @Override
    public void onFinish() {

        mActivity.finish();
    }

    private long millisUntilFinished;
}
