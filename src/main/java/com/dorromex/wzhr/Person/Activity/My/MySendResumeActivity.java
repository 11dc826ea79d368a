package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.MySendResumeAdapter;
import com.dorromex.wzhr.Person.Modle.ApplyForjobsHistoryModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的投递: the jobs the user applied for, the latest first.
 */
public class MySendResumeActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_my_send_resume;
    private MySendResumeAdapter mySendResumeAdapter;

    @Override
    protected int setContentView() {
        return R.layout.my_send_resume_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_my_send_resume = findViewById(R.id.rv_my_send_resume);
        iv_back.setOnClickListener(this);
        mySendResumeAdapter = new MySendResumeAdapter(mActivity, null);
        rv_my_send_resume.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_my_send_resume.setAdapter(mySendResumeAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("我的投递");
        ApplyForjobsHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void ApplyForjobsHistory() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForJobs/ApplyForjobsHistory", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ApplyForjobsHistory" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        ApplyForjobsHistoryModle model = mGson.fromJson(result, new TypeToken<ApplyForjobsHistoryModle>() {
                        }.getType());
                        mySendResumeAdapter.UpData(model.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ApplyForjobsHistory" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
