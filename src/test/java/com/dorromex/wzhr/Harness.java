package com.dorromex.wzhr;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in on a free port for each test and points the app at it. */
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
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
