/*
 * Fills four independent lists on one screen. initView creates four empty adapters, each on its
 * own vertical RecyclerView. initData sends four requests through Discover, one per action name.
 * Each reply is checked for Code 200, then routed by that same action name to its model class and
 * adapter. The replies may arrive in any order, because each one touches only its own list.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.DiscoverKzpxAdapter;
import com.dorromex.wzhr.Person.Adapter.DiscoverMqzsAdapter;
import com.dorromex.wzhr.Person.Adapter.DiscoverPpqyAdapter;
import com.dorromex.wzhr.Person.Adapter.DiscoverSydwAdapter;
import com.dorromex.wzhr.Person.Modle.CmpWeeklyModle;
import com.dorromex.wzhr.Person.Modle.FamousCmpModle;
import com.dorromex.wzhr.Person.Modle.RecruitsModle;
import com.dorromex.wzhr.Person.Modle.TrainingModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现: famous companies with their jobs, brand companies, public-institution notices and
 * certificate training, one list each.
 */
public class DiscoverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous callbacks can pass the activity to XutilsHttp and to the token check.
     */
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_discover_mqzs, rv_discover_ppqy, rv_discover_sydw, rv_discover_kzpx;
    private DiscoverMqzsAdapter mqzsAdapter;
    private DiscoverPpqyAdapter ppqyAdapter;
    private DiscoverSydwAdapter sydwAdapter;
    private DiscoverKzpxAdapter kzpxAdapter;

    @Override
    protected int setContentView() {
        return R.layout.discover_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_discover_mqzs = findViewById(R.id.rv_discover_mqzs);
        rv_discover_ppqy = findViewById(R.id.rv_discover_ppqy);
        rv_discover_sydw = findViewById(R.id.rv_discover_sydw);
        rv_discover_kzpx = findViewById(R.id.rv_discover_kzpx);
        iv_back.setOnClickListener(this);

        // The adapters start with null data, so each list is present but empty until its reply
        // arrives.
        mqzsAdapter = new DiscoverMqzsAdapter(mActivity, null);
        ppqyAdapter = new DiscoverPpqyAdapter(mActivity, null);
        sydwAdapter = new DiscoverSydwAdapter(mActivity, null);
        kzpxAdapter = new DiscoverKzpxAdapter(mActivity, null);
        rv_discover_mqzs.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_discover_ppqy.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_discover_sydw.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_discover_kzpx.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_discover_mqzs.setAdapter(mqzsAdapter);
        rv_discover_ppqy.setAdapter(ppqyAdapter);
        rv_discover_sydw.setAdapter(sydwAdapter);
        rv_discover_kzpx.setAdapter(kzpxAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("发现");
        // The four requests go out without waiting on each other. A failure in one leaves only its
        // own list empty.
        Discover("FamousCmp");
        Discover("CmpWeekly");
        Discover("Recruits");
        Discover("Training");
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
     * Loads one of the four lists (the action of DiscoverMa) into its adapter.
     */
    private void Discover(final String action) {
        // The action is both the last path segment and, in the callback, the switch key that picks
        // the model class. For example, "Recruits" posts to DiscoverMa/Recruits and fills
        // sydwAdapter. An action missing from the switch would have its Code checked but fill no
        // list.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/DiscoverMa/" + action, null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                // The action is prefixed to the log text so the four interleaved replies can be
                // told apart.
                LOG.E(action + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // On any other Code the server's Messages text is toasted and the list keeps
                    // what it had.
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                        return;
                    }
                    switch (action) {
                        case "FamousCmp":
                            mqzsAdapter.Updata(mGson.fromJson(result, FamousCmpModle.class).getData());
                            break;
                        case "CmpWeekly":
                            ppqyAdapter.Updata(mGson.fromJson(result, CmpWeeklyModle.class).getData());
                            break;
                        case "Recruits":
                            sydwAdapter.Updata(mGson.fromJson(result, RecruitsModle.class).getData());
                            break;
                        case "Training":
                            kzpxAdapter.Updata(mGson.fromJson(result, TrainingModle.class).getData());
                            break;
                    }
                } catch (JSONException e) {
                    // A reply that isn't JSON, or has no Code, only prints a stack trace, and the
                    // list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(action + ex.getMessage());
                // Network and server failures are passed to AppUtil.isTokenOutTime together with
                // the activity.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
