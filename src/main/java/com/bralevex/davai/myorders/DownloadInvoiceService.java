/*
 * Downloads an order invoice in the background. It posts an ongoing indeterminate "Downloading
 * invoice..." notification and then starts an asynchronous API request for the order's invoice.
 * The ResultReceiver from the starting intent and the NotificationHelper are kept in fields so
 * that finishDownload can later send a boolean result back, cancel the notification and stop the
 * service. finishDownload therefore relies on onHandleIntent having run first for the same service
 * instance.
 */
package com.bralevex.davai.myorders;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.fcm.NotificationHelper;
import com.bralevex.davai.home.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadInvoiceService extends IntentService {

    public ResultReceiver resultReceiver;

    public NotificationHelper notificationHelper;

    public DownloadInvoiceService() {
        super("DownloadInvoiceService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // With a null intent there is no receiver or order number, so nothing is started.
        if (intent == null) return;

        // The caller must supply this receiver under this exact extra key. finishDownload sends
        // the result through it.
        resultReceiver = (ResultReceiver) intent.getParcelableExtra("com.bralevex.davai.downloadinvoice");

        notificationHelper = new NotificationHelper(DownloadInvoiceService.this);

        String title = AppUtils.appTag;
        String message = "Downloading invoice...";
        // This local wall-clock time becomes the notification's "when" time through
        // NotificationHelper.parseTimestamp.
        String timestamp = (new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a")).format(new Date());

        Intent button_intent = new Intent(DownloadInvoiceService.this, HomeActivity.class);

        // The builder is stored on the helper rather than kept local so finishDownload can reuse
        // it later.
        notificationHelper.builder = new NotificationCompat.Builder(notificationHelper.context, "my_channel_01");

        button_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 3, so tapping
        // opens HomeActivity with the current flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 3, button_intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationChannel notificationChannel = null;
        // Channels exist only on Android O and later. Below that the channel stays null and is
        // never passed to the manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            notificationChannel = new NotificationChannel("my_channel_01", "notification channel", importance);
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        NotificationCompat.Builder nb = notificationHelper.builder;
        nb.setTicker("Download Invoice");
        nb.setAutoCancel(true);
        nb.setContentTitle("Download Invoice");
        nb.setContentIntent(pendingIntent);
        nb.setStyle(bigTextStyle);
        nb.setWhen(NotificationHelper.parseTimestamp(timestamp));
        nb.setSmallIcon(notificationHelper.getNotificationIcon());

        nb.setColor(ContextCompat.getColor(notificationHelper.context, R.color.colorPrimary));
        nb.setContentText(message);
        nb.setChannelId("my_channel_01");
        nb.setVibrate(new long[]{0, 2000});
        nb.setLights(Color.RED, 3000, 3000);

        // Zero max and zero progress with indeterminate set true show a moving bar, since the
        // download size is unknown.
        nb.setProgress(0, 0, true);
        notificationHelper.notification = nb.build();

        notificationHelper.notificationManager = (NotificationManager) notificationHelper.context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.notificationManager.createNotificationChannel(notificationChannel);
        }

        // Notification id 1 is the id finishDownload cancels, so the two must stay in step.
        notificationHelper.notificationManager.notify(1, notificationHelper.notification);

        String orderNumber = intent.getStringExtra("orderNumber");

        // enqueue returns at once. The outcome arrives later on InvoiceDownloadCallback, which
        // receives this service and the order number so it can call finishDownload.
        com.bralevex.davai.util.Helpers.api(this).downloadInvoice("v1/orders/" + orderNumber + "/invoice").enqueue(new InvoiceDownloadCallback(this, orderNumber));

    }

    /**
     * Sends "invoice_result" with the given code to the caller's receiver, then removes
     * notification 1 and stops the service. The builder text is changed, but nothing is re-posted
     * before the cancel.
     */
    public static void finishDownload(DownloadInvoiceService service, int resultCode, boolean value) {
        Bundle b = new Bundle();
        b.putBoolean("invoice_result", value);
        service.resultReceiver.send(resultCode, b);
        NotificationHelper helper = service.notificationHelper;
        NotificationCompat.Builder nb = helper.builder;
        nb.setTicker("Download Invoice");
        nb.setContentTitle("Download Invoice");
        nb.setContentText("Download Completed.");
        nb.setProgress(0, 0, false);
        helper.notificationManager.cancel(1);
        service.stopSelf();
    }

}
