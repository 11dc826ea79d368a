package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.MatchingPostAdapter;
import com.dorromex.wzhr.Person.Modle.JxWeeklyModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匹配职位: the posts in recruitment that match the job intention of the resume.
 */
public class MatchingPostActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_matching_post;
    private MatchingPostAdapter matchingPostAdapter;

    @Override
    protected int setContentView() {
        return R.layout.matching_post_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_matching_post = findViewById(R.id.rv_matching_post);
        iv_back.setOnClickListener(this);
        matchingPostAdapter = new MatchingPostAdapter(mActivity, null);
        rv_matching_post.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_matching_post.setAdapter(matchingPostAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("匹配职位");
        JxWeekly();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void JxWeekly() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForJobs/JxWeekly", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("JxWeekly" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        JxWeeklyModle model = mGson.fromJson(result, new TypeToken<JxWeeklyModle>() {
                        }.getType());
                        matchingPostAdapter.Updata(model.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("JxWeekly" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
