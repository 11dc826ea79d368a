package com.dorromex.wzhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it; the steps the tests share.
 * A click only clicks: the screen it starts stays queued until the test takes it with next() or awaitNext().
 */
public abstract class Harness {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start(0);
        System.setProperty("wzhr.api", "http://127.0.0.1:" + backend.port());
        // SharedPreferencesUtils keeps the preferences object of the first test that loaded it:
        // start each test with it empty.
        Field f = SharedPreferencesUtils.class.getDeclaredField("sharedPreferences");
        f.setAccessible(true);
        ((SharedPreferences) f.get(null)).edit().clear().commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Makes a company a paying member until 2099 with the resources it bought. Nothing in the app or
     * the stand-in marks anything paid: only tests set this state.
     */
    protected void member(String cid) {
        JsonObject c = backend.where("companies", "cid", cid).get(0);
        c.addProperty("clv", 1);
        c.addProperty("serstarttime", "2024.01.01");
        c.addProperty("serendtime", "2099.12.31");
        c.addProperty("points", 500);
        c.addProperty("jxdisplay", 2);
        c.addProperty("ppdisplay", 1);
        c.addProperty("listdisplay", 3);
        c.addProperty("lbdisplay", 1);
    }

    /** Runs the main looper until the condition holds (the reply has been handled), for up to twenty seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> c) {
        return launch(c, null);
    }

    protected static <T extends Activity> T launch(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Opens the screen the app started, checked to be of the class. */
    protected static <T extends Activity> T open(Intent next, Class<T> c) {
        assertEquals(c.getName(), next.getComponent().getClassName());
        return launch(c, next);
    }

    /** Clicks a view of the screen and runs the main looper; it takes no started screen. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Takes the screen the app started last (Robolectric hands out the newest first), or null. */
    protected static Intent next() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Takes the screen the app starts once the reply has been handled. */
    protected static Intent awaitNext() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = next()) != null);
        return next[0];
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The rows of a list; -1 while it has no adapter. */
    protected static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    protected static View row(Activity a, int list, int position) {
        return row((RecyclerView) a.findViewById(list), position);
    }

    /** A row of the list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Asserts that a user can see the view, standing on that side of its parent (1 right, -1 left). */
    protected static void seen(View v, int side) {
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        assertEquals(side, Integer.signum(v.getLeft() + v.getRight() - ((View) v.getParent()).getWidth()));
    }

    /** Asserts that a row of a list is as wide as the list, with its picture showing. */
    protected static void fills(Activity a, int list, int position, int picture) {
        View row = row(a, list, position);
        assertEquals(a.findViewById(list).getWidth(), row.getWidth());
        ImageView pic = row.findViewById(picture);
        assertTrue(pic.getWidth() > 0 && pic.getDrawable() != null);
    }

    /** Signs in on the carrier's one-tap page, as the number that the property richauth.phone names. */
    protected static void oneTap(PersonLoginActivity login) {
        if (!((CheckBox) login.findViewById(R.id.ck_check_xy)).isChecked()) click(login, R.id.rl_ck_xy);
        click(login, R.id.button_person_phone_login);
        ViewGroup page = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(3).performClick();
        page.getChildAt(2).performClick();
    }

    /** The view of the latest dialog while it shows, when it holds that id; else null. */
    protected static View dialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    /** The text of that view of the latest dialog while it shows; else null. */
    protected static String dialogText(int id) {
        View v = dialog(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }
}
