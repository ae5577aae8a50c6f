/*
 * Calendar helpers for week, month and year navigation: formatting dates, reading the year and
 * month, setting a field to the end of its current range, and comparing weeks by formatting each
 * week's first day.
 */
package com.drasavia.health.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 日历工具（周、月、年的切换）
 */
object TimeKit {

    fun toPatternString(calendar: Calendar, pattern: String): String = toPatternString(calendar.timeInMillis, pattern)

    /**
     * A new formatter is made per call, so no formatter is shared between threads.
     */
    fun toPatternString(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(millis)

    fun getYear(calendar: Calendar): Int = calendar.get(Calendar.YEAR)

    /** 月份，1..12 */
    fun getMonth(calendar: Calendar): Int = calendar.get(Calendar.MONTH) + 1

    /** 把 field 设为当前可取的最小值（如 DAY_OF_WEEK → 本周第一天），改的是传入的 calendar */
    fun setToMin(calendar: Calendar, field: Int): Calendar {
        calendar.set(field, calendar.getActualMinimum(field))
        return calendar
    }

    /** 把 field 设为当前可取的最大值（如 DAY_OF_WEEK → 本周最后一天），改的是传入的 calendar */
    fun setToMax(calendar: Calendar, field: Int): Calendar {
        calendar.set(field, calendar.getActualMaximum(field))
        return calendar
    }

    /** 两个日期是否在同一周（比较两周的第一天） */
    fun isSameWeek(a: Calendar, b: Calendar): Boolean {
        // Clones before calling setToMin, which changes the calendar it is given, so a and b stay
        // as they were. The date string includes the year, so the same week number in different
        // years doesn't match.
        val weekStart = { c: Calendar ->
            toPatternString(setToMin(c.clone() as Calendar, Calendar.DAY_OF_WEEK), "yyyy-MM-dd")
        }
        return weekStart(a) == weekStart(b)
    }
}
