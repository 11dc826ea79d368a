// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: a day of the range.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/** A year, a month (1 to 12) and a day. */
public class DateEntity {
    private final int year;
    private final int month;
    private final int day;

    private DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity target(Calendar calendar) {
        return new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
