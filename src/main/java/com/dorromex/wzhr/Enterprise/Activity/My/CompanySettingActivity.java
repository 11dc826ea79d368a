/*
 * Company settings screen. Its rows open the identity switch, the two agreements, an update check
 * and logout. Logout posts to the server and, on Code 200, clears the stored token, closes the
 * tracked activities and opens PersonMainActivity. The update check sends the installed version
 * code and compares it with the version the server returns. A newer version leads through a
 * confirmation dialog to UpApp, which asks for storage permission and downloads with UpAppUtil.
 * UpAppUtil's callback opens the unknown-sources settings, and on return from that screen
 * onActivityResult asks UpAppUtil to install.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Modle.VersionConfirmModle;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Setting.CutIdentityActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UpAppUtil;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.tbruyelle.rxpermissions3.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业设置：检查更新、切换身份、协议、退出登录
 */
public class CompanySettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_head_title;
    private RelativeLayout rl_up_versions;
    private TextView tv_now_versions;
    private RelativeLayout rl_cut_identity;
    private RelativeLayout rl_ysxy;
    private RelativeLayout rl_yhxy;
    private Button button_out_login;
    private Activity mActivity;
    /**
     * Created in UpApp and handed to UpAppUtil together with the progress bar.
     */
    private AlertDialog dialog;
    /**
     * Created in UpApp and used again in onActivityResult. That handler depends on UpApp having
     * run before the request 10086 returns.
     */
    private UpAppUtil upAppUtil;
    /**
     * Holds the latest VersionConfirm reply. UpApp reads its download URL, so UpApp can only run
     * after a successful version check.
     */
    private VersionConfirmModle VCM;

    @Override
    protected int setContentView() {
        return R.layout.company_setting_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_up_versions = findViewById(R.id.rl_up_versions);
        tv_now_versions = findViewById(R.id.tv_now_versions);
        rl_cut_identity = findViewById(R.id.rl_cut_identity);
        rl_ysxy = findViewById(R.id.rl_ysxy);
        rl_yhxy = findViewById(R.id.rl_yhxy);
        button_out_login = findViewById(R.id.button_out_login);

        iv_back.setOnClickListener(this);
        rl_up_versions.setOnClickListener(this);
        rl_cut_identity.setOnClickListener(this);
        rl_ysxy.setOnClickListener(this);
        rl_yhxy.setOnClickListener(this);
        button_out_login.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("设置");
        // Only the version name is displayed. The update check compares version codes.
        tv_now_versions.setText(AppUtil.getVersionName(mActivity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_up_versions:
                VersionConfirm();
                break;
            case R.id.rl_cut_identity:
                startActivity(new Intent(mActivity, CutIdentityActivity.class));
                break;
            case R.id.rl_ysxy:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
                break;
            case R.id.rl_yhxy:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.button_out_login:
                Logout();
                break;
        }
    }

    //退出登录
    private void Logout() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/Logout", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("Logout" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Overwrites the stored token before the other screens close, so the next
                        // screen does not find the old one.
                        SharedPreferencesUtils.put("token", "");
                        ActivityUtil.getInstance().finishAll();
                        // After logout the app continues on the person side's main screen.
                        startActivity(new Intent(mActivity, PersonMainActivity.class));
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

    //版本确认
    private void VersionConfirm() {
        Map<String, Object> map = new HashMap<>();
        map.put("environment", 1);
        // The installed version code goes to the server, and the reply's version is compared with
        // the same code below.
        map.put("ver", AppUtil.getVersionCode(mActivity));
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/VersionConfirm", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("VersionConfirm" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        VCM = new Gson().fromJson(result, VersionConfirmModle.class);
                        // Only a strictly greater version offers the update. For example, a server
                        // version of 12 against an installed 11 shows the dialog, while 11 against
                        // 11 shows the latest-version tip.
                        if (VCM.getData().getVersion() > AppUtil.getVersionCode(mActivity)) {
                            DialogUtil.ShowSure(mActivity, "发现新版本，是否更新？", () -> UpApp());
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
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //下载新版本
    private void UpApp() {
        // RxPermissions emits one boolean that is true only when both permissions are granted. A
        // denial shows a message and starts no download.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        AppUtil.myToast("您以拒绝权限，无法正常使用，请到设置里开启");
                        return;
                    }
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.up_app_dialog, null);
                    // Not cancelable, so the user cannot dismiss the progress dialog while the
                    // download runs.
                    dialog = new AlertDialog.Builder(mActivity).setView(view).setCancelable(false).create();
                    ((TextView) view.findViewById(R.id.tv_up_title)).setText("正在下载");
                    // The dialog's button is hidden because the download starts at once and needs
                    // no action from the user.
                    view.findViewById(R.id.button_up_app).setVisibility(View.GONE);
                    // The callback opens the per-app unknown-sources screen on Android O and
                    // later, and the security settings before that. The package URI points that
                    // screen at this app, and the request code 10086 routes the return to
                    // installAPK.
                    upAppUtil = new UpAppUtil(mActivity, view.findViewById(R.id.proBar), dialog, () ->
                            startActivityForResult(new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                                    : Settings.ACTION_SECURITY_SETTINGS, Uri.parse("package:" + getPackageName())), 10086));
                    // The download URL comes from the VCM saved by the last successful
                    // VersionConfirm.
                    upAppUtil.downloadAPK(VCM.getData().getDownloadurl());
                    dialog.show();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // installAPK runs on any return from that settings screen, because the result code is not
        // checked.
        if (requestCode == 10086) {
            upAppUtil.installAPK();
        }
    }
}
