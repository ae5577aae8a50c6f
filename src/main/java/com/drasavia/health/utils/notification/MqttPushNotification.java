/*
 * Posts push-message notifications that can be collected under a group summary. The constructor
 * caches the NotificationManager and context, and both notify and createGroupNotify use them.
 * notify first maps the channel id to alert defaults and a priority, and fires a vibration for the
 * three known channels, then builds the notification. On O and later only the channel id reaches
 * the builder and the computed defaults and level go unused; below O they are set directly.
 * createGroupNotify builds and posts the summary for a group, and children join it by passing the
 * same group_name to notify. Posts carry no tag, so the static cancel removes by id alone.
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
import com.drasavia.health.utils.ShockUtil;

public class MqttPushNotification {
    /**
     * Obtained once from the constructor's context and reused for every post from this instance.
     */
    private final NotificationManager mNm;
    private Context mContext;

    public MqttPushNotification(Context context) {
        mNm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.mContext = context;
    }

    public Notification notify(boolean isOn, String group_name, String title, String text, int pending_id, PendingIntent pendingIntent,
                               String channel_id, boolean outOn, boolean gmOn) {
        int defaults;
        int level;
        // Switching on a String dereferences it, so a null channel_id throws NullPointerException
        // here. Any other unlisted id falls to default: all defaults, max priority and no
        // vibration.
        switch (channel_id) {
            case "notifition_1":
                defaults = android.app.Notification.DEFAULT_ALL;
                level = android.app.Notification.PRIORITY_MAX;
                // The vibration runs as soon as this case is chosen, before the isOn check, so it
                // happens even when the notification is not posted. The pattern given for
                // notifition_1 has three pairs of values; the other two known channels get two.
                ShockUtil.Vibrate(mContext, false, 250, 200, 250, 200, 250, 200);
                break;
            case "notifition_2":
                defaults = android.app.Notification.DEFAULT_SOUND;
                level = android.app.Notification.PRIORITY_DEFAULT;
                ShockUtil.Vibrate(mContext, false, 250, 200, 250, 200);
                break;
            case "notifition_3":
                defaults = android.app.Notification.DEFAULT_LIGHTS;
                level = android.app.Notification.PRIORITY_DEFAULT;
                ShockUtil.Vibrate(mContext, false, 250, 200, 250, 200);
                break;
            default:
                defaults = android.app.Notification.DEFAULT_ALL;
                level = android.app.Notification.PRIORITY_MAX;
        }
        // From O on, sound, lights and importance come from the channel registered under
        // channel_id, which is why defaults and level are only applied in the older branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(mContext, channel_id)
                    .setColor(ContextCompat.getColor(mContext, R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(gmOn)
                    .setOngoing(outOn)
                    .setGroup(group_name)
                    .build();
            // Unposted when isOn is false; the caller still receives the built notification.
            if (isOn) {
                mNm.notify(pending_id, notification);
            }
            return notification;
        } else {
            Notification notification = new NotificationCompat.Builder(mContext)
                    .setPriority(level)
                    .setDefaults(defaults)
                    .setColor(ContextCompat.getColor(mContext, R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(gmOn)
                    .setOngoing(outOn)
                    .setGroup(group_name)
                    .build();
            if (isOn) {
                mNm.notify(pending_id, notification);
            }
            return notification;
        }
    }

    /**
     * Static and untagged, so it matches ids posted by notify and createGroupNotify but not the
     * tagged posts of ForegroundNotification.
     */
    public static void cancel(Context context, int pending_id) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(pending_id);
    }

    /**
     * group_name must equal the one the children pass to notify. pending_id should differ from
     * every child's id, because posting the summary under a child's id replaces that child.
     */
    public void createGroupNotify(String group_name, int pending_id, String title, String text, PendingIntent pendingIntent,
                                  String channel_id, boolean outOn, boolean gmOn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(mContext, channel_id)
                    .setColor(ContextCompat.getColor(mContext, R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(gmOn)
                    .setOngoing(outOn)
                    .setGroup(group_name)
                    .setGroupSummary(true)
                    .build();
            // Unlike notify, the summary is always posted; there is no isOn switch.
            mNm.notify(pending_id, notification);
        } else {
            Notification notification = new NotificationCompat.Builder(mContext)
                    .setColor(ContextCompat.getColor(mContext, R.color.c1))
                    .setSmallIcon(R.mipmap.logo_push)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(gmOn)
                    .setOngoing(outOn)
                    .setGroup(group_name)
                    .setGroupSummary(true)
                    .build();
            mNm.notify(pending_id, notification);
        }
    }
}
