/*
 * Shows a blacklist screen with two tabs, each backed by a fragment in one frame layout, plus a
 * button that opens UpBlackListActivity to submit a new entry. initView binds the views and sends
 * their clicks to onClick, then initData selects the first tab. Each tab click calls setTab, which
 * recolours the two labels and changes which fragment is visible. Fragments are found by tag, so
 * each is created once and is only hidden or shown on later switches.
 */
package com.dorromex.wzhr.Enterprise.Activity.Roster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Fragment.BlackList.CheckBlackList;
import com.dorromex.wzhr.Enterprise.Fragment.BlackList.MyBlackList;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class BlackListActivity extends BaseActivity implements View.OnClickListener {

    private Gson mGson;
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;

    private TextView tv_check_blacklist, tv_check_my_blacklist;
    private FrameLayout black_framelayout;
    private Button button_up_blacklist;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_check_blacklist = findViewById(R.id.tv_check_blacklist);
        tv_check_my_blacklist = findViewById(R.id.tv_check_my_blacklist);
        black_framelayout = findViewById(R.id.black_framelayout);
        button_up_blacklist = findViewById(R.id.button_up_blacklist);

        iv_back.setOnClickListener(this);
        tv_check_blacklist.setOnClickListener(this);
        tv_check_my_blacklist.setOnClickListener(this);
        button_up_blacklist.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Selecting tab 0 at start creates the CheckBlackList fragment, because no fragment
        // carries that tag yet.
        setTab(0);
        tv_head_title.setText("黑名单");
    }

    @Override
    protected int setContentView() {
        return R.layout.black_list_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_blacklist:
                setTab(0);
                break;
            case R.id.tv_check_my_blacklist:
                setTab(1);
                break;
            case R.id.button_up_blacklist:
                // Started with no extras, so the form opens in create mode with id "0", and no
                // result is awaited here.
                startActivity(new Intent(mActivity, UpBlackListActivity.class));
                break;
        }
    }

    /**
     * Index must be 0 or 1. Any other value turns both tab labels grey and hides both
     * fragments.
     */
    private void setTab(int index) {
        // The active label is black and the other grey; for example, index 1 gives #999999 to the
        // first label and #000000 to the second.
        tv_check_blacklist.setTextColor(Color.parseColor(index == 0 ? "#000000" : "#999999"));
        tv_check_my_blacklist.setTextColor(Color.parseColor(index == 1 ? "#000000" : "#999999"));

        // Each call starts a new transaction and commits it at the end; the manager and
        // transaction fields only hold the latest ones.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Every fragment the manager holds is hidden first, so only the fragment added or shown
        // below ends up visible.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);
        // A missing tag means the fragment was never added, so it is created and added under that
        // tag; a newly added fragment is visible without a show call.
        if (index == 0 && fragmentManager.findFragmentByTag("CheckBlackList") == null) {
            transaction.add(R.id.black_framelayout, new CheckBlackList(), "CheckBlackList");
        } else if (index == 1 && fragmentManager.findFragmentByTag("MyBlackList") == null) {
            transaction.add(R.id.black_framelayout, new MyBlackList(), "MyBlackList");
        } else if (index == 0) {
            if (fragmentManager.findFragmentByTag("MyBlackList") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("MyBlackList"));
            }
            transaction.show(fragmentManager.findFragmentByTag("CheckBlackList"));
        } else if (index == 1) {
            if (fragmentManager.findFragmentByTag("CheckBlackList") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CheckBlackList"));
            }
            transaction.show(fragmentManager.findFragmentByTag("MyBlackList"));
        }
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }
}
