/*
 * Collects a job seeker's basic resume: name and age are typed in, while gender, education and
 * years of work are picked from fixed lists, and all five are posted to BasicInfoEdit. initView
 * routes every clickable view to onClick. The pick rows open a wheel dialog through ShowPick,
 * which writes the choice back into the row, and the save button validates the form before
 * sending. Every reply shows the server's Messages, and only Code 200 calls saved(), the hook a
 * subclass such as PersonMsgActivity overrides to change what follows a successful save. initData
 * marks the stored identity as a job seeker before anything is filled.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The basic resume a new account fills in after signing in or registering (the caller has saved the
 * token). Once it is saved the user reaches the main screen as a job seeker.
 */
public class BasicsResumeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in initView and used as the context for dialogs, toasts and requests, including
     * inside the asynchronous callbacks.
     */
    protected Activity mActivity;
    protected ImageView iv_back;
    /**
     * Protected so a subclass can prefill the form; the three TextViews get their text from
     * ShowPick or from such a subclass.
     */
    protected TextView tv_head_title, tv_basics_gender, tv_basics_edu, tv_basics_job_age;
    protected EditText ed_basics_name, ed_basics_age;
    private Button button_save_basics;

    @Override
    protected int setContentView() {
        // The layout must hold every id looked up in initView; a missing one leaves a null field,
        // and the setOnClickListener calls there throw.
        return R.layout.basics_resume_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_basics_name = findViewById(R.id.ed_basics_name);
        tv_basics_gender = findViewById(R.id.tv_basics_gender);
        ed_basics_age = findViewById(R.id.ed_basics_age);
        tv_basics_edu = findViewById(R.id.tv_basics_edu);
        tv_basics_job_age = findViewById(R.id.tv_basics_job_age);
        button_save_basics = findViewById(R.id.button_save_basics);
        // All five clickable views share this one listener and are told apart by id in onClick.
        iv_back.setOnClickListener(this);
        tv_basics_gender.setOnClickListener(this);
        tv_basics_edu.setOnClickListener(this);
        tv_basics_job_age.setOnClickListener(this);
        button_save_basics.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Each caller has just signed a person in: from now on the identity is the job seeker's.
        SharedPreferencesUtils.put("is_company", 0);
        tv_head_title.setText("完善基本信息");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_basics_gender:
                // The text of the option picked becomes the field's value as is, and it is what
                // BasicInfoEdit later sends.
                ShowPick(mActivity, Arrays.asList("男", "女"), tv_basics_gender, "性别");
                break;
            case R.id.tv_basics_edu:
                ShowPick(mActivity, Arrays.asList("初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士"), tv_basics_edu, "学历");
                break;
            case R.id.tv_basics_job_age:
                ShowPick(mActivity, Arrays.asList("1年以下", "1年", "2年", "3年", "4年", "5年", "6-10年", "10年以上"), tv_basics_job_age, "工作年限");
                break;
            case R.id.button_save_basics:
                // Checked top to bottom; the first empty field stops the save.
                if (ed_basics_name.getText().toString().equals("")) {
                    AppUtil.myToast("请输入姓名");
                } else if (tv_basics_gender.getText().toString().equals("")) {
                    AppUtil.myToast("请选择性别");
                } else if (ed_basics_age.getText().toString().equals("")) {
                    AppUtil.myToast("请输入年龄");
                } else if (tv_basics_edu.getText().toString().equals("")) {
                    AppUtil.myToast("请选择学历");
                } else if (tv_basics_job_age.getText().toString().equals("")) {
                    AppUtil.myToast("请选择工作年限");
                } else {
                    // Reached only when all five fields have text; the age is sent as typed, with
                    // no numeric check here.
                    BasicInfoEdit();
                }
                break;
        }
    }

    /**
     * A picker of the given texts; the one picked goes into tv.
     */
    static void ShowPick(Activity mActivity, final List<String> list, final TextView tv, String title) {
        DialogUtil.ShowPick(mActivity, list, title, null, new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // position indexes the same list the dialog showed, so the text written is exactly
                // the option seen.
                tv.setText(list.get(position));
            }
        });
    }

    private void BasicInfoEdit() {
        // Every value is the current text of its view, taken at the moment of the save click.
        Map<String, String> map = new HashMap<>();
        map.put("true_name", ed_basics_name.getText().toString());
        map.put("gender", tv_basics_gender.getText().toString());
        map.put("age", ed_basics_age.getText().toString());
        map.put("edu", tv_basics_edu.getText().toString());
        map.put("job_age", tv_basics_job_age.getText().toString());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/BasicInfoEdit", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("BasicInfoEdit" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // The message is toasted whatever the code, so a rejected save still tells the
                    // user why and leaves the form as it was.
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        saved();
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON or lacks Messages or Code is only printed; the
                    // screen stays open with its input.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("BasicInfoEdit" + ex.getMessage());
                // Failures are handed to AppUtil.isTokenOutTime together with this screen; the
                // form keeps its input.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * After the save: the account is a job seeker's, and the main screen opens.
     */
    protected void saved() {
        // The flag is written both on entry and here, after the server accepted the save and
        // before PersonMainActivity opens.
        SharedPreferencesUtils.put("is_company", 0);
        startActivity(new Intent(mActivity, PersonMainActivity.class));
        // Finishing removes this form from the back stack, so pressing back on the main screen
        // does not return to it.
        finish();
    }
}
