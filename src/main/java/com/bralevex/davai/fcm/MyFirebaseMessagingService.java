/*
 * Receives Firebase Cloud Messaging pushes, turns each into a tappable system notification and
 * logs a "Push Notification Received" analytics event. onMessageReceived passes Freshchat messages
 * to that SDK, then runs handleMessage, which picks a branch by the CIO-Delivery-Token or an empty
 * data map. When the message carries data, it also parses the data map as JSON for
 * handleJsonMessage, which routes by the type and action fields. Both handlers store the target
 * activity Intent in the shared intent field and finish in showNotification, which wraps it in a
 * PendingIntent, may download a picture, and posts under id 1 on channel my_channel_01. onNewToken
 * saves each refreshed token and forwards it to Freshchat.
 */
package com.bralevex.davai.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.clubai.TierAdvancementActivity;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.kyc.KYCActivity;
import com.bralevex.davai.myorders.MyOrdersActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Replaced with a new helper on every showNotification call; it supplies the context, the
     * small icon and the text-only posting path.
     */
    public NotificationHelper notificationHelper;
    /**
     * Shared between the handlers and showNotification: each handler overwrites it with the target
     * for the current message right before posting, so after a call it holds the last message's
     * target.
     */
    public Intent intent = null;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Freshchat notifications are also handed to the Freshchat SDK.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {

            // Call the Freshchat handle notification method while passing remoteMessage object received onMessageReceived method
            Freshchat.handleFcmMessage(this, remoteMessage);
        }

        // A message with a non-empty sender goes through handleMessage; anything it throws is
        // dropped here, and handleMessage also logs its own failures.
        if (remoteMessage.getFrom().length() > 0) {
            try {
                handleMessage(remoteMessage);
            } catch (Exception e) {
            }
        }

        // Runs in addition to handleMessage, not instead of it, so a message with data can reach
        // showNotification from both; both post under id 1, so the later one replaces the earlier
        // on screen. The text parsed is the map's toString form, such as {type=order, id=12}.
        if (remoteMessage.getData().size() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(remoteMessage.getData().toString());
                handleJsonMessage(jsonObject);
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "Json Exception: " + e.getMessage());
            }

        }
    }

    /**
     * Builds the tap target and extras for one message and posts it. There are three branches: a
     * non-empty CIO-Delivery-Token, an empty data map, and everything else. Every exception from
     * any branch ends in the single log call at the bottom, and then nothing is posted.
     */
    public final void handleMessage(RemoteMessage remoteMessage) {
        try {

            Bundle extras = new Bundle();

            // A key that is present with an empty value counts as absent, so such a message falls
            // through to the later branches.
            if (remoteMessage.getData().containsKey("CIO-Delivery-Token") && !remoteMessage.getData().get("CIO-Delivery-Token").equalsIgnoreCase("")) {

                String title = remoteMessage.getNotification().getTitle();
                String message = remoteMessage.getNotification().getBody();
                String deliveryToken = remoteMessage.getData().get("CIO-Delivery-Token");
                String deliveryId = remoteMessage.getData().get("CIO-Delivery-ID");
                String imageUrl = remoteMessage.getData().get("image_url");
                String uri = "", url = "";
                // uri is checked first; when both keys exist the url key is ignored and url stays
                // empty.
                if (remoteMessage.getData().containsKey("uri")) {
                    uri = remoteMessage.getData().get("uri");
                } else if (remoteMessage.getData().containsKey("url")) {
                    url = remoteMessage.getData().get("url");
                }
                Options options = new Options();
                options.setIntegration("Firebase", true);
                Properties properties = new Properties();
                try {
                    // Analytics is best effort: a failure while building or sending the event is
                    // dropped so the notification still posts.
                    ArrayList<Map> campaign = new ArrayList<>();
                    Map<String, String> campaignMap = new HashMap<>();
                    campaignMap.put("medium", "Push");
                    campaignMap.put("name", title);
                    campaignMap.put("content", message);
                    campaignMap.put("CIO-Delivery-ID", deliveryId);
                    campaign.add(campaignMap);
                    properties.put("campaign", campaign);
                    DavaiApplication.analyticsClient.track("Push Notification Received", properties, options);
                } catch (Exception e) {
                }
                // A non-empty uri only selects HomeActivity; the uri value itself reaches the
                // activity through the copied data extras, not as intent data.
                if (uri != null && !uri.equalsIgnoreCase("")) {

                    intent = new Intent(this, HomeActivity.class);
                } else {

                    // A url with a query string goes through HomeActivity as VIEW data. Any other
                    // non-empty url is a plain VIEW intent, which any app that handles the link can
                    // open. Without a url, HomeActivity opens.
                    if (url != null && url.contains("?")) {

                        intent = new Intent().setClass(this, HomeActivity.class)
                                .setAction(Intent.ACTION_VIEW)
                                .setData(Uri.parse(url));
                    } else if (url != null && !url.equalsIgnoreCase("")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    } else {
                        intent = new Intent(this, HomeActivity.class);
                    }
                }
                intent.putExtra("click", true);
                intent.putExtra("message", message);
                intent.putExtra("title", title);
                intent.putExtra("CIO-Delivery-ID", deliveryId);
                intent.putExtra("CIO-Delivery-Token", deliveryToken);
                intent.putExtra("TimeStamp", remoteMessage.getSentTime());

                // Every data entry is copied as a string extra, and click, message and title are
                // written after the loop, so the notification's own title and body override data
                // keys of the same name. putExtras then merges this bundle over the extras set
                // above.
                for (String key : remoteMessage.getData().keySet()) {
                    String value = remoteMessage.getData().get(key);
                    extras.putString(key, value);
                }
                extras.putBoolean("click", true);
                extras.putString("message", message);
                extras.putString("title", title);
                //Set extras to intent
                intent.putExtras(extras);

                showNotification(getApplicationContext(), title, message, "", intent, imageUrl);
            } else if (remoteMessage.getData() != null && remoteMessage.getData().size() == 0) {
                // A message without data carries its title, text and link in its notification part.
                Map<String, String> params = remoteMessage.getData();
                String title = remoteMessage.getNotification().getTitle();
                String message = remoteMessage.getNotification().getBody();
                Uri deepLink = remoteMessage.getNotification().getLink();
                String imageUrl = params.get("image_url");

                // The notification's link, when set, opens in whatever app handles it; otherwise
                // HomeActivity opens.
                intent = deepLink != null ? new Intent(Intent.ACTION_VIEW, deepLink) : new Intent(this, HomeActivity.class);
                intent.putExtra("click", true);
                intent.putExtra("message", message);
                intent.putExtra("title", title);

                Bundle extra = new Bundle();
                // The data map is empty in this branch, so this loop adds no extras.
                for (String key : remoteMessage.getData().keySet()) {
                    String value = remoteMessage.getData().get(key);
                    extra.putString(key, value);
                }

                intent.putExtras(extra);

                showNotification(getApplicationContext(), title, message, "", intent, imageUrl);
            } else {
                // Reached when the data map has entries but no usable CIO-Delivery-Token. These
                // values are read from extras, the bundle created at the top of this method, not
                // from the message data.
                String notiId = extras.getString("noti_id");
                extras.getString("type");
                String title = extras.getString("title");
                String message = extras.getString("message");
                String imageUrl = extras.getString("image_url");

                // URL decoding turns '+' into a space and %XX escapes into characters; a malformed
                // escape throws IllegalArgumentException, which is logged below.
                String decodedTitle = URLDecoder.decode(title, "UTF-8");
                String decodedMessage = URLDecoder.decode(message, "UTF-8");
                Options options = new Options();
                options.setIntegration("Firebase", true);
                Properties properties = new Properties();
                try {
                    ArrayList<Map> campaign = new ArrayList<>();
                    Map<String, String> campaignMap = new HashMap<>();
                    campaignMap.put("medium", "Push");
                    campaignMap.put("name", decodedTitle);
                    campaignMap.put("content", decodedMessage);
                    campaign.add(campaignMap);
                    properties.put("campaign", campaign);
                    DavaiApplication.analyticsClient.track("Push Notification Received", properties, options);
                } catch (Exception e) {
                }

                // A decoded message containing shop.example is treated as a link and opened by
                // whichever app handles it; any other message opens KYCActivity with the status
                // extras.
                if (decodedMessage.contains("shop.example")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedMessage));
                    intent.putExtra("click", true);
                    intent.putExtra("message", decodedMessage);
                    intent.putExtra("title", decodedTitle);
                } else {
                    intent = new Intent(getApplicationContext(), KYCActivity.class);
                    intent.putExtra("calledFrom", "notification_status");
                    intent.putExtra("message", decodedMessage);
                    intent.putExtra("title", decodedTitle);
                    // noti_id is passed on as an int; a non-numeric value throws
                    // NumberFormatException and the notification is not posted.
                    if (notiId != null && !notiId.equalsIgnoreCase("")) {
                        intent.putExtra("noti_id", Integer.parseInt(notiId));
                    }
                    intent.putExtra("click", true);
                }

                Bundle extra = new Bundle();
                // Raw data entries are merged last, so a data key named message or title replaces
                // the decoded value set above with its undecoded form.
                for (String key : remoteMessage.getData().keySet()) {
                    String value = remoteMessage.getData().get(key);
                    extra.putString(key, value);
                }

                intent.putExtras(extra);

                showNotification(getApplicationContext(), decodedTitle, decodedMessage, "", intent, imageUrl);
            }

        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Notification Exception: " + e.getMessage());
        }
    }

    /**
     * Routes a data payload parsed as JSON. id, type, title, message and an integer noti_id are
     * required: if any is missing, or noti_id is not a number, the JSONException is logged by the
     * outer catch and nothing posts. image_url is optional.
     */
    public final void handleJsonMessage(JSONObject jsonObject) {
        try {
            String id = jsonObject.get("id").toString();
            String type = jsonObject.get("type").toString();
            String title = jsonObject.get("title").toString();
            String message = jsonObject.get("message").toString();
            String imageUrl = URLDecoder.decode(jsonObject.optString("image_url"), "UTF-8");
            int notiId = jsonObject.getInt("noti_id");

            String decodedTitle = URLDecoder.decode(title, "UTF-8");
            String decodedMessage = URLDecoder.decode(message, "UTF-8");
            Options options = new Options();
            options.setIntegration("Firebase", true);
            Properties properties = new Properties();
            try {
                ArrayList<Map> campaign = new ArrayList<>();
                Map<String, String> campaignMap = new HashMap<>();
                campaignMap.put("medium", "Push");
                campaignMap.put("name", decodedTitle);
                campaignMap.put("content", decodedMessage);
                campaign.add(campaignMap);
                properties.put("campaign", campaign);
                DavaiApplication.analyticsClient.track("Push Notification Received", properties, options);
            } catch (Exception e) {
            }


            try {
                String action = null;
                if (jsonObject.has("action"))
                    action = jsonObject.get("action").toString();

                // Branch order matters: an order with any action goes to the cancelled page before
                // the plain order check, whatever the action value. Example: type order with
                // action shipped opens orderCancelled; type refund with action pending matches no
                // branch and opens HomeActivity. Type and action are compared ignoring case.
                if (action != null && type.equalsIgnoreCase("order")) {

                    intent = new Intent(getApplicationContext(), MyOrdersActivity.class);
                    intent.putExtra("page", "orderCancelled");
                    intent.putExtra("orderNumber", id);
                    intent.putExtra("type", type);
                    intent.putExtra("action", action);
                    intent.putExtra("message", decodedMessage);
                    intent.putExtra("title", decodedTitle);
                    intent.putExtra("noti_id", notiId);
                } else if (type.equalsIgnoreCase("order")) {

                    intent = new Intent(getApplicationContext(), MyOrdersActivity.class);
                    intent.putExtra("page", "orderDetails");
                    intent.putExtra("orderNumber", id);
                    intent.putExtra("title", decodedTitle);
                    intent.putExtra("noti_id", notiId);
                    intent.putExtra("message", decodedMessage);
                } else if (type.equalsIgnoreCase("kyc")) {

                    intent = new Intent(getApplicationContext(), MyAccountActivity.class);
                    intent.putExtra("page", "kyc_documents");
                    intent.putExtra("message", decodedMessage);
                    intent.putExtra("title", decodedTitle);
                    intent.putExtra("noti_id", notiId);
                    // Sent when the message arrives, before any tap, so KycUpdateReceiver
                    // listeners in this process learn of the update even if the notification is
                    // never opened.
                    Intent intent1 = new Intent("KycUpdateReceiver");
                    intent1.putExtra("isKycUpdated", true);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } else if (type.equalsIgnoreCase("tier-upgrade")) {

                    intent = new Intent(getApplicationContext(), TierAdvancementActivity.class);
                    intent.putExtra("message", decodedMessage);
                    intent.putExtra("title", decodedTitle);
                    intent.putExtra("noti_id", notiId);
                } else if ((type.equalsIgnoreCase("refund") || type.equalsIgnoreCase("replacement"))
                        && action != null && (action.equalsIgnoreCase("cancelled") || action.equalsIgnoreCase("approved")
                        || action.equalsIgnoreCase("complete"))) {

                    // Reached only for refund or replacement whose action is cancelled, approved
                    // or complete.
                    intent = new Intent(getApplicationContext(), MyOrdersActivity.class);
                    intent.putExtra("page", "notification_status");
                    intent.putExtra("orderNumber", id);
                    intent.putExtra("message", decodedMessage);
                    intent.putExtra("type", type);
                    intent.putExtra("action", action);
                    intent.putExtra("noti_id", notiId);
                    intent.putExtra("title", decodedTitle);
                } else {
                    intent = new Intent(getApplicationContext(), HomeActivity.class);
                }

                // Only click is added for the HomeActivity fallback; it carries no message, title
                // or noti_id.
                intent.putExtra("click", true);
                showNotification(getApplicationContext(), decodedTitle, decodedMessage, "", intent, imageUrl);
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "Notification Exception: " + e.getMessage());
            }
        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Json Exception: " + e.getMessage());
        }
    }

    /**
     * Posts one notification for the given intent, or nothing when message is null or empty. With
     * an image URL that passes the check below, it downloads the picture and posts a big-picture
     * notification itself. In every other case, including a failed download, NotificationHelper
     * posts a big-text one. Both paths use channel my_channel_01 and id 1, so each new
     * notification replaces the last one shown.
     */
    public final void showNotification(Context context, String title, String
            message, String TimeStamp, Intent intent, String imageUrl) {

        notificationHelper = new NotificationHelper(context);
        if (TextUtils.isEmpty(message))
            return;

        //adding flags to the intent opened from the notification
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Every call uses request code 3 with FLAG_CANCEL_CURRENT. An earlier PendingIntent that
        // matches this intent (same action, data and component; extras are not compared) is
        // cancelled and replaced, so a tap delivers the newest extras.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        notificationHelper.context,
                        3,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );

        NotificationCompat.Builder builder;

        builder = new NotificationCompat.Builder(notificationHelper.context,
                "my_channel_01");

        // Points at a raw resource named notification in this package, used as the sound on both
        // posting paths.
        Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + notificationHelper.context.getPackageName() + "/raw/notification");

        if(!TextUtils.isEmpty(imageUrl)){

            // The image is fetched only for a string longer than 4 characters that matches
            // Patterns.WEB_URL. Any other non-empty value gets the text-only notification.
            if (imageUrl != null && imageUrl.length() > 4 &&
                    Patterns.WEB_URL.matcher(imageUrl).matches()) {

                // The download runs synchronously on the calling thread before anything is posted,
                // so a slow server delays the notification.
                Bitmap bitimage = null;
                HttpURLConnection connection = null;
                InputStream input = null;
                try {
                    URL url = new URL(imageUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, which, like an
                    // IOException, leads to the text-only fallback below.
                    bitimage = BitmapFactory.decodeStream(input);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Stream and connection are released whether or not the download succeeded.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                if (bitimage != null) {

                    NotificationChannel notificationChannel = null;
                    // Channels exist only from API 26; below that the channel stays null and is
                    // never used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        notificationChannel = new NotificationChannel("my_channel_01", "notification channel", NotificationManager.IMPORTANCE_HIGH);
                    }

                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                    s.setBigContentTitle(title);
                    // The summary line shows message with HTML tags stripped by Html.fromHtml,
                    // while the content text below keeps the raw string.
                    s.setSummaryText(Html.fromHtml(message).toString());
                    s.bigPicture(bitimage);
                    builder.setTicker(title);
                    builder.setAutoCancel(true);
                    builder.setContentTitle(title);
                    builder.setContentIntent(resultPendingIntent);
                    builder.setSound(alarmSound);
                    builder.setStyle(s);
                    // Every caller in this class passes an empty TimeStamp, which parseTimestamp
                    // cannot parse, so the time is set to 0.
                    builder.setWhen(NotificationHelper.parseTimestamp(TimeStamp));
                    builder.setSmallIcon(notificationHelper.getNotificationIcon());

                    builder.setColor(androidx.core.content.ContextCompat.getColor(notificationHelper.context, R.color.colorPrimary));
                    builder.setLargeIcon(BitmapFactory.decodeResource(notificationHelper.context.getResources(), R.mipmap.ic_launcher));
                    builder.setContentText(message);
                    builder.setChannelId("my_channel_01");
                    long[] mVibratePattern = new long[]{0, 2000};
                    builder.setVibrate(mVibratePattern);
                    builder.setLights(Color.RED, 3000, 3000);
                    Notification notification = builder.build();
                    NotificationManager notificationManager = (NotificationManager) notificationHelper.context.getSystemService(Context.NOTIFICATION_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        assert notificationManager != null;
                        // On API 26 and later a notification needs its channel to exist, so the
                        // channel is created before notify; creating an existing channel again
                        // keeps the user's settings for it.
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    notificationManager.notify(1, notification);

                } else {
                    notificationHelper.showNotification(builder, R.mipmap.ic_launcher, title, message, resultPendingIntent, alarmSound);
                }
            } else {
                notificationHelper.showNotification(builder, R.mipmap.ic_launcher, title, message, resultPendingIntent, alarmSound);
            }
        }else {
            notificationHelper.showNotification(builder, R.mipmap.ic_launcher, title, message, resultPendingIntent, alarmSound);
        }
    }

    /**
     * Runs when FCM issues a new registration token. The token is saved under fcmToken in the app
     * preferences and passed to Freshchat so its pushes keep reaching this install.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);

        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
        editor.putString("fcmToken", token);
        editor.apply();

        // Get instance of Freshchat object and call the fcm token refresh method.
        Freshchat.getInstance(this).setPushRegistrationToken(token);
    }
}
