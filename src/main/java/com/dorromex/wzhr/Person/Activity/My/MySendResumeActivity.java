/*
 * Lists the jobs the user applied for. It hands MyListActivity the layout, list id, title and API
 * path, and turns the result given to show into MySendResumeAdapter data.
 */
package com.dorromex.wzhr.Person.Activity.My;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.MySendResumeAdapter;
import com.dorromex.wzhr.Person.Modle.ApplyForjobsHistoryModle;
import com.dorromex.wzhr.R;

/**
 * 我的投递: the jobs the user applied for, the latest first.
 */
public class MySendResumeActivity extends MyListActivity {
    private MySendResumeAdapter mySendResumeAdapter;

    public MySendResumeActivity() {
        super(R.layout.my_send_resume_activity, R.id.rv_my_send_resume, "我的投递", "ApplyForJobs/ApplyForjobsHistory");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // The adapter starts with null data; it is kept in a field so show can later hand it the
        // parsed list.
        return mySendResumeAdapter = new MySendResumeAdapter(mActivity, null);
    }

    @Override
    protected void show(String result) {
        mySendResumeAdapter.UpData(new Gson().fromJson(result, ApplyForjobsHistoryModle.class).getData());
    }
}
