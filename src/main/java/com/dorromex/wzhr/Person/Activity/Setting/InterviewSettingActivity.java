/*
 * Shows interview settings with a back arrow and one WeChat-notification toggle whose state lives
 * only in a field of this activity. Each tap flips the flag and swaps the icon; nothing is saved
 * or sent.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class InterviewSettingActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back;

    private ImageView iv_wechat_inform;

    /**
     * Starts false and is not restored, so a new instance of the screen always begins with the
     * toggle off.
     */
    private boolean wechatInform=false;

    private TextView tv_head_title;

    @Override
    protected void initView() {

        mActivity=this;
        mGson=new Gson();

        iv_back=findViewById(R.id.iv_back);
        tv_head_title=findViewById(R.id.tv_head_title);

        iv_wechat_inform=findViewById(R.id.iv_wechat_inform);

        iv_back.setOnClickListener(this);
        iv_wechat_inform.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("面试设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wechat_inform:
                // The flag and the icon change together, so the icon always shows the flag's
                // current value.
                if (wechatInform){
                    wechatInform=false;
                    iv_wechat_inform.setBackgroundResource(R.mipmap.select_no_icon);
                }else {
                    wechatInform=true;
                    iv_wechat_inform.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.interview_setting_activity;
    }

}
