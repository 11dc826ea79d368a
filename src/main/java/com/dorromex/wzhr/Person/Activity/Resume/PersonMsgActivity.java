/*
 * Reuses the basic resume form to edit existing basic info. initData loads the current resume
 * through MyResumeEditDisplay and copies its basicinfo into the five fields, and a successful save
 * simply closes the screen instead of opening the main screen. MyResumeEditDisplay is static, so
 * other forms can load the same resume through the Shown callback.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.Activity;

import com.google.gson.Gson;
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
        // The fields stay empty until the reply arrives, so saving before then stops at the first
        // empty-field toast. Unlike the parent, this does not write is_company.
        MyResumeEditDisplay(mActivity, data -> {
            MyResumeEditDisplayModle.DataBean.BasicinfoBean info = data.getBasicinfo();
            ed_basics_name.setText(info.getTrue_name());
            tv_basics_gender.setText(info.getGender());
            ed_basics_age.setText(info.getAge());
            tv_basics_edu.setText(info.getEdu());
            tv_basics_job_age.setText(info.getJob_age());
        });
    }

    @Override
    protected void saved() {
        // Replaces the parent's step entirely, so is_company is left unchanged and no new screen
        // opens.
        finish();
    }

    /**
     * Loads the resume being edited and hands its data to a form (this one or AddPurposeActivity).
     */
    static void MyResumeEditDisplay(final Activity mActivity, final Shown shown) {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/MyResumeEditDisplay", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyResumeEditDisplay" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // On any other code, shown is never called and the form keeps what it had.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        shown.show(new Gson().fromJson(result, MyResumeEditDisplayModle.class).getData());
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

    /**
     * Receives only the data part of a Code 200 reply, at most once per request.
     */
    interface Shown {
        void show(MyResumeEditDisplayModle.DataBean data);
    }
}
