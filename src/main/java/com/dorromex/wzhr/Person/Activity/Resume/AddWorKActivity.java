package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Adapter.JobChildrenAdapter;
import com.dorromex.wzhr.Person.Adapter.JobTypeAdapter;
import com.dorromex.wzhr.Person.Modle.JobSelectionsModle;
import com.dorromex.wzhr.Person.Modle.WorkExpListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Form for adding or editing one work entry of the resume. The "edit" extra picks the mode; in edit
 * mode the "wid" extra names the entry to load, update and delete. The job is picked from the job
 * categories, one job only.
 */
public class AddWorKActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_head_title, tv_del, tv_add_work_post, tv_add_work_starttime, tv_add_work_endtime;
    private EditText ed_add_work_company, ed_add_work_undergo;
    private Button button_save_work, button_sure_post;
    private LinearLayout ll_select_post;
    private RecyclerView rv_job_type, rv_job_children;
    private AlertDialog dialog;
    private Activity mActivity;
    private Gson mGson;
    private JobSelectionsModle JSM;
    private JobTypeAdapter jobTypeAdapter;
    private JobChildrenAdapter jobChildrenAdapter;
    /**
     * The job category shown in the picker.
     */
    private int type = 0;
    private String wid = "0";// 传0为新增，编辑传经历ID

    @Override
    protected int setContentView() {
        return R.layout.add_work_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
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
        ll_select_post = findViewById(R.id.ll_select_post);
        rv_job_type = findViewById(R.id.rv_job_type);
        rv_job_children = findViewById(R.id.rv_job_children);
        button_sure_post = findViewById(R.id.button_sure_post);
        rv_job_type.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_job_children.setLayoutManager(new LinearLayoutManager(mActivity));

        iv_back.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tv_add_work_post.setOnClickListener(this);
        tv_add_work_starttime.setOnClickListener(this);
        tv_add_work_endtime.setOnClickListener(this);
        button_save_work.setOnClickListener(this);
        button_sure_post.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent().getBooleanExtra("edit", false)) {
            tv_head_title.setText("修改工作经历");
            tv_del.setVisibility(View.VISIBLE);
            wid = getIntent().getStringExtra("wid");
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
                if (JSM == null) {
                    JobSelections();
                } else {
                    ll_select_post.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.button_sure_post:
                // Single choice: the one job picked, if any.
                for (JobSelectionsModle.DataBean t : JSM.getData())
                    for (JobSelectionsModle.DataBean.ChildrenBeanX x : t.getChildren())
                        for (JobSelectionsModle.DataBean.ChildrenBeanX.ChildrenBean j : x.getChildren())
                            if (j.isSelect()) tv_add_work_post.setText(j.getJname());
                ll_select_post.setVisibility(View.GONE);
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
        map.put("wid", wid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/DelWorkEXP", map, true, finishOn200("DelWorkExp"));
    }

    //    保存
    private void AddWorkExp() {
        Map<String, String> map = new HashMap<>();
        map.put("wid", wid);// 传0为新增，编辑传经历ID
        map.put("companyname", ed_add_work_company.getText().toString());
        map.put("pos", tv_add_work_post.getText().toString());
        map.put("begintime", tv_add_work_starttime.getText().toString());
        map.put("endtime", tv_add_work_endtime.getText().toString());
        map.put("des", ed_add_work_undergo.getText().toString());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/AddWorkEXP", map, true, finishOn200("AddWorkExp"));
    }

    /**
     * Shows the server's message; the screen closes on Code 200 and keeps the input otherwise.
     */
    private XutilsHttp.XCallBack finishOn200(final String tag) {
        return new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E(tag + result);
                try {
                    JSONObject object = new JSONObject(result);
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(tag + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        };
    }

    //    回显
    private void WorkExpList(String wid) {
        Map<String, String> map = new HashMap<>();
        map.put("wid", wid);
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
     * Loads the job categories and opens the picker on the first one.
     */
    private void JobSelections() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/JobSelections", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("JobSelections" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        JSM = mGson.fromJson(result, new TypeToken<JobSelectionsModle>() {
                        }.getType());
                        JSM.getData().get(0).setSelect(true);
                        jobTypeAdapter = new JobTypeAdapter(mActivity, JSM.getData(), new JobTypeAdapter.JobTypeListen() {
                            @Override
                            public void OnClick(int poision) {
                                type = poision;
                                for (int i = 0; i < JSM.getData().size(); i++) JSM.getData().get(i).setSelect(i == poision);
                                jobTypeAdapter.Updata(JSM.getData());
                                jobChildrenAdapter.Updata(JSM.getData().get(poision).getChildren());
                            }
                        });
                        jobChildrenAdapter = new JobChildrenAdapter(mActivity, JSM.getData().get(0).getChildren(), new JobChildrenAdapter.JobChildrenListen() {
                            @Override
                            public void OnClickChildren(int position) {
                                JobSelectionsModle.DataBean.ChildrenBeanX x = JSM.getData().get(type).getChildren().get(position);
                                x.setSelect(!x.isSelect());
                                jobChildrenAdapter.Updata(JSM.getData().get(type).getChildren());
                            }
                        });
                        jobChildrenAdapter.AllList(JSM.getData());
                        jobChildrenAdapter.setMaxSelect(1);
                        rv_job_type.setAdapter(jobTypeAdapter);
                        rv_job_children.setAdapter(jobChildrenAdapter);
                        ll_select_post.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("JobSelections" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Year and month, from 60 years ago to now, written as yyyy.MM.
     */
    private void showdatapicker(final TextView tv, String title) {
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -60);
        DialogUtil.ShowDataPicker(mActivity, title, start, end, end, 1, new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                tv.setText(year + (month < 10 ? ".0" : ".") + month);
            }
        });
    }

    private void showdelete() {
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
                DelWorkExp();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
