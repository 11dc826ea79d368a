/*
 * Shows received resumes through ResumeListActivity with the MyCvReceived action, narrowed by the
 * "jid" extra and by unread(). initData puts both into params before the load, and a jid that is
 * set is also sent with every feedback. show keeps the parsed reply in MCRM, whose data is the
 * adapter's list, so each row button maps its position to a pid. That pid goes either to Feedback
 * with fktype 1, 3 or 4, or to SendInterviewActivity for an interview.
 */
package com.dorromex.wzhr.Enterprise.Activity.Resume;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Activity.InterView.SendInterviewActivity;
import com.dorromex.wzhr.Enterprise.Adapter.ReceiveResumeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MyCvReceivedModle;
import com.dorromex.wzhr.R;

/**
 * 待收简历: the resumes sent to the company's posts, or to the one post of the "jid" extra. The
 * feedback panel answers an application: 不合适, 邀请面试 (SendInterviewActivity), 短信通知, 录取.
 */
public class ReceiveResumeActivity extends ResumeListActivity {
    private ReceiveResumeAdapter receiveResumeAdapter;
    private MyCvReceivedModle MCRM;

    public ReceiveResumeActivity() {
        super(R.layout.receive_resume_activity, R.id.rv_receive_resume, "MyCvReceived");
    }

    /** UnreadResumeActivity lists the applications not read yet. */
    protected boolean unread() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return receiveResumeAdapter = new ReceiveResumeAdapter(mActivity, null, new ReceiveResumeAdapter.ReceiveResumeListen() {
            @Override
            public void OnInappropriate(int position) {
                Feedback(MCRM.getData().get(position).getPid(), "1");
            }

            @Override
            public void OnInterview(int position) {
                // Inviting opens another screen instead of posting CVFeedback, so the list
                // refreshes only when this screen resumes.
                startActivity(new Intent(mActivity, SendInterviewActivity.class).putExtra("pid", MCRM.getData().get(position).getPid()));
            }

            @Override
            public void OnMsgInform(int position) {
                Feedback(MCRM.getData().get(position).getPid(), "3");
            }

            @Override
            public void OnPass(int position) {
                Feedback(MCRM.getData().get(position).getPid(), "4");
            }
        });
    }

    @Override
    protected void initData() {
        jid = mActivity.getIntent().getStringExtra("jid");
        if (jid != null) {
            params.put("jid", jid);
        }
        // Example: UnreadResumeActivity opened with a jid sends jid and unread "1" and shows 未读简历;
        // this class opened without the extra sends only unread "0".
        params.put("unread", unread() ? "1" : "0");
        tv_head_title.setText(unread() ? "未读简历" : "待收简历");
    }

    @Override
    protected void show(String result) {
        MCRM = new Gson().fromJson(result, MyCvReceivedModle.class);
        receiveResumeAdapter.Updata(MCRM.getData());
    }
}
