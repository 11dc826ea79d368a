package com.dorromex.wzhr.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates for the chat times: today, yesterday, this week (from Monday) or older.
 */
public class DataUtils {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getTime(String time, String inPattern, String outPattern) throws ParseException {
        return new SimpleDateFormat(outPattern).format(new SimpleDateFormat(inPattern).parse(time));
    }

    /** @param time "yyyy-MM-dd HH:mm:ss" */
    public static boolean IsToday(String time) throws ParseException {
        return dayStart(parse(time, "yyyy-MM-dd HH:mm:ss"), 0) == dayStart(new Date(), 0);
    }

    /** @param time "yyyy-MM-dd HH:mm:ss" */
    public static boolean IsYesterday(String time) throws ParseException {
        return dayStart(parse(time, "yyyy-MM-dd HH:mm:ss"), 0) == dayStart(new Date(), -1);
    }

    /** On or after this week's Monday. */
    public static boolean IsWeek(String time, String pattern) throws ParseException {
        Calendar now = Calendar.getInstance();
        int sinceMonday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return parse(time, pattern).getTime() >= dayStart(now.getTime(), -sinceMonday);
    }

    /** @param time "yyyy/MM/dd HH:mm:ss", gives e.g. "星期一" */
    public static String getWeek(String time) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(time, "yyyy/MM/dd HH:mm:ss"));
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date parse(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(time);
    }

    /** Midnight of the day of date, moved by days. */
    private static long dayStart(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
