/*
 * A one-field feedback form that posts its text as "content". The no-argument constructor supplies
 * this screen's layout, ids, title and endpoint, and the protected one lets a subclass reuse the
 * same flow with its own. initView finds the input and button by the stored ids. onClick validates
 * the text and calls Feedback, which toasts the outcome and closes the screen only on success.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: a text for the platform. CompanyFeedbackActivity is the same form for a company.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_feedback;
    private Button button_feedback;
    private Activity mActivity;
    /**
     * These are final and set only by the constructors. setContentView, initView, initData and
     * Feedback read them, so each instance always uses one layout and one endpoint.
     */
    private final int layout, inputId, buttonId;
    private final String title, url;

    public FeedbackActivity() {
        this(R.layout.feedback_activity, R.id.ed_feedback, R.id.button_feedback, "意见反馈", "https://api.jobsite.example/api/PerOthers/PerFeedback");
    }

    /**
     * The same form on another layout, sent to another endpoint.
     */
    protected FeedbackActivity(int layout, int inputId, int buttonId, String title, String url) {
        this.layout = layout;
        this.inputId = inputId;
        this.buttonId = buttonId;
        this.title = title;
        this.url = url;
    }

    @Override
    protected int setContentView() {
        return layout;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_feedback = findViewById(inputId);
        button_feedback = findViewById(buttonId);
        iv_back.setOnClickListener(this);
        button_feedback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only the back image and the submit button get this listener in initView, so every
            // non-back click here is the submit button.
            default: // button_feedback
                // Only exactly empty text is rejected. Text of just spaces passes and is sent.
                if (ed_feedback.getText().toString().equals("")) {
                    AppUtil.myToast("请输入反馈内容");
                } else {
                    Feedback(ed_feedback.getText().toString());
                }
                break;
        }
    }

    private void Feedback(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // The instance's url is both the request target and the log prefix, so a subclass's log
        // lines show its own endpoint.
        XutilsHttp.getInstance().postJson(mActivity, url, map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E(url + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // On failure the server's Messages is shown and the form stays open with its
                    // text, so the user can send again.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        AppUtil.myToast("提交成功，感谢您的反馈");
                        // The screen closes only after a Code 200 reply.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(url + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
