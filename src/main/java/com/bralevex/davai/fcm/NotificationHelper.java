/*
 * Posts the app's text-only notifications and supplies two helpers used by
 * MyFirebaseMessagingService: timestamp parsing and the status-bar icon. A helper wraps one
 * Context, which its posting method uses for resources, the accent color and the
 * NotificationManager. The builder passed in is filled in and posted under id 1 on channel
 * my_channel_01.
 */
package com.bralevex.davai.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bralevex.davai.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationHelper {

    public Context context;
    public NotificationManager notificationManager;
    public Notification notification;
    public NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Converts a 12-hour date-time string of the form year-month-day hours:minutes:seconds AM/PM
     * into epoch milliseconds in the device's default time zone. A string that does not parse
     * returns 0 after printing the stack trace.
     */
    public static long parseTimestamp(String TimeStamp) {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        long millis = 0;
        try {
            Date d = formatter.parse((String) TimeStamp);
            millis = d.getTime();
        } catch (ParseException e) {

            e.printStackTrace();

        }
        return millis;
    }

    /**
     * Fills the given builder with a big-text style so the whole body is visible when expanded,
     * then posts it. icon is decoded as the large icon, while the small icon comes from
     * getNotificationIcon.
     */
    public final void showNotification( NotificationCompat.Builder builder, int icon, String title, String body, PendingIntent
            intent, Uri soundUri) {

        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            notificationChannel = new NotificationChannel("my_channel_01", "notification channel", NotificationManager.IMPORTANCE_HIGH);

        }

        NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
        s.bigText(body);

        builder.setTicker(title);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentIntent(intent);
        builder.setSound(soundUri);
        builder.setStyle(s);

        builder.setSmallIcon(getNotificationIcon());

        builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
        builder.setContentText(body);
        builder.setChannelId("my_channel_01");
        long[] mVibratePattern = new long[]{0, 2000};
        builder.setVibrate(mVibratePattern);
        builder.setLights(Color.RED, 3000, 3000);

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the channel's description is set to this notification's body
            // each time, and the channel is created before notify.
            notificationChannel.setDescription(body);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(notificationChannel);
        }

        assert notificationManager != null;
        // Fixed id 1: posting again replaces whatever notification this app showed under that id.
        notificationManager.notify(1, notification);
    }

    /* small icon for the status bar; the transparent icon is always used */
    public final int getNotificationIcon() {

        boolean useWhiteIcon = true;
        return useWhiteIcon ? R.drawable.ic_notif_small_icon : R.mipmap.ic_launcher;
    }
}
