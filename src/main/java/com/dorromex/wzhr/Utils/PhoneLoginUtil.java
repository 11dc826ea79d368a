/*
 * Runs the RichAuth one-tap phone-number login. PhoneLogin builds a UIConfigBuild that describes
 * the authorization page, including a custom header inflated by getContentView, and then starts
 * RichAuth login with a TokenCallback. The callback shows a shared progress dialog when the login
 * button is clicked and dismisses it when the click completes. It forwards a successful token and
 * operator type to the caller's PhoneLoginListen and shows a toast hint on failure, while the
 * remaining callbacks only log.
 */
package com.dorromex.wzhr.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.wzhr.R;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.AuthConstants;

import org.json.JSONObject;

/**
 * @功能: 一键登录
 */

public class PhoneLoginUtil {
    private Activity mActivity;
    private PhoneLoginListen phoneLoginListen;

    /**
     * Static so that the dialog created in onLoginClickStart can be dismissed in
     * onLoginClickComplete; each new start replaces the reference, so only the latest dialog can
     * be reached.
     */
    private static MyProgressDialog dialog;
    private static View getContentView(final Activity mActivity, int layoutId) {
        // The RelativeLayout parent only lets inflate resolve the layout's root layout parameters;
        // with attachToRoot false, the inflated view is returned unattached and handed to
        // setAuthContentView.
        RelativeLayout parent =new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parent.setLayoutParams(params);
        RelativeLayout mRelativeLayout =(RelativeLayout) LayoutInflater.from(mActivity).inflate(layoutId,parent,false);
        // The layout must contain views with the ids iv_back and tv_head_title, because both are
        // used without a null check.
        ImageView iv_back = mRelativeLayout.findViewById(R.id.iv_back);
        TextView tv_head_title = mRelativeLayout.findViewById(R.id.tv_head_title);
        tv_head_title.setText("手机号一键登录");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the SDK authorization page, not the calling Activity.
                RichAuth.getInstance().closeOauthPage();
            }
        });
        return  mRelativeLayout;
    }

    /**
     * Receives only successful results; failures are handled inside PhoneLogin with a toast and
     * are not forwarded.
     */
    public  interface  PhoneLoginListen{
        void onTokenSuccessResult(String token, String operatortype);
    }

    public static void PhoneLogin(final Activity mActivity,final PhoneLoginListen phoneLoginListen) {
        // The login button width is the full screen width, converted from pixels to dp through
        // AppUtil.pxToDp, with 30 dp margins set on each side below.
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        UIConfigBuild.Builder mAuthBuilder = new UIConfigBuild.Builder();
        mAuthBuilder.setAuthContentView(getContentView(mActivity,R.layout.phone_login_layout));           // 添加自定义 View
        mAuthBuilder.setStatusBar(Color.TRANSPARENT,true);
        mAuthBuilder.setFitsSystemWindows(false);
        mAuthBuilder.setNumberColor(Color.parseColor("#000000"));       //电话号码颜色
        mAuthBuilder.setNumberSize(25,true);                     // 设置电话号码大小，单位dp
        // With the number field at 220 and the button at 300, the button sits 80 below the number
        // field, so change the two values together to keep that spacing.
        mAuthBuilder.setNumFieldOffsetY(220);                           // 设置电话号码栏在竖直方向偏移量
        mAuthBuilder.setLoginBtnBg(R.drawable.login_now_button);                 //设置登录按钮背景资源ID
        mAuthBuilder.setLoginBtnText("手机号一键登录");                                      //设置按钮文字
        mAuthBuilder.setLoginBtnTextSize(16);                                           //设置按钮字体大小
        mAuthBuilder.setLoginBtnTextBold(false);                                        //设置按钮字体样式
        mAuthBuilder.setLoginBtnWidth(AppUtil.pxToDp(width));                                              //设置按钮宽度，单位dp
        mAuthBuilder.setLoginBtnHight(40);                     // 设置按钮高度，单位dp
        mAuthBuilder.setLoginBtnTextColor(Color.parseColor("#FFFFFF"));                 // 设置按钮字颜色
        mAuthBuilder.setLogBtnOffsetY(300);                              // 设置按钮在竖直方向偏移量
        mAuthBuilder.setLogBtnMarginLeft(30);                            // 设置按钮在水平方向距左边宽度
        mAuthBuilder.setLogBtnMarginRight(30);                           // 设置按钮在水平方向距右边宽度
        mAuthBuilder.setProtocolSelected(false);                         // 需求协议默认状态
        mAuthBuilder.setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_TOAST);      // 设置协议选择框未选中时的默认提示方式
        mAuthBuilder.setCheckTipText("请勾选同意服务条款");                                   // 协议选择框未选中时提醒的文字
        mAuthBuilder.setPrivacyBookSymbol(true);                      // 设置协议处是否有书名号
        mAuthBuilder.setPrivacyColor(Color.parseColor("#fffd8000"), Color.parseColor("#ff000000"));
        // 设置协议部分文字颜色，第一个参数为协议部分文字颜色，第二个参数为普通部分文字颜色
        mAuthBuilder.setPrivacyOffsetY(30);                            // 设置协议处在竖直方向偏移量
        mAuthBuilder.setPrivacyOffsetY_B(60);                          // 设置服务条款在竖直方底部的偏移量
        mAuthBuilder.setPrivacyMarginLeft(30);                           // 设置协议部分在水平方向距左边宽度
        mAuthBuilder.setPrivacyMarginRight(30);                          // 设置协议部分在水平方向距右边宽度
        mAuthBuilder.setPrivacyTextSize(11);                             // 设置协议文字大小
        mAuthBuilder.setClauseBaseColor(Color.parseColor("#ff000000"));
        // 设置协议条款基准文字的颜色
        mAuthBuilder.setClauseColor(Color.parseColor("#fffd8000"));
        // 设置条款的颜色
        mAuthBuilder.setIsGravityCenter(false);                             // 设置是否居中显示
        mAuthBuilder.setCheckBoxLocation(0);
        //设置CheckBox 位置
        mAuthBuilder.setCheckBoxImageWidth(12);
        // 设置勾选框宽度，单位dp
        mAuthBuilder.setCheckBoxImageheight(12);
        // 设置勾选框高度， 单位dp
        mAuthBuilder.setAutoClosAuthPage(false);
        // 设置点击登录按钮时是否自动关闭授权页面UI
        mAuthBuilder.setAppLanguageType(0);
        // 设置当前APP 屏幕的语言类别
        UIConfigBuild mUIConfigBuild = mAuthBuilder.build();
        // The anonymous callback captures phoneLoginListen, so the listener stays referenced for
        // as long as the SDK holds the callback.
        RichAuth.getInstance().login(mActivity,new TokenCallback() {
            // This callback and the back-press and auth-login callbacks only log a marker and take
            // no other action.
            @Override
            public void onCheckboxChecked(Context context, JSONObject jsonObject) {
                LOG.E("1");
            }
            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
                LOG.E("开始登录点击一键登录");
                // Built from the context the SDK passes in, not from mActivity, and made
                // non-cancelable so the user cannot dismiss it while the token is being fetched.
                dialog = new MyProgressDialog(context);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                dialog.startAnim();
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                LOG.E("一键登录获取完成");
                // Relies on onLoginClickStart having already run to create the dialog.
                dialog.dismiss();
                dialog.stopAnim();
            }

            @Override
            public void onTokenSuccessResult(String token, String operatortype) {
                LOG.E("token:   "+token+"    运营商    "+operatortype);
                // Passes the token and operator type unchanged to the listener given to
                // PhoneLogin.
                phoneLoginListen.onTokenSuccessResult(token,operatortype);
            }
            @Override
            public void onTokenFailureResult(String msg) {
                LOG.E("获取token失败      "+msg);
                // The SDK message is only logged; the user always sees the same hint to switch off
                // Wi-Fi and use mobile data.
                AppUtil.myToast("请关闭WIFI并开启移动网络进行尝试");
            }

            @Override
            public void onPressBackListener(Context context) {
                LOG.E("6");
            }
            @Override
            public void onCheckboxCheckedChange(boolean b) {
                LOG.E("协议勾选变动");
            }
            @Override
            public void onAuthLoginListener(Context context) {
                LOG.E("5");
            }
        }, mUIConfigBuild);
    }
}
