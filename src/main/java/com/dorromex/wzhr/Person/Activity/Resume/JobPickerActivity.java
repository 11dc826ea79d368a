/*
 * Base for resume forms that need a job picker and that close themselves once a save succeeds.
 * initView finds the picker panel and its two lists. ShowJobs opens the panel, fetching the
 * category tree from JobSelections on first use, and PickedJobs reads the choices back and hides
 * the panel. The tree in JSM is shared by both adapters and the click listeners and holds every
 * selection flag, so picks survive closing and reopening the panel. finishOn200 gives subclasses a
 * ready callback for their own save requests.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.JobChildrenAdapter;
import com.dorromex.wzhr.Person.Adapter.JobTypeAdapter;
import com.dorromex.wzhr.Person.Modle.JobSelectionsModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A resume form that closes once saved, with the job picker (ll_select_post): the job categories
 * beside the jobs of the one shown, over the form until button_sure_post, whose click the form
 * handles.
 */
public abstract class JobPickerActivity extends BaseActivity implements View.OnClickListener {
    protected Activity mActivity;
    private LinearLayout ll_select_post;
    private RecyclerView rv_job_type, rv_job_children;
    private Button button_sure_post;
    /**
     * The job tree: categories, each with groups, each with leaf jobs. It stays null until the
     * first successful load, which is how ShowJobs knows to fetch.
     */
    private JobSelectionsModle JSM;
    private JobTypeAdapter jobTypeAdapter;
    private JobChildrenAdapter jobChildrenAdapter;
    /**
     * The job category shown in the picker.
     */
    private int type = 0;

    @Override
    protected void initView() {
        mActivity = this;
        ll_select_post = findViewById(R.id.ll_select_post);
        rv_job_type = findViewById(R.id.rv_job_type);
        rv_job_children = findViewById(R.id.rv_job_children);
        button_sure_post = findViewById(R.id.button_sure_post);
        rv_job_type.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_job_children.setLayoutManager(new LinearLayoutManager(mActivity));
        // Only the confirm button is wired here; its click reaches the subclass's onClick.
        button_sure_post.setOnClickListener(this);
    }

    /**
     * Opens the picker. The first time loads the job categories, the jobs named in picked already
     * picked, at most maxSelect to pick.
     */
    protected void ShowJobs(List<String> picked, int maxSelect) {
        // After the first load, picked and maxSelect are not applied again: reopening shows the
        // flags JSM already holds.
        if (JSM == null) {
            // While JSM is null, each call sends a new request; the panel becomes visible only
            // when that request succeeds.
            JobSelections(picked, maxSelect);
        } else {
            ll_select_post.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the picker: the names of the jobs picked.
     */
    protected List<String> PickedJobs() {
        List<String> jobs = new ArrayList<>();
        // Walks category, group and job in server order and collects every leaf flagged selected
        // across all categories, not only the one shown. A name listed under two groups is added
        // once per selected copy. JSM must already be loaded.
        for (JobSelectionsModle.DataBean t : JSM.getData())
            for (JobSelectionsModle.DataBean.ChildrenBeanX x : t.getChildren())
                for (JobSelectionsModle.DataBean.ChildrenBeanX.ChildrenBean j : x.getChildren())
                    if (j.isSelect()) jobs.add(j.getJname());
        // Hidden after reading so the form underneath is usable again; the flags stay in JSM for
        // the next ShowJobs.
        ll_select_post.setVisibility(View.GONE);
        return jobs;
    }

    /**
     * Shows the server's message; the screen closes on Code 200 and keeps the input otherwise.
     */
    protected XutilsHttp.XCallBack finishOn200(final String tag) {
        return new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                // tag only prefixes the log lines, so each subclass request can be told apart in
                // the log.
                LOG.E(tag + result);
                try {
                    JSONObject object = new JSONObject(result);
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        // finish runs only for Code 200; any other code leaves the form open after
                        // the toast.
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

    /**
     * Loads the job categories and opens the picker on the first one.
     */
    private void JobSelections(final List<String> picked, final int maxSelect) {
        // Sends no body; the reply is the whole tree used for every later open.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/JobSelections", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("JobSelections" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        // On failure JSM stays null, so the next ShowJobs tries again.
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        JSM = new Gson().fromJson(result, JobSelectionsModle.class);
                        // The first category starts highlighted to match type 0 and the groups
                        // shown below it; an empty data list would make get(0) throw.
                        JSM.getData().get(0).setSelect(true);
                        // Each leaf's flag is reset from picked by name. For example, picked
                        // ["Java"] selects every leaf named Java and clears all others, whatever
                        // flags the server sent.
                        for (JobSelectionsModle.DataBean t : JSM.getData())
                            for (JobSelectionsModle.DataBean.ChildrenBeanX x : t.getChildren())
                                for (JobSelectionsModle.DataBean.ChildrenBeanX.ChildrenBean j : x.getChildren())
                                    j.setSelect(picked.contains(j.getJname()));
                        jobTypeAdapter = new JobTypeAdapter(mActivity, JSM.getData(), new JobTypeAdapter.JobTypeListen() {
                            @Override
                            public void OnClick(int poision) {
                                // type must change before the children list is refreshed, since
                                // group clicks look up their category through it.
                                type = poision;
                                // Only the clicked category keeps its flag, so at most one is
                                // highlighted.
                                for (int i = 0; i < JSM.getData().size(); i++) JSM.getData().get(i).setSelect(i == poision);
                                jobTypeAdapter.Updata(JSM.getData());
                                jobChildrenAdapter.Updata(JSM.getData().get(poision).getChildren());
                            }
                        });
                        jobChildrenAdapter = new JobChildrenAdapter(mActivity, JSM.getData().get(0).getChildren(), new JobChildrenAdapter.JobChildrenListen() {
                            @Override
                            public void OnClickChildren(int position) {
                                // position counts within the groups of category type, which is the
                                // list the children adapter shows.
                                JobSelectionsModle.DataBean.ChildrenBeanX x = JSM.getData().get(type).getChildren().get(position);
                                // Toggles the group's own flag and redraws; leaf flags are not
                                // touched here.
                                x.setSelect(!x.isSelect());
                                jobChildrenAdapter.Updata(JSM.getData().get(type).getChildren());
                            }
                        });
                        // Besides the groups it shows, the adapter also receives the whole tree.
                        jobChildrenAdapter.AllList(JSM.getData());
                        // The limit goes only to the adapter; PickedJobs returns whatever is
                        // flagged without counting.
                        jobChildrenAdapter.setMaxSelect(maxSelect);
                        rv_job_type.setAdapter(jobTypeAdapter);
                        rv_job_children.setAdapter(jobChildrenAdapter);
                        // Only the first successful load makes the panel visible here; later opens
                        // go through ShowJobs.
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
}
