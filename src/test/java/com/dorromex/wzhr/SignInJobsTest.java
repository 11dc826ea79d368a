/*
 * Robolectric tests that drive the person and company sign-in screens and the person's account
 * settings, then check what the shared backend object records and what SharedPreferencesUtils
 * holds under "token" and "is_company". Each test launches or opens screens, types into fields and
 * clicks views, waiting with await or awaitToast wherever the result depends on a backend reply.
 * One-tap and QQ sign-in take their identities from the system properties richauth.phone and
 * qq.openid, which the @After method clears. WeChat replies are built as SendAuth.Resp objects and
 * sent through the WeChat SDK's message channel. The private helpers at the end look accounts up
 * by table, map the stored token to the signed-in account, wait for verification codes the backend
 * records, and read captchas from the app's log.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Activity.Login.*;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyDetailsActivity;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Person.Activity.Login.*;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.My.SettingActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Activity.Setting.*;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.wxapi.WXEntryActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;

/** P1-P18 and E1-E5: signing in as a person or a company, and the person's account settings. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends Harness {

    /**
     * Runs after every test, so a phone number or QQ openid set by one test is gone before the
     * next test starts.
     */
    @After
    public void forgetSdkAccounts() {
        System.clearProperty("richauth.phone");
        System.clearProperty("qq.openid");
    }

    @Test
    public void p1_oneTapLogin() {
        PersonLoginActivity login = launch(PersonLoginActivity.class);
        // Pressing one-tap login before the agreement is ticked only raises a toast; no sign-in
        // starts.
        click(login, R.id.button_person_phone_login);
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        // One-tap sign-in reads its phone number from this property, and this number already has a
        // person account.
        System.setProperty("richauth.phone", "13800000001");
        oneTap(login);
        await(login::isFinishing);
        assertEquals(person("13800000001"), signedIn());
        // After a person signs in, is_company holds 0; the default of -1 makes a missing key fail
        // this check instead of passing.
        assertEquals(0, SharedPreferencesUtils.get("is_company", -1));
        // A number without an account gets one, and a basic resume comes next.
        System.setProperty("richauth.phone", "13700000001");
        login = launch(PersonLoginActivity.class);
        oneTap(login);
        open(awaitNext(), BasicsResumeActivity.class);
        assertEquals(person("13700000001"), signedIn());
    }

    @Test
    public void p2_passwordLogin() {
        PersonLoginActivity login = launch(PersonLoginActivity.class);
        // The agreement ticked on this screen is carried over to the password screen, which the
        // checkbox assertion below confirms.
        click(login, R.id.rl_ck_xy);
        click(login, R.id.button_person_login);
        PersonLoginRegisterActivity pw = open(next(), PersonLoginRegisterActivity.class);
        assertTrue(((CheckBox) pw.findViewById(R.id.ck_check_xy)).isChecked());
        click(pw, R.id.button_login);
        // An empty account is rejected on the device, so the toast is read at once; the
        // wrong-password toast further down depends on the backend's reply and has to be awaited.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.ed_account, "lisi");
        type(pw, R.id.ed_password, "654321");
        click(pw, R.id.button_login);
        awaitToast("账号或密码错误");
        type(pw, R.id.ed_password, "123456");
        click(pw, R.id.button_login);
        await(pw::isFinishing);
        // A successful password login finishes both the password screen and the one-tap screen
        // beneath it.
        assertTrue(login.isFinishing());
        assertEquals(person("lisi"), signedIn());
    }

    @Test
    public void p3_codeLogin() {
        PersonLoginRegisterActivity pw = loginScreen();
        // tv_cut_login switches the screen to code login, which makes the rl_code_login row
        // visible.
        click(pw, R.id.tv_cut_login);
        assertEquals(View.VISIBLE, pw.findViewById(R.id.rl_code_login).getVisibility());
        type(pw, R.id.ed_account, "13800000001");
        // Tapping "no code" shows a tip dialog and adds a row to the feedbacks table whose "from"
        // field names the SMS-code login.
        click(pw, R.id.tv_no_code);
        await(() -> "没法收到短信验证码，请稍后再尝试".equals(dialogText(R.id.tv_tip_content)));
        assertEquals("短信验证码登录", backend.table("feedbacks").get(0).get("from").getAsString());
        click(pw, R.id.button_code);
        // code() blocks until the backend has recorded a code for this number, then returns that
        // code.
        String code = code("13800000001");
        // The send button stays disabled while its countdown runs.
        await(() -> !pw.findViewById(R.id.button_code).isEnabled());
        // Types a code that can never match: "000000", or "111111" when the real code happens to
        // be "000000".
        type(pw, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        click(pw, R.id.button_login);
        awaitToast("验证码错误");
        type(pw, R.id.ed_code, code);
        click(pw, R.id.button_login);
        await(pw::isFinishing);
        assertEquals(person("13800000001"), signedIn());
    }

    @Test
    public void p3_codeLoginWithNothingUnderLeadsHome() {
        // As after a password change: the login screen is all that is left of the app.
        PersonLoginRegisterActivity pw = open(new Intent(app(), PersonLoginRegisterActivity.class).putExtra("ck_xy", true).putExtra("finishall", true), PersonLoginRegisterActivity.class);
        // The intent carries finishall, so after signing in the screen has to open the person home
        // page rather than just finish.
        click(pw, R.id.tv_cut_login);
        type(pw, R.id.ed_account, "13800000001");
        click(pw, R.id.button_code);
        type(pw, R.id.ed_code, code("13800000001"));
        click(pw, R.id.button_login);
        open(awaitNext(), PersonMainActivity.class);
        assertTrue(pw.isFinishing());
    }

    @Test
    public void p4_thirdPartyLogin() {
        PersonLoginRegisterActivity pw = loginScreen();
        System.setProperty("qq.openid", "qq-7");
        click(pw, R.id.ll_qq_login);
        // qq-7 is bound to no account, so the app asks whether the user already has one.
        await(() -> dialog(R.id.button_have_account) != null);
        // Alipay's SDK finds no Alipay app and opens its web sign-in instead (once 3 s have passed since its last start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OpenAuthTask.f + 3001));
        click(pw, R.id.ll_zfb_login);
        Intent alipay = next();
        assertEquals("com.alipay.sdk.app.H5OpenAuthActivity", alipay.getComponent().getClassName());
        assertTrue(alipay.getStringExtra("url").startsWith("https://render.alipay.com/"));
        // WeChat's SDK finds no WeChat app: the request goes nowhere, and WeChat's answers come to WXEntryActivity.
        click(pw, R.id.ll_wechat_login);
        // After WeChat login is started from the person screen, UrlHelp reports the person side;
        // e2 checks that the company screen reports the other side.
        assertTrue(UrlHelp.isPerson());
        assertNull(next());
        // A cancelled WeChat reply finishes the entry activity at once and signs no one in.
        assertTrue(wechat(BaseResp.ErrCode.ERR_USER_CANCEL, "wx-101").isFinishing());
        // Binding wx-101 to this person before the successful reply makes that reply sign in as
        // this person.
        person("13800000001").addProperty("tw_WX", "wx-101");
        WXEntryActivity wx = wechat(BaseResp.ErrCode.ERR_OK, "wx-101");
        await(wx::isFinishing);
        // A WeChat sign-in also finishes the login screen that started it.
        assertTrue(pw.isFinishing());
        assertEquals(person("13800000001"), signedIn());
        assertEquals(0, SharedPreferencesUtils.get("is_company", -1));
    }

    /** QQ sign-in from the home page's chooser, for a bound account with no resume yet: it goes on to the basic resume. */
    @Test
    public void p4_thirdPartyLoginFromHome() {
        // The new row holds only a pid, a mobile and a QQ openid, so after signing in the app goes
        // on to the basic resume.
        backend.table("persons").add(Backend.obj("pid", "150", "mobile", "13700000005", "tw_QQ", "qq-9"));
        System.setProperty("qq.openid", "qq-9");
        PersonMainActivity main = launch(PersonMainActivity.class);
        click(main, R.id.button_phone_login);
        // Ticks the agreement inside the home page's login dialog before choosing QQ.
        dialog(R.id.rl_ck_xy).performClick();
        dialog(R.id.ll_dialog_qq_login).performClick();
        open(awaitNext(), BasicsResumeActivity.class);
        assertEquals(person("13700000005"), signedIn());
    }

    @Test
    public void p5_bindThirdParty() {
        PersonLoginRegisterActivity pw = loginScreen();
        System.setProperty("qq.openid", "qq-7");
        click(pw, R.id.ll_qq_login);
        await(() -> dialog(R.id.button_have_account) != null);
        // "Have an account" opens the bind screen, where an existing account's credentials attach
        // the QQ identity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_have_account).performClick();
        PersonBingActivity bind = open(next(), PersonBingActivity.class);
        type(bind, R.id.ed_account_person_bing, "lisi");
        type(bind, R.id.ed_password_person_bing, "123456");
        click(bind, R.id.button_person_bing);
        await(bind::isFinishing);
        assertTrue(pw.isFinishing());
        // Binding writes the QQ openid onto the chosen account's tw_QQ field.
        assertEquals("qq-7", person("lisi").get("tw_QQ").getAsString());
        assertEquals(person("lisi"), signedIn());
        // An unbound WeChat identity, bound to a new account.
        click(loginScreen(), R.id.ll_wechat_login);
        WXEntryActivity wx = wechat(BaseResp.ErrCode.ERR_OK, "wx-new");
        await(() -> dialog(R.id.button_none_account) != null);
        // "No account" sends the unbound WeChat identity to the bind screen in its
        // register-and-bind form.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_none_account).performClick();
        // WXEntryActivity is already finishing once a choice is made in the dialog.
        assertTrue(wx.isFinishing());
        bind = open(next(), PersonBingActivity.class);
        assertEquals("注册并绑定账号", text(bind, R.id.button_person_bing));
        type(bind, R.id.ed_account_person_bing, "13700000002");
        click(bind, R.id.button_code_person_bing);
        type(bind, R.id.ed_code_person_bing, code("13700000002"));
        type(bind, R.id.ed_password_person_bing, "123456");
        // The agreement is ticked here, on the bind screen, just before submitting.
        click(bind, R.id.rl_ck_xy);
        click(bind, R.id.button_person_bing);
        // A newly registered person is sent to the basic resume, just as after one-tap sign-in
        // with a new number.
        open(awaitNext(), BasicsResumeActivity.class);
        assertEquals("wx-new", person("13700000002").get("tw_WX").getAsString());
        assertEquals(person("13700000002"), signedIn());
    }

    @Test
    public void p6_register() {
        PersonLoginRegisterActivity pw = loginScreen();
        click(pw, R.id.tv_register_person);
        PersonRegisterActivity reg = open(next(), PersonRegisterActivity.class);
        type(reg, R.id.ed_account_register, "13700000003");
        click(reg, R.id.button_code_register);
        type(reg, R.id.ed_code_register, code("13700000003"));
        type(reg, R.id.ed_password_register, "abc123");
        // Registering needs its own agreement box ticked, separate from the login screen's.
        click(reg, R.id.cb_register_agreement);
        click(reg, R.id.button_register);
        open(awaitNext(), BasicsResumeActivity.class);
        // Registering also finishes the login screen that led to the register screen.
        assertTrue(pw.isFinishing());
        // The backend stores the password exactly as typed, so it can be compared directly.
        assertEquals("abc123", person("13700000003").get("pwd").getAsString());
        assertEquals(person("13700000003"), signedIn());
    }

    @Test
    public void p7_forgotPassword() {
        click(loginScreen(), R.id.tv_forget_password);
        ForgetPasswordActivity forget = open(next(), ForgetPasswordActivity.class);
        // An SMS countdown stops when the user turns to e-mail.
        type(forget, R.id.ed_forget_account, "13800000001");
        click(forget, R.id.button_forget_code);
        await(() -> !forget.findViewById(R.id.button_forget_code).isEnabled());
        click(forget, R.id.tv_cut_forget);
        // Two seconds after switching to e-mail, the button text and enabled state show that the
        // SMS countdown did not keep running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("发送验证码", text(forget, R.id.button_forget_code));
        assertTrue(forget.findViewById(R.id.button_forget_code).isEnabled());
        assertEquals("通过邮箱找回", text(forget, R.id.tv_forget_title));
        // The e-mail address goes into the same account field that the phone number used.
        type(forget, R.id.ed_forget_account, "zhangsan@mail.example");
        click(forget, R.id.button_forget_code);
        type(forget, R.id.ed_forget_code, code("zhangsan@mail.example"));
        type(forget, R.id.ed_password_forget, "654321");
        click(forget, R.id.button_forget);
        await(forget::isFinishing);
        // The e-mail reset changed the password of person 13800000001, the account that owns this
        // address.
        assertEquals("654321", person("13800000001").get("pwd").getAsString());
    }

    @Test
    public void p8_resumeSync() {
        // The number has no account yet, but 李四's resume gives it as her phone.
        System.setProperty("richauth.phone", "13800000003");
        PersonLoginActivity login = launch(PersonLoginActivity.class);
        oneTap(login);
        // The number has no account but appears on an existing resume, so one-tap sign-in leads to
        // the resume-sync screen rather than home.
        ResumeSyncActivity sync = open(awaitNext(), ResumeSyncActivity.class);
        assertEquals("该手机号下已有1份简历，请选择要同步到当前账号的简历", text(sync, R.id.tv_sync_title));
        RecyclerView list = sync.findViewById(R.id.rv_resume_sync);
        assertEquals(1, list.getAdapter().getItemCount());
        // Taps the only row, then confirms the dialog that opens.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_resume_sync).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        await(sync::isFinishing);
        JsonObject me = person("13800000003");
        assertEquals(me, signedIn());
        // The synced resume's true_name is copied onto the new account.
        assertEquals("李四", me.get("true_name").getAsString());
        // After the sync, the account that held the resume gets a "locked" property.
        assertTrue(person("lisi").has("locked"));
    }

    @Test
    public void p9_settings() throws Exception {
        SettingActivity set = settings();
        assertEquals("1.0", text(set, R.id.tv_now_versions));
        assertEquals("求职者", text(set, R.id.tv_now_identity));
        // Creates a file in the cache directory so that clearing has something to remove;
        // afterwards the shown size is 0.00KB.
        assertTrue(new File(set.getCacheDir(), "x").createNewFile());
        click(set, R.id.rl_clear_cache);
        assertEquals("0.00KB", text(set, R.id.tv_now_cache));
        click(set, R.id.rl_yhxy);
        // The user-agreement row starts a screen whose "type" extra is "yhxy", the same key p18
        // uses to fetch the agreement text.
        assertEquals("yhxy", next().getStringExtra("type"));
        // The token is kept before logging out so the test can check that the backend dropped it.
        String token = token();
        click(set, R.id.button_out_login);
        open(awaitNext(), PersonMainActivity.class);
        // Logging out empties the stored token and removes it from backend.tokens.
        assertEquals("", token());
        assertFalse(backend.tokens.containsKey(token));
    }

    @Test
    public void p10_accountBindings() {
        // With WeChat bound, the bindings screen should show "已绑定" and offer an unbind
        // confirmation.
        person("13800000001").addProperty("tw_WX", "wx-101");
        click(settings(), R.id.rl_manage_account);
        Intent entry = next();
        AccountManageActivity acc;
        // Opening the screen and both taps run while this test holds the backend object's monitor,
        // and the assertions after the block check that neither tap opened a dialog or a screen.
        synchronized (backend) {
            // Taps before the bindings' reply has come do nothing.
            acc = open(entry, AccountManageActivity.class);
            click(acc, R.id.rl_bind_wechat);
            click(acc, R.id.rl_edit_phone);
        }
        assertNull(dialog(R.id.tv_sure_unbind));
        assertNull(next());
        // The phone is shown masked, keeping the first three and last four digits: 13800000001
        // becomes 138****0001.
        await(() -> text(acc, R.id.tv_bind_phone).equals("138****0001"));
        assertEquals("已绑定", text(acc, R.id.tv_bind_wechat_name));
        click(acc, R.id.rl_bind_wechat);
        assertTrue(dialog(R.id.tv_sure_unbind) != null);
        click(acc, R.id.rl_edit_phone);
        // Editing the phone passes the current number to the next screen in the "phone" extra.
        assertEquals("13800000001", next().getStringExtra("phone"));
    }

    @Test
    public void p11_changePassword() {
        // signIn stores a backend token directly, skipping the login screens, and returns it so
        // the test can check that it is revoked later.
        String old = signIn("persons", "13800000001");
        EditPasswordActivity edit = launch(EditPasswordActivity.class);
        type(edit, R.id.ed_amend_old_password, "123456");
        type(edit, R.id.ed_amend_new_password, "654321");
        type(edit, R.id.ed_amend_affirm_password, "654320");
        click(edit, R.id.button_save_amend);
        // The mismatch between new and confirmed passwords is caught on the device and reported in
        // a toast without contacting the backend.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.ed_amend_affirm_password, "654321");
        click(edit, R.id.button_save_amend);
        // After a password change the app opens the login screen with finishall set, so that
        // logging in again rebuilds the app from the home page, as the p3 test with nothing
        // beneath shows.
        assertTrue(open(awaitNext(), PersonLoginActivity.class).getIntent().getBooleanExtra("finishall", false));
        assertEquals("654321", person("13800000001").get("pwd").getAsString());
        assertEquals("", token());
        assertFalse(backend.tokens.containsKey(old));
    }

    @Test
    public void p12_changePhone() {
        String old = signIn("persons", "13800000001");
        EditPhoneActivity edit = open(new Intent(app(), EditPhoneActivity.class).putExtra("phone", "13800000001"), EditPhoneActivity.class);
        // The current number is shown with the same mask as on the bindings screen.
        assertEquals("当前账号: 138****0001", text(edit, R.id.tv_now_phone));
        type(edit, R.id.ed_now_password, "123456");
        type(edit, R.id.ed_new_phone, "13700000004");
        click(edit, R.id.button_new_phone_code);
        type(edit, R.id.ed_new_phone_code, code("13700000004"));
        click(edit, R.id.button_save_new_phone);
        open(awaitNext(), PersonLoginActivity.class);
        // Checks the first row of the persons table, which this test treats as the signed-in
        // account.
        assertEquals("13700000004", backend.table("persons").get(0).get("mobile").getAsString());
        assertFalse(backend.tokens.containsKey(old));
        assertEquals("", token());
    }

    @Test
    public void p13_cancelAccount() {
        JsonObject me = person("13800000001");
        signIn("persons", "13800000001");
        LogoutAccountActivity cancel = launch(LogoutAccountActivity.class);
        click(cancel, R.id.button_logout_account);
        // The confirmation title spans two lines, joined by "\n".
        assertEquals("您确定注销\n示例招聘平台账号？", dialogText(R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_unbind).performClick();
        open(awaitNext(), PersonMainActivity.class);
        // The account row itself is removed from the persons table, not just signed out.
        assertFalse(backend.table("persons").contains(me));
        assertEquals("", token());
    }

    @Test
    public void p14_switchIdentity() {
        click(settings(), R.id.rl_cut_identity);
        CutIdentityActivity cut = open(next(), CutIdentityActivity.class);
        assertEquals("你当前的身份是“求职者”", text(cut, R.id.tv_cut_type));
        // Switching identity sets is_company to 1, clears the token and opens the company login
        // screen with finishall.
        click(cut, R.id.button_cut);
        assertTrue(open(next(), EnterpriseLoginActivity.class).getIntent().getBooleanExtra("finishall", false));
        assertEquals(1, SharedPreferencesUtils.get("is_company", -1));
        assertEquals("", token());
    }

    @Test
    public void p15_resumeVisibility() {
        signIn("persons", "13800000001");
        ResumeStatActivity stat = launch(ResumeStatActivity.class);
        // Waits for the backend's reply to select the "all" option before changing it.
        await(() -> icon(stat, R.id.iv_resume_all) == R.mipmap.select_yes_icon);
        click(stat, R.id.iv_resume_vip);
        await(() -> icon(stat, R.id.iv_resume_vip) == R.mipmap.select_yes_icon);
        assertEquals(R.mipmap.select_no_icon, icon(stat, R.id.iv_resume_all));
        // Choosing the VIP option stores "2" in the account's publicity field and unselects "all".
        assertEquals("2", person("13800000001").get("publicity").getAsString());
    }

    @Test
    public void p16_localSwitches() {
        RemindActivity remind = launch(RemindActivity.class);
        int before = icon(remind, R.id.iv_wechat_ischeck);
        click(remind, R.id.iv_wechat_ischeck);
        // The expected icon is whichever one the switch did not show before, so the check holds
        // whatever the saved starting state is.
        assertEquals(before == R.mipmap.select_yes_icon ? R.mipmap.select_no_icon : R.mipmap.select_yes_icon, icon(remind, R.id.iv_wechat_ischeck));
        click(remind, R.id.rl_msg_push);
        MsgPushActivity push = open(next(), MsgPushActivity.class);
        before = icon(push, R.id.iv_msg_push_chat);
        click(push, R.id.iv_msg_push_chat);
        assertTrue(before != icon(push, R.id.iv_msg_push_chat));
        InterviewSettingActivity interview = launch(InterviewSettingActivity.class);
        before = icon(interview, R.id.iv_wechat_inform);
        click(interview, R.id.iv_wechat_inform);
        assertTrue(before != icon(interview, R.id.iv_wechat_inform));
        GreetingActivity greeting = launch(GreetingActivity.class);
        click(greeting, R.id.iv_isgreeting);
        // Turning greetings on shows the greeting list with the default text 你好, 4 type rows and
        // 15 content rows.
        assertEquals(View.VISIBLE, greeting.findViewById(R.id.rl_greeting_list).getVisibility());
        assertEquals("你好", text(greeting, R.id.tv_greeting_content));
        assertEquals(4, ((RecyclerView) greeting.findViewById(R.id.xr_greeting_type)).getAdapter().getItemCount());
        assertEquals(15, ((RecyclerView) greeting.findViewById(R.id.xr_greeting_content)).getAdapter().getItemCount());
    }

    @Test
    public void p17_privacyMenu() {
        PrivacyProtectActivity privacy = launch(PrivacyProtectActivity.class);
        int[] rows = {R.id.rl_masking_company, R.id.rl_masking_post, R.id.rl_masking_headhunting, R.id.rl_personalized_post,
                R.id.rl_personalized_content, R.id.rl_personalized_expect, R.id.rl_blacklist_company};
        String[] screens = {"MaskingCompany", "MaskingPost", "MaskingHeadhunting", "PersonalizedPost", "PersonalizedContent",
                "PersonalizedExpect", "BlacklistCompany"};
        // rows and screens are parallel arrays read at the same index; for example,
        // rl_masking_post must start a class whose name ends in ".MaskingPostActivity".
        for (int i = 0; i < rows.length; i++) {
            click(privacy, rows[i]);
            assertTrue(next().getComponent().getClassName().endsWith("." + screens[i] + "Activity"));
        }
    }

    @Test
    public void p18_agreement() {
        click(loginScreen(), R.id.tv_chekc_user_agreement);
        PayAgreementActivity page = open(next(), PayAgreementActivity.class);
        assertEquals("温州人力资源网用户协议", text(page, R.id.tv_head_title));
        // The agreement text comes from the texts row whose atype is "yhxy", the content the
        // page's WebView is expected to load.
        String content = backend.one("texts", "atype", "yhxy", "").get("content").getAsString();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.agreement_webview));
        // The WebView's content is filled in only after the reply arrives, so the test waits for
        // loadDataWithBaseURL before comparing.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals(content, web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void e1_companyLogin() {
        // cmp201 is used as a plain account name, not a phone number.
        EnterpriseLoginActivity login = companyLogin("cmp201");
        open(awaitNext(), EnterpriseMainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(company("cmp201"), signedIn());
        assertEquals(1, SharedPreferencesUtils.get("is_company", -1));
        // A company without its details completes them first.
        companyLogin("13900000003");
        assertTrue(open(awaitNext(), CompanyDetailsActivity.class).getIntent().getBooleanExtra("isRegister", false));
    }

    @Test
    public void e2_companyThirdPartyLogin() {
        EnterpriseLoginActivity login = launch(EnterpriseLoginActivity.class);
        click(login, R.id.rl_ck_xy);
        System.setProperty("qq.openid", "qq-8");
        click(login, R.id.ll_enterprise_qq_login);
        await(() -> dialog(R.id.button_none_account) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_none_account).performClick();
        EnterpriseRegisterActivity reg = open(next(), EnterpriseRegisterActivity.class);
        // A company with an unbound QQ identity that chooses "no account" reaches registration
        // carrying the openid and the isThird flag.
        assertEquals("qq-8", reg.getIntent().getStringExtra("openids"));
        assertTrue(reg.getIntent().getBooleanExtra("isThird", false));
        // The company login screen is still open after the QQ attempt, so its WeChat button can be
        // pressed directly.
        click(login, R.id.ll_enterprise_wechat_login);
        assertFalse(UrlHelp.isPerson());
        // Binding wx-201 to cmp201 before the reply makes the WeChat reply sign in as that
        // company.
        company("cmp201").addProperty("tw_WX", "wx-201");
        wechat(BaseResp.ErrCode.ERR_OK, "wx-201");
        open(awaitNext(), EnterpriseMainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(company("cmp201"), signedIn());
        assertEquals(1, SharedPreferencesUtils.get("is_company", -1));
    }

    @Test
    public void e3_companyBind() {
        EnterpriseLoginActivity login = launch(EnterpriseLoginActivity.class);
        click(login, R.id.rl_ck_xy);
        System.setProperty("qq.openid", "qq-8");
        click(login, R.id.ll_enterprise_qq_login);
        await(() -> dialog(R.id.button_have_account) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_have_account).performClick();
        EnterpriseBingActivity bind = open(next(), EnterpriseBingActivity.class);
        // An existing company with no details yet gets the QQ openid, then goes on to fill in its
        // details.
        type(bind, R.id.ed_account_enterprise_bing, "13900000003");
        type(bind, R.id.ed_password_enterprise_bing, "123456");
        click(bind, R.id.rl_ck_xy);
        click(bind, R.id.button_enterprise_bing);
        assertTrue(open(awaitNext(), CompanyDetailsActivity.class).getIntent().getBooleanExtra("isRegister", false));
        assertEquals("qq-8", company("13900000003").get("tw_QQ").getAsString());
        assertEquals(company("13900000003"), signedIn());
    }

    @Test
    public void e4_companyRegister() {
        EnterpriseLoginActivity login = launch(EnterpriseLoginActivity.class);
        click(login, R.id.tv_enterprise_register);
        // The register helper also asserts that a new company lands on the details screen.
        register(open(next(), EnterpriseRegisterActivity.class), "13700000005");
        assertEquals(company("13700000005"), signedIn());
        assertEquals(1, SharedPreferencesUtils.get("is_company", -1));
        // From WeChat with an unbound identity: the new account gets it.
        click(login, R.id.rl_ck_xy);
        click(login, R.id.ll_enterprise_wechat_login);
        WXEntryActivity wx = wechat(BaseResp.ErrCode.ERR_OK, "wx-new");
        await(() -> dialog(R.id.button_none_account) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_none_account).performClick();
        // As on the person side, choosing "no account" finishes WXEntryActivity.
        assertTrue(wx.isFinishing());
        EnterpriseRegisterActivity reg = open(next(), EnterpriseRegisterActivity.class);
        assertEquals("注册并绑定账号", text(reg, R.id.button_enterprise_register));
        register(reg, "13700000006");
        assertEquals("wx-new", company("13700000006").get("tw_WX").getAsString());
    }

    @Test
    public void e5_companyForgotPassword() {
        click(launch(EnterpriseLoginActivity.class), R.id.tv_enterprise_forget_password);
        EnterpriseForgetActivity forget = open(next(), EnterpriseForgetActivity.class);
        type(forget, R.id.ed_enterprise_forget_account, "cmp201");
        type(forget, R.id.ed_enterprise_forget_email, "hr@cmp201.example");
        click(forget, R.id.button_enterprise_forget_code);
        type(forget, R.id.ed_enterprise_forget_code, code("hr@cmp201.example"));
        type(forget, R.id.ed_enterprise_password_forget, "654321");
        // A wrong picture code is rejected on the device with a toast, and the screen fetches a
        // new captcha.
        type(forget, R.id.ed_graph_code, "x");
        String captcha = captcha();
        click(forget, R.id.button_enterprise_forget);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        // The captcha shown before the failed attempt is compared with the latest one logged until
        // they differ.
        await(() -> !captcha().equals(captcha));
        // A reset the server refuses (a wrong e-mail code) uses up the captcha: a new one is shown.
        type(forget, R.id.ed_enterprise_forget_code, "000000");
        type(forget, R.id.ed_graph_code, captcha());
        String used = captcha();
        click(forget, R.id.button_enterprise_forget);
        await(() -> !captcha().equals(used));
        // The real e-mail code, together with the newest captcha, lets the reset go through.
        type(forget, R.id.ed_enterprise_forget_code, code("hr@cmp201.example"));
        type(forget, R.id.ed_graph_code, captcha());
        click(forget, R.id.button_enterprise_forget);
        await(forget::isFinishing);
        assertEquals("654321", company("cmp201").get("pwd").getAsString());
    }

    // ---- steps ----

    /** The login screen as the home page's login dialog opens it, agreement ticked. */
    private PersonLoginRegisterActivity loginScreen() {
        // The "ck_xy" extra starts the screen with the agreement already ticked.
        return open(new Intent(app(), PersonLoginRegisterActivity.class).putExtra("ck_xy", true), PersonLoginRegisterActivity.class);
    }

    /** Ticks the agreement, opens the carrier's page, ticks its box and presses its button. */
    private EnterpriseLoginActivity companyLogin(String account) {
        // Uses the shared test password "123456", ticks the agreement and presses login; it
        // returns without waiting, so each caller awaits the next screen itself.
        EnterpriseLoginActivity login = launch(EnterpriseLoginActivity.class);
        type(login, R.id.ed_enterprise_account, account);
        type(login, R.id.ed_enterprise_password, "123456");
        click(login, R.id.rl_ck_xy);
        click(login, R.id.button_enterprise_login);
        return login;
    }

    /**
     * Registers a company by mobile number: it waits for the SMS code, uses password "123456",
     * ticks the agreement and checks that the company details screen opens with isRegister.
     */
    private void register(EnterpriseRegisterActivity reg, String mobile) {
        type(reg, R.id.ed_account_enterprise_register, mobile);
        click(reg, R.id.button_code_enterprise_register);
        type(reg, R.id.ed_code_enterprise_register, code(mobile));
        type(reg, R.id.ed_password_enterprise_register, "123456");
        click(reg, R.id.rl_ck_xy);
        click(reg, R.id.button_enterprise_register);
        assertTrue(open(awaitNext(), CompanyDetailsActivity.class).getIntent().getBooleanExtra("isRegister", false));
    }

    /** The settings of a signed-in person, reached from the home page's "my" tab. */
    private SettingActivity settings() {
        // Signs in person 13800000001 directly through the backend before opening the home page.
        signIn("persons", "13800000001");
        PersonMainActivity main = launch(PersonMainActivity.class);
        click(main, R.id.ll_person_my);
        while (next() != null) ;
        click(main, R.id.rl_setting);
        return open(next(), SettingActivity.class);
    }

    /** WeChat's answer to the login request, sent the way WeChat sends it, handed to the activity it opens. */
    private WXEntryActivity wechat(int errCode, String code) {
        // Builds the reply the way WeChat does: the response goes into a bundle, and the SDK's
        // MMessageActV2 delivers it to this app's package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targets this app's own package, so the reply is delivered to the app's WXEntryActivity.
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID";
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        args.bundle = bundle;
        // send returns true only if the message could be sent; the entry activity is then read
        // from next().
        assertTrue(MMessageActV2.send(app(), args));
        return open(next(), WXEntryActivity.class);
    }

    /** The captcha the screen shows: the code of the last CaptchaCode reply the app logged. */
    private static String captcha() {
        // Scans every log line tagged "wzhr" and keeps the code from the last one that starts with
        // "CaptchaCode"; it returns "" when there is no such line.
        String code = "";
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("wzhr"))
            if (l.msg.startsWith("CaptchaCode"))
                code = JsonParser.parseString(l.msg.substring(11)).getAsJsonObject().getAsJsonObject("data").get("code").getAsString();
        return code;
    }

    // ---- helpers ----

    private String signIn(String table, String name) {
        // Stores the token where the app reads it, so screens launched afterwards act for this
        // account.
        String token = backend.login(backend.account(table, name));
        SharedPreferencesUtils.put("token", token);
        return token;
    }

    private JsonObject person(String name) {
        return backend.account("persons", name);
    }

    private JsonObject company(String name) {
        return backend.account("companies", name);
    }

    private JsonObject signedIn() {
        // Maps the app's stored token to the account the backend holds for it; tests compare the
        // result with a looked-up account to see who is signed in.
        return backend.tokens.get(token());
    }

    private static String token() {
        // Returns "" when no token is stored, as after logging out or switching identity.
        return (String) SharedPreferencesUtils.get("token", "");
    }

    private String code(String to) {
        // Polls under the backend's monitor until a code has been recorded for this phone number
        // or e-mail address.
        await(() -> {
            synchronized (backend) {
                return backend.codes.containsKey(to);
            }
        });
        return backend.codes.get(to);
    }

    private static int icon(Activity a, int id) {
        // Returns the drawable resource that the view's background was created from, which the
        // tests compare with select_yes_icon and select_no_icon.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
