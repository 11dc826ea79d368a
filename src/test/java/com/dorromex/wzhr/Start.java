/*
 * Starts the local backend and points the app at its port. It then builds each screen the launcher
 * leads to, in the order they were started, until no screen starts another. The last one built is
 * printed and drawn.
 */
package com.dorromex.wzhr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.Backend;

/**
 * The start command (mvn -B -Pstart test): the backend stand-in on 127.0.0.1, the app pointed at it,
 * the manifest's launcher intent, and the screen it leads to, printed and saved as target/start.png.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend().start(Integer.getInteger("port", 0));
        System.setProperty("wzhr.api", "http://127.0.0.1:" + backend.port());
        Application app = RuntimeEnvironment.getApplication();
        // Open what the launcher starts, in the order it starts it (the shadow hands the newest first).
        Deque<Intent> todo = new ArrayDeque<>();
        todo.add(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity top = null;
        while (!todo.isEmpty()) {
            Intent next = todo.poll();
            // setup() takes the screen through create, start and resume; asSubclass throws if the
            // intent names a class that is not an Activity.
            top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Deque<Intent> started = new ArrayDeque<>();
            // push puts each intent at the front, so the newest-first order comes out reversed: if
            // A then B were started, B is pushed, then A, leaving A, B.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.push(i);
            todo.addAll(started);
        }
        // 100 rounds of 20 ms give background work about two seconds to post its results to the
        // main looper before the window is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = top.getWindow().getDecorView();
        System.out.println("Screen: " + top.getClass().getName());
        print(root);
        // The bitmap takes the size of the laid-out window, and native graphics mode makes draw
        // put real pixels in it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
        backend.stop();
    }

    /**
     * Walks the tree depth first in child order. An invisible or gone view hides its whole
     * subtree, and buttons and input fields print too, since they are TextViews.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
