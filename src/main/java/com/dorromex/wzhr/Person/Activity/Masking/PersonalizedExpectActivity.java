/*
 * Presents one switch for personalized recommendations based on the user's job expectations, drawn
 * as a check icon. Each tap on iv_personalized_expect flips expectIscheck from its starting false
 * and swaps the background between select_no_icon and select_yes_icon. The back icon finishes the
 * screen. The choice is kept only in this field for the life of the instance.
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
 * 个性化期望推荐
 */
public class PersonalizedExpectActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private ImageView iv_personalized_expect;
    private boolean expectIscheck = false;


    @Override
    protected int setContentView() {
        return R.layout.personalized_expect_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_personalized_expect = findViewById(R.id.iv_personalized_expect);
        iv_back.setOnClickListener(this);
        iv_personalized_expect.setOnClickListener(this);
    }

    /**
     * Only sets the title. tv_head_title comes from initView, which must have run first.
     */
    @Override
    protected void initData() {
        tv_head_title.setText("个性化期望推荐");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_personalized_expect:
                // The current value decides the branch, so two taps bring both the flag and the
                // icon back to where they started.
                if (expectIscheck) {
                    expectIscheck = false;
                    iv_personalized_expect.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    expectIscheck = true;
                    iv_personalized_expect.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
        }
    }
}
