/*
 * Settings screen for the job-seeker side: it fills in the cache size, app version and current
 * identity, then routes each row's click to a sub-screen or an action. Version checking runs as a
 * chain: a server call, a compare with the local version code, a confirmation dialog, a storage
 * permission request, and then a download dialog. The fields VCM, dialog and upAppUtil carry state
 * along that chain. The install step resumes in onActivityResult once the install-permission
 * settings screen returns.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Modle.VersionConfirmModle;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Setting.AccountManageActivity;
import com.dorromex.wzhr.Person.Activity.Setting.CutIdentityActivity;
import com.dorromex.wzhr.Person.Activity.Setting.GreetingActivity;
import com.dorromex.wzhr.Person.Activity.Setting.InterviewSettingActivity;
import com.dorromex.wzhr.Person.Activity.Setting.PrivacyProtectActivity;
import com.dorromex.wzhr.Person.Activity.Setting.RemindActivity;
import com.dorromex.wzhr.Person.Activity.Setting.ResumeStatActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.DataCleanManagerUtils;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PermissionsUtils;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UpAppUtil;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title;
    private RelativeLayout rl_manage_account;
    private RelativeLayout rl_remind;
    private RelativeLayout rl_privacy;
    private RelativeLayout rl_resume_state;
    private RelativeLayout rl_interview_setting;
    private RelativeLayout rl_greeting;
    private RelativeLayout rl_barrier_free;
    private RelativeLayout rl_up_versions;
    private TextView tv_now_versions;
    private RelativeLayout rl_cut_identity;
    private TextView tv_now_identity;
    private RelativeLayout rl_clear_cache;
    private TextView tv_now_cache;
    private Button button_out_login;
    /**
     * Set to this in initView so that anonymous callbacks and dialogs can use the activity as
     * their Context.
     */
    private Activity mActivity;
    private Gson mGson;
    /**
     * Download progress dialog, created in ShowUpApp and dismissed in onActivityResult after
     * installation is started.
     */
    private AlertDialog dialog;
    /**
     * Created in ShowUpApp and reused by onActivityResult to install the APK it downloaded.
     */
    private UpAppUtil upAppUtil;
    /**
     * Parsed server reply from the last successful version check; ShowUpApp reads its download
     * URL, and ShowUpApp is only reached after this has been assigned.
     */
    private VersionConfirmModle VCM;
    private RelativeLayout rl_ysxy;
    private RelativeLayout rl_yhxy;

    @Override
    protected void initView() {
        // Must be assigned before any click handler or HTTP callback runs, since they all pass
        // mActivity as their Context.
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_manage_account = findViewById(R.id.rl_manage_account);
        rl_remind = findViewById(R.id.rl_remind);
        rl_privacy = findViewById(R.id.rl_privacy);
        rl_resume_state = findViewById(R.id.rl_resume_state);
        rl_interview_setting = findViewById(R.id.rl_interview_setting);
        rl_greeting = findViewById(R.id.rl_greeting);
        rl_barrier_free = findViewById(R.id.rl_barrier_free);
        rl_up_versions = findViewById(R.id.rl_up_versions);
        tv_now_versions = findViewById(R.id.tv_now_versions);
        rl_cut_identity = findViewById(R.id.rl_cut_identity);
        tv_now_identity = findViewById(R.id.tv_now_identity);
        rl_clear_cache = findViewById(R.id.rl_clear_cache);
        tv_now_cache = findViewById(R.id.tv_now_cache);
        button_out_login = findViewById(R.id.button_out_login);
        rl_ysxy = findViewById(R.id.rl_ysxy);
        rl_yhxy = findViewById(R.id.rl_yhxy);


        // One listener, this activity, serves every row; onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        rl_manage_account.setOnClickListener(this);
        rl_remind.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        rl_resume_state.setOnClickListener(this);
        rl_interview_setting.setOnClickListener(this);
        rl_greeting.setOnClickListener(this);
        rl_barrier_free.setOnClickListener(this);
        rl_up_versions.setOnClickListener(this);
        rl_cut_identity.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        button_out_login.setOnClickListener(this);
        rl_ysxy.setOnClickListener(this);
        rl_yhxy.setOnClickListener(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initData() {
        // Runs after initView, so the text views looked up there are already available.
        tv_head_title.setText("设置");
        // Reading the cache size can throw; on failure the label keeps its layout default and the
        // trace is only printed.
        try {
            tv_now_cache.setText(DataCleanManagerUtils.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_now_versions.setText(AppUtil.getVersionName(mActivity));
        // A stored value of 1 means the company identity; any other value, including the default 0
        // when nothing is stored, shows the job-seeker label.
        int is_company = (int) SharedPreferencesUtils.get("is_company", 0);
        if (is_company == 1) {
            tv_now_identity.setText("企业");
        } else {
            tv_now_identity.setText("求职者");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_manage_account:
                startActivity(new Intent(mActivity, AccountManageActivity.class));
                break;
            case R.id.rl_remind:
                startActivity(new Intent(mActivity, RemindActivity.class));
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(mActivity, PrivacyProtectActivity.class));
                break;
            case R.id.rl_resume_state:
                startActivity(new Intent(mActivity, ResumeStatActivity.class));
                break;
            case R.id.rl_interview_setting:
                startActivity(new Intent(mActivity, InterviewSettingActivity.class));
                break;
            case R.id.rl_greeting:
                startActivity(new Intent(mActivity, GreetingActivity.class));
                break;
            case R.id.rl_up_versions:
                VersionConfirm();
                break;
            case R.id.rl_cut_identity:
                startActivity(new Intent(mActivity, CutIdentityActivity.class));
                break;
            case R.id.rl_clear_cache:
                // Clears first and then measures again, so the label shows the size left after
                // clearing rather than the old total.
                DataCleanManagerUtils.clearAllCache(mActivity);
                try {
                    tv_now_cache.setText(DataCleanManagerUtils.getTotalCacheSize(mActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.button_out_login:
                Logout();
                break;
            case R.id.rl_ysxy:
                // Both agreement rows open the same screen, and the "type" extra alone selects
                // which text it shows.
                startActivity(new Intent(mActivity,PayAgreementActivity.class).putExtra("type","yszc"));
                break;
            case R.id.rl_yhxy:
                startActivity(new Intent(mActivity,PayAgreementActivity.class).putExtra("type","yhxy"));
                break;
        }
    }

    //退出登录
    private void Logout() {
        // Sends no request body. The boolean passed here is also used by the version check call.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/Logout", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("Logout" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("Code");
                    // Any Code other than 200 is a server-side refusal whose Messages text is
                    // shown as a toast, and the session is kept.
                    if (code != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Overwrites the stored token, finishes every activity that ActivityUtil
                        // tracks, then starts a fresh PersonMainActivity so the user does not
                        // return to a screen that was logged in.
                        SharedPreferencesUtils.put("token", "");
                        ActivityUtil.getInstance().finishAll();
                        startActivity(new Intent(mActivity, PersonMainActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Transport errors go to AppUtil.isTokenOutTime, which receives the exception
                // together with the activity.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //版本确认
    private void VersionConfirm() {
        // The request carries the fixed environment value 1 and the installed version code. The
        // server answers with the latest version in Data.Version.
        Map<String, Object> map = new HashMap<>();
        map.put("environment", 1);
        map.put("ver", AppUtil.getVersionCode(mActivity));
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/VersionConfirm", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("VersionConfirm" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("Code");
                    if (code != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Parsed again with Gson into the model only after Code has been checked,
                        // and kept in VCM for ShowUpApp.
                        VCM = mGson.fromJson(result, new TypeToken<VersionConfirmModle>() {
                        }.getType());
                        // Integer comparison of version codes: for example, a server value of 12
                        // against a local 11 offers the update, while 11 against 11 shows the
                        // already-latest tip.
                        if (VCM.getData().getVersion() > AppUtil.getVersionCode(mActivity)) {
                            DialogUtil.ShowSure(mActivity, "发现新版本，是否更新？", new DialogUtil.DialogUtilListen() {
                                @Override
                                public void OnSure() {
                                    // Both branches request write and read storage through
                                    // RxPermissions. The only difference is that when
                                    // hasPermissions returns false, an extra dialog first explains
                                    // why storage is needed.
                                    if (PermissionsUtils.hasPermissions(mActivity, PermissionsUtils.permissionsREAD)) {
                                        // The cast requires this activity to be a
                                        // FragmentActivity, which RxPermissions needs to host its
                                        // request.
                                        new RxPermissions((FragmentActivity) mActivity)
                                                .request("android.permission.WRITE_EXTERNAL_STORAGE",
                                                        "android.permission.READ_EXTERNAL_STORAGE")
                                                .subscribe(granted -> {
                                                    // The download starts only when every requested
                                                    // permission is granted; otherwise a toast points
                                                    // the user to system settings.
                                                    if (granted) {
                                                        ShowUpApp();
                                                    } else {
                                                        AppUtil.myToast("您以拒绝权限，无法正常使用，请到设置里开启");
                                                    }
                                                });
                                    } else {
                                        DialogUtil.ShowSure(mActivity, "需要存储权限，进行文件系统更新", new DialogUtil.DialogUtilListen() {
                                            @Override
                                            public void OnSure() {
                                                new RxPermissions((FragmentActivity) mActivity)
                                                        .request("android.permission.WRITE_EXTERNAL_STORAGE",
                                                                "android.permission.READ_EXTERNAL_STORAGE")
                                                        .subscribe(granted -> {
                                                            if (granted) {
                                                                ShowUpApp();
                                                            } else {
                                                                AppUtil.myToast("您以拒绝权限，无法正常使用，请到设置里开启");
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            DialogUtil.ShowTip(mActivity, "当前已是最新版本");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Unlike Logout, this also logs the error message before the token check.
                LOG.E("VersionConfirm" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //弹出更新提示框
    private void ShowUpApp() {
        // Inflated with a null parent because AlertDialog.setView attaches it, and the dialog's
        // window sizing is set further down.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.up_app_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        ProgressBar proBar = view.findViewById(R.id.proBar);
        TextView tv_up_title = view.findViewById(R.id.tv_up_title);
        Button button_up_app = view.findViewById(R.id.button_up_app);
        tv_up_title.setText("正在下载");
        // The layout's action button is hidden, so the dialog only shows the title and the
        // progress bar.
        button_up_app.setVisibility(View.GONE);
        // UpAppUtil is given the progress bar and the dialog to update. Its OnPermission callback
        // opens the install-permission settings, whose result comes back to onActivityResult with
        // request code 10086.
        upAppUtil = new UpAppUtil(mActivity, proBar, dialog, new UpAppUtil.UpAppListen() {
            @Override
            public void OnPermission() {
                startInstallPermissionSettingActivity(mActivity);
            }
        });
        // The download starts before the dialog is shown. It relies on VCM having been set by the
        // successful version check that led here.
        upAppUtil.downloadAPK(VCM.getData().getDownloadurl());
        // Not cancelable by the back key or by touching outside, so the dialog stays up until
        // onActivityResult dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Window attributes are changed after show(), keeping the dialog centered and sized to its
        // content.
        WindowManager.LayoutParams m = dialog.getWindow().getAttributes();
        m.gravity = Gravity.CENTER;
        m.width = WindowManager.LayoutParams.WRAP_CONTENT;
        m.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(m);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result branches do the same thing for request 10086: installation is attempted
        // whether or not the settings screen reported RESULT_OK. Other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10086) {
                // upAppUtil and dialog are non-null here, because 10086 is only requested from the
                // UpAppUtil callback created in ShowUpApp after both were assigned.
                upAppUtil.installAPK();
                dialog.dismiss();
            }
        } else {
            if (requestCode == 10086) {
                upAppUtil.installAPK();
                dialog.dismiss();
            }
        }

    }

    private void startInstallPermissionSettingActivity(Context con) {
        // A null context returns without opening any settings screen, so onActivityResult is never
        // triggered for 10086.
        if (con == null) {
            return;
        }
        Intent intent = new Intent();
        // The package: URI names this app, so the settings screen opens on this app's own entry
        // where the system supports that.
        intent.setData(Uri.parse("package:" + con.getPackageName()));
        // From Android 8.0 (API 26) onward, installing APKs needs the per-app unknown-sources
        // permission; earlier releases use the global security settings screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(android.provider.Settings.ACTION_SECURITY_SETTINGS);
        }
        // The request code 10086 must match the value checked in onActivityResult, or installation
        // will not continue after returning.
        startActivityForResult(intent, 10086);
    }
}
