/*
 * Builds a plain notification that is not ongoing, and posts it when asked, under the tag
 * "ForegroundNotification" plus an id chosen by the caller. The built Notification is returned
 * whether or not it was posted, so a caller can pass isOn false and use the object elsewhere.
 * cancel removes by the same tag and id, so it only matches notifications posted through this
 * class. On O and later the caller's channel id is used. Below O, priority, light defaults and an
 * accent color are set instead. Both branches place the notification in a group named "no" without
 * making it a summary.
 */
package com.drasavia.health.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.drasavia.health.R;

public class ForegroundNotification {
    /**
     * The system keys notifications by tag and id together, so id 5 here does not clash with an
     * untagged id 5 posted elsewhere. Because the value is a literal, any instance can cancel what
     * another posted.
     */
    private String NOTIFICATION_TAG = "ForegroundNotification";

    /**
     * With isOn false nothing is shown and only the built notification is returned. pending_id is
     * the id that must later be passed to cancel.
     */
    public Notification notify(boolean isOn, Context context, String title, String text, int pending_id, PendingIntent pendingIntent, String channel_id) {
        // 获取NotificationManager
        NotificationManager mNm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(context, channel_id)
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(false)
                    .setGroupSummary(false)
                    .setGroup("no")
                    .build();
            // Posting is skipped when isOn is false, but the notification is still returned below.
            if (isOn) {
                mNm.notify(NOTIFICATION_TAG, pending_id, notification);
            }
            return notification;
        } else {
            Notification notification = new NotificationCompat.Builder(context)
                    .setPriority(android.app.Notification.PRIORITY_DEFAULT)
                    .setDefaults(android.app.Notification.DEFAULT_LIGHTS)
                    .setSmallIcon(R.mipmap.logo_push)
                    .setColor(ContextCompat.getColor(context, R.color.c1))
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setOngoing(false)
                    .setGroupSummary(false)
                    .setGroup("no")
                    .build();
            if (isOn) {
                mNm.notify(NOTIFICATION_TAG, pending_id, notification);
            }
            return notification;
        }
    }

    /**
     * pending_id must match the id given to notify, since the tag is fixed and both parts must
     * agree for the removal to hit.
     */
    public void cancel(Context context, int pending_id) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_TAG, pending_id);
    }
}
