package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.ApplyRecordAdapter;
import com.dorromex.wzhr.Person.Modle.ApplyForjobsHistoryModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请记录: the applications with the companies' feedback; listing them clears the "有新反馈" mark of the My tab.
 */
public class ApplyRecordActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_apply_record;
    private ApplyRecordAdapter applyRecordAdapter;

    @Override
    protected int setContentView() {
        return R.layout.apply_record_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_apply_record = findViewById(R.id.rv_apply_record);
        iv_back.setOnClickListener(this);
        applyRecordAdapter = new ApplyRecordAdapter(mActivity, null);
        rv_apply_record.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_apply_record.setAdapter(applyRecordAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("申请记录");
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
                        applyRecordAdapter.Updata(model.getData());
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
