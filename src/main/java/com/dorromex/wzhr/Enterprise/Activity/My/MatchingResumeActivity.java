/*
 * Lists resumes matched to the company's posts, fetched once when initData runs. The list starts
 * with an adapter that holds no rows. MatchingCV posts with no parameters; on a reply whose Code
 * is 200, Gson parses the whole reply into MatchingCvModle and its data replaces the adapter's
 * rows, while other codes only toast Messages. The back arrow finishes the activity.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.MatchingResumeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MatchingCvModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匹配简历: resumes whose wanted jobs match the company's posts in recruitment; a row opens the
 * resume.
 */
public class MatchingResumeActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_matching_resume;
    private MatchingResumeAdapter matchingResumeAdapter;

    @Override
    protected int setContentView() {
        return R.layout.matching_resume_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_matching_resume = findViewById(R.id.rv_matching_resume);
        rv_matching_resume.setLayoutManager(new LinearLayoutManager(mActivity));
        // No rows yet; Updata fills them once MatchingCV's reply arrives.
        matchingResumeAdapter = new MatchingResumeAdapter(mActivity, null);
        rv_matching_resume.setAdapter(matchingResumeAdapter);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("匹配简历");
        // Loaded here, not in onResume, so the list is not refreshed when returning from a resume.
        MatchingCV();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void MatchingCV() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/MatchingCV", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MatchingCV" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing Code or a reply that is not JSON throws JSONException, which is
                    // only printed; the list keeps its rows.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Gson reads the same reply a second time; the JSONObject above serves
                        // only for Code and Messages.
                        matchingResumeAdapter.Updata(new Gson().fromJson(result, MatchingCvModle.class).getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Failures leave the list untouched and go to AppUtil.isTokenOutTime.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
