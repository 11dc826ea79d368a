/*
 * Presents one switch for personalized content recommendations as an icon toggle. Tapping
 * iv_personalized_content flips contentIscheck. The icon becomes select_yes_icon when the flag
 * turns true and select_no_icon when it turns false, and the back icon finishes the screen. The
 * flag starts false on each new instance and is held only in this field.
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
 * 个性化内容推荐
 */
public class PersonalizedContentActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private ImageView iv_personalized_content;
    /**
     * Changed only together with the icon in onClick, so the flag and the icon match after the
     * first tap. Before that tap, the icon is whatever the layout sets.
     */
    private boolean contentIscheck = false;


    @Override
    protected int setContentView() {
        return R.layout.personalized_content_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_personalized_content = findViewById(R.id.iv_personalized_content);
        iv_back.setOnClickListener(this);
        iv_personalized_content.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("个性化内容推荐");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_personalized_content:
                if (contentIscheck) {
                    contentIscheck = false;
                    iv_personalized_content.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    contentIscheck = true;
                    iv_personalized_content.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
        }
    }
}
