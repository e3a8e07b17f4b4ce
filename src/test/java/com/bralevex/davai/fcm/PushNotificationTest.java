/*
 * Feeds push payloads to MyFirebaseMessagingService by calling onMessageReceived directly, then
 * inspects what it posts through the shadowed NotificationManager. receive() builds the message
 * Bundle from key and value pairs, URL-encoding the values when asked, and clears earlier
 * notifications so that a missing post shows as null. It returns the tap intent of notification id
 * 1. The tests then check the tap target and its extras for order, cancelled order, KYC, refund,
 * tier-upgrade, link and tracked pushes, and some launch the target activity to follow the flow
 * further.
 */
package com.bralevex.davai.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.clubai.TierAdvancementActivity;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.myorders.MyOrdersActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Pushes handed to the messaging service as Android hands them over, and what the tray then holds. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Rule public TestBackend backend = new TestBackend();

    private MyFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void setUp() {
        // create() runs the service's onCreate, and the same instance then handles every message
        // in a test.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers one message (data pairs, URL-encoded when asked) and returns the posted notification's tap intent, or null. */
    private Intent receive(boolean encode, String... data) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1234567890");
        // data alternates keys and values, so reading data[i + 1] needs an even count. With
        // encoding on, "Order shipped" is sent as "Order+shipped", and the service must decode it
        // for the title check to pass.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], encode ? URLEncoder.encode(data[i + 1], "UTF-8") : data[i + 1]);
        }
        // Clearing first means a message that posts nothing leaves id 1 empty, so a null return
        // means nothing was posted.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(bundle));
        Notification n = shadowOf(manager).getNotification(1);
        // The saved intent is the Intent wrapped by the notification's contentIntent, which is
        // what a tap would start.
        return n == null ? null : shadowOf(n.contentIntent).getSavedIntent();
    }

    private Notification posted() {
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void dataPushPostsDecodedTextAndOpensTargetByType() throws Exception {
        // An order push with no action opens order details for its id, and noti_id arrives as an
        // int extra parsed from the string "7".
        Intent tap = receive(true, "id", "ORD1001", "type", "order", "title", "Order shipped",
                "message", "Your order is on the way", "noti_id", "7");
        assertEquals("Order shipped", shadowOf(posted()).getContentTitle().toString());
        assertEquals("Your order is on the way", shadowOf(posted()).getContentText().toString());
        assertEquals(MyOrdersActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("orderDetails", tap.getStringExtra("page"));
        assertEquals("ORD1001", tap.getStringExtra("orderNumber"));
        assertEquals(7, tap.getIntExtra("noti_id", 0));
        assertTrue(tap.getBooleanExtra("click", false));

        // The cancelled action changes the page to orderCancelled, and the MyOrdersActivity it
        // opens shows the declined view with the push's title and message.
        tap = receive(true, "id", "ORD1001", "type", "order", "action", "cancelled", "title", "Order cancelled",
                "message", "Your order was cancelled", "noti_id", "8");
        assertEquals("orderCancelled", tap.getStringExtra("page"));
        MyOrdersActivity cancelled = Robolectric.buildActivity(MyOrdersActivity.class, tap).setup().get();
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.request_declined_view).getVisibility());
        assertEquals("Order cancelled", ((TextView) cancelled.findViewById(R.id.msg1)).getText().toString());
        assertEquals("Your order was cancelled", ((TextView) cancelled.findViewById(R.id.msg3)).getText().toString());

        // A kyc push opens the account area on its documents page; its id is "0".
        tap = receive(true, "id", "0", "type", "kyc", "title", "KYC approved", "message", "Documents verified", "noti_id", "9");
        assertEquals(MyAccountActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("kyc_documents", tap.getStringExtra("page"));

        // A refund push opens the orders screen's notification status page and passes the action
        // on as an extra.
        tap = receive(true, "id", "ORD1001", "type", "refund", "action", "approved", "title", "Refund approved",
                "message", "Refund on its way", "noti_id", "10");
        assertEquals(MyOrdersActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("notification_status", tap.getStringExtra("page"));
        assertEquals("approved", tap.getStringExtra("action"));

        // A push with a picture: the image URL arrives encoded like every other value.
        synchronized (backend.server.state) {
            // The test server serves these icon bytes at files/tier.png, so the service can
            // download a real image.
            backend.server.state.files.put("tier.png", Files.readAllBytes(Paths.get("src/main/res/drawable/ic_notif_small_icon.png")));
        }
        // The URL is encoded like every other value and has to be decoded before it is fetched;
        // after a successful fetch the post uses BigPictureStyle.
        tap = receive(true, "id", "0", "type", "tier-upgrade", "title", "New tier", "message", "You reached Gold",
                "noti_id", "11", "image_url", backend.server.url() + "files/tier.png");
        assertEquals(TierAdvancementActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("You reached Gold", tap.getStringExtra("message"));
        assertEquals(Notification.BigPictureStyle.class.getName(), posted().extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void pushWithoutDataPostsItsNotificationAndOpensItsLink() throws Exception {
        // Values are not encoded here. The gcm.n keys are read as the notification payload, and
        // gcm.n.link becomes an ACTION_VIEW tap intent on that URL.
        Intent tap = receive(false, "gcm.n.e", "1", "gcm.n.title", "Flash sale", "gcm.n.body", "Today only",
                "gcm.n.link", "https://shop.example/sale");
        assertEquals("Flash sale", shadowOf(posted()).getContentTitle().toString());
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://shop.example/sale", tap.getDataString());
    }

    @Test
    public void pushWithEmptyMessagePostsNothing() throws Exception {
        // A push with an empty message posts nothing, so both the tap intent and the notification
        // are null.
        assertNull(receive(true, "id", "ORD1001", "type", "order", "title", "Order shipped", "message", "", "noti_id", "7"));
        assertNull(posted());
    }

    @Test
    public void trackedPushOpensHomeWithItsLinkAndReportsTheOpen() throws Exception {
        backend.signIn();
        // The delivery token ends with a space, and the event recorded later holds it trimmed as
        // device_id.
        Intent tap = receive(false, "gcm.n.e", "1", "gcm.n.title", "Weekend offer", "gcm.n.body", "20% off on vitamins",
                "CIO-Delivery-ID", "dlv-1", "CIO-Delivery-Token", "tok-1 ", "uri", "https://shop.example/search?q=vitamin");
        assertEquals("Weekend offer", shadowOf(posted()).getContentTitle().toString());
        // This push has no type, and its tap opens HomeActivity with the uri extra.
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://shop.example/search?q=vitamin", tap.getStringExtra("uri"));

        // Starting HomeActivity with the tap intent sends the opened event, which the server adds
        // to pushEvents.
        Robolectric.buildActivity(HomeActivity.class, tap).setup();
        TestBackend.idleUntil(() -> { synchronized (backend.server.state) { return !backend.server.state.pushEvents.isEmpty(); } });
        synchronized (backend.server.state) {
            JsonObject event = backend.server.state.pushEvents.get(0);
            assertEquals("dlv-1", event.get("delivery_id").getAsString());
            assertEquals("opened", event.get("event").getAsString());
            assertEquals("tok-1", event.get("device_id").getAsString());
        }
    }

    @Test
    public void newTokenIsStoredAndHandedToChat() {
        // The new token is saved under fcmToken and handed to the Freshchat instance.
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", DavaiApplication.preferences.getString("fcmToken", ""));
        assertEquals("fcm-token-2", Freshchat.getInstance(service).pushToken);
    }
}
