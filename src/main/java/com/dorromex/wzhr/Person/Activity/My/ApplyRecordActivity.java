/*
 * Fills MyListActivity's one-list screen with the application history. The constructor names the
 * layout, the list, the title and the ApplyForJobs/ApplyForjobsHistory path, adapter() makes an
 * empty ApplyRecordAdapter, and show() parses a successful reply with Gson and hands its data to
 * that adapter.
 */
package com.dorromex.wzhr.Person.Activity.My;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.ApplyRecordAdapter;
import com.dorromex.wzhr.Person.Modle.ApplyForjobsHistoryModle;
import com.dorromex.wzhr.R;

/**
 * 申请记录: the applications with the companies' feedback; listing them clears the "有新反馈" mark of the My tab.
 */
public class ApplyRecordActivity extends MyListActivity {
    private ApplyRecordAdapter applyRecordAdapter;

    public ApplyRecordActivity() {
        super(R.layout.apply_record_activity, R.id.rv_apply_record, "申请记录", "ApplyForJobs/ApplyForjobsHistory");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return applyRecordAdapter = new ApplyRecordAdapter(mActivity, null);
    }

    @Override
    protected void show(String result) {
        // Reached only for a Code 200 reply, after initView has called adapter(), so
        // applyRecordAdapter is set by now.
        applyRecordAdapter.Updata(new Gson().fromJson(result, ApplyForjobsHistoryModle.class).getData());
    }
}
