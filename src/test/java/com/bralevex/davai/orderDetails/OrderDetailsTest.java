/*
 * Opens orders in MyOrdersActivity under Robolectric against the TestBackend server and checks the
 * order details screen: shipments with returned quantities, shipment tracking, invoice download,
 * retrying an unpaid payment, and rating. open() starts the activity on one order, waits until the
 * binding holds it, and keeps that order in a field so tests can check server fields after the UI
 * acts. delivered() signs in and returns the ready account's first order. Server state is read and
 * changed only inside synchronized blocks on backend.server.state.
 */
package com.bralevex.davai.orderDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.APIServices;
import com.bralevex.davai.api.models.cart.CartIdResponse;
import com.bralevex.davai.api.models.cart.CartItemRequest;
import com.bralevex.davai.api.models.orders.OrderDetailResponse;
import com.bralevex.davai.cartReview.PaymentGatewayWebview;
import com.bralevex.davai.cartReview.ReviewOrderTest;
import com.bralevex.davai.myorders.DownloadInvoiceService;
import com.bralevex.davai.myorders.MyOrdersActivity;
import com.bralevex.davai.myorders.TrackShipmentFragment;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    /**
     * A new TestBackend for each test, since JUnit builds a new test object per test method.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set by open(). The rating tests read feedbackRating and feedbackComment from it after the
     * server stores them.
     */
    private State.Order order;
    private MyOrdersActivity activity;

    /** Opens the order as a tap on it does: MyOrdersActivity with page orderDetails. */
    private OrderDetailsScreen open(State.Order o) throws Exception {
        order = o;
        activity = Robolectric.buildActivity(MyOrdersActivity.class,
                new Intent().putExtra("page", "orderDetails").putExtra("orderNumber", o.number)).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Right after setup, the details screen is the nav host's first child fragment.
        OrderDetailsScreen screen = (OrderDetailsScreen) host.getChildFragmentManager().getFragments().get(0);
        // The binding holds an order only after the details request has answered, so the views are
        // not read before that.
        TestBackend.idleUntil(() -> screen.binding.getOrder() != null);
        return screen;
    }

    /** The ready account's delivered order. */
    private State.Order delivered() throws Exception {
        backend.signIn();
        // The list is read under the state lock. Callers read or change the returned order under
        // the same lock.
        synchronized (backend.server.state) {
            return backend.server.state.orders.get(0);
        }
    }

    @Test
    public void detailsShowShipmentsPaymentsStatusAndItemsWithReturnedQuantities() throws Exception {
        State.Order o = delivered();
        State.Item returned;
        // Seeds a refund of 10 units of the first item on the server before opening, so the screen
        // loads it with the order.
        synchronized (backend.server.state) {
            returned = o.items.get(0);
            State.Return r = new State.Return();
            r.id = 900;
            r.shipmentId = o.shipments.get(0).id;
            r.resolution = "refund";
            r.reason = "Damaged product";
            r.items.add(new int[]{901, returned.id, 10});
            o.returns.add(r);
        }
        OrderDetailsScreen screen = open(o);
        // The header fields show the order number, the txnid and, because of the seeded refund,
        // the request status.
        assertEquals(o.number, screen.binding.itemCountText.getText().toString());
        assertEquals(o.txnid, screen.binding.deliveryText.getText().toString());
        assertEquals("Refund request submitted", screen.binding.trackingText.getText().toString());
        // The footer with the retry-payment action stays hidden for this delivered order; the
        // payment test shows it visible for a pending one.
        assertEquals(View.GONE, screen.binding.footerLayout.getVisibility());
        assertTrue(screen.binding.addressContainer.isEnabled());
        RecyclerView shipments = screen.binding.itemsList;
        assertEquals(1, shipments.getAdapter().getItemCount());
        // The order has one shipment, named Shipment 1 and labelled Delivered.
        ShipmentData shipment = ((ShipmentListAdapter) shipments.getAdapter()).shipments.get(0);
        assertEquals("Shipment 1 Delivered", shipment.name + " " + shipment.label);

        screen.binding.helpText.performClick();
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("ReviewBottomSheet") != null);
        // The help text opens OrderItemsBottomSheet under the tag ReviewBottomSheet.
        OrderItemsBottomSheet sheet = (OrderItemsBottomSheet) screen.getChildFragmentManager().findFragmentByTag("ReviewBottomSheet");
        assertEquals(2, sheet.products.size());
        for (OrderDetailResponse.OrderItem item : sheet.products) {
            // Only the returned item is flagged returnable, and sortOrder carries its returned
            // quantity: 10 for that item, 0 for the other.
            assertEquals(item.getId() == returned.id, item.returnable);
            assertEquals(item.getId() == returned.id ? 10 : 0, item.sortOrder);
        }
    }

    @Test
    public void trackingShowsTheShipmentStepsWithTheirDates() throws Exception {
        OrderDetailsScreen screen = open(delivered());
        // The note text opens the tracking sheet under the tag TrackShipment.
        screen.binding.noteText.performClick();
        TestBackend.idleUntil(() -> screen.getChildFragmentManager().findFragmentByTag("TrackShipment") != null);
        TrackShipmentBottomSheet sheet = (TrackShipmentBottomSheet) screen.getChildFragmentManager().findFragmentByTag("TrackShipment");
        // The sheet's binding is created later than the fragment and the status text comes after a
        // request, so both are waited for.
        TestBackend.idleUntil(() -> sheet.binding != null && sheet.binding.orderStatus.getText().length() > 0);
        assertEquals(order.number, sheet.binding.orderId.getText().toString());
        assertTrue(sheet.binding.orderStatus.getText().toString().startsWith("Delivered at "));
        // The first tab shows the first shipment's steps.
        TrackShipmentFragment tab = (TrackShipmentFragment) sheet.adapter.fragments.get(0);
        assertEquals("Delivered", tab.binding.tvCurrentStatus.getText().toString());
        String[] steps = tab.binding.statusSeekbar.getSectionTexts();
        // Each section text is a step name, a newline and today's date as dd MMM in the default
        // locale. Joining with spaces gives one string for all five steps.
        String day = new java.text.SimpleDateFormat("dd MMM").format(new java.util.Date());
        assertEquals("Order placed\n" + day + " Packed\n" + day + " Shipped\n" + day + " Out for delivery\n" + day + " Delivered\n" + day,
                String.join(" ", steps));
    }

    @Test
    public void invoiceIsSavedAsPdfAndOfferedToOpen() throws Exception {
        OrderDetailsScreen screen = open(delivered());
        // Storage permissions are granted before the click so the download can write to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.binding.downloadInvoiceButton.performClick();
        // The click only starts DownloadInvoiceService. Robolectric records started services
        // without running them, so the test builds the service and runs onHandleIntent itself with
        // the same intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadInvoiceService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadInvoiceService.class, start).create().get().onHandleIntent(start);
        // When done, the service starts a viewer activity for the saved PDF.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is named after the order number in the Downloads folder. ISO-8859-1 maps each
        // byte to one char, so the PDF header can be checked as text.
        File pdf = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), order.number + "_invoice.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
    }

    @Test
    public void retryPaymentThroughPayUOrThePaymentPageStaysUnpaid() throws Exception {
        // Builds a fresh unpaid order through the API: 5 of product 104 in the cart, a quote, then
        // an order placed with the ready account's cart id.
        backend.signIn();
        APIServices api = com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication());
        CartItemRequest line = new CartItemRequest();
        line.setProductId(104);
        line.setQty(5);
        api.addToCart(line).execute();
        api.getQuote().execute();
        CartIdResponse cart = new CartIdResponse();
        State.Order placed;
        synchronized (backend.server.state) {
            for (State.Account a : backend.server.state.accounts) if (a.phone.equals(State.READY_PHONE)) cart.cartId = a.cartId;
        }
        api.placeOrder(cart).execute();
        synchronized (backend.server.state) {
            // The order just placed is taken as the first in the server's list.
            placed = backend.server.state.orders.get(0);
        }
        OrderDetailsScreen screen = open(placed);
        // An unpaid order shows the footer with the retry action and Pending as its payment state.
        assertEquals(View.VISIBLE, screen.binding.footerLayout.getVisibility());
        assertEquals("Pending", screen.binding.grandTotalText.getText().toString());

        // through the PayU checkout, which answers unpaid once the app has signed the payment
        int asked = PayUCheckoutPro.hashes.size();
        // asked marks how many hashes were recorded before the tap, so the new request is at
        // hashes.get(asked).
        screen.binding.reorderText.performClick();
        TestBackend.idleUntil(() -> PayUCheckoutPro.hashes.size() > asked && screen.binding.progressContainer.getVisibility() == View.GONE);
        // hash[0] is the string the app signed and hash[1] is its hash.
        String[] hash = PayUCheckoutPro.hashes.get(asked);
        synchronized (backend.server.state) {
            assertTrue(hash[0].startsWith("stand-in|" + placed.txnid + "|"));
            assertEquals("pending", placed.status);
            assertNull(placed.paidAt);
            // Setting retryGateway to WEB sends the next retry to the payment page instead of the
            // PayU checkout.
            backend.server.state.retryGateway = "WEB";
        }
        // hash[1] must be the SHA-512 of hash[0] with the ready account's salt appended.
        assertEquals(ReviewOrderTest.sha512(hash[0] + "salt-" + State.READY_PHONE), hash[1]);
        assertEquals("Pending", screen.binding.grandTotalText.getText().toString());

        // through the payment page
        screen.binding.reorderText.performClick();
        // The payment page is started for a result, which the test plays back below.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentGatewayWebview.class.getName(), pay.getComponent().getClassName());
        // The payment URL is fetched directly, and its page reports the order as not paid.
        HttpURLConnection page = (HttpURLConnection) new URL(pay.getStringExtra("paymentUrl")).openConnection();
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("is not paid"));
        // Cancelling the payment page turns the state to Failed on screen and payment_failed on
        // the server, while paidAt stays null.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        TestBackend.idleUntil(() -> "Failed".contentEquals(screen.binding.grandTotalText.getText()));
        assertEquals("Failed", screen.binding.grandTotalText.getText().toString());
        synchronized (backend.server.state) {
            assertEquals("payment_failed", placed.status);
            assertNull(placed.paidAt);
        }
    }

    /**
     * The shipping text opens the rating dialog. The helper sets the stars and checks a reason
     * only when reason is not 0, and leaves confirm to the caller.
     */
    private Dialog rate(OrderDetailsScreen screen, float stars, int reason) {
        screen.binding.shippingText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        if (reason != 0) ((RadioGroup) dialog.findViewById(R.id.rg_main)).check(reason);
        return dialog;
    }

    @Test
    public void ratingWithAReasonIsSaved() throws Exception {
        OrderDetailsScreen screen = open(delivered());
        // Two stars with the shipping reason are saved with the fixed comment Problem with
        // Shipping.
        Dialog dialog = rate(screen, 2, R.id.rb_shipping);
        dialog.findViewById(R.id.confirm).performClick();
        // The dialog closes at once; the thanks toast only follows the server's answer.
        assertFalse(dialog.isShowing());
        TestBackend.idleUntil(() -> "Thanks for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.server.state) {
            assertEquals(2f, order.feedbackRating, 0f);
            assertEquals("Problem with Shipping.", order.feedbackComment);
        }
    }

    @Test
    public void lowRatingWithOtherReasonNeedsText() throws Exception {
        OrderDetailsScreen screen = open(delivered());
        // tv_other_reason is a choice in rg_main, and picking it shows the feedback text box.
        Dialog dialog = rate(screen, 4, R.id.tv_other_reason);
        EditText text = dialog.findViewById(R.id.feedback_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        // Confirm with the box empty is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("Please enter reason.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        text.setText("Late by two days");
        dialog.findViewById(R.id.confirm).performClick();
        // feedbackRating stays null until the server stores the rating, so the poll reads it under
        // the state lock.
        TestBackend.idleUntil(() -> { synchronized (backend.server.state) { return order.feedbackRating != null; } });
        synchronized (backend.server.state) {
            assertEquals(4f, order.feedbackRating, 0f);
            assertEquals("Late by two days", order.feedbackComment);
        }
    }
}
