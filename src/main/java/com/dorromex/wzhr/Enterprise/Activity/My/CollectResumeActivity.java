/*
 * Lists the company's collected resumes through ResumeListActivity, using the "MyFavCV" key and
 * this screen's layout. Each reply passed to show is parsed into MFCM and given to the adapter.
 * The adapter's action callback sends Feedback for the person of the tapped row with the value
 * "4".
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Activity.Resume.ResumeListActivity;
import com.dorromex.wzhr.Enterprise.Adapter.CollectResumeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MyFavCvModle;
import com.dorromex.wzhr.R;

/**
 * 收藏简历: the resumes the company collected. A row opens the resume, 录取 enrols the person and
 * 邀请面试 opens SendInterviewActivity.
 */
public class CollectResumeActivity extends ResumeListActivity {
    private CollectResumeAdapter collectResumeAdapter;
    /**
     * Set by show and read by the adapter callback, so the callback relies on show having run for
     * the list that is on screen.
     */
    private MyFavCvModle MFCM;

    public CollectResumeActivity() {
        super(R.layout.collect_resume_activity, R.id.rv_collect_resume, "MyFavCV");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // The callback position indexes MFCM's data, which is the same list the adapter was last
        // given in show.
        return collectResumeAdapter = new CollectResumeAdapter(mActivity, null, position -> Feedback(MFCM.getData().get(position).getPid(), "4"));
    }

    @Override
    protected void initData() {
        tv_head_title.setText("收藏简历");
    }

    @Override
    protected void show(String result) {
        MFCM = new Gson().fromJson(result, MyFavCvModle.class);
        collectResumeAdapter.Updata(MFCM.getData());
    }
}
