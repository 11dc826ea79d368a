/*
 * Handles one work entry of the resume, either added new or edited. In edit mode, initData loads
 * the stored values through WorkExpList and shows the delete link; otherwise wid stays "0" and the
 * form starts blank. Saving requires all five fields, then posts them with wid to AddWorkEXP, so
 * the same call serves both modes. Deleting goes through a confirm dialog to DelWorkEXP. Both
 * writes reply to the inherited finishOn200 callback.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Modle.WorkExpListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Form for adding or editing one work entry of the resume. The "edit" extra picks the mode; in edit
 * mode the "wid" extra names the entry to load, update and delete. The job is picked from the job
 * categories, one job only.
 */
public class AddWorKActivity extends JobPickerActivity {
    private ImageView iv_back;
    private TextView tv_head_title, tv_del, tv_add_work_post, tv_add_work_starttime, tv_add_work_endtime;
    private EditText ed_add_work_company, ed_add_work_undergo;
    private Button button_save_work;
    /**
     * Delete-confirm dialog, held in a field so both button listeners can dismiss it.
     */
    private AlertDialog dialog;
    private Gson mGson;
    /**
     * Sent as wid by delete as well as save.
     */
    private String wid = "0";// 传0为新增，编辑传经历ID

    @Override
    protected int setContentView() {
        return R.layout.add_work_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_del = findViewById(R.id.tv_del);
        ed_add_work_company = findViewById(R.id.ed_add_work_company);
        tv_add_work_post = findViewById(R.id.tv_add_work_post);
        tv_add_work_starttime = findViewById(R.id.tv_add_work_starttime);
        tv_add_work_endtime = findViewById(R.id.tv_add_work_endtime);
        ed_add_work_undergo = findViewById(R.id.ed_add_work_undergo);
        button_save_work = findViewById(R.id.button_save_work);

        iv_back.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tv_add_work_post.setOnClickListener(this);
        tv_add_work_starttime.setOnClickListener(this);
        tv_add_work_endtime.setOnClickListener(this);
        button_save_work.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent().getBooleanExtra("edit", false)) {
            tv_head_title.setText("修改工作经历");
            tv_del.setVisibility(View.VISIBLE);
            // Replaces the "0" default, so the save call updates this entry instead of adding one.
            wid = getIntent().getStringExtra("wid");
            // Loads the entry with the same wid so the form shows its stored values.
            WorkExpList(wid);
        } else {
            tv_head_title.setText("添加工作经历");
            tv_del.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save_work:
                // Stops at the first empty field in screen order; the end time is required as well
                // as the start time.
                if (ed_add_work_company.getText().toString().equals("")) {
                    AppUtil.myToast("请输入公司名称");
                } else if (tv_add_work_post.getText().toString().equals("")) {
                    AppUtil.myToast("请选择职位名称");
                } else if (tv_add_work_starttime.getText().toString().equals("")) {
                    AppUtil.myToast("请选择入职时间");
                } else if (tv_add_work_endtime.getText().toString().equals("")) {
                    AppUtil.myToast("请选择离职时间");
                } else if (ed_add_work_undergo.getText().toString().equals("")) {
                    AppUtil.myToast("请输入工作内容");
                } else {
                    AddWorkExp();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_del:
                showdelete();
                break;
            case R.id.tv_add_work_post:
                // Passes an empty preselection and a limit of 1, so the form never starts from the
                // current job.
                ShowJobs(Collections.<String>emptyList(), 1);
                break;
            case R.id.button_sure_post:
                // Single choice: the one job picked, if any.
                for (String job : PickedJobs()) tv_add_work_post.setText(job);
                break;
            case R.id.tv_add_work_starttime:
                showdatapicker(tv_add_work_starttime, "入职时间");
                break;
            case R.id.tv_add_work_endtime:
                showdatapicker(tv_add_work_endtime, "离职时间");
                break;
        }
    }

    //    删除
    private void DelWorkExp() {
        Map<String, String> map = new HashMap<>();
        // Deletes the entry named by wid, which edit mode set from the extra; the delete link is
        // hidden in add mode.
        map.put("wid", wid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/DelWorkEXP", map, true, finishOn200("DelWorkExp"));
    }

    //    保存
    private void AddWorkExp() {
        Map<String, String> map = new HashMap<>();
        map.put("wid", wid);// 传0为新增，编辑传经历ID
        map.put("companyname", ed_add_work_company.getText().toString());
        map.put("pos", tv_add_work_post.getText().toString());
        // Both times go exactly as shown, in the yyyy.MM form the date picker writes.
        map.put("begintime", tv_add_work_starttime.getText().toString());
        map.put("endtime", tv_add_work_endtime.getText().toString());
        map.put("des", ed_add_work_undergo.getText().toString());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/AddWorkEXP", map, true, finishOn200("AddWorkExp"));
    }

    //    回显
    private void WorkExpList(String wid) {
        Map<String, String> map = new HashMap<>();
        map.put("wid", wid);
        // Asks for the entry matching wid; only the first item of the returned list is used.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/WorkEXPlist", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("WorkExpList" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        WorkExpListModle WEM = mGson.fromJson(result, new TypeToken<WorkExpListModle>() {
                        }.getType());
                        WorkExpListModle.DataBean d = WEM.getData().get(0);
                        ed_add_work_company.setText(d.getCompanyname());
                        // The job comes back as an object; only its name is shown, and that name
                        // is what a later save sends as pos.
                        tv_add_work_post.setText(d.getPos().getJname());
                        tv_add_work_starttime.setText(d.getBegintime());
                        tv_add_work_endtime.setText(d.getEndtime());
                        ed_add_work_undergo.setText(d.getDes());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("WorkExpList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Year and month, from 60 years ago to now, written as yyyy.MM.
     */
    private void showdatapicker(final TextView tv, String title) {
        // The picker range runs from now minus 60 years up to now; end is passed twice, as the
        // upper bound and as the next argument.
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -60);
        DialogUtil.ShowDataPicker(mActivity, title, start, end, end, 1, new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // The month is padded to two digits, so month 3 becomes ".03" after the year and
                // month 11 becomes ".11"; the day is dropped.
                tv.setText(year + (month < 10 ? ".0" : ".") + month);
            }
        });
    }

    private void showdelete() {
        // Inflated without a parent because the dialog hosts the view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.delete_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        view.findViewById(R.id.tv_cancel_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_delete_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete and closes the dialog; the reply is left to finishOn200.
                DelWorkExp();
                dialog.dismiss();
            }
        });
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        // Makes the window background transparent so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
