/*
 * Drives the cart review and checkout flow of ReviewOrderActivity under Robolectric against a
 * TestBackend whose State the tests both read and change. Every test starts with open(), which
 * signs in, puts ten of product 104 in the cart through the app's own API client, asks for a
 * quote, launches the activity and waits for the profile to bind. placeOrder() builds on open() by
 * moving to ReviewShipmentScreen and placing the order, and resumeToResult() is only meaningful
 * after that, once a payment answer has come back. Changes to server state are made while holding
 * the state object's monitor.
 */
package com.bralevex.davai.cartReview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.address.SelectAddressSheet;
import com.bralevex.davai.api.APIServices;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ReviewOrderTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own TestBackend and its
     * own server state.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Only open() assigns this, so current() and resumeToResult() must not run before open().
     */
    private ActivityController<ReviewOrderActivity> controller;

    /**
     * Reads the live account record, so its fields show whatever the server last wrote, such as
     * points or appliedPoints.
     */
    private State.Account account() {
        return backend.server.state.byPhone(State.READY_PHONE);
    }

    /**
     * The nav host's child manager keeps the shown destination as its primary navigation fragment,
     * so after each navigation this returns the new screen.
     */
    private Fragment current() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs in, fills the cart and quotes it as the cart tab does, then opens the review as "Proceed to buy" does. */
    private ReviewOrderScreen open() throws Exception {
        backend.signIn();
        // The cart line and the quote are sent synchronously with execute(), so both are on the
        // server before the activity asks for them.
        APIServices api = com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication());
        CartItemRequest line = new CartItemRequest();
        line.setProductId(104);
        line.setQty(10);
        api.addToCart(line).execute();
        api.getQuote().execute();
        // setup() takes the activity through create, start and resume, so the nav graph's first
        // destination is attached before current() reads it.
        controller = Robolectric.buildActivity(ReviewOrderActivity.class, new Intent().putExtra("calledFrom", "CartScreen")).setup();
        ReviewOrderScreen screen = (ReviewOrderScreen) current();
        // The screen loads its profile asynchronously, and returning before the binding holds it
        // would leave callers with an unfilled screen.
        TestBackend.idleUntil(() -> screen.binding.getProfile() != null);
        return screen;
    }

    /** Goes on to the billing step and places the order there. */
    private ReviewShipmentScreen placeOrder() throws Exception {
        // Clicking couponLayout moves to the shipment step, and idling the main looper lets that
        // fragment transaction commit before current() is cast.
        open().binding.couponLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReviewShipmentScreen screen = (ReviewShipmentScreen) current();
        // An enabled loaderLayout is the sign, used throughout these tests, that the shipment step
        // is ready to take the place-order click.
        TestBackend.idleUntil(() -> screen.binding.loaderLayout.isEnabled());
        screen.binding.loaderLayout.performClick();
        // orderId stays null until the place-order response has been handled.
        TestBackend.idleUntil(() -> screen.orderId != null);
        return screen;
    }

    /**
     * Hex-encodes the SHA-512 digest two lowercase digits per byte, so a byte 0x0a becomes "0a"
     * and the 64-byte digest gives 128 characters. The result is compared with the hash the app
     * computed.
     */
    public static String sha512(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes())) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** Back from paying: the shipment screen resumes and shows the result. */
    private TransactionProgressScreen resumeToResult() {
        // pause() and then resume() take the activity through onPause and onResume, as leaving for
        // the payment UI and coming back would. The idle lets the navigation that follows commit
        // before the cast.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return (TransactionProgressScreen) current();
    }

    @Test
    public void reviewShowsAddressItemsAndTotals() throws Exception {
        ReviewOrderScreen screen = open();
        // These three fields hold the delivery address and two quote totals for the seeded account
        // and the ten units of product 104.
        assertEquals("12 Chandni Chowk, Near Town Hall, Town Hall, New Delhi, Delhi, 110001", screen.binding.walletText.getText().toString());
        assertEquals("₹ 740", screen.binding.walletAmountText.getText().toString());
        assertEquals("₹ 887.17", screen.binding.placeOrderText.getText().toString());

        // The item sheet is added to the screen's child fragment manager under the tag
        // ReviewBottomSheet, and the wait polls that tag.
        screen.binding.pointsValueText.performClick();
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("ReviewBottomSheet") != null);
        ReviewBottomSheetFragment sheet = (ReviewBottomSheetFragment) screen.getChildFragmentManager().findFragmentByTag("ReviewBottomSheet");
        assertEquals("Items in your cart", sheet.binding.titleText.getText().toString());
        // There is one row for the single cart line, even though that line has a quantity of 10.
        assertEquals(1, sheet.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void redeemPointsInStepsOfFiftyUpToTheBalance() throws Exception {
        ReviewOrderScreen screen = open();
        // Checking the seeded balance first makes a change in the seed data fail here, where the
        // cause is plain.
        assertEquals(312, account().points);
        // 500 is more than the 312 held: 312 is taken, then rounded down to 300
        screen.binding.couponInput.setText("500");
        // The redeem request is sent from the Done editor action and is answered asynchronously.
        screen.binding.couponInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Once the server accepts the redemption, pointsText shows the discount as a negative
        // number.
        TestBackend.idleUntil(() -> "-300".contentEquals(screen.binding.pointsText.getText()));
        // A second idle lets the input field and the payable total refresh after pointsText has
        // changed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, account().appliedPoints);
        assertEquals("300", screen.binding.couponInput.getText().toString());
        // Each point takes one rupee off the total here: 887.17 - 300 = 587.17.
        assertEquals("₹ 587.17", screen.binding.placeOrderText.getText().toString());
    }

    @Test
    public void emptyPointsFieldAsksForPoints() throws Exception {
        ReviewOrderScreen screen = open();
        screen.binding.couponInput.setText("");
        screen.binding.couponInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter points to redeem", ShadowToast.getTextOfLatestToast());
        // appliedPoints is still 0, so the empty entry was refused before any redeem request
        // reached the server.
        assertEquals(0, account().appliedPoints);
    }

    @Test
    public void confirmBillingAddressAndPlaceOrder() throws Exception {
        // The second address is added before the screen opens, so the billing picker lists it at
        // adapter position 1.
        State.Address office = new State.Address();
        // id() takes a fresh id from the same state, so it is called while holding the lock that
        // guards the other edits.
        synchronized (backend.server.state) {
            office.id = backend.server.state.id();
            office.name = "Ravi Sharma";
            office.line1 = "4 Janpath";
            office.pincode = "110001";
            office.city = "New Delhi";
            office.state = "Delhi";
            account().addresses.add(office);
        }
        open().binding.couponLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReviewShipmentScreen screen = (ReviewShipmentScreen) current();
        TestBackend.idleUntil(() -> screen.binding.loaderLayout.isEnabled());

        // textViewCount opens the address picker sheet under the tag AddressBottomSheet.
        screen.binding.textViewCount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAddressSheet sheet = (SelectAddressSheet) screen.getChildFragmentManager().findFragmentByTag("AddressBottomSheet");
        TestBackend.idleUntil(() -> sheet.binding.rvAddress.getAdapter() != null);
        RecyclerView list = sheet.binding.rvAddress;
        // No view holders exist until the sheet's RecyclerView has been measured and laid out, so
        // a 1080x1920 pass is forced before position 1 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the row sets billTo on the server and reloads the shipment step, so the test
        // waits for both the billTo change and loaderLayout to be enabled again.
        TestBackend.idleUntil(() -> Integer.valueOf(office.id).equals(account().billTo) && screen.binding.loaderLayout.isEnabled());
        assertTrue(screen.binding.textViewEstimate.getText().toString().startsWith("4 Janpath"));

        screen.binding.loaderLayout.performClick();
        TestBackend.idleUntil(() -> screen.orderId != null);
        // orders.get(0) is read as the order just placed, and the checks that follow tie it to the
        // screen's orderId and the chosen address.
        State.Order order = backend.server.state.orders.get(0);
        assertEquals(order.number, screen.orderId);
        assertEquals("pending", order.status);
        assertEquals(office, order.billTo);
        assertTrue(account().cart.isEmpty());
    }

    @Test
    public void shipmentRowsShowEachItemsOwnQuantity() throws Exception {
        ReviewOrderScreen review = open();
        CartItemRequest line = new CartItemRequest();
        line.setProductId(102);
        line.setQty(15);
        // The second line, 15 of product 102, is added after the review has opened.
        com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication()).addToCart(line).execute();
        synchronized (backend.server.state) {
            // With 104's stock at zero, the shipment step leaves that product out.
            backend.server.state.stock.put(104, 0);
        }
        // the shipment now lists only 102, while the cart's first line is the 104 that ran out
        review.binding.couponLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReviewShipmentScreen screen = (ReviewShipmentScreen) current();
        TestBackend.idleUntil(() -> screen.addressViewModel != null);
        // A count of 15 proves the row takes its total from the 102 line and not from the cart's
        // first line, which holds 10.
        assertEquals(1, screen.addressViewModel.getItemCount());
        assertEquals(15, screen.addressViewModel.shipments.get(0).totalItems);
    }

    @Test
    public void payUAnswersUnpaidThenRetryOpensPaymentPage() throws Exception {
        // The payments and hashes lists are static, so the size before the order is taken as a
        // baseline and the new request is found at index asked.
        int asked = PayUCheckoutPro.payments.size();
        ReviewShipmentScreen shipment = placeOrder();
        // Nothing has set up a paid answer for this payment, so the screen records fail.
        TestBackend.idleUntil(() -> shipment.paymentStatus.equals("fail"));
        State.Order order = backend.server.state.orders.get(0);
        assertEquals(asked + 1, PayUCheckoutPro.payments.size());
        // The amount sent to PayU is the order's grand total with two decimals, so a total of
        // 887.5 must go out as 887.50.
        assertEquals(String.format("%.2f", order.grandTotal), PayUCheckoutPro.payments.get(asked).getAmount());
        // the app signs PayU's hash string with the salt the server handed it
        String[] hash = PayUCheckoutPro.hashes.get(PayUCheckoutPro.hashes.size() - 1);
        // hash[0] is the string to be signed and hash[1] is the app's signature; the string's
        // second field is the order's txnid.
        assertTrue(hash[0].startsWith("stand-in|" + order.txnid + "|"));
        // The expected signature is the SHA-512 of the string with the salt appended, where the
        // salt is "salt-" followed by the account's phone.
        assertEquals(sha512(hash[0] + "salt-" + State.READY_PHONE), hash[1]);
        // After the unpaid answer the order stays pending and has no paid time.
        assertEquals("pending", order.status);
        assertNull(order.paidAt);

        TransactionProgressScreen result = resumeToResult();
        assertEquals(View.VISIBLE, result.binding.failedView.getVisibility());
        assertEquals(order.number, result.binding.orderIdFailedText.getText().toString());

        synchronized (backend.server.state) {
            // The retry gateway is changed before the retry click, so the server's retry answer
            // leads the app to start a web page activity.
            backend.server.state.retryGateway = "WEB";
        }
        result.binding.retryPayment.performClick();
        // peek waits without taking the intent off the queue, and get then takes it.
        TestBackend.idleUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        // The activity is launched with the captured intent so the URL it loads can be read from
        // the WebView shadow.
        PaymentGatewayWebview page = Robolectric.buildActivity(PaymentGatewayWebview.class, web).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(backend.server.url() + "stub/pay/" + order.number, url);
        // Fetching the stub page from the test server is what moves the order to payment_failed,
        // which the final assertion checks.
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals("payment_failed", order.status);
    }

    @Test
    public void paidOrderShowsSuccessAndAsksForReview() throws Exception {
        // as the home stats leave it for a customer who rated an order well
        DavaiApplication.preferences.edit().putBoolean("app_review", true).apply();
        // Sets up the next PayU request to answer as paid.
        PayUCheckoutPro.answerNextPaymentPaid();
        ReviewShipmentScreen shipment = placeOrder();
        TestBackend.idleUntil(() -> shipment.paymentStatus.equals("success"));
        State.Order order = backend.server.state.orders.get(0);
        // POSTing result=success to the stub acts as the gateway's confirmation and moves the
        // order to processing.
        HttpURLConnection pay = (HttpURLConnection) new URL(backend.server.url() + "stub/pay?order=" + order.number + "&result=success").openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());

        TransactionProgressScreen result = resumeToResult();
        assertEquals(View.VISIBLE, result.binding.successView.getVisibility());
        assertEquals(order.number, result.binding.orderIdText.getText().toString());
        assertEquals("processing", order.status);
        // The in-app review request finishes asynchronously, and this idle lets its callback log
        // once under the tag checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InAppReview Sucesss").size());
    }
}
