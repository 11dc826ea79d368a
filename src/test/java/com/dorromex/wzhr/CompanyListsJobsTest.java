/*
 * Robolectric tests that drive company 201's screens from its dashboard: black and white lists,
 * collected, received, unread and downloaded resumes, interview letters, posts, matching resumes,
 * recruit contacts and sending an interview. Each test seeds rows into the in-memory backend
 * tables, then opens a screen by clicking a dashboard entry and following the intent that click
 * starts. It waits with await for each asynchronous load, then checks both the rows on screen and
 * the backend rows. A session comes from dashboard() or login(), which store a backend token under
 * "token". Screens started for a result are finished by the test, and their result is handed back
 * by hand with receiveResult.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Activity.Home.TalentsResumeActivity;
import com.dorromex.wzhr.Enterprise.Activity.InterView.AddContactsActivity;
import com.dorromex.wzhr.Enterprise.Activity.InterView.SelectAddressActivity;
import com.dorromex.wzhr.Enterprise.Activity.InterView.SendInterviewActivity;
import com.dorromex.wzhr.Enterprise.Activity.My.*;
import com.dorromex.wzhr.Enterprise.Activity.Resume.*;
import com.dorromex.wzhr.Enterprise.Activity.Roster.*;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Person.Activity.Inform.InformActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.github.gzuliyujiang.wheelpicker.PickerDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** C11-C20: the certified member company cmp201's lists, reached from its dashboard. */
@RunWith(RobolectricTestRunner.class)
public class CompanyListsJobsTest extends Harness {

    /**
     * Runs before every test, so company 201 is set up as a member before any of its screens are
     * opened.
     */
    @Before
    public void paid() {
        member("201");
    }

    @Test
    public void c11_blacklist() {
        // Entry 901 belongs to company 202 and 902 to company 201. The check list shows both (two
        // rows), while the "my" list shows only 902.
        add("blacklist", "id", "901", "owner", "202", "tname", "赵六", "gender_code", "1", "mobile", "13700000001", "sfz", "110101199001010011", "remark", "旷工");
        add("blacklist", "id", "902", "owner", "201", "tname", "钱七", "gender_code", "2", "mobile", "13700000002", "sfz", "110101199001010022", "remark", "不守时");
        BlacklistAndWhitelistActivity hub = open(fromDashboard(R.id.rl_company_blacklist_and_whitelist), BlacklistAndWhitelistActivity.class);
        click(hub, R.id.button_blacklist);
        // Built through a controller instead of open() so the test can later pause and resume this
        // same screen to trigger its reload.
        ActivityController<BlackListActivity> c = Robolectric.buildActivity(BlackListActivity.class, next()).setup();
        BlackListActivity black = c.get();
        await(() -> count(black, R.id.rv_check_black_list) == 2);
        click(black, R.id.tv_check_my_blacklist);
        // Switching tabs hides the CheckBlackList fragment rather than removing it, so it can
        // still be found by tag.
        assertTrue(black.getSupportFragmentManager().findFragmentByTag("CheckBlackList").isHidden());
        await(() -> count(black, R.id.rv_my_black_list) == 1);
        row(black, R.id.rv_my_black_list, 0).performClick();
        // The intent is kept because the finished edit screen's result has to be delivered back
        // against it.
        Intent edit = next();
        UpBlackListActivity up = open(edit, UpBlackListActivity.class);
        await(() -> text(up, R.id.ed_black_name).equals("钱七"));
        type(up, R.id.ed_black_evaluate, "多次迟到");
        finished(up, R.id.button_up_black_roster);
        // The assertions that follow do not await, so the row must change from the returned result
        // itself, not from a fresh load.
        shadowOf(black).receiveResult(edit, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
        assertEquals("评价：多次迟到", text(row(black, R.id.rv_my_black_list, 0), R.id.tv_blacklist_remark));
        // gender_code "2" of entry 902 is shown as 女.
        assertEquals("女", text(row(black, R.id.rv_my_black_list, 0), R.id.tv_blacklist_gender));
        // The edit is also written to the backend row, not only to the screen.
        assertEquals("多次迟到", Backend.s(backend.where("blacklist", "id", "902").get(0), "remark"));
        // A new entry: the edit screen leaves the flag, the list loads again on return.
        click(black, R.id.button_up_blacklist);
        UpBlackListActivity add = open(next(), UpBlackListActivity.class);
        type(add, R.id.ed_black_name, "孙八");
        type(add, R.id.ed_black_phone, "13700000003");
        type(add, R.id.ed_black_idcode, "110101199001010033");
        type(add, R.id.ed_black_evaluate, "私自离岗");
        finished(add, R.id.button_up_black_roster);
        // Saving a new entry only raises this flag; the list reloads when the screen resumes, and
        // the reload lowers the flag again.
        assertTrue(UrlHelp.isUpBlackList());
        c.pause().resume();
        await(() -> count(black, R.id.rv_my_black_list) == 2);
        assertFalse(UrlHelp.isUpBlackList());
        // Three rows: 901, 902 and the one just added.
        assertEquals(3, backend.table("blacklist").size());
    }

    @Test
    public void c12_whitelist() {
        // Entry 911 is owned by company 202, so in the shared list its row shows data but hides
        // the edit button.
        add("whitelist", "id", "911", "owner", "202", "pid", "102", "tname", "李四", "jname", "销售代表", "duration", "12", "salary", "6000", "remark", "业绩好");
        // Gives company 201 an applicant, person 101, whom the name picker below can offer.
        apply();
        BlacklistAndWhitelistActivity hub = open(fromDashboard(R.id.rl_company_blacklist_and_whitelist), BlacklistAndWhitelistActivity.class);
        click(hub, R.id.button_whitelist);
        ActivityController<WhiteListActivity> c = Robolectric.buildActivity(WhiteListActivity.class, next()).setup();
        WhiteListActivity white = c.get();
        await(() -> count(white, R.id.rv_check_white_list) == 1);
        View other = row(white, R.id.rv_check_white_list, 0);
        assertEquals("姓名:  李四", text(other, R.id.tv_whitelist_name));
        assertEquals(View.GONE, other.findViewById(R.id.button_edit_blacklist).getVisibility());
        click(white, R.id.tv_check_my_whitelist);
        assertTrue(white.getSupportFragmentManager().findFragmentByTag("CheckWhiteList").isHidden());
        click(white, R.id.button_up_whitelist);
        UpWhiteListActivity up = open(next(), UpWhiteListActivity.class);
        // The click is repeated inside await because the picker's data arrives asynchronously;
        // polling stops once a PickerDialog is actually showing.
        await(() -> {
            click(up, R.id.tv_white_name);
            return ShadowDialog.getLatestDialog() instanceof PickerDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ((PickerDialog<?>) ShadowDialog.getLatestDialog()).getOkView().performClick();
        assertEquals("张三", text(up, R.id.tv_white_name));
        type(up, R.id.ed_white_worktime, "6");
        type(up, R.id.ed_white_evaluate, "踏实肯干");
        finished(up, R.id.button_up_white_roster);
        // Pausing and resuming reloads the "my" list with the new entry.
        c.pause().resume();
        await(() -> count(white, R.id.rv_my_white_list) == 1);
        // The name picked in the dialog is saved as pid "101", not as a name.
        assertEquals("101", Backend.s(backend.where("whitelist", "owner", "201").get(0), "pid"));
        // Edit for a result, then delete.
        row(white, R.id.rv_my_white_list, 0).findViewById(R.id.button_edit_blacklist).performClick();
        Intent edit = next();
        UpWhiteListActivity e = open(edit, UpWhiteListActivity.class);
        // The edit screen fills its fields asynchronously, so the test waits for the post field
        // before typing.
        await(() -> text(e, R.id.ed_white_post).equals("Java开发工程师"));
        type(e, R.id.ed_white_salary, "9000");
        finished(e, R.id.button_up_white_roster);
        shadowOf(white).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        // Salary 9000 is rendered as 薪资：9000元 straight from the returned result.
        assertEquals("薪资：9000元", text(row(white, R.id.rv_my_white_list, 0), R.id.tv_whitelist_salary));
        row(white, R.id.rv_my_white_list, 0).findViewById(R.id.button_del_blacklist).performClick();
        // Confirms the delete dialog; the row then leaves both the list and the backend.
        sure();
        await(() -> count(white, R.id.rv_my_white_list) == 0);
        assertTrue(backend.where("whitelist", "owner", "201").isEmpty());
    }

    @Test
    public void c13_collectedResumes() {
        // Records that company 201 has collected person 101's resume.
        backend.log("favs", "201", "101");
        CollectResumeActivity a = open(fromDashboard(R.id.rl_company_collect), CollectResumeActivity.class);
        assertEquals("收藏简历", text(a, R.id.tv_head_title));
        await(() -> count(a, R.id.rv_collect_resume) == 1);
        assertEquals("张三", text(row(a, R.id.rv_collect_resume, 0), R.id.tv_collect_resume_name));
        row(a, R.id.rv_collect_resume, 0).findViewById(R.id.button_collect_resume_interview).performClick();
        assertResume(next(), SendInterviewActivity.class);
        // Tapping the state text enrols the person, which then also hides the interview button on
        // that row.
        row(a, R.id.rv_collect_resume, 0).findViewById(R.id.tv_collect_resume_ispass).performClick();
        await(() -> text(row(a, R.id.rv_collect_resume, 0), R.id.tv_collect_resume_ispass).equals("已录取"));
        assertTrue(backend.has("enrolls", "201", "101"));
        assertEquals(View.GONE, row(a, R.id.rv_collect_resume, 0).findViewById(R.id.button_collect_resume_interview).getVisibility());
        row(a, R.id.rv_collect_resume, 0).performClick();
        assertResume(next(), TalentsResumeActivity.class);
    }

    @Test
    public void c14_receivedAndUnreadResumes() {
        // ap is the stored application row itself, so the backend's later changes to it can be
        // read from ap.
        JsonObject ap = apply();
        UnreadResumeActivity u = open(fromDashboard(R.id.rl_company_unread), UnreadResumeActivity.class);
        assertEquals("未读简历", text(u, R.id.tv_head_title));
        await(() -> count(u, R.id.rv_receive_resume) == 1);
        // readstate "0" set by apply() is what makes the row show as unread.
        assertEquals("未阅读", text(row(u, R.id.rv_receive_resume, 0), R.id.tv_resume_state));
        feedback(u, R.id.button_resume_inappropriate);
        // Marking it unsuitable takes it off the unread list but keeps it under received resumes,
        // with its new state.
        await(() -> count(u, R.id.rv_receive_resume) == 0);
        assertEquals("不合适", Backend.s(ap, "fkname"));
        ReceiveResumeActivity r = open(fromDashboard(R.id.rl_company_receive), ReceiveResumeActivity.class);
        await(() -> count(r, R.id.rv_receive_resume) == 1 && text(row(r, R.id.rv_receive_resume, 0), R.id.tv_resume_state).equals("不合适"));
        feedback(r, R.id.button_resume_msg_inform);
        await(() -> text(row(r, R.id.rv_receive_resume, 0), R.id.tv_resume_state).equals("已短信通知"));
        // Sending the SMS notice sets newfb to "1" on the application.
        assertEquals("1", Backend.s(ap, "newfb"));
        feedback(r, R.id.button_resume_interview);
        assertResume(next(), SendInterviewActivity.class);
        feedback(r, R.id.button_resume_pass);
        await(() -> text(row(r, R.id.rv_receive_resume, 0), R.id.tv_resume_state).equals("已录取"));
        row(r, R.id.rv_receive_resume, 0).performClick();
        assertResume(next(), TalentsResumeActivity.class);
    }

    @Test
    public void c14_feedbackPanelStaysWithItsRow() {
        // Twelve applications make the list longer than the screen, so it can scroll and recycle
        // views.
        for (int i = 0; i < 12; i++) apply();
        ReceiveResumeActivity r = open(fromDashboard(R.id.rl_company_receive), ReceiveResumeActivity.class);
        await(() -> count(r, R.id.rv_receive_resume) == 12);
        RecyclerView list = r.findViewById(R.id.rv_receive_resume);
        // Holds on to the holder of row 0 so the test can follow it as RecyclerView reuses it.
        RecyclerView.ViewHolder opened = list.findViewHolderForAdapterPosition(0);
        opened.itemView.findViewById(R.id.button_resume_feedback).performClick();
        // Scrolling on hands the opened row's holder to another resume, which shows its panel closed.
        for (int i = 0; i < 50 && opened.getBindingAdapterPosition() <= 0; i++) {
            list.scrollBy(0, 100);
            idle();
        }
        assertTrue(opened.getBindingAdapterPosition() > 0);
        // A reused holder must show its panel closed and the feedback button again, whatever state
        // the earlier row left behind.
        assertEquals(View.GONE, opened.itemView.findViewById(R.id.ll_resume_feedback).getVisibility());
        assertEquals(View.VISIBLE, opened.itemView.findViewById(R.id.button_resume_feedback).getVisibility());
    }

    @Test
    public void c15_downloadedResumes() {
        backend.log("downloads", "201", "101");
        DownloadResumeActivity d = open(fromDashboard(R.id.rl_company_download), DownloadResumeActivity.class);
        await(() -> count(d, R.id.rv_download_resume) == 1);
        row(d, R.id.rv_download_resume, 0).findViewById(R.id.button_download_resume_pass).performClick();
        await(() -> text(row(d, R.id.rv_download_resume, 0), R.id.button_download_resume_pass).equals("已录取"));
        assertTrue(backend.has("enrolls", "201", "101"));
        // A second tap on an already enrolled row only shows the 已录取 toast.
        row(d, R.id.rv_download_resume, 0).findViewById(R.id.button_download_resume_pass).performClick();
        assertEquals("已录取", ShadowToast.getTextOfLatestToast());
        row(d, R.id.rv_download_resume, 0).performClick();
        assertResume(next(), TalentsResumeActivity.class);
    }

    @Test
    public void c16_interviewLetters() {
        // A seeded interview letter from company 201 to person 101 for job 301.
        add("interviews", "icvid", "931", "owner", "201", "pid", "101", "jid", "301", "appointjob", "Java开发工程师", "linker", "王经理",
                "mobile", "13900000011", "appointtime", "2030-01-02 09:30", "sendaddress", "北京市海淀区示例路1号", "sendcontent", "请携带简历", "subtime", "2024-05-06 10:00:00");
        EnterpriseMainActivity main = dashboard();
        // The dashboard counter reflects the single letter.
        assertEquals("1", text(main, R.id.tv_company_interview_number));
        click(main, R.id.rl_company_interview);
        InterviewMsgActivity m = open(next(), InterviewMsgActivity.class);
        await(() -> count(m, R.id.rv_interview_msg) == 1);
        View r = row(m, R.id.rv_interview_msg, 0);
        assertEquals("张三", text(r, R.id.tv_interview_msg_name));
        assertEquals("2030-01-02 09:30", text(r, R.id.tv_interview_msg_time));
        assertEquals("Java开发工程师", text(r, R.id.tv_interview_msg_post));
        assertEquals("请携带简历", text(r, R.id.tv_interview_msg));
        r.findViewById(R.id.rl_interview_talents).performClick();
        assertResume(next(), TalentsResumeActivity.class);
    }

    @Test
    public void c17_managePosts() {
        // One application to post 301, which shows as one unread resume on that post's row.
        apply();
        ManagePostActivity p = open(fromDashboard(R.id.rl_manage_post), ManagePostActivity.class);
        // The default tab lists both posts of company 201, 301 and 302.
        await(() -> count(p, R.id.rv_manage_post) == 2);
        assertEquals("（未读1）", text(row(p, R.id.rv_manage_post, 0), R.id.tv_manage_post_unread_number));
        row(p, R.id.rv_manage_post, 0).findViewById(R.id.tv_manage_post_unread_number).performClick();
        Intent unread = next();
        assertEquals(UnreadResumeActivity.class.getName(), unread.getComponent().getClassName());
        // The unread link filters by the post's jid.
        assertEquals("301", unread.getStringExtra("jid"));
        // The stored row of job 302, read directly so its jobstate and uptime can be checked after
        // each action.
        JsonObject job = backend.where("jobs", "jid", "302").get(0);
        // The urgent tab holds one row, and the actions below act on it as job 302.
        tab(p, R.id.tv_post_urgent, 1);
        post(p, R.id.button_manage_post_updata);
        // The refresh reloads the list: wait until the screen shows it, or that reply may land after the next one.
        await(() -> job.has("uptime") && text(row(p, R.id.rv_manage_post, 0), R.id.tv_manage_post_up_time).equals("更新时间：" + Backend.s(job, "uptime")));
        // Each action moves the job out of the current tab, so the list empties. jobstate goes 1
        // to 0 on stop, back to 1 on republish, to -1 on delete, and the row is gone after the
        // thorough delete.
        post(p, R.id.button_manage_post_stop);
        sure();
        await(() -> count(p, R.id.rv_manage_post) == 0);
        assertEquals(0, Backend.num(job, "jobstate"));
        tab(p, R.id.tv_post_stop, 1);
        // A stopped post offers no update button.
        assertEquals(View.GONE, row(p, R.id.rv_manage_post, 0).findViewById(R.id.button_manage_post_updata).getVisibility());
        post(p, R.id.button_manage_post_anewpush);
        await(() -> count(p, R.id.rv_manage_post) == 0);
        assertEquals(1, Backend.num(job, "jobstate"));
        tab(p, R.id.tv_post_urgent, 1);
        post(p, R.id.button_manage_post_del);
        sure();
        await(() -> count(p, R.id.rv_manage_post) == 0);
        assertEquals(-1, Backend.num(job, "jobstate"));
        tab(p, R.id.tv_post_del, 1);
        post(p, R.id.button_manage_post_thoroughDel);
        sure();
        await(() -> backend.where("jobs", "jid", "302").isEmpty());
        await(() -> count(p, R.id.rv_manage_post) == 0);
    }

    @Test
    public void c18_matchingResumes() {
        MatchingResumeActivity m = open(fromDashboard(R.id.rl_company_matching_resume), MatchingResumeActivity.class);
        await(() -> count(m, R.id.rv_matching_resume) == 1);
        // The post text carries three trailing spaces, so the comparison is exact.
        assertEquals("Java开发工程师   ", text(row(m, R.id.rv_matching_resume, 0), R.id.tv_matching_resume_post));
        row(m, R.id.rv_matching_resume, 0).performClick();
        assertResume(next(), TalentsResumeActivity.class);
    }

    @Test
    public void c19_recruitContacts() {
        // Seeds contact 921 for company 201.
        contact();
        RecruitContactsActivity r = open(fromDashboard(R.id.rl_company_recruit_contacts), RecruitContactsActivity.class);
        await(() -> count(r, R.id.rv_recruit_contacts) == 1);
        click(r, R.id.button_add_contacts);
        Intent add = next();
        AddContactsActivity a = open(add, AddContactsActivity.class);
        type(a, R.id.ed_contacts_name, "刘主管");
        type(a, R.id.ed_contacts_phone, "13900000021");
        type(a, R.id.ed_contacts_email, "liu@cmp201.example");
        finished(a, R.id.button_save_contacts);
        shadowOf(r).receiveResult(add, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // The new contact is appended after the seeded one, at row 1.
        assertEquals("刘主管", text(row(r, R.id.rv_recruit_contacts, 1), R.id.tv_recruit_contacts_name));
        row(r, R.id.rv_recruit_contacts, 0).findViewById(R.id.iv_recruit_contacts_edit).performClick();
        Intent edit = next();
        AddContactsActivity e = open(edit, AddContactsActivity.class);
        // The edit screen fills the name asynchronously from the chosen contact.
        await(() -> text(e, R.id.ed_contacts_name).equals("王经理"));
        type(e, R.id.ed_contacts_phone, "13900000099");
        finished(e, R.id.button_save_contacts);
        shadowOf(r).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals("13900000099", text(row(r, R.id.rv_recruit_contacts, 0), R.id.tv_recruit_contacts_phone));
        // Deletes the added contact, leaving only 921 with its edited phone number.
        row(r, R.id.rv_recruit_contacts, 1).findViewById(R.id.iv_recruit_contacts_del).performClick();
        sure();
        await(() -> count(r, R.id.rv_recruit_contacts) == 1);
        assertEquals(1, backend.table("contacts").size());
        assertEquals("13900000099", Backend.s(backend.table("contacts").get(0), "mobile"));
    }

    @Test
    public void c20_sendInterview() {
        contact();
        JsonObject ap = apply();
        login();
        // Opens the resume of person 101 directly after logging in, instead of going through a
        // list.
        TalentsResumeActivity t = launch(TalentsResumeActivity.class, new Intent().putExtra("pid", "101"));
        click(t, R.id.button_send_interview);
        SendInterviewActivity s = open(next(), SendInterviewActivity.class);
        ListView posts = s.findViewById(R.id.lv_interview_post), contacts = s.findViewById(R.id.lv_interview_contacts);
        // Two posts and one contact must load before anything can be picked.
        await(() -> posts.getCount() == 2 && contacts.getCount() == 1);
        click(s, R.id.button_send_interview);
        // Sending with no post chosen is refused with a toast.
        assertEquals("请选择面试岗位", ShadowToast.getTextOfLatestToast());
        // Items are selected by clicking views that the adapters build for position 0.
        posts.getAdapter().getView(0, null, posts).performClick();
        contacts.getAdapter().getView(0, null, contacts).performClick();
        // Both pickers are accepted at their default values.
        click(s, R.id.tv_interview_date);
        ((PickerDialog<?>) ShadowDialog.getLatestDialog()).getOkView().performClick();
        click(s, R.id.tv_interview_time);
        ((PickerDialog<?>) ShadowDialog.getLatestDialog()).getOkView().performClick();
        click(s, R.id.tv_interview_address);
        Intent where = next();
        SelectAddressActivity address = open(where, SelectAddressActivity.class);
        type(address, R.id.ed_interview_address, "北京市海淀区示例路1号3层");
        finished(address, R.id.button_save_interview_address);
        shadowOf(s).receiveResult(where, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        type(s, R.id.ed_interview_msg, "请携带简历");
        finished(s, R.id.button_send_interview);
        JsonObject i = backend.where("interviews", "pid", "101").get(0);
        assertEquals("201", Backend.s(i, "owner"));
        assertEquals("Java开发工程师", Backend.s(i, "appointjob"));
        // The stored time is the shown date plus " 00:00", which is what the time picker's default
        // yields here.
        assertEquals(text(s, R.id.tv_interview_date) + " 00:00", Backend.s(i, "appointtime"));
        assertEquals("北京市海淀区示例路1号3层", Backend.s(i, "sendaddress"));
        assertEquals("王经理", Backend.s(i, "linker"));
        // Sending the invitation also sets the application's state to 已邀请面试.
        assertEquals("已邀请面试", Backend.s(ap, "fkname"));
        // The job seeker finds the invitation under 通知 -> 面试通知.
        SharedPreferencesUtils.put("token", backend.login(backend.account("persons", "13800000001")));
        InformActivity inform = launch(InformActivity.class);
        click(inform, R.id.ll_inform);
        click(inform, R.id.rl_inform_interview);
        ListView notices = inform.getSupportFragmentManager().findFragmentByTag("InformInterview").getView().findViewById(R.id.lv_inform);
        // The notice list fills asynchronously; exactly one invitation is expected.
        await(() -> notices.getChildCount() == 1);
        assertEquals("面试邀请", text(notices.getChildAt(0), R.id.tv_inform_item_title));
        // The notice text is built from the company name, the stored appointment time, the post
        // and the address.
        assertEquals("示例科技有限公司邀请您于" + Backend.s(i, "appointtime") + "参加Java开发工程师岗位的面试，地点：北京市海淀区示例路1号3层",
                text(notices.getChildAt(0), R.id.tv_inform_item_text));
    }

    /** Reading a resume reads its applications; a refusal Code is shown and changes nothing. */
    @Test
    public void rules() {
        apply();
        // A controller is kept so pausing and resuming can reload the unread list after the resume
        // has been viewed.
        ActivityController<UnreadResumeActivity> c = Robolectric.buildActivity(UnreadResumeActivity.class, fromDashboard(R.id.rl_company_unread)).setup();
        UnreadResumeActivity u = c.get();
        await(() -> count(u, R.id.rv_receive_resume) == 1);
        row(u, R.id.rv_receive_resume, 0).performClick();
        TalentsResumeActivity t = open(next(), TalentsResumeActivity.class);
        await(() -> text(t, R.id.tv_my_resume_name).equals("张三"));
        c.pause().resume();
        // Viewing the resume marked its application as read, so the unread list is now empty.
        await(() -> count(u, R.id.rv_receive_resume) == 0);

        ManagePostActivity p = open(fromDashboard(R.id.rl_manage_post), ManagePostActivity.class);
        await(() -> count(p, R.id.rv_manage_post) == 2);
        // The stored job row is changed in place to jobstate 0, so the next update request is
        // refused.
        backend.where("jobs", "jid", "301").get(0).addProperty("jobstate", 0);
        post(p, R.id.button_manage_post_updata);
        awaitToast("该岗位未在招聘中");
        // A refused update must not stamp an update time.
        assertFalse(backend.where("jobs", "jid", "301").get(0).has("uptime"));
    }

    // ---- the steps the jobs share ----

    private void login() {
        // The token comes from logging in company 201's own backend row.
        SharedPreferencesUtils.put("token", backend.login(backend.where("companies", "cid", "201").get(0)));
    }

    /** cmp201's dashboard (the My tab), loaded. */
    private EnterpriseMainActivity dashboard() {
        // Every call launches a fresh, logged-in main screen.
        login();
        EnterpriseMainActivity main = launch(EnterpriseMainActivity.class);
        click(main, R.id.ll_company_my);
        // A non-empty company name shows that the My tab's data has arrived.
        await(() -> !text(main, R.id.tv_company_name).isEmpty());
        while (next() != null) ;
        return main;
    }

    private Intent fromDashboard(int entry) {
        // Uses a fresh dashboard for each entry, so earlier screens cannot interfere.
        click(dashboard(), entry);
        return next();
    }

    private void add(String table, Object... kv) {
        // Backend.obj builds the row from alternating key and value arguments.
        backend.table(table).add(Backend.obj(kv));
    }

    /** 张三 (101) applies to cmp201's post 301. */
    private JsonObject apply() {
        // backend.log creates the application that links person 101 to post 301; the extra fields
        // tie it to company 201 and mark it unread.
        JsonObject a = backend.log("applies", "101", "301");
        a.addProperty("id", "991");
        a.addProperty("cid", "201");
        a.addProperty("readstate", "0");
        return a;
    }

    private void contact() {
        add("contacts", "conid", "921", "owner", "201", "linker", "王经理", "mobile", "13900000011", "email", "hr@cmp201.example");
    }

    private static void feedback(Activity a, int button) {
        View r = row(a, R.id.rv_receive_resume, 0);
        // Opens row 0's feedback panel first, then presses the chosen action.
        r.findViewById(R.id.button_resume_feedback).performClick();
        r.findViewById(button).performClick();
    }

    private static void post(Activity a, int button) {
        // Acts on row 0 only, so callers first switch to a tab that puts the target job there.
        row(a, R.id.rv_manage_post, 0).findViewById(button).performClick();
    }

    private static void tab(Activity a, int tab, int rows) {
        click(a, tab);
        // Waits until the chosen tab shows the expected number of rows.
        await(() -> count(a, R.id.rv_manage_post) == rows);
    }

    private static void sure() {
        // Lets pending work run so the confirmation dialog exists before its confirm button is
        // looked up.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    /** Clicks the button and waits until the screen has closed itself. */
    private static void finished(Activity a, int id) {
        a.findViewById(id).performClick();
        // Callers then read the screen's result code and result intent from its shadow.
        await(a::isFinishing);
    }

    private static void assertResume(Intent i, Class<?> c) {
        // Checks both the target screen and that person 101's pid was passed along.
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals("101", i.getStringExtra("pid"));
    }
}
