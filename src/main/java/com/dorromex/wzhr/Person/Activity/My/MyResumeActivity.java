/*
 * Shows the user's resume as a read-only page. initView binds every view and hooks up only the
 * back button, then initData sets the title and calls CvDetail. CvDetail makes one POST and fills
 * every field from that single reply. The reply's Code decides between a toast of Messages and a
 * Gson parse into CvDetailModle. The job intention is wrapped as a one-item list for
 * PurposeAdapter, while the work and education lists go straight to their adapters, each paired
 * with an empty-state text.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.EduAdapter;
import com.dorromex.wzhr.Person.Adapter.PurposeAdapter;
import com.dorromex.wzhr.Person.Adapter.WorkAdapter;
import com.dorromex.wzhr.Person.Modle.CvDetailModle;
import com.dorromex.wzhr.Person.Modle.PurpostModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.NoScrollListView;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的简历: the user's whole resume, read only, as a company sees it.
 */
public class MyResumeActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back, iv_my_resume_head;
    private TextView tv_head_title, tv_my_resume_name, tv_my_resume_basics, tv_my_resume_salary_require, tv_my_resume_purpose_are,
            tv_my_resume_state, tv_my_resume_place, tv_my_resume_major, tv_my_resume_city, tv_my_resume_visage, tv_my_resume_myself,
            tv_no_exp, tv_no_edu;
    private NoScrollListView list_purpose, list_exp, list_edu;
    /**
     * Whole parsed CvDetail reply; it stays null until a Code 200 reply arrives.
     */
    private CvDetailModle CDM;

    @Override
    protected int setContentView() {
        return R.layout.my_resume_activity;
    }

    @Override
    protected void initView() {
        // Kept in a field so the anonymous callbacks below can use the activity as their Context.
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_my_resume_head = findViewById(R.id.iv_my_resume_head);
        tv_my_resume_name = findViewById(R.id.tv_my_resume_name);
        tv_my_resume_basics = findViewById(R.id.tv_my_resume_basics);
        tv_my_resume_salary_require = findViewById(R.id.tv_my_resume_salary_require);
        tv_my_resume_purpose_are = findViewById(R.id.tv_my_resume_purpose_are);
        tv_my_resume_state = findViewById(R.id.tv_my_resume_state);
        tv_my_resume_place = findViewById(R.id.tv_my_resume_place);
        tv_my_resume_major = findViewById(R.id.tv_my_resume_major);
        tv_my_resume_city = findViewById(R.id.tv_my_resume_city);
        tv_my_resume_visage = findViewById(R.id.tv_my_resume_visage);
        tv_my_resume_myself = findViewById(R.id.tv_my_resume_myself);
        tv_no_exp = findViewById(R.id.tv_no_exp);
        tv_no_edu = findViewById(R.id.tv_no_edu);
        list_purpose = findViewById(R.id.list_purpose);
        list_exp = findViewById(R.id.list_exp);
        list_edu = findViewById(R.id.list_edu);
        // Back is the only view here that listens for clicks.
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("我的简历");
        // The request runs after initView has bound the views, since its callback writes to them.
        CvDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts to CvDetail with no parameters and fills the page inside onResponse.
     */
    private void CvDetail() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/CvDetail", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CvDetail" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 shows the server's Messages text and leaves every
                    // view as laid out.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // The reply is read twice: first as a JSONObject for the status, then by
                        // Gson into CvDetailModle for the data.
                        CDM = mGson.fromJson(result, new TypeToken<CvDetailModle>() {
                        }.getType());
                        CvDetailModle.DataBean d = CDM.getData();
                        tv_my_resume_name.setText(d.getTrue_name());
                        // Four values joined by a middle dot, with 岁 after the age; for example an
                        // age of 28 becomes the part "28岁".
                        tv_my_resume_basics.setText(d.getJob_age() + "·" + d.getGender() + "·" + d.getAge() + "岁·" + d.getEdu());
                        // Skipping the memory and disk caches makes Glide fetch the picture again
                        // on each visit. A failed load shows picture_icon_data_error, and the
                        // image is cropped to a circle.
                        Glide.with(mActivity).load(d.getUser_icon()).error(R.drawable.picture_icon_data_error).transform(new CircleCrop())
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_my_resume_head);
                        // The areas are joined with ","; the same string feeds both the purpose
                        // row and the area text below.
                        String areas = TextUtils.join(",", d.getHidads());
                        // One job intention: the wanted jobs, their areas and the salary.
                        List<PurpostModle> purpostlist = new ArrayList<>();
                        // The jobs are joined the same way: jobs A and B with areas X and Y give a
                        // row of "A,B", "X,Y" and the salary.
                        purpostlist.add(new PurpostModle(TextUtils.join(",", d.getPos()), areas, d.getSalary()));
                        list_purpose.setAdapter(new PurposeAdapter(mActivity, purpostlist));
                        tv_my_resume_salary_require.setText(d.getSalary());
                        tv_my_resume_purpose_are.setText(areas);
                        tv_my_resume_state.setText(d.getJob_state());
                        tv_my_resume_place.setText(d.getTowork());
                        tv_my_resume_major.setText(d.getMajor());
                        tv_my_resume_city.setText(d.getHohcity());
                        tv_my_resume_visage.setText(d.getIdentity());
                        tv_my_resume_myself.setText(d.getSelfreviews());
                        list_exp.setAdapter(new WorkAdapter(mActivity, d.getWorkexplist()));
                        // The no-experience text is visible only when the list is empty; otherwise
                        // it is gone and takes no space.
                        tv_no_exp.setVisibility(d.getWorkexplist().isEmpty() ? View.VISIBLE : View.GONE);
                        list_edu.setAdapter(new EduAdapter(mActivity, d.getEduexplist()));
                        tv_no_edu.setVisibility(d.getEduexplist().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or has no Code, is only printed, and the page
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CvDetail" + ex.getMessage());
                // Failures are logged, then passed with the activity to AppUtil.isTokenOutTime.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
