// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the year, month and day wheels.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;

/**
 * Year, month and day within a range: the months of the first and last year, and the days of the
 * first and last month, are cut to the range, and change when a higher wheel turns.
 */
public class DateWheelLayout extends WheelsLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity start;
    private DateEntity end;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillMonths(resetWhenLinkage ? 0 : getSelectedMonth(), resetWhenLinkage ? 0 : getSelectedDay()));
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillDays(resetWhenLinkage ? 0 : getSelectedDay()));
    }

    /** 1 shows the year and the month only; any other mode shows the day too. */
    public void setDateMode(int dateMode) {
        dayWheel.setVisibility(dateMode == 1 ? GONE : VISIBLE);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        fill(yearWheel, start.getYear(), end.getYear(), "年", defaultValue.getYear());
        fillMonths(defaultValue.getMonth(), defaultValue.getDay());
    }

    /** false: a lower wheel keeps its value (as far as the new range allows) when a higher one turns. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /** 0 as a wish means the first value in range. */
    private void fillMonths(int wantMonth, int wantDay) {
        int year = getSelectedYear();
        fill(monthWheel, year == start.getYear() ? start.getMonth() : 1, year == end.getYear() ? end.getMonth() : 12, "月", wantMonth);
        fillDays(wantDay);
    }

    private void fillDays(int want) {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean first = year == start.getYear() && month == start.getMonth();
        boolean lastMonth = year == end.getYear() && month == end.getMonth();
        fill(dayWheel, first ? start.getDay() : 1, lastMonth ? end.getDay() : last, "日", want);
    }

    public int getSelectedYear() {
        return valueOf(yearWheel);
    }

    public int getSelectedMonth() {
        return valueOf(monthWheel);
    }

    public int getSelectedDay() {
        return valueOf(dayWheel);
    }
}
