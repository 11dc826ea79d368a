/*
 * Base of the resume list screens. It supplies the header, back arrow and list view, plus the load
 * and feedback requests; subclasses supply the layout, list id, API action, adapter and row
 * parsing. initView attaches the subclass's adapter. Each onResume calls load, which posts params
 * to the action and, when Code is 200, hands the raw reply to show. Feedback posts an answer for
 * one person and, on success, calls load again so the rows reflect it.
 */
package com.dorromex.wzhr.Enterprise.Activity.Resume;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * The company's resume lists (收藏, 下载, 待收 and 未读简历): the rows of ApplyForCVs/action, loaded
 * on every return, since what is done in the resume opened from a row changes them, and the
 * answers to a person (CVFeedback), after which the list loads again.
 */
public abstract class ResumeListActivity extends BaseActivity implements View.OnClickListener {
    protected Activity mActivity;
    private ImageView iv_back;
    protected TextView tv_head_title;
    /**
     * Resource ids of the screen layout and of its RecyclerView, given by the subclass
     * constructor.
     */
    private final int layout, list;
    /**
     * The last part of the request path, also used as the log tag for the reply.
     */
    private final String action;
    /** The request's parameters. */
    protected final Map<String, String> params = new HashMap<>();
    /** The post the answers are limited to, or null. */
    protected String jid;

    protected ResumeListActivity(int layout, int list, String action) {
        this.layout = layout;
        this.list = list;
        this.action = action;
    }

    /** The list's adapter, with its listener. */
    protected abstract RecyclerView.Adapter<?> adapter();

    /** Shows the rows of a reply. */
    protected abstract void show(String result);

    @Override
    protected int setContentView() {
        return layout;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        RecyclerView rv = findViewById(list);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // adapter() is called once here; subclasses create and keep their adapter inside it, so
        // show can update it later.
        rv.setAdapter(adapter());
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void load() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/" + action, params, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E(action + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A Code other than 200 toasts Messages and skips show, so the rows keep the
                    // last good reply.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        show(result);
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

    /** fktype 1 不合适, 3 短信通知, 4 录取. */
    protected void Feedback(String pid, String fktype) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        // Left out when null, so the answer is not tied to a post.
        if (jid != null) {
            map.put("jid", jid);
        }
        map.put("fktype", fktype);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/CVFeedback", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CVFeedback" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Messages is toasted on failure too; only Code 200 reloads the list.
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        load();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors neither reload nor change the list.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
