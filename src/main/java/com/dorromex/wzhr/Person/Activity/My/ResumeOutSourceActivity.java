/*
 * Collects an email address and a message body and posts both to the CVoutsend endpoint. The
 * request is sent only when both fields are non-empty. The server's Messages text is toasted
 * whatever the Code is, and only Code 200 closes the screen.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeOutSourceActivity extends BaseActivity implements View.OnClickListener{
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_resume_out_email,ed_resume_out_content;
    private Button button_resume_out_send;
    @Override
    protected int setContentView() {
        return R.layout.resume_out_source_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_resume_out_email = findViewById(R.id.ed_resume_out_email);
        ed_resume_out_content = findViewById(R.id.ed_resume_out_content);
        button_resume_out_send = findViewById(R.id.button_resume_out_send);
        iv_back.setOnClickListener(this);
        button_resume_out_send.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_head_title.setText("简历外发");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_resume_out_send:
                // The fields are checked in order, email first, so only the first empty one is
                // reported. The text is not trimmed, so a single space counts as filled, and the
                // email format is not checked here.
                if (ed_resume_out_email.getText().toString().equals(""))
                {
                    AppUtil.myToast("请填写邮箱");
                }else if (ed_resume_out_content.getText().toString().equals(""))
                {
                    AppUtil.myToast("请填写正文");
                }else
                {
                    // The same field text that passed the checks is read again and sent unchanged.
                    CvOutSend(ed_resume_out_email.getText().toString(), ed_resume_out_content.getText().toString());
                }


                break;
        }
    }
    /**
     * 简历外发
     */
    private void CvOutSend(String email,String content)
    {
        Map<String,String> map = new HashMap<>();
        map.put("email",email);
        map.put("content",content);
        XutilsHttp.getInstance().postJson(mActivity,"https://api.example/api/PerOthers/CVoutsend",map,true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CvOutSend"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Both branches toast Messages; the only difference is that Code 200 also
                    // finishes the activity.
                    if (object.getInt("Code")!=200)
                    {
                        AppUtil.myToast(object.getString("Messages"));
                    }else
                    {
                       AppUtil.myToast(object.getString("Messages"));
                       finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CvOutSend"+ex.getMessage());
                // On a request error the activity stays open with its fields filled, so the user
                // can send again.
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }
}
