/*
 * Drives the job seeker's screens end to end under Robolectric against the backend object
 * inherited from Harness, whose tables the app reads and the tests read or edit directly. Each
 * test seeds or changes rows, launches an activity, taps views, then checks both the screen and
 * the rows the taps left behind. A test that needs a signed-in user stores a token from
 * backend.login in SharedPreferences before launching anything. The details and apply helpers
 * build on that step, so most tests start from job 301 already opened and loaded. Started screens
 * are read back with next, and a null result is taken to mean no screen was opened.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.dorromex.wzhr.Person.Activity.Chat.PersonChatActivity;
import com.dorromex.wzhr.Person.Activity.Home.CompanyIndexActivity;
import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Activity.Home.ReportPostActivity;
import com.dorromex.wzhr.Person.Activity.Inform.InformActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Select.SelectActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** H1-H5, H8: the job seeker's main shell, home list, job details, report, company profile and messages. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeJobsTest extends Harness {

    @Test
    public void h1_mainShell() {
        // No token is stored yet, so the main screen comes up in its guest state, showing the
        // guest banner and the one-time tip.
        PersonMainActivity main = launch(PersonMainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_no_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_disposable_tip).getVisibility());
        // As a guest, the Messages tab only switches fragments. Home gets hidden and the banner
        // goes away, but no login screen opens.
        click(main, R.id.rl_person_msg);
        assertNull(next()); // a guest is not sent to the login screen
        assertEquals(View.GONE, main.findViewById(R.id.rl_no_login).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Home").isHidden());
        // The selected tab's label takes exactly this colour value.
        assertEquals(0xFFFE8000, ((TextView) main.findViewById(R.id.tv_person_msg)).getCurrentTextColor());
        // Both the My tab and the tip button send a guest to SelectActivity rather than showing a
        // fragment.
        click(main, R.id.ll_person_my);
        assertEquals(SelectActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.button_disposable_tip);
        assertEquals(SelectActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.ll_person_home);
        // The phone-login button on Home opens a dialog that holds the code-login button, not a
        // new screen.
        click(main, R.id.button_phone_login);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button_phone_code_login) != null);

        login();
        // The main screen is launched again with the token in place, so this time the layout is
        // built for a signed-in user.
        main = launch(PersonMainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.rl_no_login).getVisibility());
        click(main, R.id.ll_person_my);
        assertNull(next());
        // Once signed in, the My tab shows its fragment in place and nothing new is started.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("My").isVisible());
    }

    @Test
    public void h2_homeList() {
        // Job 301 now has four benefits. Its row (index 2 below) must still fill only the first
        // three slots.
        backend.one("jobs", "jid", "301", "").getAsJsonArray("benefits").add("餐补"); // four benefits: the first three show
        PersonMainActivity main = launch(PersonMainActivity.class);
        await(() -> count(main, R.id.rv_home) == 3);
        View row = row(main, R.id.rv_home, 0); // the newest first
        assertEquals("销售代表", text(row, R.id.tv_home_post_name));
        assertEquals("上海|示例贸易有限公司", text(row, R.id.tv_post_firm_name));
        // The newest job lists only two benefits, so its third slot is hidden instead of left
        // empty.
        assertEquals("交通补贴", text(row, R.id.tv_welfare_two));
        assertEquals(View.GONE, row.findViewById(R.id.tv_welfare_three).getVisibility());
        assertEquals("年终奖", text(row(main, R.id.rv_home, 2), R.id.tv_welfare_three));

        SmartRefreshLayout srl = main.findViewById(R.id.home_srl);
        // autoLoadMore returns true once the pull has started. Page 2 holds nothing, so after
        // settling the list stays at three rows.
        assertTrue(srl.autoLoadMore()); // page 2 is empty
        settle(srl);
        assertEquals(3, count(main, R.id.rv_home));
        // The copy gets a new id and a later publish date, so it becomes the newest job after the
        // refresh.
        JsonObject job = backend.table("jobs").get(0).deepCopy();
        job.addProperty("jid", "309");
        job.addProperty("publish", "2024-06-01");
        backend.table("jobs").add(job);
        backend.table("jobs").get(1).addProperty("jobstate", 0); // 产品经理 stops recruiting
        // The refresh rebuilds the list: job 309 is added and the stopped job drops out, so the
        // count is still 3 and 销售代表 moves down to row 1.
        assertTrue(srl.autoRefresh());
        settle(srl);
        assertEquals(3, count(main, R.id.rv_home));
        assertEquals("销售代表", text(row(main, R.id.rv_home, 1), R.id.tv_home_post_name));
        row(main, R.id.rv_home, 0).performClick();
        assertEquals("309", next().getStringExtra("jid"));
    }

    @Test
    public void h3_jobDetails() {
        PostDetailsActivity details = details();
        assertEquals("Java开发工程师", text(details, R.id.tv_post_details_name));
        // Before any application the contact phone is shown masked.
        assertEquals("139****0011", text(details, R.id.tv_post_details_phone));
        // A like both raises the on-screen counter and writes a likes row for person 101 and job
        // 301.
        click(details, R.id.ll_post_likes);
        await(() -> text(details, R.id.tv_post_likes_number).equals("点赞 1"));
        assertTrue(backend.has("likes", "101", "301"));
        click(details, R.id.iv_post_collect);
        await(() -> text(details, R.id.tv_post_fav_number).equals("收藏 1"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.has("favs", "101", "301"));
        // The collect icon and the favourites row share one state, so this second tap removes the
        // favourite set just above.
        click(details, R.id.ll_post_fav);
        await(() -> text(details, R.id.tv_post_fav_number).equals("收藏 0"));
        assertEquals(0, backend.count("favs", "owner", "101"));

        // Without an application, messaging and calling are both refused with a toast, and no
        // screen opens.
        click(details, R.id.iv_post_details_send_msg);
        assertNull(next());
        assertEquals("未投递过简历，无法发起会话", ShadowToast.getTextOfLatestToast());
        click(details, R.id.iv_post_details_call_phone);
        assertNull(next());
        assertEquals("没有投递的岗位无法拨打电话", ShadowToast.getTextOfLatestToast());
        // Applying leaves an applies row and a system notice titled 投递成功.
        apply(details);
        assertTrue(backend.has("applies", "101", "301"));
        assertEquals("投递成功", backend.where("informs", "kind", "sys").get(0).get("title").getAsString());
        // After applying, calling opens the dialer with the full number as a tel: URI.
        click(details, R.id.iv_post_details_call_phone);
        assertEquals("tel:13900000011", next().getDataString());
        click(details, R.id.iv_post_details_send_msg);
        Intent chat = next();
        assertEquals(PersonChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries chatid "0" and company 201, the owner of job 301.
        assertEquals("0", chat.getStringExtra("chatid"));
        assertEquals("201", chat.getStringExtra("cid"));
    }

    /** A job whose details could not be loaded: its buttons open nothing. */
    @Test
    public void h3_jobNotLoaded() {
        login();
        // Job 999 is not in the jobs table, so the backend answers with the 岗位不存在 toast and the
        // screen keeps no job.
        PostDetailsActivity details = launch(PostDetailsActivity.class, new Intent().putExtra("jid", "999"));
        awaitToast("岗位不存在");
        int[] buttons = {R.id.iv_post_collect, R.id.ll_post_fav, R.id.rl_to_company_details, R.id.iv_post_details_map,
                R.id.iv_post_details_call_phone, R.id.iv_post_details_send_msg};
        // All six buttons are tapped with no job loaded. None of them is expected to start a
        // screen or write a favourite.
        for (int b : buttons) click(details, b);
        assertNull(next());
        assertEquals(0, backend.count("favs", "owner", "101"));
    }

    @Test
    public void h4_reportJob() {
        PostDetailsActivity details = details();
        click(details, R.id.button_report_post);
        ReportPostActivity report = open(next(), ReportPostActivity.class);
        // Submitting with no reason chosen is refused before anything is sent.
        click(report, R.id.button_report);
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        ViewGroup tags = report.findViewById(R.id.tag_reason);
        // Tags 0 and 2 are chosen. The stored reason joins their labels with a comma in tap order,
        // giving 空号,内容虚假.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        ((EditText) report.findViewById(R.id.ed_report_content)).setText("电话打不通");
        click(report, R.id.button_report);
        await(report::isFinishing);
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        // The report row is found by its target, the job id 301.
        JsonObject r = backend.where("reports", "target", "301").get(0);
        assertEquals("空号,内容虚假", r.get("reason").getAsString());
        assertEquals("电话打不通", r.get("content").getAsString());
    }

    @Test
    public void h5_companyProfile() {
        PostDetailsActivity details = details();
        // Job 301 is stopped after its details have loaded. The company profile fetched next lists
        // only the company's remaining open job, 302.
        backend.one("jobs", "jid", "301", "").addProperty("jobstate", 0); // the company stops a post: the profile drops it
        click(details, R.id.rl_to_company_details);
        CompanyIndexActivity company = open(next(), CompanyIndexActivity.class);
        await(() -> text(company, R.id.tv_company_index_name).equals("示例科技有限公司"));
        ListView jobs = company.findViewById(R.id.list_company_index_post);
        // The test first waits for any row, then requires exactly one, so a stopped job that
        // wrongly stayed in the list would show up as a second row.
        await(() -> jobs.getChildCount() > 0);
        assertEquals(1, jobs.getChildCount());
        View row = jobs.getChildAt(0);
        assertEquals("产品经理", text(row, R.id.tv_company_post_name));
        assertEquals("3-5年", text(row, R.id.tv_company_post_exp));
        assertEquals("本科", text(row, R.id.tv_company_post_edu));
        row.findViewById(R.id.ll_company_post_item).performClick();
        assertEquals("302", next().getStringExtra("jid"));
    }

    @Test
    public void h8_messages() {
        PostDetailsActivity details = details();
        // Applying comes first, because without it the chat button is refused, as h3 shows.
        apply(details);
        click(details, R.id.iv_post_details_send_msg);
        PersonChatActivity chat = open(next(), PersonChatActivity.class);
        send(chat, "您好，想了解一下这个岗位");
        await(() -> count(chat, R.id.rv_person_chat) == 1);
        assertEquals("您好，想了解一下这个岗位", text(row(chat, R.id.rv_person_chat, 0), R.id.tv_chat_my_content));
        seen(row(chat, R.id.rv_person_chat, 0).findViewById(R.id.tv_chat_my_content), 1);
        // After one message from the person, the chat row for company 201 counts one unread
        // message on the company's side.
        JsonObject c = backend.where("chats", "cid", "201").get(0);
        assertEquals(1, c.get("unread_c").getAsInt());

        PersonMainActivity main = launch(PersonMainActivity.class);
        click(main, R.id.rl_person_msg);
        // The message list has the notice row at index 0 and the conversation at index 1.
        await(() -> count(main, R.id.rv_msg) == 2);
        assertEquals("通知", text(row(main, R.id.rv_msg, 0), R.id.tv_chat_name));
        assertEquals("投递成功", text(row(main, R.id.rv_msg, 0), R.id.tv_chat_msg));
        View conversation = row(main, R.id.rv_msg, 1);
        assertEquals("示例科技有限公司", text(conversation, R.id.tv_chat_name));
        assertEquals("您好，想了解一下这个岗位", text(conversation, R.id.tv_chat_msg));
        conversation.findViewById(R.id.rl_chat_item).performClick();
        // Reopening from the list passes the stored chatid instead of "0", and the one message is
        // loaded again.
        PersonChatActivity again = open(next(), PersonChatActivity.class);
        await(() -> count(again, R.id.rv_person_chat) == 1);
        assertEquals(c.get("chatid").getAsString(), again.getIntent().getStringExtra("chatid"));

        row(main, R.id.rv_msg, 0).findViewById(R.id.rl_chat_item).performClick();
        InformActivity inform = open(next(), InformActivity.class);
        ListView all = informs(inform, "InformAll");
        // The All tab lists three notices, with the 投递成功 notice from applying first.
        await(() -> all.getChildCount() == 3);
        assertEquals("投递成功", text(all.getChildAt(0), R.id.tv_inform_item_title));
        click(inform, R.id.ll_inform);
        // Switching to the prop tab changes the title and hides the All fragment instead of
        // removing it.
        click(inform, R.id.rl_inform_prop);
        assertEquals("道具通知", text(inform, R.id.tv_inform_title));
        assertTrue(inform.getSupportFragmentManager().findFragmentByTag("InformAll").isHidden());
        ListView props = informs(inform, "InformProp");
        await(() -> props.getChildCount() == 1);
        View prop = props.getChildAt(0);
        assertEquals("道具到账", text(prop, R.id.tv_inform_item_title));
        assertEquals("您购买的简历刷新道具已到账。", text(prop, R.id.tv_inform_item_text));
        assertEquals("2024-05-05 10:00:00", text(prop, R.id.tv_inform_item_time));

        // Deleting the conversation leaves only the notice row. The same chat object that c refers
        // to now carries hide_p 1.
        row(main, R.id.rv_msg, 1).findViewById(R.id.tv_del_chat).performClick();
        await(() -> count(main, R.id.rv_msg) == 1);
        assertEquals(1, c.get("hide_p").getAsInt());
    }

    /** The holder the notice row used, scrolled onto a conversation, can be swiped open to delete it. */
    @Test
    public void h8_recycledConversationSwipes() {
        login();
        // Twenty conversations with company 201, each holding one company message, plus the notice
        // row make 21 rows, enough to scroll.
        for (int i = 0; i < 20; i++) {
            JsonArray history = new JsonArray();
            history.add(Backend.obj("from", "c", "content", "您好"));
            backend.table("chats").add(Backend.obj("chatid", "7" + i, "pid", "101", "cid", "201", "time", "2024-05-" + (10 + i) + " 10:00:00", "history", history));
        }
        PersonMainActivity main = launch(PersonMainActivity.class);
        click(main, R.id.rl_person_msg);
        await(() -> count(main, R.id.rv_msg) == 21);
        RecyclerView list = main.findViewById(R.id.rv_msg);
        View notice = row(list, 0);
        // Scrolls in 20-pixel steps, up to 100 times, until the view that first held row 0 is
        // attached again at an adapter position of 1 or more, that is, recycled onto a
        // conversation.
        for (int i = 0; i < 100 && (notice.getParent() != list || list.getChildAdapterPosition(notice) < 1); i++) {
            list.scrollBy(0, 20);
            idle();
        }
        assertTrue(list.getChildAdapterPosition(notice) > 0);
        SwipeLayout swipe = notice.findViewById(R.id.swipelayout);
        // A down event at x=300, then moves to 200 and 100 at y=10, make a 200-pixel leftward drag
        // on the recycled row's swipe layout.
        for (int x : new int[]{300, 200, 100}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, x == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        // A negative translation on the surface shows the swipe opened on the reused holder.
        assertTrue(swipe.findViewById(R.id.rl_chat_item).getTranslationX() < 0);
    }

    /** A conversation is opened only with a company the person applied to. */
    @Test
    public void chatNeedsAnApplication() {
        login();
        // The person never applied to company 202, so sending is refused and no chat row is
        // created.
        PersonChatActivity chat = launch(PersonChatActivity.class, new Intent().putExtra("chatid", "0").putExtra("cid", "202"));
        send(chat, "您好");
        awaitToast("未投递过简历，无法发起会话");
        assertEquals(0, backend.table("chats").size());
    }

    // ---- the steps the jobs share ----

    private void login() {
        // Signs in as the first persons row, the person the tests treat as 101.
        SharedPreferencesUtils.put("token", backend.login(backend.table("persons").get(0)));
    }

    /** A signed-in job seeker opens job 301 from the home list. */
    private PostDetailsActivity details() {
        login();
        PersonMainActivity main = launch(PersonMainActivity.class);
        // Row 2 of the home list is job 301.
        await(() -> count(main, R.id.rv_home) == 3);
        row(main, R.id.rv_home, 2).performClick();
        PostDetailsActivity details = open(next(), PostDetailsActivity.class);
        // The name is filled only once the backend's reply has arrived, so later checks see a
        // loaded job.
        await(() -> !text(details, R.id.tv_post_details_name).isEmpty());
        return details;
    }

    /** Applies through the confirm dialog; the full number shows once the stand-in took it. */
    private void apply(PostDetailsActivity details) {
        // The apply button opens a confirm dialog. Only its confirm view sends the application.
        click(details, R.id.button_post_details_apply);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_apply_post).performClick();
        // The phone switches from 139****0011 to the full number once the application has been
        // recorded.
        await(() -> text(details, R.id.tv_post_details_phone).equals("13900000011"));
    }

    private static void send(PersonChatActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.ed_person_chat)).setText(message);
        click(chat, R.id.tv_person_chat_send);
    }

    /** Lets the pull run: its request is answered and the indicator closes again. */
    private static void settle(SmartRefreshLayout srl) {
        // The first second lets the pull start and its request be answered. The loop then advances
        // 200 ms at a time until the layout is back in RefreshState.None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return srl.getState() == RefreshState.None;
        });
    }

    private static ListView informs(InformActivity a, String tab) {
        // The tab's fragment must already be added with its view created, since its list is looked
        // up by tag through getView.
        return a.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.lv_inform);
    }
}
