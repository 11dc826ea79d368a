/*
 * Shows the notifications-and-reminders screen: four on/off icons (wechat, message, voice and app
 * top) toggled locally, plus a row that opens MsgPushActivity for push settings. initView binds
 * the views and routes all clicks to onClick. initData only sets the title, so it needs initView
 * to have run first. Each toggle keeps its state in one boolean field and redraws only its own
 * icon, so the toggles do not affect each other.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class RemindActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back,iv_wechat_ischeck,iv_msg_ischeck,iv_voice_ischeck,iv_app_top_ischeck;
    private TextView tv_head_title;
    private RelativeLayout rl_msg_push;
    /**
     * All four flags start false. appTop lacks the Ischeck suffix but follows the same rule: true
     * pairs with select_yes_icon and false with select_no_icon.
     */
    private boolean wechatIscheck=false,msgIscheck=false,voiceIscheck=false,appTop=false;

    @Override
    protected int setContentView() {
        return R.layout.remind_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        // The push entry is a RelativeLayout, so the whole row is the tap target that opens
        // MsgPushActivity.
        rl_msg_push = findViewById(R.id.rl_msg_push);
        iv_wechat_ischeck = findViewById(R.id.iv_wechat_ischeck);
        iv_msg_ischeck = findViewById(R.id.iv_msg_ischeck);
        iv_voice_ischeck = findViewById(R.id.iv_voice_ischeck);
        iv_app_top_ischeck = findViewById(R.id.iv_app_top_ischeck);

        iv_back.setOnClickListener(this);
        rl_msg_push.setOnClickListener(this);
        iv_wechat_ischeck.setOnClickListener(this);
        iv_msg_ischeck.setOnClickListener(this);
        iv_voice_ischeck.setOnClickListener(this);
        iv_app_top_ischeck.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_head_title.setText("通知与提醒");
    }

    @Override
    public void onClick(View v) {
        // Each toggle case has the same shape: test the flag, invert it, then set the background
        // from the new value. Two taps in a row on the voice icon go false to true to false and
        // end on select_no_icon.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_app_top_ischeck:
                if (appTop) {
                    appTop=false;
                    iv_app_top_ischeck.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    appTop=true;
                    iv_app_top_ischeck.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
            case R.id.iv_msg_ischeck:
                if (msgIscheck) {
                    msgIscheck=false;
                    iv_msg_ischeck.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    msgIscheck=true;
                    iv_msg_ischeck.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
            case R.id.iv_voice_ischeck:
                if (voiceIscheck) {
                    voiceIscheck=false;
                    iv_voice_ischeck.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    voiceIscheck=true;
                    iv_voice_ischeck.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
            case R.id.iv_wechat_ischeck:
                if (wechatIscheck) {
                    wechatIscheck=false;
                    iv_wechat_ischeck.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    wechatIscheck=true;
                    iv_wechat_ischeck.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
            case R.id.rl_msg_push:
                // Starts MsgPushActivity on top without finishing this one, so the back icon there
                // returns to this screen.
                startActivity(new Intent(mActivity, MsgPushActivity.class));
                break;
            default:
                break;
        }
    }
}
