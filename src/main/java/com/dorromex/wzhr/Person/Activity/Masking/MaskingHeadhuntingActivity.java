/*
 * Toggles one on/off option for blocking headhunters and agencies, shown as a check icon. The flag
 * starts false. Each tap on iv_mask_headhunting flips it and swaps the icon between select_no_icon
 * and select_yes_icon, and the back icon closes the screen. The state is held only in
 * headhuntingIscheck, so every new instance of the screen starts unchecked.
 */
package com.dorromex.wzhr.Person.Activity.Masking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

/**
 * 屏蔽猎头/中介界面
 */
public class MaskingHeadhuntingActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private ImageView iv_mask_headhunting;
    /**
     * Changed only together with the icon in onClick, so the flag and the icon match after the
     * first tap. Before that tap, the icon is whatever the layout sets.
     */
    private boolean headhuntingIscheck = false;


    @Override
    protected int setContentView() {
        return R.layout.masking_headhunting_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_mask_headhunting = findViewById(R.id.iv_mask_headhunting);
        iv_back.setOnClickListener(this);
        iv_mask_headhunting.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("屏蔽猎头/中介");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mask_headhunting:
                if (headhuntingIscheck) {
                    headhuntingIscheck = false;
                    iv_mask_headhunting.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    headhuntingIscheck = true;
                    iv_mask_headhunting.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;

        }
    }
}
