/*
 * Reads a server time through parse and reformats it: every public formatter goes through convert
 * or getDay, which return an empty string when parse yields null, and the current-time methods
 * delegate to XTimeUtil with offsets.
 */
package com.drasavia.health.utils.timeutil;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 把服务器时间转成各种显示格式。输入可为 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"
 * 或毫秒时间戳；无法识别时返回 ""。
 */
public class XFormatTimeUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** 当前时间加偏移（年、月、日、时）："yyyy-MM-dd HH:mm" */
    public String getNowTime(int year, int month, int day, int hour) {
        return XTimeUtil.getNowTime(year, month, day, hour);
    }

    /** 今天 "yyyy-MM-dd" */
    public String getNowTime2() {
        return getNowTime4(0, 0, 0);
    }

    /** 当前日期加偏移（年、月、日）："yyyy-MM-dd" */
    public String getNowTime4(int year, int month, int day) {
        return XTimeUtil.now(year, month, day, 0, 0, XTimeUtil.DATE);
    }

    /** 当前时间加偏移（年、月、日、时、分）："yyyy-MM-dd HH:mm:ss" */
    public String getNowTime6(int year, int month, int day, int hour, int minute) {
        return XTimeUtil.now(year, month, day, hour, minute, PATTERNS[0]);
    }

    /** "MM-dd" */
    public String getMMdd(String time) {
        return convert(time, "MM-dd");
    }

    /** "yyyy-MM-dd" */
    public String getMMdd2(String time) {
        return convert(time, XTimeUtil.DATE);
    }

    /** "MM/dd"（图表横轴） */
    public String getMMdd3(String time) {
        return convert(time, "MM/dd");
    }

    /** "yyyy-MM-dd HH:mm"（聊天） */
    public String getMMdd6(String time) {
        return convert(time, XTimeUtil.DATE_TIME);
    }

    /** "MM-dd "，后面接时刻 */
    public String getMMdd7(String time) {
        return convert(time, "MM-dd ");
    }

    /** "HH:mm" */
    public String getHHmm(String time) {
        return convert(time, "HH:mm");
    }

    /** "MM-dd HH:mm" */
    public String getMMddHHmm(String time) {
        return convert(time, "MM-dd HH:mm");
    }

    /** 日期部分 "yyyy-MM-dd" */
    public String getyyyyMMdd(String time) {
        return convert(time, XTimeUtil.DATE);
    }

    /** 按 pattern 格式化 */
    public String getStrTime(String time, String pattern) {
        return convert(time, pattern);
    }

    /** 前一天 "yyyy-MM-dd" */
    public String getYesterday(String time) {
        // Yesterday and tomorrow are counted from the given time, not from now.
        return getDay(time, -1, XTimeUtil.DATE);
    }

    /** 后一天 "yyyy-MM-dd" */
    public String getTomorrowy(String time) {
        return getDay(time, 1, XTimeUtil.DATE);
    }

    /** 加 day 天后的 "MM-dd" */
    public String getNewDay(String time, int day) {
        return getDay(time, day, "MM-dd");
    }

    /** 毫秒时间戳，无法识别时为 0 */
    public long dateToStamp2(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /** 是否在本月 */
    public boolean isSameMonthNow(String time) {
        Date date = parse(time);
        // Both sides are reduced to year-and-month text, so the same month in a different year
        // does not count.
        return date != null && XTimeUtil.format(date, "yyyy-MM").equals(XTimeUtil.format(new Date(), "yyyy-MM"));
    }

    private String getDay(String time, int day, String pattern) {
        Date date = parse(time);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding days carries across month and year ends, so the last day of a month plus one
        // gives the first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return XTimeUtil.format(calendar.getTime(), pattern);
    }

    private String convert(String time, String pattern) {
        Date date = parse(time);
        return date == null ? "" : XTimeUtil.format(date, pattern);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // A text made only of digits is taken as epoch milliseconds instead of being tried against
        // the patterns.
        if (TextUtils.isDigitsOnly(time)) {
            return new Date(Long.parseLong(time));
        }
        // Patterns go from longest to shortest because parse accepts a matching prefix: tried
        // first, the date-only pattern would accept a full timestamp and drop its time.
        for (String pattern : PATTERNS) {
            try {
                // A new formatter for each attempt, since a SimpleDateFormat keeps mutable state
                // and is not thread-safe.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Strict parsing makes an out-of-range field such as month 13 fail and fall
                // through to the next pattern instead of rolling into the following year.
                format.setLenient(false);
                return format.parse(time);
            } catch (ParseException ignored) {
                // 试下一种格式
            }
        }
        return null;
    }
}
