/*
 * Shows the downloaded resumes through ResumeListActivity, which loads MyDownloadedCV on each
 * resume and passes the reply to show. show keeps the parsed reply in MDCM and gives its rows to
 * the adapter, so the 录取 button's position indexes MDCM's data to find the pid sent with fktype 4.
 */
package com.dorromex.wzhr.Enterprise.Activity.Resume;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.DownloadResumeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MyDownloadedCvModle;
import com.dorromex.wzhr.R;

/**
 * 下载简历: the resumes whose contact the company has shown. A row opens the resume, 录取 enrols the
 * person.
 */
public class DownloadResumeActivity extends ResumeListActivity {
    private DownloadResumeAdapter downloadResumeAdapter;
    private MyDownloadedCvModle MDCM;

    public DownloadResumeActivity() {
        super(R.layout.download_resume_activity, R.id.rv_download_resume, "MyDownloadedCV");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Feedback here sends no jid, since this screen never sets one.
        return downloadResumeAdapter = new DownloadResumeAdapter(mActivity, null, position -> Feedback(MDCM.getData().get(position).getPid(), "4"));
    }

    @Override
    protected void initData() {
        tv_head_title.setText("下载简历");
    }

    @Override
    protected void show(String result) {
        MDCM = new Gson().fromJson(result, MyDownloadedCvModle.class);
        downloadResumeAdapter.Updata(MDCM.getData());
    }
}
