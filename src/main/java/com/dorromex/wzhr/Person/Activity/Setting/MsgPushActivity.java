/*
 * Shows the message-push settings screen with three tap-to-toggle icons, one each for chat,
 * content and interview pushes. initView binds the views and routes every click to onClick.
 * onClick flips the matching boolean and swaps that icon's background between the yes and no
 * mipmaps, so after each tap the picture matches the flag. The flags live only in this activity's
 * fields and start false.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class MsgPushActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back,iv_msg_push_chat,iv_msg_push_content,iv_msg_push_interview;
    private TextView tv_head_title;
    /**
     * Each flag starts false and is changed only in onClick; true pairs with select_yes_icon and
     * false with select_no_icon.
     */
    private boolean chatIscheck=false,contentIscheck=false,interviewIscheck=false;

    @Override
    protected int setContentView() {
        return R.layout.msg_push_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);

        iv_msg_push_chat = findViewById(R.id.iv_msg_push_chat);
        iv_msg_push_content = findViewById(R.id.iv_msg_push_content);
        iv_msg_push_interview = findViewById(R.id.iv_msg_push_interview);

        iv_back.setOnClickListener(this);
        iv_msg_push_chat.setOnClickListener(this);
        iv_msg_push_content.setOnClickListener(this);
        iv_msg_push_interview.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on initView having already bound tv_head_title; if this ran first, the setText
        // call would throw a NullPointerException.
        tv_head_title.setText("消息推送设置");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each toggle case reads its flag, inverts it, then
        // sets the matching background. For example, a first tap on the chat icon turns
        // chatIscheck from false to true and shows select_yes_icon; a second tap goes back to
        // false and select_no_icon.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_msg_push_chat:
                if (chatIscheck) {
                    chatIscheck=false;
                    iv_msg_push_chat.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    chatIscheck=true;
                    iv_msg_push_chat.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
            case R.id.iv_msg_push_content:
                if (contentIscheck) {
                    contentIscheck=false;
                    iv_msg_push_content.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    contentIscheck=true;
                    iv_msg_push_content.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
            case R.id.iv_msg_push_interview:
                if (interviewIscheck) {
                    interviewIscheck=false;
                    iv_msg_push_interview.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    interviewIscheck=true;
                    iv_msg_push_interview.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
            default:
                break;
        }
    }
}
