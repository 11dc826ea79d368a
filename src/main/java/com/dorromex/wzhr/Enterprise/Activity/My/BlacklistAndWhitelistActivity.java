/*
 * Menu screen with three actions: the back area closes it, and the blacklist and whitelist buttons
 * each open their roster activity.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorromex.wzhr.Enterprise.Activity.Roster.BlackListActivity;
import com.dorromex.wzhr.Enterprise.Activity.Roster.WhiteListActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

/**
 * 黑白名单主界面
 */

public class BlacklistAndWhitelistActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_black_back;
    private Button button_blacklist, button_whitelist;
    private Activity mActivity;

    @Override
    protected int setContentView() {
        return R.layout.blacklist_and_whitelist_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        rl_black_back = findViewById(R.id.rl_black_back);
        button_blacklist = findViewById(R.id.button_blacklist);
        button_whitelist = findViewById(R.id.button_whitelist);
        rl_black_back.setOnClickListener(this);
        button_blacklist.setOnClickListener(this);
        button_whitelist.setOnClickListener(this);
    }

    /**
     * Nothing is loaded here; the screen only routes clicks.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Roster activities are started without finishing this one, so returning from them lands
        // back on this menu.
        switch (v.getId()) {
            case R.id.rl_black_back:
                finish();
                break;
            case R.id.button_blacklist:
                startActivity(new Intent(mActivity, BlackListActivity.class));
                break;
            case R.id.button_whitelist:
                startActivity(new Intent(mActivity, WhiteListActivity.class));
                break;
        }
    }
}
