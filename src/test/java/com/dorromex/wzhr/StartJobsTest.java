/*
 * Checks the app's first steps against the local backend: which screens the launcher opens for
 * each saved identity and token, and the choice between job seeker and employer. It also covers
 * what every screen shares, the update download and install, and the way back to login when a
 * session ends. Each test sets the preferences or backend rows it needs, then drives screens
 * through Robolectric and the Harness helpers. start() launches the splash screen and returns,
 * oldest first, the screens it started.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginRegisterActivity;
import com.dorromex.wzhr.Person.Activity.My.SettingActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Activity.Setting.AccountManageActivity;
import com.dorromex.wzhr.Select.SelectActivity;
import com.dorromex.wzhr.Utils.Constants;
import com.dorromex.wzhr.Utils.MyProgressDialog;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** S1-S5: the start, the identity choice, and what every screen shares. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends Harness {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void s1_launch() {
        assertNotNull(Constants.wx_api);
        // With nothing saved yet, the splash opens the job seeker home and then the identity
        // choice, which is listed last because it was started last.
        assertEquals(Arrays.asList(PersonMainActivity.class.getName(), SelectActivity.class.getName()), start());
        SharedPreferencesUtils.put("is_frist_start", false);
        SharedPreferencesUtils.put("is_company", 1);
        // An employer who is past the first start and holds a valid token from the backend goes
        // straight to the employer home.
        SharedPreferencesUtils.put("token", backend.login(backend.account("companies", "cmp201")));
        assertEquals(Arrays.asList(EnterpriseMainActivity.class.getName()), start());
        // An empty token with is_company still 1 leads to the job seeker home, not the employer
        // one.
        SharedPreferencesUtils.put("token", "");
        assertEquals(Arrays.asList(PersonMainActivity.class.getName()), start());
        // One who signs up as a job seeker from the employer's login, and leaves the basic resume, is a job seeker.
        EnterpriseLoginActivity company = launch(EnterpriseLoginActivity.class);
        click(company, R.id.ll_personal_login);
        PersonLoginActivity login = open(next(), PersonLoginActivity.class);
        // The phone number is set only around the one-tap login and cleared right after, so no
        // later step or test sees it.
        System.setProperty("richauth.phone", "13700000001");
        oneTap(login);
        System.clearProperty("richauth.phone");
        open(awaitNext(), BasicsResumeActivity.class).onBackPressed();
        assertEquals(Arrays.asList(PersonMainActivity.class.getName()), start());
    }

    @Test
    public void s2_chooseIdentity() {
        // Each choice uses a fresh selection screen, since a click can finish the screen it is
        // made on.
        SelectActivity select = Robolectric.setupActivity(SelectActivity.class);
        select.findViewById(R.id.button_search_job).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(PersonLoginActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 tells a missing value apart from 0, so the click must have written
        // is_company = 0.
        assertEquals(0, SharedPreferencesUtils.get("is_company", -1));
        assertEquals(false, SharedPreferencesUtils.get("is_frist_start", true));
        assertTrue(select.isFinishing());

        select = Robolectric.setupActivity(SelectActivity.class);
        select.findViewById(R.id.button_search_person).performClick();
        next = shadowOf(select).getNextStartedActivity();
        // The button named for persons opens the employer login and stores is_company = 1.
        assertEquals(EnterpriseLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SharedPreferencesUtils.get("is_company", -1));

        select = Robolectric.setupActivity(SelectActivity.class);
        select.findViewById(R.id.iv_back_home).performClick();
        assertTrue(select.isFinishing());
    }

    @Test
    public void s3_everyScreen() {
        PersonLoginRegisterActivity screen = Robolectric.setupActivity(PersonLoginRegisterActivity.class);
        // The loading dialog is shown as the screen opens and is closed within one second of
        // looper time.
        Dialog flash = ShadowDialog.getLatestDialog();
        assertTrue(flash instanceof MyProgressDialog && flash.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(flash.isShowing());
        // The screen heard the network type when it opened, and hears when the connection goes.
        assertTrue(logged("移动网络"));
        // No active network is what the screen must report as no connection once the broadcast
        // reaches it.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(logged("无网络"));
        // A touch outside the field being typed in hides the keyboard.
        EditText field = screen.findViewById(R.id.ed_account);
        shadowOf(screen).setCurrentFocus(field);
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // A down event at x = 1, y = 5000 lands outside the account field, so it counts as a touch
        // elsewhere.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 5000, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void s4_updateCheck() throws Exception {
        SharedPreferencesUtils.put("token", backend.login(backend.account("persons", "13800000001")));
        SettingActivity set = Robolectric.setupActivity(SettingActivity.class);
        set.findViewById(R.id.rl_up_versions).performClick();
        // The version check goes to the backend, and the dialog asks whether to update.
        await(() -> "发现新版本，是否更新？".equals(dialogText(R.id.tv_sure_tip)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The explanation of the storage permission stays open until it is answered.
        assertEquals("需要存储权限，进行文件系统更新", dialogText(R.id.tv_sure_tip));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(set).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // An int array of zeros means PERMISSION_GRANTED for every requested permission, since
        // that constant is 0.
        set.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("正在下载", ((TextView) download.findViewById(R.id.tv_up_title)).getText().toString());
        ProgressBar bar = download.findViewById(R.id.proBar);
        await(() -> !download.isShowing());
        // A full bar with a positive max shows the download ran to the end before the dialog
        // closed.
        assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());
        // Installing waits for the user's leave to install apps, then the installer gets the package.
        Intent leave = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, leave.getAction());
        shadowOf(set).receiveResult(leave, Activity.RESULT_OK, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(set).getNextStartedActivity().getType());
        // The file saved in the cache must mention wzhr-2.apk, which ties it to the version the
        // backend offered.
        assertTrue(new String(Files.readAllBytes(new File(set.getCacheDir(), "update.apk").toPath())).contains("wzhr-2.apk"));
        // At home, a newer version that is necessary cannot be put off.
        backend.table("versions").add(Backend.obj("environment", "1", "version", 3, "isnecessary", 1, "downloadurl", "https://api.jobsite.example/download/wzhr-3.apk"));
        Robolectric.setupActivity(PersonMainActivity.class);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_up_app) != null);
        // Back cannot dismiss the forced update dialog.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void s5_sessionExpiry() {
        JsonObject me = backend.account("persons", "13800000001");
        SharedPreferencesUtils.put("token", backend.login(me));
        // Logging out on the backend makes the saved token stale, so the account screen's first
        // request is refused.
        backend.logout(me);
        Robolectric.setupActivity(AccountManageActivity.class);
        awaitToast("登录已过期，请重新登录");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("finishall", false));
        // The default x shows the token was written as an empty string, not removed.
        assertEquals("", SharedPreferencesUtils.get("token", "x"));
    }

    /** Launches the manifest's launcher and returns the screens it opened. */
    private List<String> start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // The splash screen must finish itself after handing off, whatever it opens.
        assertTrue(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get().isFinishing());
        List<String> opened = new ArrayList<>();
        // add(0, …) reverses the newest-first order of started intents: if Main then Select were
        // started, they come back Select, Main and are stored Main, Select.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(0, i.getComponent().getClassName());
        return opened;
    }

    private static boolean logged(String msg) {
        // Matches whole messages only, among every log under tag wzhr since the test began.
        return ShadowLog.getLogsForTag("wzhr").stream().anyMatch(l -> l.msg.equals(msg));
    }
}
