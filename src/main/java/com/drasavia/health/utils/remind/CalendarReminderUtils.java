/*
 * Adds a one-minute event with a single alert reminder to the device calendar provider, and
 * deletes events whose title matches exactly. checkPermission is the entry point. When both
 * calendar permissions are held it calls addCalendarEvent, which gets a calendar id through
 * checkAndAddCalendarAccount: query first, and otherwise insert a local account and query again.
 * It then inserts the event row and a reminder row keyed by the new event id. All access goes
 * through the ContentResolver with the three content URIs in static fields, and no state is kept
 * between calls.
 */
package com.drasavia.health.utils.remind;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.drasavia.health.utils.permission.PermissionsCheck;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 类描述： 日历的提醒
 */
public class CalendarReminderUtils {

    //系统日历账户名称
    private static String CALENDARS_NAME = "MAFA心健康日历提醒";
    /**
     * The same value is written to the row as account name and owner, and is passed as the account
     * query parameter of the insert URI.
     */
    private static String CALENDARS_ACCOUNT_NAME = "MAFA提醒";

    //账户目录标识
    private static String CALENDARS_ACCOUNT_TYPE = "mafa_health";

    //账户目录 显示的文字
    private static String CALENDARS_DISPLAY_NAME = "MAFA心健康提醒";

    /**
     * These address the calendars, events and reminders tables of the system calendar provider;
     * each method parses them again on every call.
     */
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";


    /**
     * 获取系统中是否有日历账户 如果有则返回id, 如果没有则去创建一个
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // A non-negative id from the lookup is returned at once, so an insert happens only when
        // the lookup finds nothing.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            // After a successful insert the id comes from a second lookup rather than from addId;
            // -1 means neither the lookup nor the insert produced a calendar.
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }


    /**
     * 检查是否存在日历账户
     */
    private static int checkCalendarAccount(Context context) {
        // With no projection or selection, every calendar on the device is returned and the first
        // row decides the id, whatever account owns it; a null cursor or zero rows gives -1.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null, null, null, null);
        try {
            if (cursor == null) { // 查询返回空值
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) { // 存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // The finally block closes the cursor on every return path, including the early
            // returns above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加mafa的账户, 返回新账户的id, 失败返回-1
     *
     * @param context
     * @return
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        //账户名称
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        //账户名称
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);

        //账户参数，标识用
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);

        //账户目录 显示的文字
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);

        //所有者账号
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);

        value.put(CalendarContract.Calendars.VISIBLE, 1);

        // calendar_color Integer: 账户的颜色（ARGB值）
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#" + Integer.toHexString(0xFF000000)));
        // calendar_access_level Integer: 当前用户对这个账户的访问级别
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, 800);
        // sync_events Integer (0 or 1): 该账户的事件是否应该被同步到设备
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // maxReminders Integer: 该账户对应的单个事件允许的最大提醒数量
        value.put(CalendarContract.Events.MAX_REMINDERS, 5);
        // calendar_timezone String: 该账户的timezone
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        // canOrganizerRespond Integer (0 or 1): 该账户中的事件是否能对主办人的日程安排作出响应。 “0”标识不允许，设置为“1”标识允许。
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The provider accepts inserts into the calendars table only from a caller marked as a
        // sync adapter, with the account name and type on the URI; these match the values written
        // to the row.
        Uri calendarUri = Uri.parse(CALENDER_URL);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null insert result becomes -1; otherwise the id is the last path segment of the
        // returned row URI.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     *  判断权限 添加日程
     * @param context
     * @param title
     * @param description
     * @param time 开始时间
     * @param minutes  提前多少分钟响铃
     */
    public static boolean checkPermission(Context context, String title, String description,long time, int minutes) {
        // A null result is treated as both permissions being held.
        String[] permission = PermissionsCheck.getInstance(context).lacksPermissions(
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR});
        if (permission == null) {
            return addCalendarEvent(context, title, description, time, minutes);
        } else {
            // The cast requires context to be an Activity. The user's answer arrives in that
            // Activity's onRequestPermissionsResult with request code 9921, and false is returned
            // without adding the event, so the caller must call again after the grant.
            ActivityCompat.requestPermissions((Activity) context,
                    permission,
                    9921);
            return false;
        }
    }

    /**
     * 添加日历事件
     */
    private static boolean addCalendarEvent(Context context, String title, String description,
                                            long time, int minutes) {
        if (context == null) {
            return false;
        }
        //获取日历账户的id
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return false;
        }

        Calendar mCalendar = Calendar.getInstance();
        // The Calendar round trip returns the same millisecond value. The end is the start plus 60
        // 000 ms, so a time of 1 000 000 gives start 1 000 000 and end 1 060 000.
        mCalendar.setTimeInMillis(time);//设置开始时间
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(start + 60 * 1000);//设置终止时间，开始时间加1分钟
        long end = mCalendar.getTime().getTime();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        //插入账户的id
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());//这个是时区，必须有，。
        //添加事件
        Uri result = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        if (result == null) {
            return false;
        }
        // The new event id is the last path segment of the returned URI and links the reminder row
        // to this event.
        long id = ContentUris.parseId(result);
        //事件提醒的设定
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, id);
        // 提前minutes分钟有提醒
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminderResult = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);


        // When the reminder insert fails, the event row already exists; it stays in place and
        // false is returned.
        if(reminderResult==null){
            return false;
        }

        return true;
    }

    /**
     * 删除标题与title相同的日历事件
     */
    public static void deleteCalendarEvent(Context context,String title) {
        if (context == null) {
            return;
        }
        // Events from every calendar are read, not only those in this class's account, so any
        // event with an equal title is deleted.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
        try {
            if (cursor == null) { //查询返回空值
                return;
            }
            int count = cursor.getCount();
            if (count > 0) { //遍历所有事件，删除title与传入title相同的事件
                cursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex("title"));
                    // A null or empty title matches nothing, so no row is deleted in that case.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        // Calendars._ID and Events._ID both name the _id column, so this reads the
                        // event's own id.
                        int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID)); //取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A -1 result ends the method at once and leaves later matches in place;
                        // the finally block still closes the cursor.
                        if (rows == -1) { //事件删除失败
                            return;
                        }
                    }
                    // The cursor advances for every row, matched or not, so the count steps visit
                    // each row once.
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
