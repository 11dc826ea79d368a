/*
 * Base for activities: onCreate inflates the layout a subclass supplies, shows a loading dialog
 * for about one second, then runs the subclass's initView and initData. It also registers the
 * activity with ActivityUtil and the NetworkManager observer; onDestroy undoes both registrations
 * and cleans up the dialog. On mobile data, network changes trigger a RichAuth pre-login whose
 * result is only logged.
 */
package com.dorromex.wzhr.Utils;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.carlt.networklibs.NetType;
import com.carlt.networklibs.NetworkManager;
import com.carlt.networklibs.annotation.NetWork;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;

public abstract class BaseActivity extends FragmentActivity {
    private CountDownTimer timer;
    private MyProgressDialog dialog;

    /**
     * Returns the layout resource id that onCreate passes to the framework's setContentView.
     */
    protected abstract int setContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        // The layout is set first so that initView can find its views, and initData runs after
        // initView.
        initAmin();
        initView();
        initData();
        ActivityUtil.getInstance().addActivity(this);
        //设置黑色文字
        AppUtil.setNativeLightStatusBar(this, true);
        NetworkManager.getInstance().registerObserver(this);
    }

    //加载动画显示一秒后关闭
    private void initAmin() {
        dialog = new MyProgressDialog(this);
        // Total and interval are both 1000 ms, so the first tick, which shows the dialog, comes
        // right after start, and onFinish dismisses it about one second later.
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialog.show();
                dialog.startAnim();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                dialog.stopAnim();
            }
        };
        timer.start();
    }

    @NetWork(netType = NetType.AUTO)
    public void network(NetType netType) {
        // Only WIFI, CMNET/CMWAP and NONE are handled; any other type is ignored.
        switch (netType) {
            case WIFI: {
                LOG.E("wifi");
                break;
            }
            case CMNET:
            case CMWAP: {
                LOG.E("移动网络");
                RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
                    @Override
                    public void onPreLoginSuccess() {
                        LOG.E("预登陆成功");
                    }

                    @Override
                    public void onPreLoginFailure(String errorMsg) {
                        LOG.E("预登陆失败    " + errorMsg);
                    }
                });
                break;
            }
            case NONE: {
                LOG.E("无网络");
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from touching the dialog after destroy; timer is set
        // in onCreate, so it is non-null here.
        timer.cancel();
        if (dialog != null){
            dialog.dismiss();
            dialog.stopAnim();
        }
        ActivityUtil.getInstance().removeActivity(this);
        NetworkManager.getInstance().unRegisterObserver(this);
    }

    /**
     * 按下返回键的时候关闭activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back removes and finishes the activity but still passes the key to super, and
            // onDestroy calls removeActivity again.
            case KeyEvent.KEYCODE_BACK:
                ActivityUtil.getInstance().removeActivity(this);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down checks the keyboard; every event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            AppUtil.hideKeyboard(ev, view, this);//调用方法判断是否需要隐藏键盘
        }
        return super.dispatchTouchEvent(ev);
    }
}
