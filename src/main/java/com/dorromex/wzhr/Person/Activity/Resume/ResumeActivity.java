/*
 * Shows the signed-in user's resume for editing. The screen has a header with name, summary line
 * and avatar, then a self-review text, then three sections for job intention, work history and
 * education. initView binds the views and routes every tap to onClick, which either finishes or
 * opens one of the edit or add screens. Each onResume posts to the resume endpoint through
 * XutilsHttp and repaints all sections from the parsed MyResumeEditDisplayModle, so changes saved
 * on those screens appear when the user comes back. The three list fields back the adapters and
 * are refilled from each successful response.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Activity.My.MyResumeActivity;
import com.dorromex.wzhr.Person.Adapter.AddEduAdapter;
import com.dorromex.wzhr.Person.Adapter.AddPurposeAdapter;
import com.dorromex.wzhr.Person.Adapter.AddWorkAdapter;
import com.dorromex.wzhr.Person.Modle.MyResumeEditDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.NoScrollListView;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeActivity extends BaseActivity implements View.OnClickListener {
    private Gson mGson;
    private Activity mActivity;

    private ImageView iv_back;
    private TextView tv_head_title;
    private TextView tv_resume_name;
    private TextView tv_resume_basic_info;
    private ImageView iv_edit_resume;
    private ImageView iv_resume_head;
    private ImageView iv_edit_resume_self;
    private TextView tv_resume_self;
    private ImageView iv_resume_add_purpose;
    private TextView tv_resume_nopurpost;
    private NoScrollListView list_add_purpose;
    private ImageView iv_resume_add_work;
    private TextView tv_resume_nowork;
    private NoScrollListView list_add_work;
    private ImageView iv_resume_add_edu;
    private TextView tv_resume_noedu;
    private NoScrollListView list_add_edu;
    private Button button_preview_resume;
    /**
     * Last parsed response; null until the first successful load and assigned only in the Code 200
     * branch.
     */
    private MyResumeEditDisplayModle MREDM;
    /**
     * After a load this holds exactly one element: the response carries a single job intention
     * object, which is wrapped into this list for AddPurposeAdapter.
     */
    private List<MyResumeEditDisplayModle.DataBean.JobIntentionBean> purpostlist = new ArrayList<>();
    /**
     * Work and education entries copied from the response; each list is cleared and refilled only
     * when the response has at least one entry of that kind.
     */
    private List<MyResumeEditDisplayModle.DataBean.WorkExpListBean> wrokExpList = new ArrayList<>();
    private List<MyResumeEditDisplayModle.DataBean.EduExpListBean> eduExpList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.resume_activity;
    }

    @Override
    protected void initView() {
        // Kept so the anonymous HTTP callback and the intents can use the activity as a Context.
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_resume_name = findViewById(R.id.tv_resume_name);
        tv_resume_basic_info = findViewById(R.id.tv_resume_basic_info);
        iv_edit_resume = findViewById(R.id.iv_edit_resume);
        iv_resume_head = findViewById(R.id.iv_resume_head);
        iv_edit_resume_self = findViewById(R.id.iv_edit_resume_self);
        tv_resume_self = findViewById(R.id.tv_resume_self);
        iv_resume_add_purpose = findViewById(R.id.iv_resume_add_purpose);
        tv_resume_nopurpost = findViewById(R.id.tv_resume_nopurpost);
        list_add_purpose = findViewById(R.id.list_add_purpose);
        iv_resume_add_work = findViewById(R.id.iv_resume_add_work);
        tv_resume_nowork = findViewById(R.id.tv_resume_nowork);
        list_add_work = findViewById(R.id.list_add_work);
        iv_resume_add_edu = findViewById(R.id.iv_resume_add_edu);
        tv_resume_noedu = findViewById(R.id.tv_resume_noedu);
        list_add_edu = findViewById(R.id.list_add_edu);
        button_preview_resume = findViewById(R.id.button_preview_resume);

        iv_back.setOnClickListener(this);
        iv_edit_resume.setOnClickListener(this);
        iv_edit_resume_self.setOnClickListener(this);
        iv_resume_add_purpose.setOnClickListener(this);
        iv_resume_add_work.setOnClickListener(this);
        iv_resume_add_edu.setOnClickListener(this);
        button_preview_resume.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("简历编辑");
    }

    @Override
    public void onClick(View v) {
        // Each case either closes this screen or starts another one with no extras.
        switch (v.getId()) {
            case R.id.button_preview_resume:
                startActivity(new Intent(mActivity, MyResumeActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit_resume:
                startActivity(new Intent(mActivity, PersonMsgActivity.class));
                break;
            case R.id.iv_edit_resume_self:
                startActivity(new Intent(mActivity, EditSelfActivity.class));
                break;

            case R.id.iv_resume_add_edu:
                startActivity(new Intent(mActivity, AddEduActivity.class));
                break;
            case R.id.iv_resume_add_purpose:
                startActivity(new Intent(mActivity, AddPurposeActivity.class));
                break;
            case R.id.iv_resume_add_work:
                startActivity(new Intent(mActivity, AddWorKActivity.class));
                break;
        }
    }

    private void MyResumeEditDisplay() {
        // Posts with no body. The reply is a JSON envelope whose Code and Messages fields are read
        // first, before the full text is mapped to the model.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerImportant/MyResumeEditDisplay", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyResumeEditDisplay" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // getInt throws JSONException if Code is absent, which lands in the catch
                    // below and leaves the screen unchanged.
                    int code = obj.getInt("Code");
                    if (code == 200) {
                        // The TypeToken gives Gson the full type, so it can fill the nested
                        // DataBean objects and lists.
                        MREDM = mGson.fromJson(result, new TypeToken<MyResumeEditDisplayModle>() {
                        }.getType());
                        //基础信息
                        tv_resume_name.setText(MREDM.getData().getBasicinfo().getTrue_name());
                        // Values are concatenated as returned: with job age 3, age 28 and edu X
                        // this reads 工作3•28岁•X, so any unit after the job age has to come from the
                        // server value itself.
                        tv_resume_basic_info.setText("工作" + MREDM.getData().getBasicinfo().getJob_age() + "•" + MREDM.getData().getBasicinfo().getAge() + "岁•" + MREDM.getData().getBasicinfo().getEdu());
                        //自我评价
                        tv_resume_self.setText(MREDM.getData().getBasicinfo().getSelfreviews());
                        //头像
                        Glide.with(mActivity).load(MREDM.getData().getBasicinfo().getUser_icon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CircleCrop()).into(iv_resume_head);
                        //求职意向
                        purpostlist.clear();
                        // Added unconditionally, even if getJobIntention returns null, so the
                        // purpose list always gets one row after a load.
                        purpostlist.add(MREDM.getData().getJobIntention());
                        list_add_purpose.setAdapter(new AddPurposeAdapter(mActivity, purpostlist));
                        // Runs after setAdapter, so the height is computed from the rows of the
                        // adapter just attached.
                        AppUtil.setListViewHeightBasedOnChildren(list_add_purpose);

                        //工作经历
                        if (MREDM.getData().getWorkExpList().size() > 0) {
                            wrokExpList.clear();
                            wrokExpList.addAll(MREDM.getData().getWorkExpList());
                            tv_resume_nowork.setVisibility(View.GONE);
                            list_add_work.setAdapter(new AddWorkAdapter(mActivity, wrokExpList));
                            AppUtil.setListViewHeightBasedOnChildren(list_add_work);
                            list_add_work.setVisibility(View.VISIBLE);
                        } else {
                            // With no entries the list view is hidden rather than given an empty
                            // adapter, so entries from an earlier load stay in wrokExpList but are
                            // not shown.
                            tv_resume_nowork.setVisibility(View.VISIBLE);
                            list_add_work.setVisibility(View.GONE);
                        }

                        //教育经历
                        if (MREDM.getData().getEduExpList().size() > 0) {
                            eduExpList.clear();
                            eduExpList.addAll(MREDM.getData().getEduExpList());
                            tv_resume_noedu.setVisibility(View.GONE);
                            list_add_edu.setAdapter(new AddEduAdapter(mActivity, eduExpList));
                            AppUtil.setListViewHeightBasedOnChildren(list_add_edu);
                            list_add_edu.setVisibility(View.VISIBLE);
                        } else {
                            tv_resume_noedu.setVisibility(View.VISIBLE);
                            list_add_edu.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-200 replies show the server's Messages text; if Messages is missing,
                        // getString throws into the catch.
                        AppUtil.myToast(obj.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Failures only log and call isTokenOutTime; the views keep whatever the last
                // successful load put there.
                LOG.E("MyResumeEditDisplay" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the page each time the user returns from
        // one of the screens opened in onClick.
        MyResumeEditDisplay();
    }
}
