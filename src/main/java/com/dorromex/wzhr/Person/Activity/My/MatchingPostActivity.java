/*
 * Shows the matching posts: the constructor gives the base list screen its layout, list, title and
 * the ApplyForJobs/JxWeekly endpoint, and show() parses each reply into JxWeeklyModle rows for the
 * adapter made in adapter().
 */
package com.dorromex.wzhr.Person.Activity.My;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.MatchingPostAdapter;
import com.dorromex.wzhr.Person.Modle.JxWeeklyModle;
import com.dorromex.wzhr.R;

/**
 * 匹配职位: the posts in recruitment that match the job intention of the resume.
 */
public class MatchingPostActivity extends MyListActivity {
    private MatchingPostAdapter matchingPostAdapter;

    public MatchingPostActivity() {
        super(R.layout.matching_post_activity, R.id.rv_matching_post, "匹配职位", "ApplyForJobs/JxWeekly");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // Kept in the field so show() updates this same returned instance.
        return matchingPostAdapter = new MatchingPostAdapter(mActivity, null);
    }

    @Override
    protected void show(String result) {
        // Relies on adapter() having run first, since only it sets matchingPostAdapter.
        matchingPostAdapter.Updata(new Gson().fromJson(result, JxWeeklyModle.class).getData());
    }
}
