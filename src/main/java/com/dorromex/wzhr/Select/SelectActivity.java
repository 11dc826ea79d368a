/*
 * Lets the user choose between two login screens: one branch opens PersonLoginActivity and saves
 * is_company as 0, the other opens EnterpriseLoginActivity and saves it as 1, and both set
 * is_frist_start to false and close this screen. The overridden hooks supply the layout, bind the
 * three views and create the shared WeChat API object.
 */
package com.dorromex.wzhr.Select;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.Constants;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 选择求职者或企业身份
 */
public class SelectActivity extends BaseActivity implements View.OnClickListener {

    private Button button_search_job, button_search_person;
    private ImageView iv_back_home;
    /**
     * Set in initView and used as the Intent context in onClick, so initView must run before any
     * click.
     */
    private Activity mActivity;

    @Override
    protected void initView() {
        mActivity = this;
        button_search_job = findViewById(R.id.button_search_job);
        button_search_person = findViewById(R.id.button_search_person);


        iv_back_home = findViewById(R.id.iv_back_home);

        iv_back_home.setOnClickListener(this);
        button_search_job.setOnClickListener(this);
        button_search_person.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //微信登录初始化
        Constants.wx_api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WX_APP_ID", true);
        // The API is built from the application context because it is kept in a static field that
        // outlives this activity.
        Constants.wx_api.registerApp("YOUR_WX_APP_ID");
        //QQ
        Tencent.setIsPermissionGranted(true);
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_back_home:
                finish();
                break;
            case R.id.button_search_job:
                startActivity(new Intent(mActivity, PersonLoginActivity.class));
                SharedPreferencesUtils.put("is_company", 0);
                SharedPreferencesUtils.put("is_frist_start", false);
                finish();
                break;
            case R.id.button_search_person:
                startActivity(new Intent(mActivity, EnterpriseLoginActivity.class));
                SharedPreferencesUtils.put("is_company", 1);
                SharedPreferencesUtils.put("is_frist_start", false);
                finish();
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.select_activity;
    }
}
