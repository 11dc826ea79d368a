/*
 * Runs the job seeker's main screen: a four-tab bottom bar whose fragments are swapped inside
 * frame_layout, a logged-out panel with a one-time tip, a forced app update check, and several
 * third-party login routes. Start-up goes through initView, which binds the views and opens the
 * first tab, and then initData, which runs the version check and sets up the carrier pre-login and
 * the WeChat and Tencent SDKs. The phone-login dialog leads to three server login routes: phone
 * through AppLoginByMobile, QQ through QQLoginListen into PThirdLogin, and Alipay through
 * openAuthScheme and ExchangeAliUserid into PThirdLogin. Its fourth option, WeChat, only sends an
 * authorization request from wake. A non-empty "token" in SharedPreferencesUtils counts as logged
 * in, and setTab, onClick and onResume read it to decide what to show.
 */
package com.dorromex.wzhr.Person.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Modle.VersionConfirmModle;
import com.dorromex.wzhr.Person.Activity.Login.ResumeSyncActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Fragment.Home;
import com.dorromex.wzhr.Person.Fragment.Msg.Msg;
import com.dorromex.wzhr.Person.Fragment.My;
import com.dorromex.wzhr.Person.Fragment.News.News;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.Person.Modle.ExchangeAliUseridModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Select.SelectActivity;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PermissionsUtils;
import com.dorromex.wzhr.Utils.PhoneLoginUtil;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UpAppUtil;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMainActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ll_person_home;
    private ImageView iv_person_home;
    private TextView tv_person_home;
    private LinearLayout ll_person_news;
    private ImageView iv_person_news;
    private TextView tv_person_news;
    private RelativeLayout rl_person_msg;
    private ImageView iv_person_msg;
    private TextView tv_person_msg;
    private TextView tv_person_msg_number;
    private LinearLayout ll_person_my;
    private ImageView iv_person_my;
    private TextView tv_person_my;
    private Button button_disposable_tip;
    private RelativeLayout rl_no_login;
    private Button button_phone_login;
    /**
     * Set to this in initView and used as the context for dialogs, intents and HTTP calls; the
     * update flow casts it to FragmentActivity for RxPermissions.
     */
    public Activity mActivity;
    Gson mGson;
    /**
     * Both fields are reassigned on every setTab call, because a transaction can be committed only
     * once and so a new one is begun each time.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private FrameLayout frame_layout;
    /**
     * Controls the one-time tip button for logged-out users. It stays true until the first
     * onResume, which shows the tip and then clears it, so later setTab and onResume calls hide
     * the tip.
     */
    private boolean IsTips = true;
    /**
     * Holds the last parsed version-check response; the permission callbacks in the update dialog
     * read the download URL from it after the request has returned.
     */
    VersionConfirmModle VCM;
    /**
     * Created only after storage permission is granted in the update flow; onActivityResult calls
     * installAPK on it when the install-permission settings screen returns.
     */
    UpAppUtil upAppUtil;
    private IWXAPI wxapi;
    /**
     * Static and public; created in initData and used by the QQ login option in onClick.
     */
    public static Tencent mTencent;
    /**
     * Written by both AppLoginByMobile and PThirdLogin, so the latest response wins; it is passed
     * whole to ResumeSyncActivity when matching resumes exist.
     */
    private AccountModle AM;
    /**
     * Holds the Alipay id exchange response only long enough to pass its id into PThirdLogin.
     */
    private ExchangeAliUseridModle EAM;

    @Override
    protected int setContentView() {
        return R.layout.person_main_activity;
    }

    @Override
    protected void initView() {
        // Must be assigned first, because setTab at the end of this method reads mActivity's
        // intent to build the Home fragment.
        mActivity = this;
        mGson = new Gson();
        frame_layout = findViewById(R.id.frame_layout);
        ll_person_home = findViewById(R.id.ll_person_home);
        iv_person_home = findViewById(R.id.iv_person_home);
        tv_person_home = findViewById(R.id.tv_person_home);

        ll_person_news = findViewById(R.id.ll_person_news);
        iv_person_news = findViewById(R.id.iv_person_news);
        tv_person_news = findViewById(R.id.tv_person_news);

        rl_person_msg = findViewById(R.id.rl_person_msg);
        iv_person_msg = findViewById(R.id.iv_person_msg);
        tv_person_msg = findViewById(R.id.tv_person_msg);
        tv_person_msg_number = findViewById(R.id.tv_person_msg_number);

        ll_person_my = findViewById(R.id.ll_person_my);
        iv_person_my = findViewById(R.id.iv_person_my);
        tv_person_my = findViewById(R.id.tv_person_my);

        rl_no_login = findViewById(R.id.rl_no_login);
        button_disposable_tip = findViewById(R.id.button_disposable_tip);
        button_phone_login = findViewById(R.id.button_phone_login);

        ll_person_home.setOnClickListener(this);
        ll_person_news.setOnClickListener(this);
        ll_person_my.setOnClickListener(this);
        rl_person_msg.setOnClickListener(this);
        button_disposable_tip.setOnClickListener(this);
        button_phone_login.setOnClickListener(this);
        // Opens the home tab at start; with no stored token this also shows rl_no_login and, since
        // IsTips is still true, the tip button.
        setTab(0);
    }


    @Override
    protected void initData() {
        // The version check runs first; a forced-update dialog may appear over the screen once its
        // response arrives.
        VersionConfirm();
        // Both pre-login callbacks only log, and neither one changes what the login dialog offers.
        RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                LOG.E("预登陆成功");
            }

            @Override
            public void onPreLoginFailure(String s) {
                LOG.E("预登陆失败    " + s);
            }
        });
        // The WeChat API object is created and registered here, so wake must not run before
        // initData has run.
        wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // A failed creation is only logged and the field keeps the null.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity.getApplicationContext());
        if (mTencent == null) {
            LOG.E("腾讯实例创建失败");
        }

    }


    @Override
    public void onClick(View v) {
        // Bottom-bar ids map to tab indexes 0 home, 1 news, 2 msg and 3 my; the last two ids are
        // the logged-out buttons.
        switch (v.getId()) {
            case R.id.ll_person_home:
                setTab(0);
                break;
            case R.id.ll_person_news:
                setTab(1);
                break;
            case R.id.rl_person_msg:
                setTab(2);
                break;
            case R.id.ll_person_my:
                // The my tab needs a non-empty stored token; without one SelectActivity opens
                // instead and the current tab stays as it is.
                if ((String) SharedPreferencesUtils.get("token", "") != null && !SharedPreferencesUtils.get("token", "").equals(""))
                    setTab(3);
                else
                    startActivity(new Intent(mActivity, SelectActivity.class));
                break;
            case R.id.button_disposable_tip:
                // The tip button always opens SelectActivity, but it is only visible while logged
                // out.
                startActivity(new Intent(mActivity, SelectActivity.class));
                break;
            case R.id.button_phone_login:
                // Each of the four dialog callbacks starts a different login flow; the phone, QQ
                // and Alipay flows end in a server call that either stores the token or opens a
                // resume screen.
                DialogUtil.ShowPhoneLogin(mActivity, new DialogUtil.PhoneLoginListen() {
                    @Override
                    public void OnPhoneLogin() {
                        // The phone route gets an operator token and carrier name and passes both
                        // to AppLoginByMobile, where the server resolves them into an account.
                        PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                            @Override
                            public void onTokenSuccessResult(String token, String carrier) {
                                AppLoginByMobile(token, carrier);
                            }
                        });
                    }

                    @Override
                    public void OnWechatLogin() {//微信登陆
                        wake();
                    }

                    @Override
                    public void OnQQLogin() {
                        // If a QQ session is already valid, nothing happens; otherwise the login
                        // result comes back through onActivityResult into QQLoginListen.
                        if (!mTencent.isSessionValid()) {
                            mTencent.login(mActivity, "all", QQLoginListen);
                        }
                    }

                    @Override
                    public void OnZfbLogin() {
                        // Alipay login starts an auth task, and the auth code it returns is later
                        // exchanged for a user id.
                        openAuthScheme();
                    }


                });

                break;

        }
    }

    /**
     * Sends the WeChat authorization request with scope snsapi_userinfo through the API registered
     * in initData, after setting the person flag in UrlHelp.
     */
    public void wake() {
        UrlHelp.setIsPerson(true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);
    }

    /**
     * Switches the visible tab: it updates the logged-out widgets, recolours the four icons and
     * labels, and shows the matching fragment, creating it on first use.
     */
    private void setTab(int type) {
        LOG.E("进来setTab");
        // Logged-in users never see the no-login panel or the tip. When logged out, the tip
        // follows IsTips and the panel appears only on the home tab, so setTab(1) hides
        // rl_no_login and setTab(0) shows it.
        if ((String) SharedPreferencesUtils.get("token", "") != null && !SharedPreferencesUtils.get("token", "").equals("")) {
            rl_no_login.setVisibility(View.GONE);
            button_disposable_tip.setVisibility(View.GONE);
        } else {
            if (IsTips)
                button_disposable_tip.setVisibility(View.VISIBLE);
            else
                button_disposable_tip.setVisibility(View.GONE);
            rl_no_login.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        }
        // A tab gets its selected icon and orange label only when type equals its index; every
        // other tab takes the grey unselected look.
        iv_person_home.setBackgroundResource(type == 0 ? R.mipmap.home_yes : R.mipmap.home_no);
        tv_person_home.setTextColor(Color.parseColor(type == 0 ? "#FE8000" : "#D2D2D2"));

        iv_person_news.setBackgroundResource(type == 1 ? R.mipmap.news_yes : R.mipmap.news_no);
        tv_person_news.setTextColor(Color.parseColor(type == 1 ? "#FE8000" : "#D2D2D2"));

        iv_person_msg.setBackgroundResource(type == 2 ? R.mipmap.msg_yes : R.mipmap.msg_no);
        tv_person_msg.setTextColor(Color.parseColor(type == 2 ? "#FE8000" : "#D2D2D2"));

        iv_person_my.setBackgroundResource(type == 3 ? R.mipmap.my_yes : R.mipmap.my_no);
        tv_person_my.setTextColor(Color.parseColor(type == 3 ? "#FE8000" : "#D2D2D2"));

        // Fragments are kept and only hidden or shown, so each tab keeps its state across
        // switches; the tags Home, News, Msg and My are how existing instances are found again.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Hides every fragment the manager holds first, so after commit only the fragment added or
        // shown below is visible.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);
        // The first four branches run when the selected tab has no fragment yet: it is added under
        // its tag and stays visible, because the loop above never hid it. Home receives the int
        // extra "type" from the launching intent, which defaults to 0.
        if (type == 0 && fragmentManager.findFragmentByTag("Home") == null) {
            transaction.add(R.id.frame_layout, new Home(mActivity.getIntent().getIntExtra("type", 0)), "Home");
        } else if (type == 1 && fragmentManager.findFragmentByTag("News") == null) {
            transaction.add(R.id.frame_layout, new News(), "News");
        } else if (type == 2 && fragmentManager.findFragmentByTag("Msg") == null) {
            transaction.add(R.id.frame_layout, new Msg(), "Msg");
        } else if (type == 3 && fragmentManager.findFragmentByTag("My") == null) {
            transaction.add(R.id.frame_layout, new My(), "My");
        } else if (type == 0) {
            if (fragmentManager.findFragmentByTag("News") != null)
                transaction.hide(fragmentManager.findFragmentByTag("News"));
            if (fragmentManager.findFragmentByTag("Msg") != null)
                transaction.hide(fragmentManager.findFragmentByTag("Msg"));
            if (fragmentManager.findFragmentByTag("My") != null)
                transaction.hide(fragmentManager.findFragmentByTag("My"));
            transaction.show(fragmentManager.findFragmentByTag("Home"));
        } else if (type == 1) {
            if (fragmentManager.findFragmentByTag("Home") != null)
                transaction.hide(fragmentManager.findFragmentByTag("Home"));
            if (fragmentManager.findFragmentByTag("Msg") != null)
                transaction.hide(fragmentManager.findFragmentByTag("Msg"));
            if (fragmentManager.findFragmentByTag("My") != null)
                transaction.hide(fragmentManager.findFragmentByTag("My"));
            transaction.show(fragmentManager.findFragmentByTag("News"));
        } else if (type == 2) {
            if (fragmentManager.findFragmentByTag("Home") != null)
                transaction.hide(fragmentManager.findFragmentByTag("Home"));
            if (fragmentManager.findFragmentByTag("News") != null)
                transaction.hide(fragmentManager.findFragmentByTag("News"));
            if (fragmentManager.findFragmentByTag("My") != null)
                transaction.hide(fragmentManager.findFragmentByTag("My"));
            transaction.show(fragmentManager.findFragmentByTag("Msg"));
        } else if (type == 3) {
            if (fragmentManager.findFragmentByTag("Home") != null)
                transaction.hide(fragmentManager.findFragmentByTag("Home"));
            if (fragmentManager.findFragmentByTag("News") != null)
                transaction.hide(fragmentManager.findFragmentByTag("News"));
            if (fragmentManager.findFragmentByTag("Msg") != null)
                transaction.hide(fragmentManager.findFragmentByTag("Msg"));
            transaction.show(fragmentManager.findFragmentByTag("My"));
        }
        // The hide, add and show steps queued above take effect together when this transaction
        // runs.
        transaction.commit();

    }

    /**
     * Posts environment 1 and the installed version code. A Code 200 reply shows the forced-update
     * dialog only when the server version is higher and isnecessary is 1. For example, server
     * version 12 with isnecessary 1 against installed 10 shows it, while isnecessary 0 or a server
     * version of 10 shows nothing.
     */
    private void VersionConfirm() {
        Map parms = new HashMap<>();
        parms.put("environment", 1);
        parms.put("ver", AppUtil.getVersionCode(mActivity));
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/BasicUsing/VersionConfirm", parms, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("VersionConfirm" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Code is read from the raw JSON before Gson parses it; any other code shows
                    // the server's Messages text as a toast.
                    if (json.getInt("Code") == 200) {
                        VCM = mGson.fromJson(result, new TypeToken<VersionConfirmModle>() {
                        }.getType());
                        if (VCM.getData().getVersion() > AppUtil.getVersionCode(mActivity) && VCM.getData().getIsnecessary() == 1) {
                            //                                强制更新
                            DialogUtil.ShowUpApp(mActivity, new DialogUtil.UpAppListen() {
                                @Override
                                public void UpApp(AlertDialog alertDialog, ProgressBar progressBar) {

                                    // Both branches request the same two storage permissions. When
                                    // the permissionsREAD check fails, an explanation dialog comes
                                    // first and its OnSure makes the request.
                                    if (PermissionsUtils.hasPermissions(mActivity, PermissionsUtils.permissionsREAD)) {
                                        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
                                        rxPermissions
                                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .subscribe(granted -> {
                                                    if (granted) {
                                                        LOG.E("同意下载");
                                                        // OnPermission opens the install-permission settings
                                                        // with request code 10086, and that result triggers
                                                        // installAPK in onActivityResult.
                                                        upAppUtil = new UpAppUtil(mActivity, progressBar, alertDialog, new UpAppUtil.UpAppListen() {
                                                            @Override
                                                            public void OnPermission() {
                                                                startInstallPermissionSettingActivity(mActivity);
                                                            }
                                                        });
                                                        LOG.E("调用下载     " + VCM.getData().getDownloadurl());
                                                        // The URL is read from VCM, which still holds this
                                                        // response when the permission result arrives.
                                                        upAppUtil.downloadAPK(VCM.getData().getDownloadurl());
                                                    } else {
                                                        // On refusal only a toast is shown and no download
                                                        // starts.
                                                        AppUtil.myToast("您以拒绝权限，无法正常使用，请到设置里开启");
                                                    }
                                                });
                                    } else {
                                        // The explanation dialog's OnSure leads into the same
                                        // request and download path as the branch above.
                                        DialogUtil.ShowSure(mActivity, "需要存储权限，进行文件系统更新", new DialogUtil.DialogUtilListen() {
                                            @Override
                                            public void OnSure() {
                                                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
                                                rxPermissions
                                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .subscribe(granted -> {
                                                            if (granted) {
                                                                LOG.E("同意下载");
                                                                upAppUtil = new UpAppUtil(mActivity, progressBar, alertDialog, new UpAppUtil.UpAppListen() {
                                                                    @Override
                                                                    public void OnPermission() {
                                                                        startInstallPermissionSettingActivity(mActivity);
                                                                    }
                                                                });
                                                                LOG.E("调用下载     " + VCM.getData().getDownloadurl());
                                                                upAppUtil.downloadAPK(VCM.getData().getDownloadurl());
                                                            } else {
                                                                AppUtil.myToast("您以拒绝权限，无法正常使用，请到设置里开启");
                                                            }
                                                        });
                                            }
                                        });
                                    }

                                }
                            });
                        }
                    } else {
                        AppUtil.myToast(json.getString("Messages"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks Code, is only printed and nothing
                    // is shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("VersionConfirm" + ex.getMessage());
                // Network failures go to AppUtil.isTokenOutTime together with the activity.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Exchanges the carrier token for an account. On Code 200, an existing basic resume stores the
     * access token and sets is_company to 0. Otherwise, a non-zero same_count sends the whole
     * response to ResumeSyncActivity without storing a token; with no matches,
     * BasicsResumeActivity opens and the token is stored.
     */
    private void AppLoginByMobile(String token, String carrier) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", token);
        parms.put("carrier", carrier);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ThirdUsing/AppLoginByMobile", parms, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AppLoginByMobile");
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") == 200) {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        if (AM.getData().getHavebasic() == 1) {//有简历
                            // This stored token is what setTab, onClick and onResume test for the
                            // logged-in state.
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                            // The carrier auth page is closed here and again below, so every Code
                            // 200 outcome closes it.
                            RichAuth.getInstance().closeOauthPage();
                        } else {
                            //要看是否有同名同用户名的简历
                            if (AM.getData().getSame_cvs() != null && AM.getData().getSame_cvs().getSame_count() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", AM);
                                startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                            } else {
                                startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                // This branch writes the token but not is_company, unlike the
                                // branch with a resume.
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());

                            }
                            RichAuth.getInstance().closeOauthPage();
                        }

                    } else {
                        // A reply other than Code 200 toasts the server's Messages text, and the
                        // carrier auth page is left open.
                        AppUtil.myToast(json.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Failures are only logged, and the carrier auth page is left as it is.
                LOG.E("AppLoginByMobile" + ex.getMessage());
            }
        });
    }

    //    登录
    private void PThirdLogin(String openids, String twayes) {
        // openids carries the QQ openid or the Alipay user id, and twayes the matching label, QQ
        // or Ali. A reply with Code 1173 passes both to DialogUtil.ShowSelectDilaog instead of
        // logging in.
        Map<String, String> parms = new HashMap<>();
        parms.put("openids", openids);
        parms.put("twayes", twayes);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerBasic/PThirdLogin", parms, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin");

                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") == 1173) {
                        DialogUtil.ShowSelectDilaog(mActivity, twayes, openids);
                    } else if (json.getInt("Code") == 200) {
                        // Unlike AppLoginByMobile, this hides the logged-out panel and tip at once
                        // and closes no carrier page.
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        rl_no_login.setVisibility(View.GONE);
                        button_disposable_tip.setVisibility(View.GONE);
                        if (AM.getData().getHavebasic() == 1) {//有简历
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                        } else {
                            // Same resume test as AppLoginByMobile, written the other way round: a
                            // null same_cvs or a count of 0 means there are no matching resumes.
                            if (AM.getData().getSame_cvs() == null || AM.getData().getSame_cvs().getSame_count() == 0) {
                                startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                // Only this no-match branch stores the token; the
                                // ResumeSyncActivity branch stores none.
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", AM);
                                startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                            }

                        }

                    } else {
                        AppUtil.myToast(json.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Network failures go to AppUtil.isTokenOutTime, and the logged-out widgets stay
                // as they were.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });

    }

    /**
     * Receives QQ login results that onActivityResult forwards. onComplete reads openid from the
     * response JSON and logs in through PThirdLogin with the label QQ; errors are logged, and
     * cancel and warning do nothing.
     */
    private IUiListener QQLoginListen = new IUiListener() {
        @Override
        public void onComplete(Object obj) {
            LOG.E("qq        onComplete");
            try {
                // The response object is parsed from its string form; a missing openid throws
                // JSONException, which is only printed.
                JSONObject jo = new JSONObject(obj.toString());
                LOG.E("JB  " + jo.getString("openid"));
                PThirdLogin(jo.getString("openid"), "QQ");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            LOG.E("qq        onError:code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };

    //    兑换 支付宝用户编号
    private void ExchangeAliUserid(String authCode) {
        // Sends the Alipay auth code to the server to get an Alipay user id. On Code 200 that id
        // goes to PThirdLogin with the label Ali; otherwise the Messages text is toasted.
        Map<String, String> map = new HashMap<>();
        map.put("authcode", authCode);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/BasicUsing/ExchangeAliUserId", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") == 200) {
                        EAM = mGson.fromJson(result, new TypeToken<ExchangeAliUseridModle>() {
                        }.getType());
                        PThirdLogin(EAM.getData().getAli_id(), "Ali");
                    } else {
                        AppUtil.myToast(json.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });

    }



    /**
     * Starts Alipay account authorization with the auth URL in bizParams.
     */
    private void openAuthScheme() {
        Map<String, String> bizParams = new HashMap<>(); //业务参数
        bizParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        new OpenAuthTask(this).execute("openalilogin",
                OpenAuthTask.BizType.AccountAuth,
                bizParams,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int i, String s, Bundle bundle) {
                        // Only an OK result continues: auth_code is read from the bundle and
                        // exchanged; any other result ends the flow without a message.
                        if (i == OpenAuthTask.OK) {
                            //成功登录，获取auth_code用来换取用户Id
                            String authCode = bundle.getString("auth_code");
                            LOG.E("i     " + i + "        \ns     " + s);
                            ExchangeAliUserid(authCode);
                        }
                    }
                }, true);
    }


    /**
     * Handles two request codes. 11101 is forwarded to Tencent.onActivityResultData, so QQ results
     * reach QQLoginListen. 10086, from startInstallPermissionSettingActivity, calls installAPK
     * whether or not resultCode is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101)
            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginListen);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10086) {
                // upAppUtil is already set here, since the settings screen for 10086 opens only
                // from its OnPermission callback.
                upAppUtil.installAPK();
            }
        } else {
            if (requestCode == 10086) {
                upAppUtil.installAPK();
            }
        }


    }

    /**
     * Opens the screen where the user lets this app install packages: on Android 8.0 and above the
     * unknown-sources page for this package, below that the general security settings. A null
     * context returns without doing anything.
     */
    final void startInstallPermissionSettingActivity(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {//8.0以下
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        // onActivityResult matches request code 10086 to go on with the install.
        startActivityForResult(intent, 10086);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.E("进来onResume");
        if ((String) SharedPreferencesUtils.get("token", "") != null && !SharedPreferencesUtils.get("token", "").equals("")) {
            rl_no_login.setVisibility(View.GONE);
            button_disposable_tip.setVisibility(View.GONE);
        } else {
            // While logged out, the first resume still sees IsTips true and shows the tip, then
            // clears it, so the next resume hides the tip; rl_no_login is not touched here.
            if (IsTips)
                button_disposable_tip.setVisibility(View.VISIBLE);
            else
                button_disposable_tip.setVisibility(View.GONE);
            IsTips = false;
        }
    }
}
