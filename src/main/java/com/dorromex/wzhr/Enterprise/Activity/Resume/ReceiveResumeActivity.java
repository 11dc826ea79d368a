package com.dorromex.wzhr.Enterprise.Activity.Resume;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Activity.InterView.SendInterviewActivity;
import com.dorromex.wzhr.Enterprise.Adapter.ReceiveResumeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MyCvReceivedModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待收简历: the resumes sent to the company's posts, or to the one post of the "jid" extra. The
 * feedback panel answers an application: 不合适, 邀请面试 (SendInterviewActivity), 短信通知, 录取.
 */
public class ReceiveResumeActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_receive_resume;
    private ReceiveResumeAdapter receiveResumeAdapter;
    private MyCvReceivedModle MCRM;
    private String jid;

    /** UnreadResumeActivity lists the applications not read yet. */
    protected boolean unread() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.receive_resume_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        rv_receive_resume = (RecyclerView) findViewById(R.id.rv_receive_resume);
        rv_receive_resume.setLayoutManager(new LinearLayoutManager(mActivity));
        receiveResumeAdapter = new ReceiveResumeAdapter(mActivity, null, new ReceiveResumeAdapter.ReceiveResumeListen() {
            @Override
            public void OnInappropriate(int position) {
                Feedback(position, "1");
            }

            @Override
            public void OnInterview(int position) {
                startActivity(new Intent(mActivity, SendInterviewActivity.class).putExtra("pid", MCRM.getData().get(position).getPid()));
            }

            @Override
            public void OnMsgInform(int position) {
                Feedback(position, "3");
            }

            @Override
            public void OnPass(int position) {
                Feedback(position, "4");
            }
        });
        rv_receive_resume.setAdapter(receiveResumeAdapter);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        jid = mActivity.getIntent().getStringExtra("jid");
        tv_head_title.setText(unread() ? "未读简历" : "待收简历");
    }

    /** Loaded on every return: opening a resume reads its applications, an interview answers them. */
    @Override
    protected void onResume() {
        super.onResume();
        MyCvReceived();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void MyCvReceived() {
        Map<String, String> map = new HashMap<>();
        if (jid != null) {
            map.put("jid", jid);
        }
        map.put("unread", unread() ? "1" : "0");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/MyCvReceived", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyCvReceived" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MCRM = new Gson().fromJson(result, MyCvReceivedModle.class);
                        receiveResumeAdapter.Updata(MCRM.getData());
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

    /** fktype 1 不合适, 3 短信通知, 4 录取. */
    private void Feedback(int position, String fktype) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", MCRM.getData().get(position).getPid());
        if (jid != null) {
            map.put("jid", jid);
        }
        map.put("fktype", fktype);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/CVFeedback", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CVFeedback" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        MyCvReceived();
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
