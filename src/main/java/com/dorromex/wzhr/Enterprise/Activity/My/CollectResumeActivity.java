package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.CollectResumeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MyFavCvModle;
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
 * 收藏简历: the resumes the company collected. A row opens the resume, 录取 enrols the person and
 * 邀请面试 opens SendInterviewActivity.
 */
public class CollectResumeActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_collect_resume;
    private CollectResumeAdapter collectResumeAdapter;
    private MyFavCvModle MFCM;

    @Override
    protected int setContentView() {
        return R.layout.collect_resume_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        rv_collect_resume = (RecyclerView) findViewById(R.id.rv_collect_resume);
        rv_collect_resume.setLayoutManager(new LinearLayoutManager(mActivity));
        collectResumeAdapter = new CollectResumeAdapter(mActivity, null, new CollectResumeAdapter.CollectResumeListen() {
            @Override
            public void OnPass(int position) {
                Enroll(MFCM.getData().get(position).getPid());
            }
        });
        rv_collect_resume.setAdapter(collectResumeAdapter);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("收藏简历");
    }

    /** Loaded on every return: the resume opened from a row may have been taken off the favourites. */
    @Override
    protected void onResume() {
        super.onResume();
        MyFavCV();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void MyFavCV() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/MyFavCV", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyFavCV" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MFCM = new Gson().fromJson(result, MyFavCvModle.class);
                        collectResumeAdapter.Updata(MFCM.getData());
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

    /** 录取 (fktype 4). */
    private void Enroll(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        map.put("fktype", "4");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/CVFeedback", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CVFeedback" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        MyFavCV();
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
