/*
 * Drives the news, live-stream, discover and My-tab screens of the job seeker's main activity
 * under Robolectric. It signs in as the first persons row: tab() stores its login token before
 * building the activity. The field main keeps that activity's controller, so tests can pause and
 * resume it around a child screen and hand results back. Lists and texts that fill from backend
 * replies are waited on with awaitCount or await, which spin the main looper until the expected
 * value appears. Started screens are checked through opened or open, and some of the app's writes
 * are checked on the backend's JsonObject rows.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Article.ArticleActivity;
import com.dorromex.wzhr.Person.Activity.Discover.SydwDetailsActivity;
import com.dorromex.wzhr.Person.Activity.Home.CompanyIndexActivity;
import com.dorromex.wzhr.Person.Activity.Home.PostDetailsActivity;
import com.dorromex.wzhr.Person.Activity.Integral.IntegralMallActivity;
import com.dorromex.wzhr.Person.Activity.Integral.IntegralOrderActivity;
import com.dorromex.wzhr.Person.Activity.LinkActivity;
import com.dorromex.wzhr.Person.Activity.My.*;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Prop.PropActivity;
import com.dorromex.wzhr.Person.Activity.Resume.ResumeActivity;
import com.dorromex.wzhr.Utils.PermissionsUtils;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** H6, H7, H9, H10: news, live streams, discover, and the My tab of a signed-in job seeker. */
@RunWith(RobolectricTestRunner.class)
public class NewsMyJobsTest extends Harness {
    /**
     * Set by tab(); h6_articles and h10_membershipExpiry pause and resume the main screen through
     * it, so it only holds this test's activity after tab() has run.
     */
    private ActivityController<PersonMainActivity> main;

    @Test
    public void h6_articles() {
        PersonMainActivity m = tab(R.id.ll_person_news);
        // The four chips, fragment tags and expected first titles line up by index.
        int[] chips = {R.id.tv_news_one, R.id.tv_news_two, R.id.tv_news_three, R.id.tv_news_four};
        String[] tags = {"OccupationSecret", "WorkPlace", "MustRead", "CompanyDynamic"};
        String[] titles = {"走进软件工程师的一天", "第一份工作教会我的事", "应届生求职准备清单", "示例科技有限公司获评年度优秀雇主"};
        RecyclerView list = null;
        for (int i = 0; i < 4; i++) {
            m.findViewById(chips[i]).performClick();
            // Each chip shows a child fragment of News found by tag; list() idles first, so the
            // transaction from the click has run.
            list = list(m, tags[i], R.id.rv_news);
            if (i > 0) assertFalse(list(m, tags[i - 1], R.id.rv_news).isShown()); // the tab left is hidden
            // awaitCount waits for exactly one row, and the first title must match that chip's
            // entry.
            awaitCount(list, 1);
            assertEquals(titles[i], text(row(list, 0), R.id.tv_news_title));
        }
        // The loop leaves list on the fourth chip, so the article opened is that tab's first row.
        Intent sent = openRow(list);
        // Pausing the main screen puts it in the background while the article runs; resume later
        // reruns its onResume.
        main.pause();
        // The row sends the article id 404 as a string and its position 0 as an int extra.
        assertEquals("404", sent.getStringExtra("aid"));
        assertEquals(0, sent.getIntExtra("pos", -1));
        ArticleActivity article = open(sent, ArticleActivity.class);
        // The title, like the praise and collect counters, changes only after a reply, so each
        // value is awaited rather than read at once.
        await(() -> titles[3].equals(text(article, R.id.tv_article_details_title)));
        article.findViewById(R.id.ll_article_praise).performClick();
        await(() -> "点赞 1".equals(text(article, R.id.tv_article_bottom_praise_number)));
        article.findViewById(R.id.ll_article_collect).performClick();
        await(() -> "收藏 1".equals(text(article, R.id.tv_article_bottom_collect_number)));
        article.findViewById(R.id.rl_article_back).performClick();
        // Leaving by the back arrow sets RESULT_OK; the result and its data are handed to the main
        // screen by hand, since the two activities were built separately.
        assertEquals(Activity.RESULT_OK, shadowOf(article).getResultCode());
        shadowOf(m).receiveResult(sent, Activity.RESULT_OK, shadowOf(article).getResultIntent());
        main.resume();
        idle();
        // Back on the list and the tab that was left.
        assertEquals("公司动态", text(m, R.id.tv_news_type));
        assertTrue(list.isShown());
        View row = row(list, 0);
        // The row's praise, collect and browse counts, joined by spaces, must all have become 1.
        assertEquals("1 1 1", text(row, R.id.tv_praise_number) + " " + text(row, R.id.tv_collect_number) + " " + text(row, R.id.tv_browse_number));
        // backend.has confirms that the like and the favourite were stored for person 101 and
        // article 404.
        assertTrue(backend.has("likes", "101", "404") && backend.has("favs", "101", "404"));

        // The back key answers no result: the row keeps its counts.
        sent = openRow(list);
        shadowOf(m).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertEquals("1", text(row(list, 0), R.id.tv_praise_number));
    }

    /** An article that could not be loaded: collect and like do nothing, back answers no result. */
    @Test
    public void h6_articleNotLoaded() {
        // Signs in without the main screen and asks for an article id that the backend answers
        // with the toast awaited below.
        SharedPreferencesUtils.put("token", backend.login(person()));
        ArticleActivity article = launch(ArticleActivity.class, new Intent().putExtra("aid", "999").putExtra("pos", 0));
        awaitToast("文章不存在");
        article.findViewById(R.id.ll_article_collect).performClick();
        article.findViewById(R.id.ll_article_praise).performClick();
        article.findViewById(R.id.rl_article_back).performClick();
        // Back still finishes the screen, but the result code stays RESULT_CANCELED.
        assertTrue(article.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(article).getResultCode());
    }

    @Test
    public void h7_liveStreams() {
        PersonMainActivity m = tab(R.id.ll_person_news);
        m.findViewById(R.id.tv_news_five).performClick();
        // tv_news_five shows the Live fragment, whose grid is rv_live.
        RecyclerView grid = list(m, "Live", R.id.rv_live);
        awaitCount(grid, 2);
        View card = row(grid, 1);
        // Checks the second card's time, company count and post count, joined with single spaces.
        assertEquals("10:00-11:30 8家企业 40个岗位", text(card, R.id.tv_live_time) + " " + text(card, R.id.tv_company_number)
                + " " + text(card, R.id.tv_post_number));
        card.performClick();
        // The card starts no app screen but an ACTION_VIEW intent carrying the stream URL as its
        // data.
        Intent watch = next();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://api.jobsite.example/live/2", watch.getDataString());
    }

    @Test
    public void h9_discover() {
        // member sets brand and list display on company 201; company 202 gets only mqdisplay, and
        // each of the first two lists is expected to hold one company.
        member("201");
        backend.where("companies", "cid", "202").get(0).addProperty("mqdisplay", 1);
        // tab() has drained the screens started so far, so next() returns the discover screen.
        click(tab(R.id.ll_person_my), R.id.rl_discover);
        DiscoverActivity d = open(next(), DiscoverActivity.class);
        assertEquals("发现", text(d, R.id.tv_head_title));
        RecyclerView famous = d.findViewById(R.id.rv_discover_mqzs), brands = d.findViewById(R.id.rv_discover_ppqy),
                notices = d.findViewById(R.id.rv_discover_sydw), training = d.findViewById(R.id.rv_discover_kzpx);
        // The four lists fill from their own replies, and each awaitCount waits for an exact
        // count.
        awaitCount(famous, 1);
        awaitCount(brands, 1);
        awaitCount(notices, 2);
        awaitCount(training, 1);

        // The logo of the single mqzs row opens the company index with cid 202.
        row(famous, 0).findViewById(R.id.iv_mqzs_logo).performClick();
        assertEquals("202", opened(CompanyIndexActivity.class).getStringExtra("cid"));
        // The row embeds a ListView of that company's jobs; its first child opens the job with jid
        // 303.
        ListView jobs = row(famous, 0).findViewById(R.id.list_mqzs_job);
        assertEquals("销售代表", text(jobs.getChildAt(0), R.id.tv_mqzs_job_title));
        jobs.getChildAt(0).performClick();
        assertEquals("303", opened(PostDetailsActivity.class).getStringExtra("jid"));

        View brand = row(brands, 0);
        assertEquals("100-499人  |  互联网", text(brand, R.id.tv_ppqy_introduce));
        brand.performClick();
        assertEquals("201", opened(CompanyIndexActivity.class).getStringExtra("cid"));

        // The training row opens LinkActivity, whose WebView must have loaded the training URL;
        // its back arrow finishes it.
        row(training, 0).performClick();
        LinkActivity link = open(next(), LinkActivity.class);
        assertEquals("https://api.jobsite.example/training/1", shadowOf((WebView) link.findViewById(R.id.link_webview)).getLastLoadedUrl());
        link.findViewById(R.id.iv_back).performClick();
        assertTrue(link.isFinishing());

        // A notice with an attachment offers it for download, which asks for storage first (refused here);
        // one without hides the row.
        SydwDetailsActivity notice = notice(notices, 0, "示例市事业单位2024年公开招聘公告");
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ll_download_file).getVisibility());
        assertEquals("报名表.xls", text(notice, R.id.tv_download_name));
        // The download row first shows a confirm dialog, and tv_sure on it leads to the permission
        // request.
        notice.findViewById(R.id.ll_download_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(notice).getLastRequestedPermission();
        // The last request is answered with a two-entry result, both PERMISSION_DENIED, which must
        // end in the toast below.
        notice.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("您以拒绝权限，请到设置里开启", ShadowToast.getTextOfLatestToast());
        // The second notice has no attachment, so its download row is GONE.
        assertEquals(View.GONE, notice(notices, 1, "示例区教育系统招聘教师公告").findViewById(R.id.ll_download_file).getVisibility());
    }

    /** A download that fails is not reported done; one left by the back arrow shows no progress for the closed screen. */
    @Test
    public void h9_attachmentDownload() {
        // Granted read permissions and mounted external storage let the download start straight
        // from the row, with no dialog or request.
        shadowOf(app()).grantPermissions(PermissionsUtils.permissionsREAD);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject recruit = backend.table("recruits").get(0);
        // Points the first notice's attachment at a missing file on the local backend.
        recruit.addProperty("downloadfile", "http://127.0.0.1:" + backend.port() + "/download/none.xls");
        click(tab(R.id.ll_person_my), R.id.rl_discover);
        RecyclerView notices = open(next(), DiscoverActivity.class).findViewById(R.id.rv_discover_sydw);
        awaitCount(notices, 2);
        String title = "示例市事业单位2024年公开招聘公告";
        click(notice(notices, 0, title), R.id.ll_download_file);
        // A fixed three-second wait that spins the looper, since a failed download is shown only
        // by the done toast never appearing.
        long end = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > end); // the stand-in answers 404 well within this
        assertNotEquals("下载完成", ShadowToast.getTextOfLatestToast());

        // The same notice row now names a file the backend serves, and the screen is reopened so
        // it reads the new field.
        recruit.addProperty("downloadfile", "http://127.0.0.1:" + backend.port() + "/download/wzhr-2.apk");
        SydwDetailsActivity notice = notice(notices, 0, title);
        notice.findViewById(R.id.ll_download_file).performClick();
        // Backing out right after the download starts: the done toast still arrives, while the
        // closed screen must not leave a ProgressDialog as the latest dialog.
        notice.findViewById(R.id.iv_back).performClick();
        awaitToast("下载完成");
        assertTrue(notice.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void h10_myTab() {
        PersonMainActivity m = tab(R.id.ll_person_my);
        // The profile fills from a reply, so the name is awaited before the other fields are read.
        await(() -> "张三".equals(text(m, R.id.tv_my_name)));
        assertEquals("简历完成度  100%", text(m, R.id.tv_my_resume_completeness));
        assertEquals("正在找工作", text(m, R.id.tv_my_state));
        assertEquals(View.GONE, m.findViewById(R.id.ll_is_vip).getVisibility());

        // The banner picture opens LinkActivity with the activity URL in the link extra.
        m.findViewById(R.id.my_banner).findViewById(R.id.iv_img_banner_pic).performClick();
        assertEquals("https://api.jobsite.example/activity/1", opened(LinkActivity.class).getStringExtra("link"));

        m.findViewById(R.id.iv_edit_state).performClick();
        // The state picker opens on wheel value 0; picking 1 is stored on the person row as
        // job_state 3, so the wheel index and the stored code differ.
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        assertEquals(0, picker.getWheelView().getValue());
        picker.getWheelView().setValue(1);
        picker.getOkView().performClick();
        await(() -> "急找工作".equals(text(m, R.id.tv_my_state)));
        assertEquals("3", person().get("job_state").getAsString());

        // Refreshing the resume is awaited until the dialog holding iv_cancel_refresh appears;
        // then the person row must carry a refreshtime.
        m.findViewById(R.id.iv_resume_refresh).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel_refresh) != null);
        assertTrue(person().has("refreshtime"));

        m.findViewById(R.id.rl_my_service).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        // Choosing the artificial-service entry must close the service dialog.
        service.findViewById(R.id.ll_artificial_service).performClick();
        assertFalse(service.isShowing());

        // Pairs of view id and the activity its tap must start; tv_check_vip_time and ll_my_prop
        // both lead to PropActivity.
        Object[] entries = {R.id.tv_check_vip_time, PropActivity.class, R.id.ll_my_prop, PropActivity.class,
                R.id.tv_edit_resume, ResumeActivity.class, R.id.rl_open_vip, UpVipActivity.class,
                R.id.ll_my_collect, MyCollectActivity.class, R.id.ll_my_send_resume, MySendResumeActivity.class,
                R.id.ll_my_interview, MyInterviewActivity.class, R.id.ll_my_resume, MyResumeActivity.class,
                R.id.ll_my_matching_post, MatchingPostActivity.class, R.id.rl_my_apply_record, ApplyRecordActivity.class,
                R.id.rl_resume_outsource, ResumeOutSourceActivity.class, R.id.rl_setting, SettingActivity.class,
                R.id.rl_discover, DiscoverActivity.class, R.id.rl_feedback, FeedbackActivity.class,
                R.id.rl_integral_mall, IntegralMallActivity.class, R.id.rl_integral_order, IntegralOrderActivity.class};
        // Steps by two, so entries[i] is the id and entries[i+1] the class; opened takes one
        // intent per tap, keeping the queue in step.
        for (int i = 0; i < entries.length; i += 2) {
            m.findViewById((Integer) entries[i]).performClick();
            opened((Class<?>) entries[i + 1]);
        }
        // Both views open CheckZZActivity and differ only by the index extra: 0 for
        // tv_check_rlzyxkz, 1 for tv_check_yyzz.
        m.findViewById(R.id.tv_check_rlzyxkz).performClick();
        assertEquals(0, opened(CheckZZActivity.class).getIntExtra("index", -1));
        m.findViewById(R.id.tv_check_yyzz).performClick();
        assertEquals(1, opened(CheckZZActivity.class).getIntExtra("index", -1));
    }

    /** The membership gate: a member whose end date is ahead has the VIP badge; once past it, "已到期". */
    @Test
    public void h10_membershipExpiry() {
        // Membership is set on the person row before tab() launches the screen, so the first load
        // already sees p_lv 1 and the 2099.12.31 end.
        JsonObject p = person();
        p.addProperty("p_lv", "1");
        p.addProperty("ser_stime", "2024.01.01");
        p.addProperty("ser_etime", "2099.12.31");
        PersonMainActivity m = tab(R.id.ll_person_my);
        await(() -> "会员时间  2024.01.01-2099.12.31".equals(text(m, R.id.tv_my_vip_time)));
        // getCreatedFromResId tells which mipmap the badge background was built from.
        assertEquals(R.mipmap.is_vip, shadowOf(m.findViewById(R.id.iv_my_isvip).getBackground()).getCreatedFromResId());

        // The end moves to a day already gone, and pause then resume makes the main screen load
        // the profile again.
        p.addProperty("ser_etime", "2024.01.31");
        main.pause().resume();
        await(() -> "会员时间  已到期".equals(text(m, R.id.tv_my_vip_time)));
        assertEquals(R.mipmap.is_no_vip, shadowOf(m.findViewById(R.id.iv_my_isvip).getBackground()).getCreatedFromResId());
        // Once expired, the latest dialog must show button_up_vip on screen.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button_up_vip).isShown());
    }

    // ---- the steps the jobs share ----

    /** The signed-in job seeker 101 opens the main screen and taps one of its tabs. */
    private PersonMainActivity tab(int id) {
        // The token is stored before the activity is built so it starts signed in; the controller
        // is kept in main.
        SharedPreferencesUtils.put("token", backend.login(person()));
        main = Robolectric.buildActivity(PersonMainActivity.class).setup();
        PersonMainActivity m = main.get();
        // The loop after the tap drains every started screen, since next() hands out the newest
        // first and later takes must see only their own.
        m.findViewById(id).performClick();
        while (next() != null) ;
        return m;
    }

    private JsonObject person() {
        // The first persons row; tests edit this JsonObject in place, and the app sees the change
        // on its next load.
        return backend.table("persons").get(0);
    }

    /** A list of a News tab (a fragment of News by its tag). */
    private static RecyclerView list(PersonMainActivity m, String tag, int id) {
        // Idles before looking up the fragments so that pending transactions have run; the tab
        // fragments sit in the child manager of News.
        idle();
        Fragment news = m.getSupportFragmentManager().findFragmentByTag("News");
        return news.getChildFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private static Intent openRow(RecyclerView list) {
        row(list, 0).performClick();
        Intent sent = next();
        assertEquals(ArticleActivity.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    private static SydwDetailsActivity notice(RecyclerView notices, int position, String title) {
        row(notices, position).performClick();
        SydwDetailsActivity notice = open(next(), SydwDetailsActivity.class);
        // The title comes from a reply, so it is awaited; matching it also proves the right notice
        // opened.
        await(() -> title.equals(text(notice, R.id.tv_sydw_details_title)));
        return notice;
    }

    private static void awaitCount(RecyclerView list, int n) {
        // Waits for exactly n items, reading the adapter again on each pass of the looper.
        await(() -> list.getAdapter().getItemCount() == n);
    }

    /** The screen the last tap started, checked to be of the class. */
    private static Intent opened(Class<?> c) {
        Intent next = next();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }
}
