/*
 * Shows the company's interview invitations in one list that loads once, when initData runs.
 * initView attaches an adapter that holds no rows. InterviewCV then posts a request with no
 * parameters. A reply whose Code is 200 is parsed whole with Gson, and its data goes to the
 * adapter; any other Code only toasts the reply's Messages. The back arrow closes the screen.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.InterviewMsgAdapter;
import com.dorromex.wzhr.Enterprise.Modle.InterviewCvModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 面试信: the interview invitations the company sent; a row opens the candidate's resume.
 */
public class InterviewMsgActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_interview_msg;
    private InterviewMsgAdapter interviewMsgAdapter;

    @Override
    protected int setContentView() {
        return R.layout.interview_msg_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_interview_msg = findViewById(R.id.rv_interview_msg);
        rv_interview_msg.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created with null rows so the list can be attached before the request returns; the rows
        // arrive later through Updata.
        interviewMsgAdapter = new InterviewMsgAdapter(mActivity, null);
        rv_interview_msg.setAdapter(interviewMsgAdapter);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // tv_head_title is found in initView, so this relies on initView having run first.
        tv_head_title.setText("面试信");
        InterviewCV();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void InterviewCV() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/InterviewCV", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("InterviewCV" + result);
                try {
                    // The reply is read twice: once with JSONObject for Code and Messages, then,
                    // only when Code is 200, with Gson for the rows. A reply that is not JSON, or
                    // has no Code, ends in the catch and leaves the list as it was.
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        interviewMsgAdapter.Updata(new Gson().fromJson(result, InterviewCvModle.class).getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Network or server errors go to AppUtil.isTokenOutTime with this activity, and
                // the list is not touched.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
