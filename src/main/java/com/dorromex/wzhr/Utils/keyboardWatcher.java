/*
 * Watches the decor view's layout passes to tell when the soft keyboard opens or closes. The
 * constructor registers the watcher at once, each pass compares the window height with the bottom
 * of the visible frame, and the listener hears only changes of state. destroy() unregisters it.
 */
package com.dorromex.wzhr.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听: compares the visible frame with the window height.
 */
public class keyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View decorView;
    private OnKeyboardToggleListener listener;
    /**
     * Starts false, so the first callback can only be onKeyboardShown.
     */
    private boolean shown;

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardClosed();
    }

    public keyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000 px window with its visible frame ending at 1200 gives 800, which is more
        // than 2000 / 4 = 500, so the keyboard counts as shown.
        int keyboardHeight = decorView.getHeight() - visible.bottom;
        boolean nowShown = keyboardHeight > decorView.getHeight() / 4;
        // Without a listener the state is not updated, so the first change reported after
        // setListener is measured against false.
        if (listener == null || nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (shown) {
            listener.onKeyboardShown(keyboardHeight);
        } else {
            listener.onKeyboardClosed();
        }
    }
}
