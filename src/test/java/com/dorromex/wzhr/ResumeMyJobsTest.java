/*
 * Tests resume editing, the My tab's screens, paying, props, coupons and hidden companies under
 * Robolectric, against the backend object from Harness. fromMy signs in the first persons row,
 * opens the My tab and drains the intents already started. It then taps one entry and returns the
 * intent that tap started. It also stores the launched main screen in the field main, which hub,
 * m3 and m7 use afterwards, so fromMy must run before main is touched. propMall, privacy and hub
 * are built on fromMy, while apply, bought and direct table edits seed rows before a screen loads
 * them.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Article.ArticleActivity;
import com.dorromex.wzhr.Person.Activity.Chat.PersonChatActivity;
import com.dorromex.wzhr.Person.Activity.Home.CompanyIndexActivity;
import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Activity.Integral.OpenInvoiceActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonRegisterActivity;
import com.dorromex.wzhr.Person.Activity.Masking.*;
import com.dorromex.wzhr.Person.Activity.My.*;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Prop.*;
import com.dorromex.wzhr.Person.Activity.Resume.*;
import com.dorromex.wzhr.Person.Activity.Setting.PrivacyProtectActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.github.gzuliyujiang.wheelpicker.PickerDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** R1-R2, M1-M14: the resume and its editors, the My tab's screens, VIP, props and coupons, hidden companies. */
@RunWith(RobolectricTestRunner.class)
public class ResumeMyJobsTest extends Harness {
    /**
     * Null until fromMy first runs in a test. hub checks it to decide whether to sign in again or
     * reuse the screen already open.
     */
    private PersonMainActivity main;

    @Test
    public void r1_newAccountFillsTheBasicResume() {
        PersonRegisterActivity reg = launch(PersonRegisterActivity.class);
        type(reg, R.id.ed_account_register, "13800000009");
        click(reg, R.id.button_code_register);
        // Waits until the backend has recorded a code for this number in its codes map, then types
        // that code back in.
        await(() -> backend.codes.containsKey("13800000009"));
        type(reg, R.id.ed_code_register, backend.codes.get("13800000009"));
        type(reg, R.id.ed_password_register, "123456");
        ((CheckBox) reg.findViewById(R.id.cb_register_agreement)).setChecked(true);
        click(reg, R.id.button_register);
        // Registering opens the basic-resume form. awaitNext waits for that start.
        BasicsResumeActivity basics = open(awaitNext(), BasicsResumeActivity.class);
        // Saving an empty form is refused, first of all for the missing name.
        click(basics, R.id.button_save_basics);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(basics, R.id.ed_basics_name, "王五");
        type(basics, R.id.ed_basics_age, "22");
        // Each picker takes its first choice. For education that is 初中及以下, and for work years it
        // is 1年以下.
        for (int id : new int[]{R.id.tv_basics_gender, R.id.tv_basics_edu, R.id.tv_basics_job_age}) pick(basics, id);
        assertEquals("初中及以下", text(basics, R.id.tv_basics_edu));
        click(basics, R.id.button_save_basics);
        await(basics::isFinishing);
        assertEquals(PersonMainActivity.class.getName(), next().getComponent().getClassName());
        JsonObject p = backend.account("persons", "13800000009");
        assertEquals("王五 男 1年以下 13800000009", p.get("true_name").getAsString() + " " + p.get("gender").getAsString()
                + " " + p.get("job_age").getAsString() + " " + p.get("phone").getAsString());
        // Registering as a job seeker stores is_company as 0. The -1 default would mean it was
        // never written.
        assertEquals(0, SharedPreferencesUtils.get("is_company", -1));
    }

    @Test
    public void r1_workExperience() {
        ResumeActivity hub = hub();
        click(hub, R.id.iv_resume_add_work);
        AddWorKActivity work = open(next(), AddWorKActivity.class);
        // Opened from the add button, the form is in add mode and shows the add title.
        assertEquals("添加工作经历", text(work, R.id.tv_head_title));
        type(work, R.id.ed_add_work_company, "示例软件有限公司");
        // A company alone is not enough; saving without a post is refused.
        click(work, R.id.button_save_work);
        assertEquals("请选择职位名称", ShadowToast.getTextOfLatestToast());
        click(work, R.id.tv_add_work_post);
        await(() -> work.findViewById(R.id.ll_select_post).getVisibility() == View.VISIBLE);
        // The first sub-category's second job is PHP开发工程师.
        pickJob(work, 0, 1);
        click(work, R.id.button_sure_post);
        assertEquals("PHP开发工程师", text(work, R.id.tv_add_work_post));
        pick(work, R.id.tv_add_work_starttime);
        pick(work, R.id.tv_add_work_endtime);
        type(work, R.id.ed_add_work_undergo, "负责网站开发。");
        click(work, R.id.button_save_work);
        await(work::isFinishing);
        // One seeded entry plus the new one makes two, with the new one second in the table.
        assertEquals(2, backend.where("works", "owner", "101").size());
        JsonObject added = backend.where("works", "owner", "101").get(1);
        assertEquals("PHP开发工程师", added.getAsJsonObject("pos").get("jname").getAsString());

        hub = hub();
        ListView works = hub.findViewById(R.id.list_add_work);
        assertEquals(2, works.getAdapter().getCount());
        // Builds the adapter's row 1, the added entry, and taps it to open the editor in edit
        // mode.
        works.getAdapter().getView(1, null, works).findViewById(R.id.rl_work_item).performClick();
        AddWorKActivity edit = open(next(), AddWorKActivity.class);
        await(() -> text(edit, R.id.ed_add_work_company).equals("示例软件有限公司"));
        // The delete control is shown when an existing entry is being edited.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_del).getVisibility());
        click(edit, R.id.tv_del);
        // The delete goes through only after the dialog's confirm view is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_share).performClick();
        await(edit::isFinishing);
        assertEquals(1, backend.where("works", "owner", "101").size());
    }

    @Test
    public void r1_intentionBasicInfoAndPreview() {
        ResumeActivity hub = hub();
        click(hub, R.id.iv_resume_add_purpose);
        AddPurposeActivity purpose = open(next(), AddPurposeActivity.class);
        // The form is pre-filled with the person's stored intention before the picker adds to it.
        await(() -> text(purpose, R.id.tv_purpose_post).equals("Java开发工程师"));
        click(purpose, R.id.tv_purpose_post);
        await(() -> purpose.findViewById(R.id.ll_select_post).getVisibility() == View.VISIBLE);
        pickJob(purpose, 0, 1);
        click(purpose, R.id.button_sure_post);
        // The picker adds to the existing choice, and the shown value joins both with a comma.
        assertEquals("Java开发工程师,PHP开发工程师", text(purpose, R.id.tv_purpose_post));
        click(purpose, R.id.tv_purpose_area);
        await(() -> purpose.findViewById(R.id.ll_select_area).getVisibility() == View.VISIBLE);
        // Area row 1 is added next to the stored 北京.
        row(purpose, R.id.rv_area, 1).performClick();
        click(purpose, R.id.button_sure_area);
        assertEquals("北京,上海", text(purpose, R.id.tv_purpose_area));
        click(purpose, R.id.button_save_purpose);
        await(purpose::isFinishing);
        // Both stored fields are JSON arrays, printed here in their JSON form.
        assertEquals("[\"Java开发工程师\",\"PHP开发工程师\"] [\"北京\",\"上海\"]", me().get("pos") + " " + me().get("hidads"));

        // The same hub is used again; the intention form has already finished.
        click(hub, R.id.iv_edit_resume);
        PersonMsgActivity msg = open(next(), PersonMsgActivity.class);
        // Waits until the form is filled from the backend before the name is changed.
        await(() -> text(msg, R.id.tv_basics_gender).equals("男"));
        type(msg, R.id.ed_basics_name, "张三丰");
        click(msg, R.id.button_save_basics);
        await(msg::isFinishing);
        assertEquals("张三丰", me().get("true_name").getAsString());

        click(hub, R.id.button_preview_resume);
        MyResumeActivity preview = open(next(), MyResumeActivity.class);
        await(() -> text(preview, R.id.tv_my_resume_name).equals("张三丰"));
        // The preview joins work years, gender, age and education with middle dots, for example
        // 3年·男·26岁·本科.
        assertEquals("3年·男·26岁·本科", text(preview, R.id.tv_my_resume_basics));
        assertEquals("北京,上海", text(preview, R.id.tv_my_resume_purpose_are));
        ListView exp = preview.findViewById(R.id.list_exp);
        assertEquals("示例网络有限公司", text(exp.getAdapter().getView(0, null, exp), R.id.tv_work_company));
        assertEquals(1, ((ListView) preview.findViewById(R.id.list_edu)).getAdapter().getCount());
    }

    @Test
    public void r2_sendResumeByMail() {
        // Sending the resume by mail writes an outsends row whose target is the typed address.
        ResumeOutSourceActivity out = open(fromMy(R.id.rl_resume_outsource), ResumeOutSourceActivity.class);
        type(out, R.id.ed_resume_out_email, "hr@mail.example");
        type(out, R.id.ed_resume_out_content, "您好，这是我的简历。");
        click(out, R.id.button_resume_out_send);
        await(out::isFinishing);
        assertEquals("hr@mail.example", backend.table("outsends").get(0).get("target").getAsString());
    }

    @Test
    public void m1_collections() {
        member("201");
        // Each seeded row feeds one tab, in tab order. The favourite jobs list shows job 301, favs
        // 101→401 feeds the article tab, views 201→101 is a company that viewed the person, favs
        // 202→101 is a company that collected the person, and views 101→302 is browsing.
        backend.mark("favs", "101", "301", true);
        backend.mark("favs", "101", "401", true);
        backend.log("views", "201", "101");
        backend.mark("favs", "202", "101", true);
        backend.log("views", "101", "302");
        MyCollectActivity collect = open(fromMy(R.id.ll_my_collect), MyCollectActivity.class);
        await(() -> count(collect, R.id.rv_collect) == 1);
        assertEquals("示例科技有限公司", text(row(collect, R.id.rv_collect, 0), R.id.tv_post_collect_company));
        row(collect, R.id.rv_collect, 0).findViewById(R.id.tv_post_collect_send).performClick();
        awaitToast("操作成功"); // this reply first, so the next one's toast is the latest
        assertTrue(backend.has("applies", "101", "301"));
        // Applying again from the same favourite is refused as a duplicate.
        row(collect, R.id.rv_collect, 0).findViewById(R.id.tv_post_collect_send).performClick();
        awaitToast("您已投递过该岗位");
        // Cancelling removes the favourites row, and the list empties.
        row(collect, R.id.rv_collect, 0).findViewById(R.id.tv_cancel_post_collect).performClick();
        await(() -> count(collect, R.id.rv_collect) == 0);
        assertFalse(backend.has("favs", "101", "301"));

        int[] tabs = {R.id.tv_collect_article, R.id.tv_who_see_me, R.id.tv_who_collect_me, R.id.tv_browsing};
        Class<?>[] opens = {ArticleActivity.class, CompanyIndexActivity.class, null, PostDetailsActivity.class};
        for (int t = 0; t < tabs.length; t++) {
            RecyclerView.Adapter<?> before = ((RecyclerView) collect.findViewById(R.id.rv_collect)).getAdapter();
            click(collect, tabs[t]);
            // Each tab installs a new adapter, so the wait is for an instance different from the
            // one before the tap, not for a count that the old adapter might already match.
            await(() -> ((RecyclerView) collect.findViewById(R.id.rv_collect)).getAdapter() != before);
            assertEquals(1, count(collect, R.id.rv_collect));
            row(collect, R.id.rv_collect, 0).performClick();
            Intent next = next();
            // A null entry marks the tab whose row does not open a screen and shows an
            // expired-membership tip instead.
            if (opens[t] == null) assertEquals("当前企业会员已到期，暂时无法查看", dialogText(R.id.tv_tip_content));
            else assertEquals(opens[t].getName(), next.getComponent().getClassName());
        }
        click(collect, R.id.tv_collect_company);
        // Nothing is seeded for the company tab, and it is checked right away with no wait.
        assertEquals(0, count(collect, R.id.rv_collect));
    }

    @Test
    public void m2_sentResumes() {
        apply("301", "201");
        apply("303", "202");
        // Job 303 is stopped after being applied to. It lists first and carries the stopped label.
        backend.one("jobs", "jid", "303", "").addProperty("jobstate", 0);
        MySendResumeActivity sent = open(fromMy(R.id.ll_my_send_resume), MySendResumeActivity.class);
        await(() -> count(sent, R.id.rv_my_send_resume) == 2);
        View stopped = row(sent, R.id.rv_my_send_resume, 0);
        assertEquals(View.VISIBLE, stopped.findViewById(R.id.tv_my_send_resume_isstop).getVisibility());
        // Tapping a stopped job shows a tip dialog instead of opening its details.
        stopped.performClick();
        assertEquals("岗位不存在或已暂停", dialogText(R.id.tv_tip_content));
        row(sent, R.id.rv_my_send_resume, 1).performClick();
        assertEquals("301", next().getStringExtra("jid"));
    }

    @Test
    public void m3_applicationRecord() {
        JsonObject a = apply("301", "201");
        // A feedback name and the newfb flag stand for an employer reply the person has not seen
        // yet.
        a.addProperty("fkname", "已邀请面试");
        a.addProperty("newfb", "1");
        Intent i = fromMy(R.id.rl_my_apply_record);
        // The My tab shows its record marker while an application carries newfb.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_apply_record).getVisibility());
        ApplyRecordActivity record = open(i, ApplyRecordActivity.class);
        await(() -> count(record, R.id.rv_apply_record) == 1);
        assertEquals("已邀请面试", text(row(record, R.id.rv_apply_record, 0), R.id.tv_record_isread));
        // Opening the record clears newfb on the same applies object the test still holds.
        assertFalse(a.has("newfb"));
    }

    @Test
    public void m4_interviews() {
        // An interview from company 201 to person 101 for job 301.
        JsonObject v = Backend.obj("icvid", "901", "owner", "201", "pid", "101", "jid", "301", "appointjob", "Java开发工程师", "linker", "王经理",
                "mobile", "13900000011", "appointtime", "2024-06-01 10:00", "sendaddress", "北京市海淀区示例路1号", "sendcontent", "请准时参加", "subtime", "2024-05-20 09:00:00");
        backend.table("interviews").add(v);
        MyInterviewActivity interviews = open(fromMy(R.id.ll_my_interview), MyInterviewActivity.class);
        await(() -> count(interviews, R.id.rv_my_interview) == 1);
        View row = row(interviews, R.id.rv_my_interview, 0);
        // The contact line joins linker and mobile with a space.
        assertEquals("王经理 13900000011", text(row, R.id.tv_interview_phone));
        // An empty reply is refused before anything is sent.
        row.findViewById(R.id.button_reply_interview).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        // The reply field sits in the part that the more control expands.
        row.findViewById(R.id.ll_interview_more).performClick();
        ((TextView) row.findViewById(R.id.ed_interview_reply)).setText("好的，准时到。");
        row.findViewById(R.id.button_reply_interview).performClick();
        // A successful reply adds a conversations field to the interview row.
        await(() -> v.has("conversations"));
        // The row is looked up again after the list reloads, and its reply list then holds the one
        // reply.
        await(() -> ((ListView) row(interviews, R.id.rv_my_interview, 0).findViewById(R.id.list_reply)).getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, row(interviews, R.id.rv_my_interview, 0).findViewById(R.id.ll_more).getVisibility());
        // Contacting from an interview opens a chat with the interview's owner company, 201.
        row(interviews, R.id.rv_my_interview, 0).findViewById(R.id.tv_interview_contact).performClick();
        Intent chat = next();
        assertEquals(PersonChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("201", chat.getStringExtra("cid"));
    }

    @Test
    public void m5_matchingJobs() {
        // With a fourth benefit added, job 301's row still shows 年终奖 in its third slot.
        backend.one("jobs", "jid", "301", "").getAsJsonArray("benefits").add("餐补"); // four benefits: the first three show
        MatchingPostActivity matching = open(fromMy(R.id.ll_my_matching_post), MatchingPostActivity.class);
        await(() -> count(matching, R.id.rv_matching_post) == 2);
        assertEquals("年终奖", text(row(matching, R.id.rv_matching_post, 0), R.id.tv_post_welfare_three));
        assertEquals("产品经理", text(row(matching, R.id.rv_matching_post, 1), R.id.tv_matching_post_name));
        row(matching, R.id.rv_matching_post, 0).performClick();
        assertEquals("301", next().getStringExtra("jid"));
    }

    @Test
    public void m6_feedback() {
        FeedbackActivity feedback = open(fromMy(R.id.rl_feedback), FeedbackActivity.class);
        click(feedback, R.id.button_feedback);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ed_feedback, "希望多一些北京的岗位。");
        click(feedback, R.id.button_feedback);
        await(feedback::isFinishing);
        assertEquals("101", backend.table("feedbacks").get(0).get("owner").getAsString());
    }

    @Test
    public void m7_licencePictures() {
        // Both licence entries open CheckZZActivity, each with its own title. The second tap uses
        // main, left by fromMy.
        assertEquals("人力资源许可证", text(open(fromMy(R.id.tv_check_rlzyxkz), CheckZZActivity.class), R.id.tv_head_title));
        click(main, R.id.tv_check_yyzz);
        assertEquals("营业执照", text(open(next(), CheckZZActivity.class), R.id.tv_head_title));
    }

    @Test
    public void m8_vipPaysNothing() {
        UpVipActivity vip = open(fromMy(R.id.rl_open_vip), UpVipActivity.class);
        await(() -> text(vip, R.id.tv_vip_one_title).equals("周卡会员"));
        click(vip, R.id.rl_open_vip_week);
        PayActivity pay = open(next(), PayActivity.class);
        // The week card costs ¥9.9 on the pay screen.
        await(() -> text(pay, R.id.tv_need_pay_price).equals("¥9.9"));
        click(pay, R.id.button_ali_pay);
        // Payment fails, the pay screen stays open, the order for product 601 stays unpaid and
        // p_lv stays "0".
        awaitToast("支付失败");
        assertFalse(pay.isFinishing());
        assertEquals("unpaid", backend.where("orders", "productid", "601").get(0).get("state").getAsString());
        assertEquals("0", me().get("p_lv").getAsString());
    }

    @Test
    public void m9_propMall() {
        Intent entry = fromMy(R.id.ll_my_prop);
        PropActivity mall;
        // Opening the mall and the first tap both run while this thread holds the backend object's
        // monitor. next() then stays null because the tap came before the mall had its data.
        synchronized (backend) {
            // A buy tap before the mall's reply has come does nothing.
            mall = open(entry, PropActivity.class);
            click(mall, R.id.button_buy_refresh);
        }
        assertNull(next());
        await(() -> text(mall, R.id.tv_prop_surplus_number).equals("剩余道具0"));
        assertEquals("0张", text(mall, R.id.tv_discount_coupon_number));
        // Once the mall has loaded, the same button opens the pay screen for the refresh prop.
        click(mall, R.id.button_buy_refresh);
        PayActivity pay = open(next(), PayActivity.class);
        await(() -> text(pay, R.id.tv_pay_title).equals("简历刷新"));
    }

    @Test
    public void m10_myPropsInThreeTabs() {
        // One usable refresh prop is seeded before the mall is opened.
        bought();
        click(propMall(), R.id.rl_prop_number);
        MyPropActivity props = open(next(), MyPropActivity.class);
        await(() -> count(props, R.id.rv_prop_unused) == 1);
        // Using it at once moves it from the unused tab to the used tab.
        row(props, R.id.rv_prop_unused, 0).findViewById(R.id.button_at_once_used).performClick();
        await(() -> count(props, R.id.rv_prop_unused) == 0);
        click(props, R.id.rl_prop_used);
        await(() -> count(props, R.id.rv_prop_used) == 1);
        // The tabs swap which list is visible, and the unused list is hidden.
        assertFalse(props.findViewById(R.id.rv_prop_unused).isShown());
        View used = row(props, R.id.rv_prop_used, 0);
        assertEquals("09: 00", text(used, R.id.tv_used_resume_timeone));
        used.findViewById(R.id.button_edit_resume_time).performClick();
        ((PickerDialog<?>) ShadowDialog.getLatestDialog()).getOkView().performClick();
        await(() -> text(row(props, R.id.rv_prop_used, 0), R.id.tv_used_resume_timeone).equals("00: 00"));
        click(props, R.id.rl_prop_past_due);
        await(() -> count(props, R.id.rv_prop_past_due) == 1);
        assertEquals("性格测试", text(row(props, R.id.rv_prop_past_due, 0), R.id.tv_prop_past_due_title));
    }

    @Test
    public void m11_coupons() {
        // A valid coupon (nothing in the app issues one) is offered when paying, and stays unused.
        backend.table("coupons").add(Backend.obj("dhxcode", "D2002", "owner", "101", "zk", "8折", "dname", "道具八折券",
                "startime", "2024.01.01", "endtime", "2099.12.31"));
        PropActivity mall = propMall();
        // The mall counts only the valid coupon. The expired one shown later in the past-due tab
        // is not counted.
        await(() -> text(mall, R.id.tv_discount_coupon_number).equals("1张"));
        click(mall, R.id.rl_discount_coupon);
        MyDiscountCouponActivity coupons = open(next(), MyDiscountCouponActivity.class);
        await(() -> count(coupons, R.id.rv_discount_coupon) == 1);
        assertEquals("道具八折券", text(row(coupons, R.id.rv_discount_coupon, 0), R.id.tv_discount_unused_title));
        click(coupons, R.id.tv_coupon_past_due);
        // The wait also checks for the past-due row layout, since the earlier unused list also had
        // one row.
        await(() -> count(coupons, R.id.rv_discount_coupon) == 1
                && row(coupons, R.id.rv_discount_coupon, 0).findViewById(R.id.tv_discount_past_due_title) != null);
        assertEquals("道具九折券（已过期）", text(row(coupons, R.id.rv_discount_coupon, 0), R.id.tv_discount_past_due_title));

        click(mall, R.id.button_buy_refresh);
        PayActivity pay = open(next(), PayActivity.class);
        // The ¥6 price with the 8折 coupon gives 6 × 0.8 = ¥4.8.
        await(() -> text(pay, R.id.tv_need_pay_price).equals("¥4.8"));
        assertEquals("¥6 道具八折券", text(pay, R.id.tv_original_price) + " " + text(pay, R.id.tv_discount_coupon));
        click(pay, R.id.button_ali_pay);
        awaitToast("支付失败");
        JsonObject order = backend.where("orders", "productid", "611").get(0);
        // The failed payment leaves the order for product 611 unpaid with the coupon code
        // recorded, and the coupon's used count stays 0.
        assertEquals("unpaid D2002", Backend.s(order, "state") + " " + Backend.s(order, "dishxcode"));
        assertEquals(0, Backend.num(backend.where("coupons", "dhxcode", "D2002").get(0), "used"));
    }

    @Test
    public void m12_purchaseRecordAndInvoice() {
        bought();
        PropActivity mall = propMall();
        click(mall, R.id.rl_buy_record);
        BuyRecordActivity record = open(next(), BuyRecordActivity.class);
        await(() -> count(record, R.id.rv_buy_record) == 1);
        // The purchase record shows the ¥6 of the order seeded by bought.
        assertEquals("¥6", text(row(record, R.id.rv_buy_record, 0), R.id.tv_buy_record_price));
        row(record, R.id.rv_buy_record, 0).performClick();
        // In record mode, tapping a purchase opens nothing.
        assertEquals(null, next());
        click(mall, R.id.rl_apply_invoice);
        // The same activity opened from the invoice entry has the invoice title, and its rows open
        // the invoice form.
        BuyRecordActivity invoice = open(next(), BuyRecordActivity.class);
        assertEquals("申请发票", text(invoice, R.id.tv_head_title));
        await(() -> count(invoice, R.id.rv_buy_record) == 1);
        row(invoice, R.id.rv_buy_record, 0).performClick();
        assertEquals(OpenInvoiceActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void m13_hiddenCompanies() {
        click(privacy(), R.id.rl_masking_company);
        MaskingCompanyActivity masking = open(next(), MaskingCompanyActivity.class);
        await(() -> text(masking, R.id.tv_masking_number).equals("简历手动屏蔽0家公司"));
        masking.findViewById(R.id.button_add_masking).performClick();
        Intent add = next();
        AddMaskingActivity form = open(add, AddMaskingActivity.class);
        type(form, R.id.ed_masking_company_name, "示例科技有限公司");
        click(form, R.id.tv_add_masking);
        await(form::isFinishing);
        // The add form was started for a result, so the test hands RESULT_OK back to the masking
        // screen, which then reloads its count.
        shadowOf(masking).receiveResult(add, Activity.RESULT_OK, new Intent());
        await(() -> text(masking, R.id.tv_masking_number).equals("简历手动屏蔽1家公司"));
        // The isolates row is keyed by the person and the company name.
        assertTrue(backend.has("isolates", "101", "示例科技有限公司"));
        row(masking, R.id.rv_masking, 0).findViewById(R.id.tv_relieve_masking).performClick();
        await(() -> text(masking, R.id.tv_masking_number).equals("简历手动屏蔽0家公司"));
    }

    @Test
    public void m14_blockedCompaniesAndLocalSwitches() {
        PrivacyProtectActivity privacy = privacy();
        click(privacy, R.id.rl_blacklist_company);
        BlacklistCompanyActivity black = open(next(), BlacklistCompanyActivity.class);
        // The blocked list is checked right away, with no wait.
        assertEquals(2, count(black, R.id.rv_blacklist));
        click(privacy, R.id.rl_masking_post);
        MaskingPostActivity post = open(next(), MaskingPostActivity.class);
        View icon = post.findViewById(R.id.iv_mask_post);
        // The post-masking switch is checked through the resource its background was created from.
        // A tap flips it with no backend wait.
        assertEquals(R.mipmap.select_no_icon, shadowOf(icon.getBackground()).getCreatedFromResId());
        icon.performClick();
        assertEquals(R.mipmap.select_yes_icon, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void rules_threeJobsAtMostAndOnlyValidPropsCount() {
        click(hub(), R.id.iv_resume_add_purpose);
        AddPurposeActivity purpose = open(next(), AddPurposeActivity.class);
        await(() -> !text(purpose, R.id.tv_purpose_post).isEmpty());
        click(purpose, R.id.tv_purpose_post);
        await(() -> purpose.findViewById(R.id.ll_select_post).getVisibility() == View.VISIBLE);
        // Java开发工程师 is stored already. PHP and then the second sub-category's first job make three
        // choices.
        pickJob(purpose, 0, 1);
        pickJob(purpose, 1, 0);
        // After switching to job type row 1, a fourth pick is refused with a toast, and the three
        // earlier choices stay.
        row(purpose, R.id.rv_job_type, 1).performClick();
        pickJob(purpose, 0, 0);
        assertEquals("最多选择3个意向岗位", ShadowToast.getTextOfLatestToast());
        click(purpose, R.id.button_sure_post);
        assertEquals("Java开发工程师,PHP开发工程师,测试工程师", text(purpose, R.id.tv_purpose_post));
        // A prop past its end no longer counts as usable.
        bought();
        PropActivity mall = propMall();
        await(() -> text(mall, R.id.tv_prop_surplus_number).equals("剩余道具1"));
        // Moving the prop's end date into the past makes a freshly opened mall count no usable
        // props.
        backend.one("items", "itemcode", "P1001", "").addProperty("endtime", "2024.06.01");
        PropActivity again = propMall();
        await(() -> text(again, R.id.tv_prop_surplus_number).equals("剩余道具0"));
    }

    // ---- the steps the jobs share ----

    private JsonObject me() {
        // The first persons row, which fromMy signs in and the tests check as person 101.
        return backend.table("persons").get(0);
    }

    private JsonObject apply(String jid, String cid) {
        // Adds an applies row for person 101 and the job, then sets its company and an unread
        // state. Returning the same object lets a test edit it after the screens have loaded.
        JsonObject a = backend.log("applies", "101", jid);
        a.addProperty("cid", cid);
        a.addProperty("readstate", "0");
        return a;
    }

    /** A signed-in job seeker opens the My tab and taps one of its entries. */
    private Intent fromMy(int entry) {
        SharedPreferencesUtils.put("token", backend.login(me()));
        main = launch(PersonMainActivity.class);
        click(main, R.id.ll_person_my);
        await(() -> !text(main, R.id.tv_my_name).isEmpty());
        while (next() != null) ;
        click(main, entry);
        return next();
    }

    private ResumeActivity hub() {
        Intent next;
        // Signs in afresh only when no main screen is open. Otherwise it taps the resume entry on
        // the screen already there.
        if (main == null) next = fromMy(R.id.tv_edit_resume);
        else {
            click(main, R.id.tv_edit_resume);
            next = next();
        }
        ResumeActivity hub = open(next, ResumeActivity.class);
        // The name is filled only once the resume has loaded.
        await(() -> !text(hub, R.id.tv_resume_name).isEmpty());
        return hub;
    }

    private PropActivity propMall() {
        return open(fromMy(R.id.ll_my_prop), PropActivity.class);
    }

    private PrivacyProtectActivity privacy() {
        // Goes through settings to reach the privacy screen.
        click(open(fromMy(R.id.rl_setting), SettingActivity.class), R.id.rl_privacy);
        return open(next(), PrivacyProtectActivity.class);
    }

    /** In the job picker: opens a sub-category of the category shown and taps one of its jobs. */
    private static void pickJob(Activity a, int sub, int job) {
        View row = row(a, R.id.rv_job_children, sub);
        // A collapsed sub-category is expanded first. The row is then looked up again, since the
        // expand can rebind it.
        if (row.findViewById(R.id.list_chllderen).getVisibility() != View.VISIBLE) {
            row.findViewById(R.id.rl_chllderen_item).performClick();
            row = row(a, R.id.rv_job_children, sub);
        }
        ListView jobs = row.findViewById(R.id.list_chllderen);
        // Builds the job row straight from the adapter and taps it, rather than using a laid-out
        // child.
        jobs.getAdapter().getView(job, null, jobs).findViewById(R.id.rl_job_content_item).performClick();
    }

    /** Taps a picker field and takes the picker's first choice. */
    private static void pick(Activity a, int id) {
        a.findViewById(id).performClick();
        ((PickerDialog<?>) ShadowDialog.getLatestDialog()).getOkView().performClick();
    }

    /** A resume-refresh prop bought earlier, and its paid order: a paid state, which only tests set. */
    private void bought() {
        // One unused resume-refresh prop for person 101, valid until its end date.
        backend.table("items").add(Backend.obj("itemcode", "P1001", "owner", "101", "itemclass", 0, "free", 1, "itemname", "简历刷新",
                "startime", "2024.05.05", "endtime", "2099.12.31"));
        // A paid order for product 611, with before and after both 6, is what the purchase record
        // shows as ¥6.
        backend.table("orders").add(Backend.obj("orderid", "951", "owner", "101", "productid", "611", "productinfo", "简历刷新",
                "before", "6", "after", "6", "state", "paid", "time", "2024-05-05 09:58:00", "finish", "2024-05-05 09:59:00"));
    }
}
