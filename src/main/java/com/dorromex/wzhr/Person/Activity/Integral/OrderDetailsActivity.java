/*
 * Shows the detail screen for one order. initView binds the address, product, price, order-code
 * and time text views, the product image, four status panels and three action buttons. initData
 * then sets the title and makes the finish panel visible. initData writes to views that initView
 * looks up, so initView has to run first. Clicks from the back arrow and the three buttons all
 * route to onClick in this class.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

/**
 * Registers itself as the click listener for its own views, so every wired click lands in the
 * onClick switch below.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back, iv_order_details_pic;
    private TextView tv_head_title, tv_order_details_name, tv_order_details_phone, tv_order_details_address, tv_order_details_title, tv_order_details_style, tv_order_details_sku, tv_order_details_shipping, tv_order_details_price, tv_order_details_buy_number, tv_order_details_actual_pay, tv_order_details_code, tv_order_details_time, tv_order_details_pay_type;
    /**
     * These are the four status panels for the order. Only rl_order_details_finish is changed in
     * code; the others keep whatever visibility the layout gives them.
     */
    private RelativeLayout rl_order_details_finish, rl_order_details_abolish, rl_order_details_payment, rl_order_details_unreceiving;
    private Button button_order_details_cancel, button_order_details_take, button_order_details_now_pay;


    private Activity mActivity;
    private Gson mGson;

    @Override
    protected int setContentView() {
        // Every id looked up in initView must exist in this layout. Otherwise findViewById returns
        // null and the setOnClickListener calls that follow throw.
        return R.layout.order_details_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_order_details_finish = findViewById(R.id.rl_order_details_finish);
        rl_order_details_abolish = findViewById(R.id.rl_order_details_abolish);
        rl_order_details_payment = findViewById(R.id.rl_order_details_payment);
        rl_order_details_unreceiving = findViewById(R.id.rl_order_details_unreceiving);
        tv_order_details_name = findViewById(R.id.tv_order_details_name);
        tv_order_details_phone = findViewById(R.id.tv_order_details_phone);
        tv_order_details_address = findViewById(R.id.tv_order_details_address);
        iv_order_details_pic = findViewById(R.id.iv_order_details_pic);
        tv_order_details_title = findViewById(R.id.tv_order_details_title);
        tv_order_details_style = findViewById(R.id.tv_order_details_style);
        tv_order_details_sku = findViewById(R.id.tv_order_details_sku);
        tv_order_details_shipping = findViewById(R.id.tv_order_details_shipping);
        tv_order_details_price = findViewById(R.id.tv_order_details_price);
        tv_order_details_buy_number = findViewById(R.id.tv_order_details_buy_number);
        tv_order_details_actual_pay = findViewById(R.id.tv_order_details_actual_pay);
        tv_order_details_code = findViewById(R.id.tv_order_details_code);
        tv_order_details_time = findViewById(R.id.tv_order_details_time);
        tv_order_details_pay_type = findViewById(R.id.tv_order_details_pay_type);
        button_order_details_cancel = findViewById(R.id.button_order_details_cancel);
        button_order_details_take = findViewById(R.id.button_order_details_take);
        button_order_details_now_pay = findViewById(R.id.button_order_details_now_pay);

        // Only these four views get this activity as listener; the text views, image and panels
        // send nothing to onClick.
        iv_back.setOnClickListener(this);
        button_order_details_cancel.setOnClickListener(this);
        button_order_details_take.setOnClickListener(this);
        button_order_details_now_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The title text means "Order details".
        tv_head_title.setText("订单详情");
        // Reveals the finish panel without reading any order state, so this screen always opens
        // with that panel shown.
        rl_order_details_finish.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has a case; the ids of the three buttons fall through the switch
        // with no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                // Closing the activity returns to whichever screen started it.
                finish();
                break;


        }
    }
}
