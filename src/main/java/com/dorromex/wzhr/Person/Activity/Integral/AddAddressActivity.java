/*
 * Shows an address form with inputs for name, phone and detailed address, province, city and area
 * labels, a checkbox and a save button, under the header 地址管理. Views are bound in initView, and
 * the back icon, the three region labels, the checkbox row and the save button all route clicks to
 * the one onClick switch.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private Activity mActivity;
    private Gson mGson;
    private TextView tv_head_title;
    private EditText ed_address_name;
    private EditText ed_address_phone;
    private TextView tv_address_province;
    private TextView tv_address_city;
    private TextView tv_address_area;
    private EditText ed_details_address;
    private LinearLayout ll_add_ck_address;
    private CheckBox cb_add_select_address;
    private Button button_save_address;

    @Override
    protected int setContentView() {
        return R.layout.add_address_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_address_name = findViewById(R.id.ed_address_name);
        ed_address_phone = findViewById(R.id.ed_address_phone);
        tv_address_province = findViewById(R.id.tv_address_province);
        tv_address_city = findViewById(R.id.tv_address_city);
        tv_address_area = findViewById(R.id.tv_address_area);
        ed_details_address = findViewById(R.id.ed_details_address);
        ll_add_ck_address = findViewById(R.id.ll_add_ck_address);
        cb_add_select_address = findViewById(R.id.cb_add_select_address);
        button_save_address = findViewById(R.id.button_save_address);

        iv_back.setOnClickListener(this);
        tv_address_province.setOnClickListener(this);
        tv_address_city.setOnClickListener(this);
        tv_address_area.setOnClickListener(this);
        // The whole row is clickable, so a tap anywhere on it reaches the checkbox through
        // onClick.
        ll_add_ck_address.setOnClickListener(this);
        button_save_address.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("地址管理");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon closes the screen.
                finish();
                break;
            case R.id.ll_add_ck_address:
                // performClick toggles the checkbox and runs its own click listener, as a direct
                // tap on the box would.
                cb_add_select_address.performClick();//触发CheckBox的点击事件
                break;
        }
    }
}
