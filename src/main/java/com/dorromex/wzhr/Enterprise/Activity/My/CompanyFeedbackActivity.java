package com.dorromex.wzhr.Enterprise.Activity.My;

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
 * 企业反馈建议
 */
public class CompanyFeedbackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_company_feedback;
    private Button button_company_feedback;
    private Activity mActivity;

    @Override
    protected int setContentView() {
        return R.layout.company_feedback_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_company_feedback = findViewById(R.id.ed_company_feedback);
        button_company_feedback = findViewById(R.id.button_company_feedback);
        iv_back.setOnClickListener(this);
        button_company_feedback.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("反馈建议");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_company_feedback:
                if (ed_company_feedback.getText().toString().equals("")) {
                    AppUtil.myToast("请输入反馈内容");
                } else {
                    CmpFeedback(ed_company_feedback.getText().toString());
                }
                break;
        }
    }

    private void CmpFeedback(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpOthers/CmpFeedback", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CmpFeedback" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        AppUtil.myToast("提交成功，感谢您的反馈");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
