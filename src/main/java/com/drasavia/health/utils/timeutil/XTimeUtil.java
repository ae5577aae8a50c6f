/*
 * Builds date strings from the current time plus offsets and parses date texts into Calendar
 * objects; XFormatTimeUtil reuses its package-private patterns, now and format.
 */
package com.drasavia.health.utils.timeutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：日期为 "yyyy-MM-dd"，时间为 "yyyy-MM-dd HH:mm"
 */
public class XTimeUtil {
    static final String DATE = "yyyy-MM-dd";
    static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * 当前时间加上偏移（年、月、日、时）后的 "yyyy-MM-dd HH:mm"
     */
    public static String getNowTime(int year, int month, int day, int hour) {
        return now(year, month, day, hour, 0, DATE_TIME);
    }

    /** "yyyy-MM-dd" 转 Calendar，带时间（"yyyy-MM-dd HH:mm"）时保留时间；格式不对时为 null */
    public static Calendar String2Calendar(String date) {
        // The longer pattern is tried first because parsing accepts a matching prefix: a date-only
        // text fails it and falls back to DATE, while a text with a time keeps its hours and
        // minutes.
        Calendar time = toCalendar(date, DATE_TIME);
        return time != null ? time : toCalendar(date, DATE);
    }

    /** "yyyy-MM-dd HH:mm" 转 Calendar，格式不对时为 null */
    public static Calendar String2Calendar2(String time) {
        return toCalendar(time, DATE_TIME);
    }

    /** 今天 "yyyy-MM-dd" */
    public String getNowTime2() {
        return format(new Date(), DATE);
    }

    /** 今天加 day 天（负数为之前）的 "yyyy-MM-dd" */
    public String getOldDay(int day) {
        return now(0, 0, day, 0, 0, DATE);
    }

    /**
     * 比较两个日期（"yyyy-MM-dd"）
     *
     * @return time1 不早于 time2 时为 true；有日期格式不对时为 false
     */
    public boolean compareTwoTime(String time1, String time2) {
        Calendar c1 = String2Calendar(time1);
        Calendar c2 = String2Calendar(time2);
        // Equal dates count as not earlier, so the same date on both sides gives true.
        return c1 != null && c2 != null && !c1.before(c2);
    }

    /**
     * 两个时间（"yyyy-MM-dd HH:mm"，可带秒）相差的小时数：endTime - startTime
     */
    public float getTimeDifferenceHour(String startTime, String endTime) {
        Calendar start = String2Calendar2(startTime);
        Calendar end = String2Calendar2(endTime);
        if (start == null || end == null) {
            return 0;
        }
        // Seconds in the input are ignored because only the pattern's prefix is parsed; 08:00 to
        // 09:30 gives 5,400,000 / 3,600,000 = 1.5, and an end before the start gives a negative
        // value.
        return (end.getTimeInMillis() - start.getTimeInMillis()) / 3600000f;
    }

    /** 秒数显示为 "mm:ss" */
    public String audioTime(int seconds) {
        // 125 seconds gives 02:05; minutes are not capped at two digits, so 6000 seconds gives
        // 100:00.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 当前时间加偏移后按 pattern 格式化 */
    static String now(int year, int month, int day, int hour, int minute, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Offsets are applied from year down to minute, and each add clamps to the month's length,
        // so the 31st plus one month lands on the last day of a shorter month.
        calendar.add(Calendar.YEAR, year);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, minute);
        return format(calendar.getTime(), pattern);
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Calendar toCalendar(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // The formatter keeps its default lenient parsing, unlike XFormatTimeUtil, so
            // out-of-range fields roll into the next unit instead of failing.
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
