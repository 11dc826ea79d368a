/*
 * Runs the enterprise side of the app as four tabs sharing one container, and checks the server
 * for a newer app version. initView binds the tab bar and opens tab 0. initData posts the local
 * version code; if a newer mandatory version is returned, the user goes through an update dialog
 * and a storage permission request, then UpAppUtil downloads the package. When installing needs
 * the unknown-sources setting, the activity opens system settings with request code 10086, and
 * onActivityResult resumes the install through the stored upAppUtil. The Company fragment calls
 * back through OnCut to switch tabs.
 */
package com.dorromex.wzhr.Enterprise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Fragment.Company;
import com.dorromex.wzhr.Enterprise.Fragment.CompanyHome;
import com.dorromex.wzhr.Enterprise.Fragment.Msg.CompanyMsg;
import com.dorromex.wzhr.Enterprise.Modle.VersionConfirmModle;
import com.dorromex.wzhr.Person.Fragment.News.News;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PermissionsUtils;
import com.dorromex.wzhr.Utils.UpAppUtil;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.tbruyelle.rxpermissions3.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing Company.CutListen lets the Company fragment, which receives this activity in its
 * constructor in setTab, call OnCut to move the tab bar.
 */
public class EnterpriseMainActivity extends BaseActivity implements View.OnClickListener, Company.CutListen {

    /**
     * Same object as this, kept so anonymous callbacks and lambdas can pass it as Activity or
     * Context and cast it to FragmentActivity for RxPermissions.
     */
    public Activity mActivity;
    /**
     * Assigned only after storage permission is granted and a download starts; onActivityResult
     * calls installAPK on it, so it must be set before the settings screen returns.
     */
    UpAppUtil upAppUtil;
    /**
     * Holds the last parsed version response so the nested permission callbacks can still read the
     * download URL after onResponse's locals are out of reach.
     */
    VersionConfirmModle VCM;
    private FrameLayout frame_layout_company;
    private LinearLayout ll_company_home, ll_company_news, ll_company_my;
    private RelativeLayout rl_company_msg;
    private ImageView iv_company_home, iv_company_news, iv_company_msg, iv_company_my;
    private TextView tv_company_home, tv_company_news, tv_company_msg, tv_company_my, tv_company_msg_number;
    /**
     * Both are fetched again on every setTab call; a FragmentTransaction is single use, so each
     * tab switch builds and commits a fresh one.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    Gson mGson;

    @Override
    protected int setContentView() {
        return R.layout.enterprise_main_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        frame_layout_company = findViewById(R.id.frame_layout_company);

        ll_company_home = findViewById(R.id.ll_company_home);
        iv_company_home = findViewById(R.id.iv_company_home);
        tv_company_home = findViewById(R.id.tv_company_home);

        ll_company_news = findViewById(R.id.ll_company_news);
        iv_company_news = findViewById(R.id.iv_company_news);
        tv_company_news = findViewById(R.id.tv_company_news);

        rl_company_msg = findViewById(R.id.rl_company_msg);
        iv_company_msg = findViewById(R.id.iv_company_msg);
        tv_company_msg = findViewById(R.id.tv_company_msg);
        tv_company_msg_number = findViewById(R.id.tv_company_msg_number);

        ll_company_my = findViewById(R.id.ll_company_my);
        iv_company_my = findViewById(R.id.iv_company_my);
        tv_company_my = findViewById(R.id.tv_company_my);

        ll_company_home.setOnClickListener(this);
        ll_company_news.setOnClickListener(this);
        ll_company_my.setOnClickListener(this);
        rl_company_msg.setOnClickListener(this);
        // Nothing is in frame_layout_company until this call adds the home fragment and highlights
        // its icon.
        setTab(0);
    }

    @Override
    protected void initData() {
        VersionConfirm();
    }

    @Override
    public void onClick(View v) {
        // Each tab view maps to the same position number setTab uses: home 0, news 1, messages 2,
        // my 3.
        switch (v.getId()) {
            case R.id.ll_company_home:
                setTab(0);
                break;
            case R.id.ll_company_news:
                setTab(1);
                break;
            case R.id.rl_company_msg:
                setTab(2);
                break;
            case R.id.ll_company_my:
                setTab(3);
                break;
        }
    }

    /**
     * Highlights the chosen tab and shows its fragment, creating it lazily under a fixed tag on
     * first use and reusing it afterwards. A position outside 0 to 3 hides every fragment and
     * leaves no tab highlighted.
     */
    private void setTab(int Position) {
        // Each tab gets its selected icon and the highlight colour only when Position matches its
        // index; every other tab is reset, so exactly one tab looks active.
        iv_company_home.setBackgroundResource(Position == 0 ? R.mipmap.home_yes : R.mipmap.home_no);
        tv_company_home.setTextColor(Color.parseColor(Position == 0 ? "#FE8000" : "#D2D2D2"));
        iv_company_news.setBackgroundResource(Position == 1 ? R.mipmap.news_yes : R.mipmap.news_no);
        tv_company_news.setTextColor(Color.parseColor(Position == 1 ? "#FE8000" : "#D2D2D2"));
        iv_company_msg.setBackgroundResource(Position == 2 ? R.mipmap.msg_yes : R.mipmap.msg_no);
        tv_company_msg.setTextColor(Color.parseColor(Position == 2 ? "#FE8000" : "#D2D2D2"));
        iv_company_my.setBackgroundResource(Position == 3 ? R.mipmap.my_yes : R.mipmap.my_no);
        tv_company_my.setTextColor(Color.parseColor(Position == 3 ? "#FE8000" : "#D2D2D2"));

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Hiding every attached fragment first means only the fragment added or shown below stays
        // visible; the per-branch hide calls that follow repeat this for the other tags.
        for (Fragment f : fragmentManager.getFragments()) transaction.hide(f);
        // First pass, e.g. Position 1 with no "News" tag yet: a new News is added and, being newly
        // added, is visible. On a later tap "News" exists, so these four add checks fail and
        // control falls to the show branch for position 1.
        if (Position == 0 && fragmentManager.findFragmentByTag("CompanyHome") == null) {
            transaction.add(R.id.frame_layout_company, new CompanyHome(), "CompanyHome");
        } else if (Position == 1 && fragmentManager.findFragmentByTag("News") == null) {
            transaction.add(R.id.frame_layout_company, new News(), "News");
        } else if (Position == 2 && fragmentManager.findFragmentByTag("CompanyMsg") == null) {
            transaction.add(R.id.frame_layout_company, new CompanyMsg(), "CompanyMsg");
        } else if (Position == 3 && fragmentManager.findFragmentByTag("Company") == null) {
            transaction.add(R.id.frame_layout_company, new Company(this), "Company");
        } else if (Position == 0) {
            if (fragmentManager.findFragmentByTag("News") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("News"));
            }
            if (fragmentManager.findFragmentByTag("CompanyMsg") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyMsg"));
            }
            if (fragmentManager.findFragmentByTag("Company") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("Company"));
            }
            transaction.show(fragmentManager.findFragmentByTag("CompanyHome"));
        } else if (Position == 1) {
            if (fragmentManager.findFragmentByTag("CompanyHome") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyHome"));
            }
            if (fragmentManager.findFragmentByTag("CompanyMsg") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyMsg"));
            }
            if (fragmentManager.findFragmentByTag("Company") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("Company"));
            }
            transaction.show(fragmentManager.findFragmentByTag("News"));
        } else if (Position == 2) {
            if (fragmentManager.findFragmentByTag("CompanyHome") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyHome"));
            }
            if (fragmentManager.findFragmentByTag("News") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("News"));
            }
            if (fragmentManager.findFragmentByTag("Company") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("Company"));
            }
            transaction.show(fragmentManager.findFragmentByTag("CompanyMsg"));
        } else if (Position == 3) {
            if (fragmentManager.findFragmentByTag("CompanyHome") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyHome"));
            }
            if (fragmentManager.findFragmentByTag("News") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("News"));
            }
            if (fragmentManager.findFragmentByTag("CompanyMsg") != null) {
                transaction.hide(fragmentManager.findFragmentByTag("CompanyMsg"));
            }
            transaction.show(fragmentManager.findFragmentByTag("Company"));
        }
        // commit schedules the transaction instead of running it at once, so the fragment changes
        // take effect after this method returns.
        transaction.commit();
    }

    @Override
    public void OnCut(int Position) {
        setTab(2);
    }

    private void VersionConfirm() {
        // The request body carries environment 1 and the local version code, and the response is
        // compared against that same version code.
        Map<String, Object> map = new HashMap<>();
        map.put("environment", 1);
        map.put("ver", AppUtil.getVersionCode(mActivity));
        XutilsHttp.getInstance().postJson(mActivity, "https://api.example/api/BasicUsing/VersionConfirm", map, true, new XutilsHttp.XCallBack() {

            @Override
            public void onResponse(String result) {
                LOG.E("VersionConfirm" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 only shows the server's Messages text; no update
                    // check follows.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Parsed a second time with Gson, into the typed model, so the version
                        // fields can be read through getters.
                        VCM = mGson.fromJson(result, new TypeToken<VersionConfirmModle>() {
                        }.getType());
                        // Example: server version 12 against local 11 goes on to the update path;
                        // 11 against 11 does nothing.
                        if (VCM.getData().getVersion() > AppUtil.getVersionCode(mActivity)) {
                            // Only an Isnecessary value of 1 opens the update dialog; any other
                            // value leaves a newer version unannounced.
                            if (VCM.getData().getIsnecessary() == 1) {
                                DialogUtil.ShowUpApp(mActivity, new DialogUtil.UpAppListen() {
                                    @Override
                                    public void UpApp(AlertDialog dialog, ProgressBar progress_horizontal) {
                                        // If the read permissions are already held, RxPermissions
                                        // is asked at once; otherwise a confirmation dialog
                                        // explains the need for storage access before asking.
                                        if (PermissionsUtils.hasPermissions(mActivity, PermissionsUtils.permissionsREAD)) {
                                            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
                                            rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                                    .subscribe(granted -> {
                                                        if (granted) {
                                                            // UpAppUtil receives the dialog's progress bar and
                                                            // the dialog itself; its OnPermission callback opens
                                                            // the unknown-sources settings when installing is
                                                            // not yet allowed.
                                                            upAppUtil = new UpAppUtil(mActivity, progress_horizontal, dialog, new UpAppUtil.UpAppListen() {
                                                                @Override
                                                                public void OnPermission() {
                                                                    startInstallPermissionSettingActivity(mActivity);
                                                                }
                                                            });
                                                            upAppUtil.downloadAPK(VCM.getData().getDownloadurl());
                                                        } else {
                                                            // A refusal only shows a toast; the update dialog
                                                            // gets no further action from this branch.
                                                            AppUtil.myToast("您以拒绝权限，无法正常使用，请到设置里开启");
                                                        }
                                                    });
                                        } else {
                                            DialogUtil.ShowSure(mActivity, "需要存储权限，进行文件系统更新", new DialogUtil.DialogUtilListen() {
                                                @Override
                                                public void OnSure() {
                                                    RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
                                                    rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                                            .subscribe(granted -> {
                                                                if (granted) {
                                                                    upAppUtil = new UpAppUtil(mActivity, progress_horizontal, dialog, new UpAppUtil.UpAppListen() {
                                                                        @Override
                                                                        public void OnPermission() {
                                                                            startInstallPermissionSettingActivity(mActivity);
                                                                        }
                                                                    });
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
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed to the stack trace; the user sees no message
                    // and no update check runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Network errors are logged and the exception is handed to AppUtil.isTokenOutTime
                // with this activity.
                LOG.E("VersionConfirm" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches do the same thing, so a return from the settings screen with request code
        // 10086 tries installAPK whatever the result code is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10086) {
                upAppUtil.installAPK();
            }
        } else {
            if (requestCode == 10086) {
                upAppUtil.installAPK();
            }
        }
    }

    /**
     * Does nothing when context is null. The package: URI points the settings screen at this app.
     */
    final void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // From API 26 there is a per-app setting for installing unknown apps; older versions only
        // have the general security settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0以上
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            // 8.0以下
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        // Request code 10086 is the value onActivityResult checks before calling installAPK.
        startActivityForResult(intent, 10086);
    }
}
