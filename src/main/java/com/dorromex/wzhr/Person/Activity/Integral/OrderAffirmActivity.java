/*
 * Shows the order confirmation screen, whose layout depends on a PayType extra in the launching
 * intent. initView binds the address, product, quantity, payment, invoice and total views and
 * registers click handling. initData picks which payment row and total parts are visible, and
 * onClick opens the address picker, the invoice form or the order submission screen. Submitting
 * also closes this screen.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class OrderAffirmActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back;
    private TextView tv_head_title;
    private RelativeLayout rl_select_consignee_address;
    private TextView tv_add_new_address;
    private TextView tv_consignee_name;
    private TextView tv_consignee_phone;
    private TextView tv_consignee_address;
    private ImageView iv_merchandise_pic;
    private TextView tv_merchandise_title;
    private TextView tv_merchandise_style;
    private TextView tv_merchandise_sku;
    private TextView tv_delivery_mode;
    private TextView tv_order_number_minus;
    private TextView tv_order_buy_number;
    private TextView tv_order_number_add;
    private TextView tv_merchandise_total_prices;
    private RelativeLayout rl_pay_type;
    private TextView tv_ali_pay_order;
    private TextView tv_wechat_pay_order;
    private RelativeLayout rl_invoice;
    private TextView tv_invoice;
    /**
     * The total is split into a points amount with its unit label and a price with its unit label;
     * initData toggles these four views by PayType.
     */
    private TextView tv_affirm_integral;
    private TextView tv_affirm_unit_integral;
    private TextView tv_affirm_price;
    private TextView tv_affirm_unit_yuan;
    private Button button_submit_order;

    private int PayType = 0;// 1是积分现金混合，2是现金

    @Override
    protected int setContentView() {
        return R.layout.order_affirm_activity;
    }

    /**
     * Binds all views from order_affirm_activity and registers this activity as the click listener
     * for the back icon, address row, quantity buttons, both payment options, invoice row and
     * submit button.
     */
    @Override
    protected void initView() {

        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_select_consignee_address = findViewById(R.id.rl_select_consignee_address);
        tv_add_new_address = findViewById(R.id.tv_add_new_address);
        tv_consignee_name = findViewById(R.id.tv_consignee_name);
        tv_consignee_phone = findViewById(R.id.tv_consignee_phone);
        tv_consignee_address = findViewById(R.id.tv_consignee_address);
        iv_merchandise_pic = findViewById(R.id.iv_merchandise_pic);
        tv_merchandise_title = findViewById(R.id.tv_merchandise_title);
        tv_merchandise_style = findViewById(R.id.tv_merchandise_style);
        tv_merchandise_sku = findViewById(R.id.tv_merchandise_sku);
        tv_delivery_mode = findViewById(R.id.tv_delivery_mode);
        tv_order_number_minus = findViewById(R.id.tv_order_number_minus);
        tv_order_buy_number = findViewById(R.id.tv_order_buy_number);
        tv_order_number_add = findViewById(R.id.tv_order_number_add);
        tv_merchandise_total_prices = findViewById(R.id.tv_merchandise_total_prices);
        rl_pay_type = findViewById(R.id.rl_pay_type);
        tv_ali_pay_order = findViewById(R.id.tv_ali_pay_order);
        tv_wechat_pay_order = findViewById(R.id.tv_wechat_pay_order);
        rl_invoice = findViewById(R.id.rl_invoice);
        tv_invoice = findViewById(R.id.tv_invoice);
        tv_affirm_integral = findViewById(R.id.tv_affirm_integral);
        tv_affirm_unit_integral = findViewById(R.id.tv_affirm_unit_integral);
        tv_affirm_price = findViewById(R.id.tv_affirm_price);
        tv_affirm_unit_yuan = findViewById(R.id.tv_affirm_unit_yuan);
        button_submit_order = findViewById(R.id.button_submit_order);

        iv_back.setOnClickListener(this);
        rl_select_consignee_address.setOnClickListener(this);
        tv_order_number_minus.setOnClickListener(this);
        tv_order_number_add.setOnClickListener(this);
        tv_ali_pay_order.setOnClickListener(this);
        tv_wechat_pay_order.setOnClickListener(this);
        rl_invoice.setOnClickListener(this);
        button_submit_order.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("订单确认");

        // getIntExtra returns 0 when the extra is absent, so a launch without PayType gets the
        // points-only layout.
        PayType = mActivity.getIntent().getIntExtra("PayType", 0);
        // Type 0 hides the payment method row and the price with its unit, leaving the points
        // amount and its unit label.
        if (PayType == 0) {
            rl_pay_type.setVisibility(View.GONE);
            tv_affirm_integral.setVisibility(View.VISIBLE);
            tv_affirm_unit_integral.setVisibility(View.VISIBLE);
            tv_affirm_unit_integral.setText("积分");
            tv_affirm_price.setVisibility(View.GONE);
            tv_affirm_unit_yuan.setVisibility(View.GONE);

        } else if (PayType == 1) {
            // Type 1 shows both amounts, with the unit label ending in a plus so the points and
            // price read as one sum, and shows the payment method row.
            rl_pay_type.setVisibility(View.VISIBLE);
            tv_affirm_integral.setVisibility(View.VISIBLE);
            tv_affirm_unit_integral.setVisibility(View.VISIBLE);
            tv_affirm_unit_integral.setText("积分 +");
            tv_affirm_price.setVisibility(View.VISIBLE);
            tv_affirm_unit_yuan.setVisibility(View.VISIBLE);

        } else if (PayType == 2) {
            // Type 2 hides the points amount and its unit and shows only the price and the payment
            // row; the unit label is not set here because it is hidden. A PayType outside 0 to 2
            // matches no branch and leaves every view as the layout set it.
            rl_pay_type.setVisibility(View.VISIBLE);
            tv_affirm_integral.setVisibility(View.GONE);
            tv_affirm_unit_integral.setVisibility(View.GONE);
            tv_affirm_price.setVisibility(View.VISIBLE);
            tv_affirm_unit_yuan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_select_consignee_address:
                // The address and invoice rows open their screens with startActivity, which
                // returns no result to this activity.
                startActivity(new Intent(mActivity, SelectConsigneeAddressActivity.class));
                break;

            case R.id.rl_invoice:
                startActivity(new Intent(mActivity, OpenInvoiceActivity.class));
                break;

            case R.id.button_submit_order:
                // Calling finish after starting SubmitOrderActivity removes this screen from the
                // back stack, so leaving the submission screen does not return to the
                // confirmation.
                startActivity(new Intent(mActivity, SubmitOrderActivity.class));
                finish();
                break;

        }
    }

}
