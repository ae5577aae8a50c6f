/*
 * Shows, updates and removes one download progress notification. notify builds a notification with
 * a progress bar out of 100, the title as ticker, the progress also as its number, and the
 * caller's tap intent. It posts it under the fixed untagged id 1, so each call replaces the
 * previous one rather than adding another. cancel removes that same id. On Android O and later the
 * builder is given a channel id; below O the builder without a channel is used and posting goes
 * through the private helper.
 */
package com.drasavia.health.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drasavia.health.R;

public class DownloadNotification {

    /**
     * progress is read against a max of 100, so passing 45 fills the bar to 45% and also sets the
     * number to 45. When outOn is true the notification is dismissed once it is tapped; when false
     * it stays after a tap.
     */
    public static void notify(Context context, String title, String content, int progress, PendingIntent pendingIntent, boolean outOn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O on, a channel id is required, and the channel "notifition_2" must
            // already exist (BaseApplication creates it) or the notification will not show.
            Notification notification = new NotificationCompat.Builder(context, "notifition_2")
                    .setContentTitle(title)
                    .setProgress(100, progress, false)
                    .setPriority(android.app.Notification.PRIORITY_DEFAULT)
                    .setSmallIcon(R.mipmap.ic_launcher_health)
                    .setTicker(title)
                    .setContentText(content)
                    .setNumber(progress)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(outOn)
                    .build();
            // Id 1 is the same id the pre-O helper and cancel use, so repeated progress calls
            // update this one notification in place.
            mManager.notify(1, notification);

        } else {
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setProgress(100, progress, false)
                    .setPriority(android.app.Notification.PRIORITY_DEFAULT)
                    .setSmallIcon(R.mipmap.ic_launcher_health)
                    .setContentText(content)
                    .setTicker(title)
                    .setNumber(progress)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(outOn)
                    .build();
            notify(context, notification);
        }
    }

    private static void notify(Context context, Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, notification);
    }

    public static void cancel(Context context) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the untagged notification with id 1, which is the id both notify branches post
        // under.
        nm.cancel(1);
    }


}
