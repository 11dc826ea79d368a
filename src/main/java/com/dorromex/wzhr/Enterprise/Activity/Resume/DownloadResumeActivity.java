package com.dorromex.wzhr.Enterprise.Activity.Resume;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.DownloadResumeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MyDownloadedCvModle;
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
 * 下载简历: the resumes whose contact the company has shown. A row opens the resume, 录取 enrols the
 * person.
 */
public class DownloadResumeActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_download_resume;
    private DownloadResumeAdapter downloadResumeAdapter;
    private MyDownloadedCvModle MDCM;

    @Override
    protected int setContentView() {
        return R.layout.download_resume_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        rv_download_resume = (RecyclerView) findViewById(R.id.rv_download_resume);
        rv_download_resume.setLayoutManager(new LinearLayoutManager(mActivity));
        downloadResumeAdapter = new DownloadResumeAdapter(mActivity, null, new DownloadResumeAdapter.DownloadResumeListen() {
            @Override
            public void OnPass(int position) {
                Enroll(MDCM.getData().get(position).getPid());
            }
        });
        rv_download_resume.setAdapter(downloadResumeAdapter);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("下载简历");
    }

    /** Loaded on every return, with what changed in the resume opened from a row. */
    @Override
    protected void onResume() {
        super.onResume();
        MyDownloadedCV();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void MyDownloadedCV() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/MyDownloadedCV", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyDownloadedCV" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MDCM = new Gson().fromJson(result, MyDownloadedCvModle.class);
                        downloadResumeAdapter.Updata(MDCM.getData());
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
                        MyDownloadedCV();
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
