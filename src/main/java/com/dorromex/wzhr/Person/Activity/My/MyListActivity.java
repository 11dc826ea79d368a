/*
 * Abstract base for the job seeker's single-list screens. A subclass passes its layout, list id,
 * title and endpoint path to the constructor. It then supplies adapter(), which initView calls
 * once to install on the list, and show(), which initData's request calls with a Code 200 reply.
 * Because initView runs adapter() before initData sends the request, show() can rely on the
 * adapter the subclass kept.
 */
package com.dorromex.wzhr.Person.Activity.My;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list screen of the job seeker's: the title bar and one list, filled from one endpoint (path
 * "Controller/Action").
 */
public abstract class MyListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are fixed per subclass when it is constructed and read by setContentView, initView and
     * initData.
     */
    private final int layout, listId;
    private final String title, path;
    /**
     * This is set in initView, so it is null in the constructor and in field initialisers.
     * Subclasses use it for their adapters and requests.
     */
    protected Activity mActivity;
    private ImageView iv_back;
    /**
     * It is protected so a subclass can change the title after initData has set it.
     */
    protected TextView tv_head_title;

    protected MyListActivity(int layout, int listId, String title, String path) {
        this.layout = layout;
        this.listId = listId;
        this.title = title;
        this.path = path;
    }

    /**
     * The list's adapter, made once the screen is created.
     */
    protected abstract RecyclerView.Adapter<?> adapter();

    /**
     * Shows a reply of Code 200.
     */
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
        RecyclerView rv = findViewById(listId);
        iv_back.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // adapter() is called exactly once, here. Subclasses store the adapter they return so
        // show() can fill it.
        rv.setAdapter(adapter());
    }

    @Override
    protected void initData() {
        tv_head_title.setText(title);
        // The path is appended to the API base, for example "PerImportant/MyInterview" for the
        // interview list.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/" + path, null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E(path + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        // For any Code other than 200, the server's Messages is toasted and show()
                        // is not called, so the list stays empty.
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        show(result);
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON, or has no Code, only prints a stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(path + ex.getMessage());
                // Failures are passed with the activity to AppUtil.isTokenOutTime.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
