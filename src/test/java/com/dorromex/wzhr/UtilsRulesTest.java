/*
 * Tests the request and session helpers against a local HTTP server that echoes each JSON body and
 * token header, and also tests the date and dialog helpers. The setup starts the server, points
 * wzhr.api at it, and registers a plain activity with ActivityUtil. post() sends one request and
 * waits for either callback. The error callback passes the failure to AppUtil.isTokenOutTime, so a
 * refused session clears the token and opens login.
 */
package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.Select.SelectActivity;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.DataUtils;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The rules of the Utils layer that every job rests on: requests, session expiry, dates, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    private HttpServer server;
    /**
     * These are set by the last request's callbacks; post() clears them first so a stale value
     * cannot end the wait early.
     */
    private String reply;
    private Throwable error;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // Echoes the body and the token header; /Deny answers HTTP 401.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", h -> {
            String body = new String(h.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The body is pasted in unquoted, so it must itself be JSON. With no token header,
            // getFirst gives null and the reply holds the text null.
            byte[] out = ("{\"path\":\"" + h.getRequestURI().getPath() + "\",\"body\":" + body
                    + ",\"token\":\"" + h.getRequestHeaders().getFirst("token") + "\"}").getBytes(StandardCharsets.UTF_8);
            // Only paths ending in /Deny get 401; every other path under /api/ gets 200.
            h.sendResponseHeaders(h.getRequestURI().getPath().endsWith("/Deny") ? 401 : 200, out.length);
            h.getResponseBody().write(out);
            h.close();
        });
        server.start();
        // The requests below name another host but land here with their paths kept, so this
        // property decides where they go.
        System.setProperty("wzhr.api", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.setupActivity(Activity.class);
        // Registered so the session-expiry path has an open screen to finish.
        ActivityUtil.getInstance().addActivity(activity);
        // is_company 0 marks a job seeker, so an expired session leads to the job seeker login.
        SharedPreferencesUtils.put("is_company", 0);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void post(String url, Map<String, ?> params, boolean withToken) throws Exception {
        reply = null;
        error = null;
        XutilsHttp.getInstance().postJson(activity, url, params, withToken, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String json) {
                reply = json;
            }

            @Override
            public void onError(Throwable ex) {
                error = ex;
                // Every failure passes through isTokenOutTime, so the tests can see which errors
                // end the session.
                AppUtil.isTokenOutTime(ex, activity);
            }
        });
        // Polls up to 400 times at 25 ms, about 10 s, idling the main looper each round so
        // callbacks posted there run.
        for (int i = 0; i < 400 && reply == null && error == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestsGoToTheSetHostWithTheTokenOnlyWhenAsked() throws Exception {
        SharedPreferencesUtils.put("token", "abc");
        // A LinkedHashMap keeps insertion order, so the body comes out exactly as mobile then way.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", "13800000000");
        params.put("way", 0);
        post("https://api.jobsite.example/api/BasicUsing/CanNotReceiveCode", params, true);
        assertTrue(reply, reply.contains("\"path\":\"/api/BasicUsing/CanNotReceiveCode\""));
        assertTrue(reply, reply.contains("{\"mobile\":\"13800000000\",\"way\":0}"));
        assertTrue(reply, reply.contains("\"token\":\"abc\""));

        post("https://api.jobsite.example/api/PerBasic/Plogin", null, false);
        // Null params still send an empty object, and withToken false sends no token header.
        assertTrue(reply, reply.contains("\"body\":{}") && reply.contains("\"token\":\"null\""));

        SharedPreferencesUtils.put("token", "");
        post("https://api.jobsite.example/api/BasicUsing/VersionConfirm", null, true);
        // An empty saved token sends no header even when one is asked for.
        assertTrue(reply, reply.contains("\"token\":\"null\""));
    }

    @Test
    public void onlyHttp401EndsTheSession() throws Exception {
        SharedPreferencesUtils.put("token", "abc");
        // Nothing is expected to answer on port 1, so this request fails without any HTTP status.
        System.setProperty("wzhr.api", "http://127.0.0.1:1");
        post("https://api.jobsite.example/api/PerImportant/PHomeInfo", null, true);
        assertNotNull(error);
        // A failure that is not a 401 leaves the token, the screen and its started intents
        // untouched.
        assertEquals("abc", SharedPreferencesUtils.get("token", ""));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        System.setProperty("wzhr.api", "http://127.0.0.1:" + server.getAddress().getPort());
        post("https://api.jobsite.example/api/PerImportant/Deny", null, true);
        // The x default shows the token was set to an empty string, not removed.
        assertEquals("", SharedPreferencesUtils.get("token", "x"));
        assertTrue(activity.isFinishing());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("finishall", false));
    }

    @Test
    public void datesParseStrictlyAndChatTimesAreGrouped() throws Exception {
        // A February 30, trailing text and the wrong separator must each throw instead of being
        // rolled over or cut off.
        for (String bad : new String[]{"2024.02.30", "2024.01.01x", "2024-01-01"}) {
            try {
                AppUtil.dateToStamp(bad, "yyyy.MM.dd");
                fail(bad);
            } catch (ParseException expected) {
            }
        }
        SimpleDateFormat dash = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat slash = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        assertTrue(DataUtils.IsToday(dash.format(c.getTime())));
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(DataUtils.IsYesterday(dash.format(c.getTime())));
        assertFalse(DataUtils.IsToday(dash.format(c.getTime())));
        assertTrue(DataUtils.IsWeek(slash.format(new Date()), "yyyy/MM/dd HH:mm:ss"));
        // After the earlier step back of one day, this puts the date eight days back, outside the
        // week.
        c.add(Calendar.DAY_OF_MONTH, -7);
        assertFalse(DataUtils.IsWeek(slash.format(c.getTime()), "yyyy/MM/dd HH:mm:ss"));
        // March 5, 2024 was a Tuesday, so the name for Tuesday is expected.
        assertEquals("星期二", DataUtils.getWeek("2024/03/05 10:00:00"));
    }

    @Test
    public void eachDialogClosesAndHandsOnItsOwnWindow() {
        Activity a = Robolectric.setupActivity(SelectActivity.class);
        // An array lets the lambdas record the dialog each one is handed.
        Dialog[] handed = new Dialog[2];
        DialogUtil.ShowApplyFreeVip(a, (name, contact, phone, form) -> handed[0] = form);
        Dialog form = ShadowDialog.getLatestDialog();
        // A second dialog stays open over the form, to show that closing one leaves the other
        // showing.
        DialogUtil.ShowTip(a, "提示");
        Dialog tip = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.ed_apply_company_name)).setText("示例贸易有限公司");
        ((TextView) form.findViewById(R.id.ed_apply_company_contacts)).setText("赵主管");
        ((TextView) form.findViewById(R.id.ed_apply_company_phone)).setText("13900000012");
        form.findViewById(R.id.button_apply_free_vip).performClick();
        // The form itself must reach the callback, so the caller can close it.
        assertTrue(handed[0] == form);
        form.findViewById(R.id.iv_cancel_apply_vip).performClick();
        assertFalse(form.isShowing());
        assertTrue(tip.isShowing());
        // The update dialog cannot be cancelled: the download must get it to close it.
        DialogUtil.ShowUpApp(a, (update, bar) -> handed[1] = update);
        Dialog update = ShadowDialog.getLatestDialog();
        // The tip opened after the update dialog must not take its place as the dialog handed to
        // the callback.
        DialogUtil.ShowTip(a, "提示");
        update.findViewById(R.id.button_up_app).performClick();
        assertTrue(handed[1] == update);
    }
}
