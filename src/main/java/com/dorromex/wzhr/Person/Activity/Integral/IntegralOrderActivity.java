/*
 * Shows an order center with five tabs, each made of a clickable row, a label and an underline
 * view, plus a fragment placed in order_framelayout. initView binds the views and sends all clicks
 * to this listener, initData sets the title and opens tab 0, and every later tab click goes
 * through setUi with an index from 0 to 4. setUi recolors the labels and shows only the selected
 * underline. In one fragment transaction it then hides every added fragment and either adds the
 * selected tab's fragment on its first visit or shows the one added earlier. Fragments stay
 * attached once added, so each tab keeps its state between switches.
 */
package com.dorromex.wzhr.Person.Activity.Integral;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Fragment.Order.OrderAbolish;
import com.dorromex.wzhr.Person.Fragment.Order.OrderAll;
import com.dorromex.wzhr.Person.Fragment.Order.OrderFinish;
import com.dorromex.wzhr.Person.Fragment.Order.OrderPayment;
import com.dorromex.wzhr.Person.Fragment.Order.OrderUnreceiving;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class IntegralOrderActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back;
    private TextView tv_head_title;
    /**
     * Each tab uses three views: a clickable row, a label recolored on selection and an underline
     * that is visible only for the selected tab.
     */
    private RelativeLayout rl_order_all;
    private TextView tv_order_all;
    private View view_order_all;
    private RelativeLayout rl_order_payment;
    private TextView tv_order_payment;
    private View view_order_payment;
    private RelativeLayout rl_order_unreceiving;
    private TextView tv_order_unreceiving;
    private View view_order_unreceiving;
    private RelativeLayout rl_order_finish;
    private TextView tv_order_finish;
    private View view_order_finish;
    private RelativeLayout rl_order_abolish;
    private TextView tv_order_abolish;
    private View view_order_abolish;

    /**
     * Container for the tab fragments; setUi adds them by the id R.id.order_framelayout rather
     * than through this field.
     */
    private FrameLayout order_framelayout;
    /**
     * Both are reassigned on each setUi call, and the transaction is used only until its commit at
     * the end of that call.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected int setContentView() {
        return R.layout.integral_order_activity;
    }

    /**
     * Binds every view from integral_order_activity and registers this activity as the click
     * listener for the back icon and the five tab rows; initData and setUi use these views, so
     * this must run before them.
     */
    @Override
    protected void initView() {

        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_order_all = findViewById(R.id.rl_order_all);
        tv_order_all = findViewById(R.id.tv_order_all);
        view_order_all = findViewById(R.id.view_order_all);
        rl_order_payment = findViewById(R.id.rl_order_payment);
        tv_order_payment = findViewById(R.id.tv_order_payment);
        view_order_payment = findViewById(R.id.view_order_payment);
        rl_order_unreceiving = findViewById(R.id.rl_order_unreceiving);
        tv_order_unreceiving = findViewById(R.id.tv_order_unreceiving);
        view_order_unreceiving = findViewById(R.id.view_order_unreceiving);
        rl_order_finish = findViewById(R.id.rl_order_finish);
        tv_order_finish = findViewById(R.id.tv_order_finish);
        view_order_finish = findViewById(R.id.view_order_finish);
        rl_order_abolish = findViewById(R.id.rl_order_abolish);
        tv_order_abolish = findViewById(R.id.tv_order_abolish);
        view_order_abolish = findViewById(R.id.view_order_abolish);

        order_framelayout = findViewById(R.id.order_framelayout);

        iv_back.setOnClickListener(this);
        rl_order_all.setOnClickListener(this);
        rl_order_payment.setOnClickListener(this);
        rl_order_unreceiving.setOnClickListener(this);
        rl_order_finish.setOnClickListener(this);
        rl_order_abolish.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        tv_head_title.setText("订单中心");
        // Opens the first tab; on this first call no fragment tagged OrderAll exists yet, so setUi
        // adds it.
        setUi(0);
    }

    @Override
    public void onClick(View v) {
        // Maps each tab row to its setUi index: all 0, payment 1, unreceiving 2, finish 3, abolish
        // 4, while the back icon closes the activity; ids not listed match no case and do nothing.
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_order_all:
                setUi(0);
                break;

            case R.id.rl_order_payment:
                setUi(1);
                break;

            case R.id.rl_order_unreceiving:
                setUi(2);
                break;

            case R.id.rl_order_finish:
                setUi(3);
                break;

            case R.id.rl_order_abolish:
                setUi(4);
                break;

        }
    }

    /**
     * Switches to tab type, an index from 0 to 4 matching onClick. The label and underline lines
     * test the same index, so exactly one label gets the highlight color and one underline is
     * visible. Example: setUi(1) colors tv_order_payment, shows view_order_payment and sets the
     * other four underlines to GONE.
     */
    private void setUi(int type) {

        tv_order_all.setTextColor(Color.parseColor(type == 0 ? "#FE8000" : "#333333"));
        tv_order_payment.setTextColor(Color.parseColor(type == 1 ? "#FE8000" : "#333333"));
        tv_order_unreceiving.setTextColor(Color.parseColor(type == 2 ? "#FE8000" : "#333333"));
        tv_order_finish.setTextColor(Color.parseColor(type == 3 ? "#FE8000" : "#333333"));
        tv_order_abolish.setTextColor(Color.parseColor(type == 4 ? "#FE8000" : "#333333"));

        view_order_all.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        view_order_payment.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        view_order_unreceiving.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        view_order_finish.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        view_order_abolish.setVisibility(type == 4 ? View.VISIBLE : View.GONE);

        // Fetched again on each call; this support fragment manager holds the added tab fragments
        // that the tag lookups below search.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Hides every fragment currently added, so whichever branch runs next, only the selected
        // tab's fragment ends up visible.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);
        // The first visit to a tab adds its fragment over the others, hidden above. Later visits
        // take the hide/show branch below. The tag passed to add must be the same literal used in
        // every lookup, or the tab would be added again on each visit.
        if (type == 0 && fragmentManager.findFragmentByTag("OrderAll") == null) {
            transaction.add(R.id.order_framelayout, new OrderAll(), "OrderAll");
        } else if (type == 1 && fragmentManager.findFragmentByTag("OrderPayment") == null) {
            transaction.add(R.id.order_framelayout, new OrderPayment(), "OrderPayment");
        } else if (type == 2 && fragmentManager.findFragmentByTag("OrderUnreceiving") == null) {
            transaction.add(R.id.order_framelayout, new OrderUnreceiving(), "OrderUnreceiving");
        } else if (type == 3 && fragmentManager.findFragmentByTag("OrderFinish") == null) {
            transaction.add(R.id.order_framelayout, new OrderFinish(), "OrderFinish");
        } else if (type == 4 && fragmentManager.findFragmentByTag("OrderAbolish") == null) {
            transaction.add(R.id.order_framelayout, new OrderAbolish(), "OrderAbolish");
        } else {
            // Reached when the selected tab's fragment already exists. Each block hides the other
            // four by tag, skipping tags never added so hide is never given null, then shows the
            // selected one; show finds it because the outer conditions lead here only once that
            // tag exists. Example: a second tap on payment fails the type == 1 add test and runs
            // the type == 1 block here.
            if (type == 0) {
                if (fragmentManager.findFragmentByTag("OrderPayment") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderPayment"));
                }
                if (fragmentManager.findFragmentByTag("OrderUnreceiving") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderUnreceiving"));
                }
                if (fragmentManager.findFragmentByTag("OrderFinish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderFinish"));
                }
                if (fragmentManager.findFragmentByTag("OrderAbolish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAbolish"));
                }
                transaction.show(fragmentManager.findFragmentByTag("OrderAll"));
            } else if (type == 1) {
                if (fragmentManager.findFragmentByTag("OrderAll") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAll"));
                }
                if (fragmentManager.findFragmentByTag("OrderUnreceiving") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderUnreceiving"));
                }
                if (fragmentManager.findFragmentByTag("OrderFinish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderFinish"));
                }
                if (fragmentManager.findFragmentByTag("OrderAbolish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAbolish"));
                }
                transaction.show(fragmentManager.findFragmentByTag("OrderPayment"));
            } else if (type == 2) {
                if (fragmentManager.findFragmentByTag("OrderAll") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAll"));
                }
                if (fragmentManager.findFragmentByTag("OrderPayment") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderPayment"));
                }
                if (fragmentManager.findFragmentByTag("OrderFinish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderFinish"));
                }
                if (fragmentManager.findFragmentByTag("OrderAbolish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAbolish"));
                }
                transaction.show(fragmentManager.findFragmentByTag("OrderUnreceiving"));
            } else if (type == 3) {
                if (fragmentManager.findFragmentByTag("OrderAll") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAll"));
                }
                if (fragmentManager.findFragmentByTag("OrderPayment") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderPayment"));
                }
                if (fragmentManager.findFragmentByTag("OrderUnreceiving") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderUnreceiving"));
                }
                if (fragmentManager.findFragmentByTag("OrderAbolish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAbolish"));
                }
                transaction.show(fragmentManager.findFragmentByTag("OrderFinish"));
            } else if (type == 4) {
                if (fragmentManager.findFragmentByTag("OrderAll") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderAll"));
                }
                if (fragmentManager.findFragmentByTag("OrderPayment") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderPayment"));
                }
                if (fragmentManager.findFragmentByTag("OrderUnreceiving") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderUnreceiving"));
                }
                if (fragmentManager.findFragmentByTag("OrderFinish") != null) {
                    transaction.hide(fragmentManager.findFragmentByTag("OrderFinish"));
                }
                transaction.show(fragmentManager.findFragmentByTag("OrderAbolish"));
            }
        }
        // Applies the hides and the add or show as one transaction; commit schedules it on the
        // main thread rather than running it at once.
        transaction.commit();
    }

}
