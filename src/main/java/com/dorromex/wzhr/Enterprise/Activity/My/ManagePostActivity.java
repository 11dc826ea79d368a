/*
 * Lets the company look through its posts by tab and act on each one, reloading the tab after
 * every successful action. The field type holds the current tab. setTab stores it, colours that
 * tab orange and the rest grey, and asks MyJobsDisplay for that tab's posts; the reply replaces
 * MJDM and goes to the adapter together with the type. The adapter's listener turns row buttons
 * into JobAction calls, with a confirm dialog before stopping, deleting or deleting for good.
 * JobAction reads the post id from MJDM by row position, so a list must have loaded first.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Adapter.ManagePostAdapter;
import com.dorromex.wzhr.Enterprise.Modle.MyJobsDisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理岗位: the company's posts in four tabs (type 1 招聘中, 2 急招, 3 已暂停, 4 已删除) with the
 * actions of each tab; the resume counts open the post's received and unread resumes.
 */
public class ManagePostActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title, tv_post_recruit, tv_post_urgent, tv_post_stop, tv_post_del;
    private RecyclerView rv_manage_post;
    private ManagePostAdapter managePostAdapter;
    /**
     * The last loaded reply; its data list is the one given to the adapter, so a row position
     * indexes it directly.
     */
    private MyJobsDisplayModle MJDM;
    /**
     * The current tab, 1 to 4; it starts at 1, so the first load in onResume shows 招聘中.
     */
    private int type = 1;

    @Override
    protected int setContentView() {
        return R.layout.manage_post_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_post_recruit = findViewById(R.id.tv_post_recruit);
        tv_post_urgent = findViewById(R.id.tv_post_urgent);
        tv_post_stop = findViewById(R.id.tv_post_stop);
        tv_post_del = findViewById(R.id.tv_post_del);
        rv_manage_post = findViewById(R.id.rv_manage_post);
        rv_manage_post.setLayoutManager(new LinearLayoutManager(mActivity));
        managePostAdapter = new ManagePostAdapter(mActivity, null, new ManagePostAdapter.ManagePostListen() {
            @Override
            public void onUp(int position) {
                // JobRefresh sends only the post id, with no jobstate.
                JobAction("JobRefresh", position, null);
            }

            @Override
            public void onStop(final int position) {
                DialogUtil.ShowSure(mActivity, "确定暂停招聘该岗位？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        // Runs only once the dialog is confirmed; cancelling sends nothing.
                        JobAction("JobStateEdit", position, "0");
                    }
                });
            }

            @Override
            public void anewPush(int position) {
                // Publishing again needs no confirmation, unlike stopping and deleting.
                JobAction("JobStateEdit", position, "1");
            }

            @Override
            public void onEdit(int position) {
                // The app has no form for a post's content.
            }

            @Override
            public void onDel(final int position) {
                DialogUtil.ShowSure(mActivity, "确定删除该岗位？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        JobAction("JobStateEdit", position, "-1");
                    }
                });
            }

            @Override
            public void thoroughDel(final int position) {
                DialogUtil.ShowSure(mActivity, "彻底删除后无法恢复，确定删除？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        // DelJob, like JobRefresh, sends the post id alone.
                        JobAction("DelJob", position, null);
                    }
                });
            }
        });
        rv_manage_post.setAdapter(managePostAdapter);
        iv_back.setOnClickListener(this);
        tv_post_recruit.setOnClickListener(this);
        tv_post_urgent.setOnClickListener(this);
        tv_post_stop.setOnClickListener(this);
        tv_post_del.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the title is set here; the list is loaded by onResume.
        tv_head_title.setText("管理岗位");
    }

    /** Loaded on every return: resumes read from the counts change them. */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the tab that was showing, not tab 1, since type keeps the last choice.
        setTab(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post_recruit:
                // Each tab click reloads from the server, even when that tab is already shown.
                setTab(1);
                break;
            case R.id.tv_post_urgent:
                setTab(2);
                break;
            case R.id.tv_post_stop:
                setTab(3);
                break;
            case R.id.tv_post_del:
                setTab(4);
                break;
        }
    }

    private void setTab(int type) {
        this.type = type;
        // Example: setTab(3) makes tv_post_stop orange (#FE8000) and the other three dark grey
        // (#333333), then loads type 3.
        tv_post_recruit.setTextColor(Color.parseColor(type == 1 ? "#FE8000" : "#333333"));
        tv_post_urgent.setTextColor(Color.parseColor(type == 2 ? "#FE8000" : "#333333"));
        tv_post_stop.setTextColor(Color.parseColor(type == 3 ? "#FE8000" : "#333333"));
        tv_post_del.setTextColor(Color.parseColor(type == 4 ? "#FE8000" : "#333333"));
        MyJobsDisplay(type);
    }

    private void MyJobsDisplay(final int type) {
        Map<String, String> map = new HashMap<>();
        // The tab number is sent as a string, e.g. "2" for 急招.
        map.put("type", type + "");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpImportant/MyJobsDisplay", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyJobsDisplay" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // MJDM is kept, not only passed on, because JobAction looks up the row's
                        // jid in it.
                        MJDM = new Gson().fromJson(result, MyJobsDisplayModle.class);
                        // The type that was asked for goes with the rows; it is this request's own
                        // value, not the field read later.
                        managePostAdapter.Updata(MJDM.getData(), type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /** JobRefresh, JobStateEdit (jobstate 1 publish again, 0 stop, -1 delete) or DelJob on the row's post. */
    private void JobAction(final String action, int position, String jobstate) {
        Map<String, String> map = new HashMap<>();
        // position is the row's index in MJDM's data, which is the adapter's list; e.g. onStop(2)
        // sends the jid of the third row.
        map.put("jid", MJDM.getData().get(position).getJid());
        // Only JobStateEdit passes a jobstate; JobRefresh and DelJob pass null and send jid alone.
        if (jobstate != null) {
            map.put("jobstate", jobstate);
        }
        // The action name forms the last part of the request path.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpImportant/" + action, map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E(action + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Messages is toasted whether or not the action succeeded.
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        // On success, the tab held in type when the reply arrives is reloaded, so
                        // the list shows the post's new state.
                        MyJobsDisplay(type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
