package com.dorromex.wzhr.Person.Activity.Resume;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Modle.MyResumeEditDisplayModle;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the basic info the resume hub shows: the form of the basic resume, filled from the resume.
 * Saving returns to the hub, which loads the resume again.
 */
public class PersonMsgActivity extends BasicsResumeActivity {

    @Override
    protected void initData() {
        tv_head_title.setText("基本信息");
        MyResumeEditDisplay();
    }

    @Override
    protected void saved() {
        finish();
    }

    private void MyResumeEditDisplay() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/MyResumeEditDisplay", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyResumeEditDisplay" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MyResumeEditDisplayModle MREDM = new Gson().fromJson(result, new TypeToken<MyResumeEditDisplayModle>() {
                        }.getType());
                        MyResumeEditDisplayModle.DataBean.BasicinfoBean info = MREDM.getData().getBasicinfo();
                        ed_basics_name.setText(info.getTrue_name());
                        tv_basics_gender.setText(info.getGender());
                        ed_basics_age.setText(info.getAge());
                        tv_basics_edu.setText(info.getEdu());
                        tv_basics_job_age.setText(info.getJob_age());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("MyResumeEditDisplay" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
