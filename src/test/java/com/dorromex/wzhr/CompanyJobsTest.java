/*
 * Robolectric tests of the employer side. Each test signs in a company by saving a backend.login
 * token, plus is_company = 1, in SharedPreferences, launches real activities, waits with await,
 * and checks the next started intent, the dialogs, the toasts and the backend tables afterwards.
 * Tests share state through SharedPreferences (token, is_company), the static UrlHelp flags and
 * the wzhr.api system property, which XutilsHttp uses in place of every request's scheme and host.
 * Some tests change the token partway through to act as a job seeker or another company; any
 * request sent after that carries the new token. The helpers at the end build signed-in screens
 * and record applications.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Activity.Chat.CompanyChatActivity;
import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.InterView.SendInterviewActivity;
import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.*;
import com.dorromex.wzhr.Enterprise.Adapter.CompanyMeSeeWhoAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.CompanyWhoSeeMeAdapter;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Person.Activity.Chat.PersonChatActivity;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Setting.CutIdentityActivity;
import com.dorromex.wzhr.Person.Adapter.ChatAdapter;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/** C1-C10, C21, C22: the employer's shell, talents, messages, chat, dashboard and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest extends Harness {

    /**
     * Runs before every test, so account 201 starts each one as a member.
     */
    @Before
    public void paid() {
        member("201");
    }

    @Test
    public void c1_mainShellAndForcedUpdate() {
        // Marking the first version row as necessary is what brings up the update dialog, which
        // the await checks for by its button.
        backend.table("versions").get(0).addProperty("isnecessary", 1);
        EnterpriseMainActivity main = main("cmp201");
        await(() -> dialog(R.id.button_up_app) != null);
        // The tabs are tapped in the order news, messages, my, home, and tags[i] is the fragment
        // each one shows.
        int[] tabs = {R.id.ll_company_news, R.id.rl_company_msg, R.id.ll_company_my, R.id.ll_company_home};
        String[] tags = {"News", "CompanyMsg", "Company", "CompanyHome"};
        for (int i = 0; i < 4; i++) {
            click(main, tabs[i]);
            assertFalse(main.getSupportFragmentManager().findFragmentByTag(tags[i]).isHidden());
            // For i = 0 the previous tab is CompanyHome, the one shown at launch. For i = 2,
            // tapping ll_company_my must show "Company" and hide "CompanyMsg".
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(i == 0 ? "CompanyHome" : tags[i - 1]).isHidden());
        }
        // The loop ends back on home, so "Company" is hidden again and the home label carries the
        // selected colour #FE8000.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Company").isHidden());
        assertEquals(Color.parseColor("#FE8000"), ((TextView) main.findViewById(R.id.tv_company_home)).getCurrentTextColor());
    }

    @Test
    public void c1_shellRestored() {
        SharedPreferencesUtils.put("token", token("cmp201"));
        SharedPreferencesUtils.put("is_company", 1);
        // The controller is built directly instead of through launch so the test can call
        // recreate() on it.
        ActivityController<EnterpriseMainActivity> c = Robolectric.buildActivity(EnterpriseMainActivity.class).setup();
        click(c.get(), R.id.ll_company_my);
        // Recreated by the system (e.g. the screen turned): the tabs come back and 意向沟通 still leads to the messages.
        EnterpriseMainActivity main = c.recreate().get();
        click(main, R.id.ll_company_my);
        // rl_company_communication sits on the dashboard and must still switch the recreated shell
        // to the messages fragment.
        click(main, R.id.rl_company_communication);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("CompanyMsg").isHidden());
    }

    @Test
    public void c2_talents() {
        EnterpriseMainActivity main = main("cmp201");
        // The fixture holds two talents for this company's home list.
        await(() -> count(main, R.id.rv_company_home) == 2);
        View row = row(main, R.id.rv_company_home, 0);
        assertEquals("张三", text(row, R.id.tv_talents_name));
        // The summary line joins experience, education and salary with "  |  ".
        assertEquals("3年  |  本科  |  8000-10000", text(row, R.id.tv_talents_information));
        row.performClick();
        // A talent row opens the resume screen with the person's pid as a string extra.
        assertEquals("101", open(next(), TalentsResumeActivity.class).getIntent().getStringExtra("pid"));
    }

    @Test
    public void c3_resumeDetail() {
        EnterpriseMainActivity main = main("cmp201");
        await(() -> count(main, R.id.rv_company_home) == 2);
        row(main, R.id.rv_company_home, 0).performClick();
        TalentsResumeActivity resume = open(next(), TalentsResumeActivity.class);
        await(() -> text(resume, R.id.tv_my_resume_name).equals("张三"));
        click(resume, R.id.ll_resume_likes);
        // The like counter reads "点赞 1" once the like request has gone through.
        await(() -> text(resume, R.id.tv_resume_likes_number).equals("点赞 1"));
        click(resume, R.id.iv_post_collect);
        // A favourite is checked in the favs table as the pair (company 201, person 101).
        await(() -> backend.has("favs", "201", "101"));
        click(resume, R.id.button_download_contact);
        await(() -> text(resume, R.id.tv_download_phone).equals("13800000001"));
        // Downloading the contact both shows the phone number and records a downloads row for the
        // same pair.
        assertTrue(backend.has("downloads", "201", "101"));
        click(resume, R.id.iv_send_msg);
        Intent chat = next();
        assertEquals(CompanyChatActivity.class.getName(), chat.getComponent().getClassName());
        // chatid "0" is the extra this resume screen puts on the chat intent.
        assertEquals("0", chat.getStringExtra("chatid"));
        click(resume, R.id.button_send_interview);
        assertEquals(SendInterviewActivity.class.getName(), next().getComponent().getClassName());
        // An expired member sees no resume body, and cannot chat with one who never applied.
        SharedPreferencesUtils.put("token", token("13900000002"));
        TalentsResumeActivity other = launch(TalentsResumeActivity.class, new Intent().putExtra("pid", "102"));
        await(() -> dialog(R.id.iv_cancel_vip_past) != null);
        // The resume body stays hidden for an expired member, who also gets the expiry dialog.
        assertEquals(View.GONE, other.findViewById(R.id.ll_vip_resume).getVisibility());
        click(other, R.id.iv_send_msg);
        // This company never got or downloaded this resume, so starting a chat is refused with a
        // toast and no screen opens.
        assertEquals("未收到或下载过当前简历，无法发起会话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void c3_resumeDetailNotLoaded() {
        // 张三 shows his resume only to companies he applied to: its icons wait for the detail.
        JsonObject zhang = backend.one("persons", "pid", "101", "");
        // Publicity "3" makes this person's resume visible only to companies he applied to, and
        // company 201 has not applied, so the detail request is refused.
        zhang.addProperty("publicity", "3");
        SharedPreferencesUtils.put("token", token("cmp201"));
        ActivityController<TalentsResumeActivity> c = Robolectric.buildActivity(TalentsResumeActivity.class, new Intent().putExtra("pid", "101")).setup();
        TalentsResumeActivity resume = c.get();
        awaitToast("该简历暂不公开");
        // These four taps come before any detail has loaded; the test expects none of them to act.
        click(resume, R.id.iv_post_collect);
        click(resume, R.id.iv_call_phone);
        click(resume, R.id.iv_send_msg);
        click(resume, R.id.ll_resume_likes);
        zhang.addProperty("publicity", "1");
        // Pausing and resuming makes the screen request the detail again, now that publicity is
        // "1".
        c.pause().resume();
        await(() -> text(resume, R.id.tv_my_resume_name).equals("张三"));
        assertEquals("点赞 0", text(resume, R.id.tv_resume_likes_number));
        // The like count is still 0 and no likes row exists, so the early tap on ll_resume_likes
        // sent nothing.
        assertFalse(backend.has("likes", "201", "101"));
    }

    @Test
    public void c4_messagesAndChat() {
        // Person 101 applies to post 301, so the company sees an application.
        apply("101", "301");
        // Each views row is (viewer, viewed): person 101 looked at post 301, which fills
        // who-saw-me, and company 201 looked at person 102, which fills me-saw-who.
        backend.log("views", "101", "301");
        backend.log("views", "201", "102");
        // The job seeker writes first; the company finds the conversation under 意向沟通.
        SharedPreferencesUtils.put("token", backend.login(backend.account("persons", "13800000001")));
        PersonChatActivity person = launch(PersonChatActivity.class, new Intent().putExtra("chatid", "0").putExtra("cid", "201"));
        send(person, R.id.ed_person_chat, R.id.tv_person_chat_send, "您好，我对Java岗位感兴趣");
        EnterpriseMainActivity main = dash("cmp201");
        // The dashboard's communication badge counts the one unread conversation.
        assertEquals("1", text(main, R.id.tv_company_communication_number));
        click(main, R.id.rl_company_msg);
        click(main, R.id.tv_company_msg_see_me);
        await(() -> shows(main, CompanyWhoSeeMeAdapter.class));
        assertEquals("张三", text(row(main, R.id.rv_company_msg, 0), R.id.tv_company_see_me_name));
        click(main, R.id.tv_company_msg_me_see);
        await(() -> shows(main, CompanyMeSeeWhoAdapter.class));
        assertEquals("李四", text(row(main, R.id.rv_company_msg, 0), R.id.tv_company_me_see_name));
        // Leaving through home and then entering from the dashboard's communication entry shows
        // the chat list, not the home-started path, so the isHome flag stays false.
        click(main, R.id.ll_company_home);
        click(main, R.id.ll_company_my);
        click(main, R.id.rl_company_communication);
        await(() -> shows(main, ChatAdapter.class));
        assertFalse(UrlHelp.isHome());
        View row = row(main, R.id.rv_company_msg, 0);
        assertEquals("张三", text(row, R.id.tv_chat_name));
        assertEquals("您好，我对Java岗位感兴趣", text(row, R.id.tv_chat_msg));
        // The conversation the job seeker started is still unread for the company.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_chat_unread).getVisibility());
        row.findViewById(R.id.rl_chat_item).performClick();
        CompanyChatActivity chat = open(next(), CompanyChatActivity.class);
        await(() -> count(chat, R.id.rv_company_chat) == 2);
        assertEquals("张三", text(row(chat, R.id.rv_company_chat, 0), R.id.tv_company_chat_name));
        send(chat, R.id.ed_company_chat, R.id.tv_company_chat_send, "请明天上午来面试");
        // The reply adds a third row once the request returns.
        await(() -> count(chat, R.id.rv_company_chat) == 3);
        seen(row(chat, R.id.rv_company_chat, 1).findViewById(R.id.tv_chat_company_content), -1);
        seen(row(chat, R.id.rv_company_chat, 2).findViewById(R.id.tv_chat_my_content), 1);
        // The job seeker sees the same conversation.
        SharedPreferencesUtils.put("token", backend.login(backend.account("persons", "13800000001")));
        // Signed in again as the job seeker, the same chatid and cid show the company's reply as
        // the second row.
        PersonChatActivity again = launch(PersonChatActivity.class, new Intent().putExtra("chatid", "0").putExtra("cid", "201"));
        await(() -> count(again, R.id.rv_person_chat) == 2);
        assertEquals("请明天上午来面试", text(row(again, R.id.rv_person_chat, 1), R.id.tv_chat_company_content));
        // Swiped open, the company's row is deleted from its list only.
        SharedPreferencesUtils.put("token", token("cmp201"));
        row(main, R.id.rv_company_msg, 0).findViewById(R.id.tv_del_chat).performClick();
        await(() -> count(main, R.id.rv_company_msg) == 0);
        // Deletion only sets hide_c on the chats record and leaves the record itself in place.
        assertEquals(1, Backend.num(backend.one("chats", "pid", "101", ""), "hide_c"));
    }

    @Test
    public void c5_dashboardAndGates() {
        // May pass: a certified member.
        EnterpriseMainActivity main = dash("cmp201");
        assertEquals("示例科技有限公司", text(main, R.id.tv_company_name));
        // The member period is shown with dots, start and end joined by "-".
        assertEquals("会员时间  2024.01.01-2099.12.31", text(main, R.id.tv_company_vip_time));
        click(main, R.id.rl_company_collect);
        assertEquals(CollectResumeActivity.class.getName(), next().getComponent().getClassName());
        // Not certified (and expired): the certification tip comes first; the former member is offered a free one.
        EnterpriseMainActivity other = dash("13900000002");
        assertEquals("会员时间  已到期", text(other, R.id.tv_company_vip_time));
        await(() -> dialog(R.id.button_appll_vip) != null);
        dialog(R.id.button_appll_vip).performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        type(apply, R.id.ed_apply_company_name, "示例贸易有限公司");
        type(apply, R.id.ed_apply_company_contacts, "赵主管");
        type(apply, R.id.ed_apply_company_phone, "13900000012");
        apply.findViewById(R.id.button_apply_free_vip).performClick();
        await(() -> !apply.isShowing());
        // The free-membership request is recorded against that company's id, 202.
        assertEquals(1, backend.count("freevips", "owner", "202"));
        click(other, R.id.rl_manage_post);
        // Managing posts without certification shows the certification tip and starts no screen.
        assertTrue(dialog(R.id.iv_cancel_authentication_tip) != null);
        assertNull(next());
        // Certified but expired: the membership toast.
        backend.account("companies", "13900000002").addProperty("sh_state", 1);
        EnterpriseMainActivity expired = dash("13900000002");
        click(expired, R.id.rl_company_download);
        assertEquals("暂未开通会员，无法使用该功能，请开通！", ShadowToast.getTextOfLatestToast());
        // After the toast no screen has been started.
        assertNull(next());
    }

    @Test
    public void c5_entriesWaitForData() {
        // main, not dash: the dashboard has not loaded yet when the address is changed.
        EnterpriseMainActivity main = main("cmp201");
        // Offline, the dashboard gets no data: the entries that need it do nothing.
        System.setProperty("wzhr.api", "http://127.0.0.1:1");
        click(main, R.id.ll_company_my);
        click(main, R.id.ll_company_details);
        // With the dashboard empty, the details and collection entries start nothing.
        click(main, R.id.rl_company_collect);
        assertNull(next());
    }

    @Test
    public void c5_bannerComesBack() {
        // The test takes the first company-side advert, so the dashboard first loads with none and
        // hides the banner.
        JsonObject ad = backend.where("adverts", "side", "c").get(0);
        backend.table("adverts").remove(ad);
        EnterpriseMainActivity main = dash("cmp201");
        assertEquals(View.GONE, main.findViewById(R.id.banner_company).getVisibility());
        // An ad is published: the dashboard shown again shows it.
        backend.table("adverts").add(ad);
        // Switching away and back to the dashboard makes it request the adverts again.
        click(main, R.id.ll_company_home);
        click(main, R.id.ll_company_my);
        await(() -> main.findViewById(R.id.banner_company).getVisibility() == View.VISIBLE);
    }

    @Test
    public void c6_companyDetails() {
        // A company without details signs in: the form, then the offer to certify.
        EnterpriseLoginActivity login = launch(EnterpriseLoginActivity.class);
        type(login, R.id.ed_enterprise_account, "13900000003");
        type(login, R.id.ed_enterprise_password, "123456");
        ((CheckBox) login.findViewById(R.id.ck_check_xy)).setChecked(true);
        click(login, R.id.button_enterprise_login);
        CompanyDetailsActivity details = open(awaitNext(), CompanyDetailsActivity.class);
        click(details, R.id.button_save_company_details);
        // With every field empty, validation reports the company name first.
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.ed_company_name, R.id.ed_company_nature, R.id.ed_company_scale, R.id.ed_company_industry, R.id.ed_company_setup,
                R.id.ed_company_official, R.id.ed_company_address, R.id.ed_company_linker, R.id.ed_company_contact, R.id.ed_company_email, R.id.ed_company_des};
        // Each field gets a non-empty value so validation passes; the name is then overwritten
        // with a value the test can check.
        for (int id : ids) type(details, id, "示例" + id);
        type(details, R.id.ed_company_name, "示例物流有限公司");
        click(details, R.id.button_save_company_details);
        await(() -> dialog(R.id.button_up_authentication) != null);
        // After the first save the dialog offers certification, with three free posts.
        assertEquals("已完善企业信息\n完成企业认证\n可免费发布3个岗位", dialogText(R.id.tv_free_post_number));
        assertEquals("示例物流有限公司", Backend.s(backend.account("companies", "13900000003"), "companyname"));
        dialog(R.id.button_up_authentication).performClick();
        // The certification button passes isRegister true to the screen it opens.
        assertTrue(next().getBooleanExtra("isRegister", false));
        // Later, from the dashboard: the saved details are loaded and changed.
        EnterpriseMainActivity main = dash("13900000003");
        click(main, R.id.ll_company_details);
        CompanyDetailsActivity edit = open(next(), CompanyDetailsActivity.class);
        // Opened later from the dashboard, the form loads the saved name before the test edits the
        // address.
        await(() -> text(edit, R.id.ed_company_name).equals("示例物流有限公司"));
        type(edit, R.id.ed_company_address, "广州市天河区示例路3号");
        click(edit, R.id.button_save_company_details);
        // A successful save closes the form, and the backend account then holds the new address.
        await(edit::isFinishing);
        assertEquals("广州市天河区示例路3号", Backend.s(backend.account("companies", "13900000003"), "address"));
    }

    @Test
    public void c7_certification() throws Exception {
        // A small picture file in the cache stands in for the licence photo.
        File pic = new File(app().getCacheDir(), "licence.jpg");
        try (FileOutputStream o = new FileOutputStream(pic)) {
            o.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The device's media store answers the picture's file path.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(p);
                c.addRow(new Object[]{pic.getPath()});
                return c;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // Both storage permissions from PermissionsUtils.permissionsREAD are granted before the
        // screen reads the picture.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        EnterpriseMainActivity main = dash("13900000002");
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_company_no_authentication).getVisibility());
        click(main, R.id.rl_company_authentication);
        AuthenticationeActivity auth = open(next(), AuthenticationeActivity.class);
        // The certification form is prefilled with the company name from the account.
        await(() -> text(auth, R.id.ed_authentication_company_name).equals("示例贸易有限公司"));
        click(auth, R.id.tv_up_yyzz);
        Intent gallery = next();
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/7");
        media.setRealPath(pic.getPath());
        // The picker's result is fed back for the intent the upload button started, with one media
        // item that has a content URI and the real file path.
        shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.rl_yyzz).getVisibility());
        type(auth, R.id.ed_authentication_credit_code, "91310115000000002X");
        click(auth, R.id.button_authentication_send_code);
        // Requesting a code stores it in backend.codes under the account's phone number.
        await(() -> backend.codes.containsKey("13900000002"));
        type(auth, R.id.ed_authentication_code, "000");
        click(auth, R.id.button_up_yyzz);
        // A wrong code is refused with a toast and the screen stays open, so the right code can be
        // tried on the same screen.
        awaitToast("验证码错误");
        type(auth, R.id.ed_authentication_code, backend.codes.get("13900000002"));
        click(auth, R.id.button_up_yyzz);
        await(auth::isFinishing);
        assertEquals("认证提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject lic = backend.account("companies", "13900000002").getAsJsonObject("lic");
        // The licence reaches the backend as a base64 JPEG data URI, not a file URL.
        assertEquals("data:image/jpeg;base64,/9j/2Q==", Backend.s(lic, "licenseurl"));
        AuthenticationeActivity check = launch(AuthenticationeActivity.class);
        await(() -> check.findViewById(R.id.button_check_up_yyzz).getVisibility() == View.VISIBLE);
        click(check, R.id.button_check_up_yyzz);
        // Reopened after submitting, the screen offers a check button that reports the review as
        // pending.
        await(() -> "企业认证资料审核中，请耐心等待".equals(dialogText(R.id.tv_tip_content)));
    }

    @Test
    public void c8_buyAndPayStaysUnpaid() {
        EnterpriseMainActivity main = dash("cmp201");
        click(main, R.id.rl_company_open_vip);
        CompanyVipActivity vip = open(next(), CompanyVipActivity.class);
        // The current-recruitment list has two packages; the second is the custom one.
        await(() -> count(vip, R.id.rv_dqzp) == 2);
        // The custom package goes out with its price agreed later ("0"); a package chosen after it does not.
        row(vip, R.id.rv_dqzp, 1).findViewById(R.id.rl_dqzp_item).performClick();
        click(vip, R.id.tv_company_pay);
        // The custom package sends remake "0", meaning its price is settled later.
        assertEquals("0", next().getStringExtra("remake"));
        row(vip, R.id.rv_dqzp, 0).findViewById(R.id.rl_dqzp_item).performClick();
        assertEquals("999元", text(vip, R.id.tv_company_price));
        click(vip, R.id.tv_company_pay);
        Intent toPay = next();
        // Choosing a normal package afterwards resets remake to "" and shows that package's price.
        assertEquals("", toPay.getStringExtra("remake"));
        CompanyPayActivity pay = open(toPay, CompanyPayActivity.class);
        await(() -> text(pay, R.id.tv_company_pay_money).equals("999元"));
        // The contact field is prefilled from the company account.
        assertEquals("王经理", text(pay, R.id.ed_company_pay_contacts));
        type(pay, R.id.ed_company_pay_invoice_identify, "91110108000000001X");
        click(pay, R.id.ll_pay_for_corporate);
        click(pay, R.id.button_company_pay);
        // Paying is refused until the agreement box is ticked.
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) pay.findViewById(R.id.cb_company_pay_agreement)).setChecked(true);
        click(pay, R.id.button_company_pay);
        // The payment attempt fails in the test environment; the screen stays open and the order
        // stays unpaid, because only the server marks orders paid.
        awaitToast("支付失败");
        assertFalse(pay.isFinishing());
        JsonObject order = backend.where("orders", "owner", "201").get(0);
        assertEquals("unpaid", Backend.s(order, "state"));
        // The order still records the invoice taxpayer number typed above.
        assertEquals("91110108000000001X", Backend.s(order.getAsJsonObject("invoice"), "taxpayer"));
    }

    @Test
    public void c8_servicesWithoutCurrentRecruitment() throws Exception {
        // No current-recruitment package on offer; the SMS service has its quantity field.
        JsonObject catalogue = backend.table("cmpvip").get(0);
        // An empty dqzp list means no current-recruitment package is offered.
        catalogue.add("dqzp", new JsonArray());
        catalogue.getAsJsonArray("zzfw").get(0).getAsJsonObject().addProperty("sername", "短信数");
        EnterpriseMainActivity main = dash("cmp201");
        click(main, R.id.rl_company_buy_serve);
        CompanyVipActivity vip = open(next(), CompanyVipActivity.class);
        await(() -> count(vip, R.id.rv_zzfw) == 1);
        // Each refresh of the row keeps one watcher on its quantity field.
        Field watchers = TextView.class.getDeclaredField("mListeners");
        watchers.setAccessible(true);
        row(vip, R.id.rv_zzfw, 0).findViewById(R.id.rl_zzfw_item_one).performClick();
        int once = ((List<?>) watchers.get(row(vip, R.id.rv_zzfw, 0).findViewById(R.id.ed_msg_number))).size();
        row(vip, R.id.rv_zzfw, 0).findViewById(R.id.rl_zzfw_item_one).performClick();
        // A second tap that rebinds the row must leave the same number of watchers, so rebinding
        // must not add a watcher to the quantity field.
        assertEquals(once, ((List<?>) watchers.get(row(vip, R.id.rv_zzfw, 0).findViewById(R.id.ed_msg_number))).size());
        assertEquals("50元", text(vip, R.id.tv_company_price));
        click(vip, R.id.tv_company_pay);
        // A value-added service sends an empty remake, unlike the custom package.
        assertEquals("", next().getStringExtra("remake"));
        // The list does not come at all: a tab tap changes nothing.
        System.setProperty("wzhr.api", "http://127.0.0.1:1");
        click(main, R.id.rl_company_open_vip);
        CompanyVipActivity offline = open(next(), CompanyVipActivity.class);
        click(offline, R.id.tv_qnzp);
        // With no list loaded, tapping the yearly tab does not show its no-data text.
        assertEquals(View.GONE, offline.findViewById(R.id.tv_qnzp_nodata).getVisibility());
    }

    @Test
    public void c9_remainingResources() {
        EnterpriseMainActivity main = dash("cmp201");
        click(main, R.id.rl_residue_resource);
        ResidueResourceActivity res = open(next(), ResidueResourceActivity.class);
        // The remaining weeks of each promotion come from the fixture and are shown as "N 周".
        await(() -> text(res, R.id.tv_jxzs_number).equals("2 周"));
        assertEquals("3 周", text(res, R.id.tv_lbzs_number));
        assertEquals("1 周", text(res, R.id.tv_bannerzs_number));
    }

    @Test
    public void c10_monthlyReport() {
        // YearMonth formats as year-month, the previous month being the one the report covers.
        String month = YearMonth.now().minusMonths(1).toString();
        // A post view dated the 15th of that month is the only one counted, which makes the click
        // count 1.
        backend.table("views").add(Backend.obj("owner", "101", "target", "301", "time", month + "-15 10:00:00"));
        EnterpriseMainActivity main = dash("cmp201");
        click(main, R.id.iv_report);
        ReportActivity report = open(next(), ReportActivity.class);
        await(() -> text(report, R.id.tv_p1).equals("本月岗位点击量：1次"));
        assertEquals("在招岗位：2个", text(report, R.id.tv_p3));
        click(report, R.id.button_up_leave);
        // Submitting without stars is refused; the fourth star gives score 4.
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        click(report, R.id.iv_start_4);
        type(report, R.id.ed_leave, "服务很好");
        click(report, R.id.button_up_leave);
        await(() -> dialog(R.id.iv_cancel_report) != null);
        JsonObject rating = backend.table("ratings").get(0);
        // The rating is stored with the reported month and the chosen score.
        assertEquals(month, Backend.s(rating, "month"));
        assertEquals(4, Backend.num(rating, "score"));
    }

    @Test
    public void c21_settings() {
        EnterpriseMainActivity main = dash("cmp201");
        click(main, R.id.iv_setting);
        CompanySettingActivity settings = open(next(), CompanySettingActivity.class);
        click(settings, R.id.rl_up_versions);
        await(() -> dialog(R.id.tv_sure_tip) != null);
        // The fixture's versions table offers a newer version, so the check shows the update
        // prompt.
        assertEquals("发现新版本，是否更新？", dialogText(R.id.tv_sure_tip));
        click(settings, R.id.rl_cut_identity);
        assertEquals(CutIdentityActivity.class.getName(), next().getComponent().getClassName());
        click(settings, R.id.rl_yhxy);
        Intent agreement = next();
        assertEquals(PayAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The user agreement opens PayAgreementActivity with type "yhxy".
        assertEquals("yhxy", agreement.getStringExtra("type"));
        click(settings, R.id.button_out_login);
        // Logging out removes the backend token, opens the job seeker's main screen and clears the
        // saved token.
        await(() -> backend.tokens.isEmpty());
        assertEquals(PersonMainActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.get("token", ""));
    }

    @Test
    public void c22_feedback() {
        EnterpriseMainActivity main = dash("cmp201");
        click(main, R.id.rl_company_feedback);
        CompanyFeedbackActivity feedback = open(next(), CompanyFeedbackActivity.class);
        click(feedback, R.id.button_company_feedback);
        // An empty feedback is refused with a toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ed_company_feedback, "希望增加批量下载简历");
        click(feedback, R.id.button_company_feedback);
        // A successful submit closes the screen, and the first feedbacks row holds the text.
        await(feedback::isFinishing);
        assertEquals("希望增加批量下载简历", Backend.s(backend.table("feedbacks").get(0), "content"));
    }

    // ---- helpers ----

    private String token(String account) {
        // Signs the company account in on the backend and returns its token.
        return backend.login(backend.account("companies", account));
    }

    /** The company's main screen, signed in as the account. */
    private EnterpriseMainActivity main(String account) {
        // Token and side are saved before launch so the main screen starts signed in as that
        // company.
        SharedPreferencesUtils.put("token", token(account));
        SharedPreferencesUtils.put("is_company", 1);
        return launch(EnterpriseMainActivity.class);
    }

    /** The dashboard tab ("我的") once HomeInfoC has filled it. */
    private EnterpriseMainActivity dash(String account) {
        EnterpriseMainActivity main = main(account);
        click(main, R.id.ll_company_my);
        // A non-empty company name shows the dashboard data has arrived.
        await(() -> !text(main, R.id.tv_company_name).isEmpty());
        return main;
    }

    /** The person applied to the post (as ApplyForJobs/SendCV records it). */
    private void apply(String pid, String jid) {
        // log records the (person, post) pair. The id, the post's company id and readstate "0" are
        // added so the application belongs to that company and counts as unread.
        JsonObject a = backend.log("applies", pid, jid);
        a.addProperty("id", backend.newId());
        a.addProperty("cid", Backend.s(backend.one("jobs", "jid", jid, ""), "cid"));
        a.addProperty("readstate", "0");
    }

    private static void send(Activity chat, int edit, int button, String text) {
        type(chat, edit, text);
        click(chat, button);
        // The send counts as done once the input box is cleared after the message has been
        // accepted.
        await(() -> ((TextView) chat.findViewById(edit)).getText().length() == 0);
    }

    /**
     * The Dialog version of type, for fields inside a dialog rather than an activity.
     */
    private static void type(Dialog d, int id, String s) {
        ((TextView) d.findViewById(id)).setText(s);
    }

    /** The messages tab shows the list of that adapter. */
    private static boolean shows(Activity a, Class<?> adapter) {
        // The three message lists share rv_company_msg, so the adapter's class tells which one is
        // showing.
        return adapter.isInstance(((RecyclerView) a.findViewById(R.id.rv_company_msg)).getAdapter());
    }
}
