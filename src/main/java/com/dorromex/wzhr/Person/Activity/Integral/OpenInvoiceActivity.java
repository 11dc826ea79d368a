/*
 * Shows an invoice form in which two buttons switch between type 0 and type 1. setUi restyles both
 * buttons and shows the extra panel ll_dedicated_invoice, holding the bank, bank code, address and
 * phone fields, only for type 1. initData sets the title and starts on type 0.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class OpenInvoiceActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back;
    private TextView tv_head_title;
    private Button button_ordinary_invoice;
    private Button button_dedicated_invoice;
    private EditText ed_invoice_company;
    private EditText ed_invoice_code;
    private LinearLayout ll_dedicated_invoice;
    private EditText ed_invoice_bank;
    private EditText ed_invoice_bank_code;
    private EditText ed_invoice_address;
    private EditText ed_invoice_tel;
    private Button button_open_invoice;

    @Override
    protected int setContentView() {
        return R.layout.open_invoice_activity;
    }

    /**
     * Binds the form views and registers this activity as the click listener for the back icon,
     * both type buttons and button_open_invoice.
     */
    @Override
    protected void initView() {

        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        button_ordinary_invoice = findViewById(R.id.button_ordinary_invoice);
        button_dedicated_invoice = findViewById(R.id.button_dedicated_invoice);
        ed_invoice_company = findViewById(R.id.ed_invoice_company);
        ed_invoice_code = findViewById(R.id.ed_invoice_code);
        ll_dedicated_invoice = findViewById(R.id.ll_dedicated_invoice);
        ed_invoice_bank = findViewById(R.id.ed_invoice_bank);
        ed_invoice_bank_code = findViewById(R.id.ed_invoice_bank_code);
        ed_invoice_address = findViewById(R.id.ed_invoice_address);
        ed_invoice_tel = findViewById(R.id.ed_invoice_tel);
        button_open_invoice = findViewById(R.id.button_open_invoice);

        iv_back.setOnClickListener(this);
        button_ordinary_invoice.setOnClickListener(this);
        button_dedicated_invoice.setOnClickListener(this);
        button_open_invoice.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        tv_head_title.setText("发票");
        setUi(0);
    }

    @Override
    public void onClick(View v) {
        // Each type button calls setUi with its index, 0 or 1, so the form always matches the last
        // type button tapped.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.button_ordinary_invoice:
                setUi(0);
                break;

            case R.id.button_dedicated_invoice:
                setUi(1);
                break;
        }
    }

    /**
     * Applies type to both buttons at once, so exactly one is filled: the selected one gets white
     * text on orange_button and the other gets orange text on orange_stroke_tv_bg. Example:
     * setUi(1) fills the second button and shows the panel, while setUi(0) fills the first and
     * sets the panel to GONE.
     */
    private void setUi(int type) {
        button_ordinary_invoice.setTextColor(Color.parseColor(type == 0 ? "#ffffffff" : "#FD8000"));
        button_dedicated_invoice.setTextColor(Color.parseColor(type == 1 ? "#ffffffff" : "#FD8000"));
        button_ordinary_invoice.setBackgroundResource(type == 0 ? R.drawable.orange_button : R.drawable.orange_stroke_tv_bg);
        button_dedicated_invoice.setBackgroundResource(type == 1 ? R.drawable.orange_button : R.drawable.orange_stroke_tv_bg);
        // Text typed in the panel stays in its EditTexts while the panel is GONE, so switching
        // back to type 1 shows it again.
        ll_dedicated_invoice.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

}
