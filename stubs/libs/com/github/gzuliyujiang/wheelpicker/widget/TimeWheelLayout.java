// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the hour and minute wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Hours 0 to 23 and minutes 0 to 59. */
public class TimeWheelLayout extends WheelsLayout {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;

    public TimeWheelLayout(Context context) {
        super(context);
        hourWheel = addWheel();
        minuteWheel = addWheel();
        fill(hourWheel, 0, 23, "时", 0);
        fill(minuteWheel, 0, 59, "分", 0);
    }

    /** 0, the mode the app asks for (24-hour hours and minutes), is the only layout there is. */
    public void setTimeMode(int timeMode) {
    }

    public int getSelectedHour() {
        return valueOf(hourWheel);
    }

    public int getSelectedMinute() {
        return valueOf(minuteWheel);
    }
}
