/*
 * Shows notifications in five categories, each in its own fragment inside one frame, under a title
 * bar that opens a dropdown of the categories. Tapping the title toggles the dropdown and marks
 * the current category by matching the title text. Tapping an entry calls setUi with index 0 to 4,
 * which sets the title, closes the dropdown and swaps fragments. A category's fragment is created
 * on its first visit, found later by its tag and switched by hide and show, so it is not rebuilt
 * on later switches.
 */
package com.dorromex.wzhr.Person.Activity.Inform;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Fragment.Inform.InformActivityMsg;
import com.dorromex.wzhr.Person.Fragment.Inform.InformAll;
import com.dorromex.wzhr.Person.Fragment.Inform.InformInterview;
import com.dorromex.wzhr.Person.Fragment.Inform.InformProp;
import com.dorromex.wzhr.Person.Fragment.Inform.InformSys;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class InformActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_inform_back;
    private LinearLayout ll_inform;
    private TextView tv_inform_title;
    private FrameLayout inform_framelayout;
    /**
     * Dropdown panel listing the five categories; setUi hides it on every switch and the title
     * row's click toggles it.
     */
    private RelativeLayout rl_select_inform;
    private RelativeLayout rl_inform_all;
    private TextView tv_inform_all;
    private RelativeLayout rl_inform_prop;
    private TextView tv_inform_prop;
    private RelativeLayout rl_inform_activity;
    private TextView tv_inform_activity;
    private RelativeLayout rl_inform_interview;
    private TextView tv_inform_interview;
    private RelativeLayout rl_inform_sys;
    private TextView tv_inform_sys;
    //片段管理器
    private FragmentManager fragmentManager;
    /**
     * Rebuilt on every setUi call; it holds one category switch and is committed at the end of
     * that call.
     */
    private FragmentTransaction transaction;

    @Override
    protected int setContentView() {
        return R.layout.inform_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_inform_back = findViewById(R.id.iv_inform_back);
        ll_inform = findViewById(R.id.ll_inform);
        tv_inform_title = findViewById(R.id.tv_inform_title);
        inform_framelayout = findViewById(R.id.inform_framelayout);
        rl_select_inform = findViewById(R.id.rl_select_inform);
        rl_inform_all = findViewById(R.id.rl_inform_all);
        tv_inform_all = findViewById(R.id.tv_inform_all);
        rl_inform_prop = findViewById(R.id.rl_inform_prop);
        tv_inform_prop = findViewById(R.id.tv_inform_prop);
        rl_inform_activity = findViewById(R.id.rl_inform_activity);
        tv_inform_activity = findViewById(R.id.tv_inform_activity);
        rl_inform_interview = findViewById(R.id.rl_inform_interview);
        tv_inform_interview = findViewById(R.id.tv_inform_interview);
        rl_inform_sys = findViewById(R.id.rl_inform_sys);
        tv_inform_sys = findViewById(R.id.tv_inform_sys);

        iv_inform_back.setOnClickListener(this);
        ll_inform.setOnClickListener(this);
        rl_inform_all.setOnClickListener(this);
        rl_inform_prop.setOnClickListener(this);
        rl_inform_activity.setOnClickListener(this);
        rl_inform_interview.setOnClickListener(this);
        rl_inform_sys.setOnClickListener(this);

        // The screen opens on the all-notifications category, so index 0's fragment is the first
        // one added.
        setUi(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The back icon closes the activity and the title row toggles the dropdown. Each dropdown
        // row maps to a setUi index: all 0, prop 1, activity 2, interview 3, sys 4.
        switch (v.getId()) {
            case R.id.iv_inform_back:
                finish();
                break;
            case R.id.ll_inform:
                // Opening the dropdown also recolours its entries; closing it only hides the
                // panel.
                if (rl_select_inform.getVisibility() == View.VISIBLE) {
                    rl_select_inform.setVisibility(View.GONE);
                } else {
                    rl_select_inform.setVisibility(View.VISIBLE);
                    // The entry whose name the title shows is marked.
                    setSelectColor(tv_inform_title.getText().toString());
                }
                break;
            case R.id.rl_inform_all:
                setUi(0);
                break;
            case R.id.rl_inform_prop:
                setUi(1);
                break;
            case R.id.rl_inform_activity:
                setUi(2);
                break;
            case R.id.rl_inform_interview:
                setUi(3);
                break;
            case R.id.rl_inform_sys:
                setUi(4);
                break;
        }
    }

    //点击title的选项切换颜色
    private void setSelectColor(String text) {
        // An entry turns black (#000000) when its label equals the text and gray (#999999)
        // otherwise. With the title 道具通知, only tv_inform_prop is black, and a text that matches
        // none leaves all five gray. These labels must stay identical to the strings setUi writes
        // into the title.
        tv_inform_all.setTextColor(Color.parseColor(text.equals("所有通知") ? "#000000" : "#999999"));
        tv_inform_prop.setTextColor(Color.parseColor(text.equals("道具通知") ? "#000000" : "#999999"));
        tv_inform_activity.setTextColor(Color.parseColor(text.equals("活动通知") ? "#000000" : "#999999"));
        tv_inform_interview.setTextColor(Color.parseColor(text.equals("面试通知") ? "#000000" : "#999999"));
        tv_inform_sys.setTextColor(Color.parseColor(text.equals("系统通知") ? "#000000" : "#999999"));
    }

    /**
     * Index 0 to 4 picks the title and the fragment. Any other index leaves the title unchanged
     * but still closes the dropdown and commits a transaction that hides every fragment and shows
     * none.
     */
    private void setUi(int type) {
        if (type == 0) {
            tv_inform_title.setText("所有通知");
        } else if (type == 1) {
            tv_inform_title.setText("道具通知");
        } else if (type == 2) {
            tv_inform_title.setText("活动通知");
        } else if (type == 3) {
            tv_inform_title.setText("面试通知");
        } else if (type == 4) {
            tv_inform_title.setText("系统通知");
        }

        // Picking an entry closes the dropdown even when the category does not change.
        rl_select_inform.setVisibility(View.GONE);
        // The manager is fetched again on each call; the fragments and their tags carry the state
        // between calls, not these fields.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Hiding every fragment the manager holds first leaves the one added or shown below as the
        // only visible fragment, whatever was showing before.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);
        // The first five branches run only when the chosen category has no fragment under its tag
        // yet. They add a new one into the frame under that tag, and the later lookups depend on
        // that tag.
        if (type == 0 && fragmentManager.findFragmentByTag("InformAll") == null) {
            transaction.add(R.id.inform_framelayout, new InformAll(), "InformAll");
        } else if (type == 1 && fragmentManager.findFragmentByTag("InformProp") == null) {
            transaction.add(R.id.inform_framelayout, new InformProp(), "InformProp");
        } else if (type == 2 && fragmentManager.findFragmentByTag("InformActivityMsg") == null) {
            transaction.add(R.id.inform_framelayout, new InformActivityMsg(), "InformActivityMsg");
        } else if (type == 3 && fragmentManager.findFragmentByTag("InformInterview") == null) {
            transaction.add(R.id.inform_framelayout, new InformInterview(), "InformInterview");
        } else if (type == 4 && fragmentManager.findFragmentByTag("InformSys") == null) {
            transaction.add(R.id.inform_framelayout, new InformSys(), "InformSys");
        } else if (type == 0) {
            if (fragmentManager.findFragmentByTag("InformProp") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformProp"));
            }
            if (fragmentManager.findFragmentByTag("InformActivityMsg") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformActivityMsg"));
            }
            if (fragmentManager.findFragmentByTag("InformInterview") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformInterview"));
            }
            if (fragmentManager.findFragmentByTag("InformSys") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformSys"));
            }
            transaction.show(fragmentManager.findFragmentByTag("InformAll"));
        } else if (type == 1) {
            if (fragmentManager.findFragmentByTag("InformAll") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformAll"));
            }
            if (fragmentManager.findFragmentByTag("InformActivityMsg") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformActivityMsg"));
            }
            if (fragmentManager.findFragmentByTag("InformInterview") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformInterview"));
            }
            if (fragmentManager.findFragmentByTag("InformSys") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformSys"));
            }
            transaction.show(fragmentManager.findFragmentByTag("InformProp"));
        } else if (type == 2) {
            if (fragmentManager.findFragmentByTag("InformAll") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformAll"));
            }
            if (fragmentManager.findFragmentByTag("InformProp") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformProp"));
            }
            if (fragmentManager.findFragmentByTag("InformInterview") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformInterview"));
            }
            if (fragmentManager.findFragmentByTag("InformSys") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformSys"));
            }
            transaction.show(fragmentManager.findFragmentByTag("InformActivityMsg"));
        } else if (type == 3) {
            if (fragmentManager.findFragmentByTag("InformAll") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformAll"));
            }
            if (fragmentManager.findFragmentByTag("InformProp") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformProp"));
            }
            if (fragmentManager.findFragmentByTag("InformActivityMsg") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformActivityMsg"));
            }
            if (fragmentManager.findFragmentByTag("InformSys") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformSys"));
            }
            transaction.show(fragmentManager.findFragmentByTag("InformInterview"));
        } else if (type == 4) {
            if (fragmentManager.findFragmentByTag("InformAll") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformAll"));
            }
            if (fragmentManager.findFragmentByTag("InformProp") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformProp"));
            }
            if (fragmentManager.findFragmentByTag("InformActivityMsg") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformActivityMsg"));
            }
            if (fragmentManager.findFragmentByTag("InformInterview") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("InformInterview"));
            }
            transaction.show(fragmentManager.findFragmentByTag("InformSys"));
        }
        // Commit schedules the hides, adds and shows to run together on the main thread, not at
        // once.
        transaction.commit();//提交事务
    }
}
