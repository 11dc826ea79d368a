// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: one wheel.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/** A NumberPicker over a list of items; the value is the position of the item in the middle. */
public class WheelView extends NumberPicker {
    private List<?> data = new ArrayList<>();
    private WheelFormatter formatter;
    private boolean curtainEnabled;
    private final Paint curtain = new Paint();

    public WheelView(Context context) {
        super(context);
        // Picked by scrolling only, never typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data) {
        this.data = data;
        refresh();
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        refresh();
    }

    public Object getCurrentItem() {
        return data.get(getValue());
    }

    private void refresh() {
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = formatter == null ? String.valueOf(data.get(i)) : formatter.formatItem(data.get(i));
        }
        // The old texts go first, so a shorter or longer list never indexes past them.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    /** The lines above and below the middle item. */
    public void setIndicatorEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(enabled ? Math.round(getResources().getDisplayMetrics().density) : 0);
        }
    }

    /** A band of colour behind the middle item. */
    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtain.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curtainEnabled) {
            // Three rows show; the middle one is the pick.
            canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, curtain);
        }
        super.onDraw(canvas);
    }
}
