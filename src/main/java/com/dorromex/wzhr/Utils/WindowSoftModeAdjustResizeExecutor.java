package com.dorromex.wzhr.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the content end above the soft keyboard where adjustResize does not (e.g. a translucent
 * status bar): the content view gets the visible height while the keyboard shows.
 */
public class WindowSoftModeAdjustResizeExecutor {

    public static void assistActivity(Activity activity) {
        final View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int full = content.getRootView().getHeight();
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            int height = full - visible.bottom > full / 4 ? visible.bottom - location[1] : ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params.height != height) {
                params.height = height;
                content.requestLayout();
            }
        });
    }
}
