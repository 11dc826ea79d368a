/*
 * Shows a three-tab screen in which the header rows decide which of three fragments is visible
 * inside one frame layout. Clicks on the back icon and on the three header rows all go to onClick,
 * which either finishes the activity or calls setUi with tab position 0, 1 or 2, and initData
 * opens position 0. setUi is the one place that restyles the headers and runs a fragment
 * transaction, so the header look and the visible fragment always change together. A tab's
 * fragment is created on its first visit and then kept in the fragment manager under a fixed tag,
 * so going back to that tab shows the existing instance again.
 */
package com.dorromex.wzhr.Person.Activity.Prop;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorromex.wzhr.Person.Fragment.Prop.PropPastDue;
import com.dorromex.wzhr.Person.Fragment.Prop.PropUnused;
import com.dorromex.wzhr.Person.Fragment.Prop.PropUsed;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class MyPropActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_back;
    private TextView tv_head_title;
    private RelativeLayout rl_prop_unused; //未使用道具
    private TextView tv_prop_unused;
    private View view_prop_unused;
    private RelativeLayout rl_prop_used; //使用记录
    private TextView tv_prop_used;
    private View view_prop_used;
    private RelativeLayout rl_prop_past_due; //过期记录
    private TextView tv_prop_past_due;
    private View view_prop_past_due;
    private FrameLayout prop_framlayout;

    /**
     * Both are reassigned on every setUi call, because a transaction can be committed only once;
     * the stored transaction matters only until the commit at the end of that call.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected int setContentView() {
        return R.layout.my_prop_activity;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_prop_unused = findViewById(R.id.rl_prop_unused);
        tv_prop_unused = findViewById(R.id.tv_prop_unused);
        view_prop_unused = findViewById(R.id.view_prop_unused);
        rl_prop_used = findViewById(R.id.rl_prop_used);
        tv_prop_used = findViewById(R.id.tv_prop_used);
        view_prop_used = findViewById(R.id.view_prop_used);
        rl_prop_past_due = findViewById(R.id.rl_prop_past_due);
        tv_prop_past_due = findViewById(R.id.tv_prop_past_due);
        view_prop_past_due = findViewById(R.id.view_prop_past_due);
        prop_framlayout = findViewById(R.id.prop_framlayout);

        iv_back.setOnClickListener(this);
        rl_prop_unused.setOnClickListener(this);
        rl_prop_used.setOnClickListener(this);
        rl_prop_past_due.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("我的道具");
        setUi(0); //未使用
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in initView send clicks here, and any other id falls
        // through with no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_prop_unused: //未使用
                setUi(0);
                break;
            case R.id.rl_prop_used: //使用记录
                setUi(1);
                break;
            case R.id.rl_prop_past_due: //过期记录
                setUi(2);
                break;
        }
    }

    /**
     * position must be 0, 1 or 2; any other value sets all three headers to the default color with
     * no underline, hides every held fragment and shows none, because every branch below tests for
     * one of those three values.
     */
    private void setUi(int position){
        // Example: setUi(1) gives the middle text #F39C12 and makes its view VISIBLE, while the
        // other two texts get #333333 and their views GONE, which also removes them from the
        // layout.
        tv_prop_unused.setTextColor(Color.parseColor(position == 0 ? "#F39C12" : "#333333"));
        view_prop_unused.setVisibility(position == 0 ? View.VISIBLE : View.GONE); //未使用

        tv_prop_used.setTextColor(Color.parseColor(position == 1 ? "#F39C12" : "#333333"));
        view_prop_used.setVisibility(position == 1 ? View.VISIBLE : View.GONE); //使用记录

        tv_prop_past_due.setTextColor(Color.parseColor(position == 2 ? "#F39C12" : "#333333"));
        view_prop_past_due.setVisibility(position == 2 ? View.VISIBLE : View.GONE); //过期记录

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The hides are queued first, so the add or show queued below for the chosen tab is the
        // last operation on that fragment and leaves it visible.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);

        // The tag strings passed to add must match the ones used in later lookups, or a second
        // copy of the fragment would be added. Every fragment held is hidden above; a tab's
        // fragment added on its first visit is shown, and the else branch shows an added one.
        if(position == 0 && fragmentManager.findFragmentByTag("PropUnused") == null){ //未使用
            // A new instance is added into prop_framlayout only when no fragment holds this tag
            // yet, for example on the setUi(0) from initData when the manager holds no PropUnused.
            transaction.add(R.id.prop_framlayout,new PropUnused(),"PropUnused");
        }else if(position == 1 && fragmentManager.findFragmentByTag("PropUsed") == null){ //使用记录
            transaction.add(R.id.prop_framlayout,new PropUsed(),"PropUsed");
        }else if(position == 2 && fragmentManager.findFragmentByTag("PropPastDue") == null){ //过期记录
            transaction.add(R.id.prop_framlayout,new PropPastDue(),"PropPastDue");
        }else{

            // For positions 0 to 2 this branch is reached only when the chosen tab's tag already
            // exists, so the lookup passed to show is non-null. The null checks guard the other
            // two tags, which may not have been added yet.
            if(position == 0){ //未使用
                if(fragmentManager.findFragmentByTag("PropUsed") != null){
                    transaction.hide(fragmentManager.findFragmentByTag("PropUsed"));
                }
                if(fragmentManager.findFragmentByTag("PropPastDue") != null){
                    transaction.hide(fragmentManager.findFragmentByTag("PropPastDue"));
                }
                transaction.show(fragmentManager.findFragmentByTag("PropUnused"));
            }else if(position == 1){ //使用记录
                if(fragmentManager.findFragmentByTag("PropUnused") != null){
                    transaction.hide(fragmentManager.findFragmentByTag("PropUnused"));
                }
                if(fragmentManager.findFragmentByTag("PropPastDue") != null){
                    transaction.hide(fragmentManager.findFragmentByTag("PropPastDue"));
                }
                transaction.show(fragmentManager.findFragmentByTag("PropUsed"));
            }else if(position == 2){ //过期记录
                if(fragmentManager.findFragmentByTag("PropUnused") != null){
                    transaction.hide(fragmentManager.findFragmentByTag("PropUnused"));
                }
                if(fragmentManager.findFragmentByTag("PropUsed") != null){
                    transaction.hide(fragmentManager.findFragmentByTag("PropUsed"));
                }
                transaction.show(fragmentManager.findFragmentByTag("PropPastDue"));
            }

        }
        // commit schedules the transaction instead of applying it at once, so the hides, the add
        // and the show all take effect together on a later pass of the main thread.
        transaction.commit();
    }
}
