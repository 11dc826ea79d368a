/*
 * Edits the resume's one job intention. initData loads the saved values through
 * PersonMsgActivity.MyResumeEditDisplay into four text fields, each of which is then changed
 * through a picker. Jobs go through the inherited ShowJobs with the current texts and a limit of
 * 3, confirmed by button_sure_post. Salary and work type use BasicsResumeActivity.ShowPick with
 * fixed lists. Areas are fetched once into ASM and shown in the in-page panel ll_select_area.
 * Saving checks that all four texts are filled, then posts them to JobIntentionEdit.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.AreaAdapter;
import com.dorromex.wzhr.Person.Modle.AreaSelectionsModle;
import com.dorromex.wzhr.Person.Modle.MyResumeEditDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 求职意向: the one job intention of the resume, loaded from it and saved over it. Up to three jobs
 * are picked from the job categories, and any number of work areas.
 */
public class AddPurposeActivity extends JobPickerActivity {
    private ImageView iv_back;
    private TextView tv_head_title, tv_purpose_post, tv_purpose_salary, tv_purpose_area, tv_purpose_type;
    private Button button_save_purpose, button_sure_area;
    private LinearLayout ll_select_area;
    private RecyclerView rv_area;
    private Gson mGson;
    /**
     * Area list from the last AreaSelections reply; null until the first successful load. Its
     * select flags hold the ticks from one opening of the panel to the next.
     */
    private AreaSelectionsModle ASM;
    /**
     * Rebuilt on each area load; its click callback uses this field to refresh the rows.
     */
    private AreaAdapter areaAdapter;

    @Override
    protected int setContentView() {
        return R.layout.add_purpose_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_purpose_post = findViewById(R.id.tv_purpose_post);
        tv_purpose_salary = findViewById(R.id.tv_purpose_salary);
        tv_purpose_area = findViewById(R.id.tv_purpose_area);
        tv_purpose_type = findViewById(R.id.tv_purpose_type);
        button_save_purpose = findViewById(R.id.button_save_purpose);
        ll_select_area = findViewById(R.id.ll_select_area);
        rv_area = findViewById(R.id.rv_area);
        button_sure_area = findViewById(R.id.button_sure_area);
        // Area rows stack vertically inside the panel.
        rv_area.setLayoutManager(new LinearLayoutManager(mActivity));

        iv_back.setOnClickListener(this);
        tv_purpose_post.setOnClickListener(this);
        tv_purpose_salary.setOnClickListener(this);
        tv_purpose_area.setOnClickListener(this);
        tv_purpose_type.setOnClickListener(this);
        button_save_purpose.setOnClickListener(this);
        button_sure_area.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("求职意向");
        // Fills the four texts from the saved resume, writing pos, salary, hidads and worktype
        // straight into them.
        PersonMsgActivity.MyResumeEditDisplay(mActivity, data -> {
            MyResumeEditDisplayModle.DataBean.JobIntentionBean purpose = data.getJobIntention();
            tv_purpose_post.setText(purpose.getPos());
            tv_purpose_salary.setText(purpose.getSalary());
            tv_purpose_area.setText(purpose.getHidads());
            tv_purpose_type.setText(purpose.getWorktype());
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_purpose_post:
                // Passes the jobs now shown, split on ",", and a limit of 3 to the inherited
                // picker.
                ShowJobs(picked(tv_purpose_post), 3);
                break;
            case R.id.tv_purpose_area:
                // Areas are fetched only while ASM is null; later taps just reopen the panel with
                // the earlier ticks intact.
                if (ASM == null) {
                    AreaSelections();
                } else {
                    ll_select_area.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_purpose_salary:
                // Eight fixed salary bands, titled 期望薪资, with tv_purpose_salary passed as the
                // target view.
                BasicsResumeActivity.ShowPick(mActivity, Arrays.asList("3000以下", "3000-5000", "5000-8000", "8000-10000", "10000-15000", "15000-20000", "20000以上", "面议"), tv_purpose_salary, "期望薪资");
                break;
            case R.id.tv_purpose_type:
                BasicsResumeActivity.ShowPick(mActivity, Arrays.asList("全职", "兼职", "实习"), tv_purpose_type, "工作性质");
                break;
            case R.id.button_sure_post:
                // Confirming the job picker replaces the text with every picked job joined by ",";
                // picking A and B gives "A,B".
                tv_purpose_post.setText(TextUtils.join(",", PickedJobs()));
                break;
            case R.id.button_sure_area:
                // Rebuilds the area text from the select flags in list order, not tap order: with
                // X, Y and Z listed and X and Z ticked, the text becomes "X,Z".
                List<String> areas = new ArrayList<>();
                for (AreaSelectionsModle.DataBean.ChildrenBean a : ASM.getData().getChildren())
                    if (a.isSelect()) areas.add(a.getAname());
                tv_purpose_area.setText(TextUtils.join(",", areas));
                // The panel closes only here; the ASM flags are kept for the next opening.
                ll_select_area.setVisibility(View.GONE);
                break;
            case R.id.button_save_purpose:
                // The checks run in screen order and stop at the first empty field, so at most one
                // toast shows.
                if (tv_purpose_post.getText().toString().equals("")) {
                    AppUtil.myToast("请选择期望职位");
                } else if (tv_purpose_salary.getText().toString().equals("")) {
                    AppUtil.myToast("请选择期望薪资");
                } else if (tv_purpose_area.getText().toString().equals("")) {
                    AppUtil.myToast("请选择工作地区");
                } else if (tv_purpose_type.getText().toString().equals("")) {
                    AppUtil.myToast("请选择工作性质");
                } else {
                    JobIntentionEdit();
                }
                break;
        }
    }

    /**
     * The names a picker text holds, joined by ",".
     */
    private static List<String> picked(TextView tv) {
        // Splits on ",": "A,B" gives [A, B], and an empty text gives a list holding one empty
        // string. The list cannot grow or shrink.
        return Arrays.asList(tv.getText().toString().split(","));
    }

    private void JobIntentionEdit() {
        Map<String, String> map = new HashMap<>();
        // Each value is sent exactly as shown, so the lists go as comma-joined text, for example
        // hidads "X,Z".
        map.put("pos", tv_purpose_post.getText().toString());
        map.put("salary", tv_purpose_salary.getText().toString());
        map.put("hidads", tv_purpose_area.getText().toString());
        map.put("worktype", tv_purpose_type.getText().toString());
        // The reply goes to the inherited finishOn200 callback, with JobIntentionEdit as its tag.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/JobIntentionEdit", map, true, finishOn200("JobIntentionEdit"));
    }

    /**
     * Loads the work areas and opens their picker; a tap picks or unpicks an area.
     */
    private void AreaSelections() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/AreaSelections", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AreaSelections" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        ASM = mGson.fromJson(result, new TypeToken<AreaSelectionsModle>() {
                        }.getType());
                        final List<AreaSelectionsModle.DataBean.ChildrenBean> list = ASM.getData().getChildren();
                        // Ticks the areas already named in tv_purpose_area so the panel opens with
                        // them selected; names must match exactly.
                        for (AreaSelectionsModle.DataBean.ChildrenBean a : list) a.setSelect(picked(tv_purpose_area).contains(a.getAname()));
                        areaAdapter = new AreaAdapter(mActivity, list, new AreaAdapter.AreaListen() {
                            @Override
                            public void OnClickArea(int position) {
                                // A tap flips that row's flag and passes the same list back to the
                                // adapter to redraw.
                                list.get(position).setSelect(!list.get(position).isSelect());
                                areaAdapter.Updata(list);
                            }
                        });
                        rv_area.setAdapter(areaAdapter);
                        // The panel first opens only after a Code 200 reply; any other Code leaves
                        // ASM null, so the next tap asks again.
                        ll_select_area.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("AreaSelections" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
