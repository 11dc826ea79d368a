/*
 * Shows the resumes that match a newly logged-in phone account and lets the user sync one of them
 * or start a fresh resume. initData reads the AccountModle passed as the data extra and fills the
 * title and list from its same_cvs part. Picking an item raises a confirmation dialog, whose
 * confirm stores the token and calls SynchronousCv. The new-resume button stores the token and
 * opens BasicsResumeActivity. The hardware back key is swallowed, so the screen is left only
 * through its own buttons or a successful sync.
 */
package com.dorromex.wzhr.Person.Activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Adapter.ResumeSyncAdapter;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.SpaceItemDecoration;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeSyncActivity extends BaseActivity implements View.OnClickListener, ResumeSyncAdapter.ResumeSyncListen {

    public Activity mActivity;
    private ImageView iv_resume_sync_back;
    private TextView tv_sync_title;
    private RecyclerView rv_resume_sync;
    private Button button_new_resume;
    private ResumeSyncAdapter resumeSyncAdapter;
    private Bundle bundle;
    private AccountModle AM;
    private Gson mGson;
    /**
     * Read from the splash extra. PersonLoginActivity starts this screen without it, so on that
     * path the value stays false and a successful sync only finishes the screen.
     */
    private boolean splash = false;

    @Override
    protected int setContentView() {
        return R.layout.resume_sync_activity;
    }

    @Override
    protected void initView() {
        mActivity = ResumeSyncActivity.this;
        mGson = new Gson();
        iv_resume_sync_back = findViewById(R.id.iv_resume_sync_back);
        tv_sync_title = findViewById(R.id.tv_sync_title);
        rv_resume_sync = findViewById(R.id.rv_resume_sync);
        button_new_resume = findViewById(R.id.button_new_resume);

        iv_resume_sync_back.setOnClickListener(this);
        button_new_resume.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Expects the data extra with same_cvs filled in, which PersonLoginActivity sends only
        // when same_count is nonzero.
        bundle = mActivity.getIntent().getExtras();
        AM = (AccountModle) bundle.getSerializable("data");
        splash = mActivity.getIntent().getBooleanExtra("splash", false);
        tv_sync_title.setText(AM.getData().getSame_cvs().getSame_tips());

        resumeSyncAdapter = new ResumeSyncAdapter(mActivity, AM.getData().getSame_cvs().getList(), this);
        rv_resume_sync.addItemDecoration(new SpaceItemDecoration(AppUtil.dp2px(23), 0, 0, AppUtil.dp2px(23)));
        rv_resume_sync.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_resume_sync.setAdapter(resumeSyncAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_resume_sync_back:
                finish();
                break;
            case R.id.button_new_resume:
                startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                // The token is stored after the start call but before finish, the same order
                // PersonLoginActivity uses when no matching resumes exist.
                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                finish();
                break;
        }
    }

    /**
     * Posts the chosen resume id. On Code 200 the response's token replaces the one stored in
     * OnSure, and is_company is set to 0. Other codes toast Messages and keep the list open for
     * another choice.
     */
    private void SynchronousCv(String pid) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pid", pid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/SynchronousCV", postParams, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AppLoginByMobile" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                        SharedPreferencesUtils.put("is_company", 0);
                        if (splash) {
                            startActivity(new Intent(mActivity, PersonMainActivity.class));
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SynchronousCv" + ex.getMessage());
            }
        });
    }

    @Override
    public void OnClick(String pid) {
        // SynchronousCv runs only from the confirm callback, after the account token from the
        // passed-in response has been stored.
        DialogUtil.ShowSure(mActivity, "同步后，除该简历外，剩余简历都将被系统锁定且无法登陆，确定同步该简历吗？", new DialogUtil.DialogUtilListen() {
            @Override
            public void OnSure() {
                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                SynchronousCv(pid);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the press and the release of back, so super never sees the
        // key and it cannot close the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true; //拦截返回键
        }
        return super.dispatchKeyEvent(event);//交给系统执行
    }
}
