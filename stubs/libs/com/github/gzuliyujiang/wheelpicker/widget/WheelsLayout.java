// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: a row of wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/** Wheels side by side, sharing the look set on the row. */
public class WheelsLayout extends LinearLayout {
    public WheelsLayout(Context context) {
        super(context);
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** The items from..to, shown with unit after them, with want (kept within them) in the middle. */
    protected static void fill(WheelView wheel, int from, int to, String unit, int want) {
        List<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        wheel.setData(items);
        wheel.setFormatter((Object item) -> item + unit);
        wheel.setValue(Math.max(from, Math.min(to, want)) - from);
    }

    protected static int valueOf(WheelView wheel) {
        return (Integer) wheel.getCurrentItem();
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            ((WheelView) getChildAt(i)).setIndicatorEnabled(enabled);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            ((WheelView) getChildAt(i)).setCurtainEnabled(enabled);
        }
    }

    public void setCurtainColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((WheelView) getChildAt(i)).setCurtainColor(color);
        }
    }
}
