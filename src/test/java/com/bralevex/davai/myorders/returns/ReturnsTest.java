/*
 * Drives MyOrdersActivity under Robolectric against the server of the TestBackend rule to check
 * three return flows: a replacement with photos from a camera and a gallery, cancelling a pending
 * refund request, and the status screen opened from a notification. openDelivered signs in and
 * opens the first order's details. current() reads whichever fragment the nav host shows, and
 * answer() plays back the result of an activity the screen started for a result. Each test waits
 * with TestBackend.idleUntil for the UI to settle, acts on views, and reads or changes
 * backend.server.state only inside synchronized blocks on that object.
 */
package com.bralevex.davai.myorders.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.databinding.OrderDetailBinding;
import com.bralevex.davai.myorders.MyOrdersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    /**
     * JUnit builds a new test object for each test method, so each test gets a new TestBackend;
     * its server.state is what the tests seed and check.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set by openDelivered or by the notification test. current() and answer() read it, so they
     * only work after one of those has started the activity.
     */
    private MyOrdersActivity activity;

    /** The device's media store as a gallery app leaves it: one picture, with its file path. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * query ignores the uri, projection and selection and returns a single row whose DATA
         * column holds this path, so the path must be set before the gallery result is delivered.
         * It is static so the test can set it without a reference to the instance that
         * setupContentProvider creates.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        /**
         * Every uri is reported as image/png; insert, delete and update change nothing and return
         * null or 0.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Fragment current() {
        // The primary navigation fragment is the destination now on screen. It changes with each
        // navigation, so tests call current() again after each step instead of keeping an old
        // result.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the ready account's delivered order as the app does. */
    private OrderDetailBinding openDelivered() throws Exception {
        backend.signIn();
        // The page and orderNumber extras open the details of that order directly, as a tap on it
        // in the list would.
        activity = Robolectric.buildActivity(MyOrdersActivity.class, new Intent().putExtra("page", "orderDetails")
                .putExtra("orderNumber", backend.server.state.orders.get(0).number)).setup().get();
        // A view alone is not enough: the binding only holds an order once the details request has
        // answered, and callers click containers that need that order.
        TestBackend.idleUntil(() -> current().getView() != null
                && ((OrderDetailBinding) DataBindingUtil.findBinding(current().getView())).getOrder() != null);
        return (OrderDetailBinding) DataBindingUtil.findBinding(current().getView());
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers first wait until the list has children.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A camera or gallery app's answer: the picture is written and the screen gets the result. */
    private Intent answer(int resultCode, Intent data) throws Exception {
        // peek leaves the request queued; the get below removes it, so the next call to answer
        // sees the following request.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Only a successful camera capture writes a file, because the camera intent names its
        // target in EXTRA_OUTPUT. A cancel, or a gallery answer with its own data uri, skips this.
        if (resultCode == Activity.RESULT_OK && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            // the FileProvider's "pictures" path is the app's external Pictures folder
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Removing the last path segment checks only the prefix, so the screen may choose any
            // file name.
            assertEquals("content://com.bralevex.davai.fileprovider/pictures/", output.toString().replace(output.getLastPathSegment(), ""));
            // Writes a 40x30 PNG under that same file name in the external Pictures folder, which
            // is where the FileProvider path points.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png",
                    new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        }
        // Hands the result back with the same request intent, as the camera or gallery app would.
        shadowOf(activity).receiveResult(asked, resultCode, data);
        return asked;
    }

    @Test
    public void replacementOfAnItemWithPhotosFromCameraAndGallery() throws Exception {
        // Grants camera and storage permissions up front so the picture flow is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without an activity registered for ACTION_IMAGE_CAPTURE, the shadow package manager
        // would find no app for the camera intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Mounted storage lets getExternalFilesDir return the Pictures folder that answer() and
        // the gallery step write into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        State.Order order = backend.server.state.orders.get(0);

        // The address container opens a dialog whose ll_return entry starts the replacement flow.
        openDelivered().addressContainer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_return).performClick();
        TestBackend.idleUntil(() -> current() instanceof ReplacementOrderScreen
                && ((ReplacementOrderScreen) current()).binding.reasonsList.getChildCount() > 0);
        ReplacementOrderScreen reasons = (ReplacementOrderScreen) current();
        assertEquals("Replace order", reasons.binding.tvHeader.getText().toString());
        // The first reason is checked below as recorded on the server as Damaged product.
        row(reasons.binding.reasonsList, 0).findViewById(R.id.rb_reason).performClick();
        reasons.binding.nextButton.performClick();
        TestBackend.idleUntil(() -> current() instanceof ReplacementProductsScreen
                && ((ReplacementProductsScreen) current()).binding.rvShipments.getChildCount() > 0);
        ReplacementProductsScreen items = (ReplacementProductsScreen) current();
        RecyclerView products = row(items.binding.rvShipments, 0).findViewById(R.id.rv_products);
        // The shipment row holds a nested list of its products, and the delivered order has two
        // items, so the wait is for both rows.
        TestBackend.idleUntil(() -> products.getChildCount() == 2);

        // 25 of the 20 ordered is cut back to 20, then one pack of 10 less
        TextView qty = row(products, 0).findViewById(R.id.tv_qty);
        qty.setText("25");
        // The quantity check runs on the Done action, not on each typed character.
        qty.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Qty can't be more than ordered qty.", ShadowToast.getTextOfLatestToast());
        TestBackend.idleUntil(() -> true);
        row(products, 0).findViewById(R.id.iv_minus).performClick();
        TestBackend.idleUntil(() -> true);
        // Worked through: 25 is cut back to the 20 ordered, then one minus step of 10 leaves 10.
        // That 10 is the quantity later found on the return.
        assertEquals("10", ((TextView) row(products, 0).findViewById(R.id.tv_qty)).getText().toString());

        // the first photo from the camera; the second camera shot is cancelled and taken from the gallery
        row(products, 0).findViewById(R.id.checkbox).performClick();
        TestBackend.idleUntil(() -> true);
        row(products, 0).findViewById(R.id.tv_upload_pics).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        answer(Activity.RESULT_OK, null);
        // No click comes between the two answers: after the first picture the screen has already
        // started a second camera request, and cancelling it writes no file.
        answer(Activity.RESULT_CANCELED, null);
        row(products, 0).findViewById(R.id.tv_upload_pics).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // The gallery picture is 30x40 and sits in the same Pictures folder. Its absolute path is
        // what the provider reports for the media uri below.
        File picture = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gallery.png");
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        MediaStoreStandIn.path = picture.getAbsolutePath();
        // The gallery answers with a media uri, and the screen looks up the file path through the
        // provider's DATA column.
        answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        TestBackend.idleUntil(() -> items.selectedCount == 1);
        assertEquals("1 Selected", items.binding.tvSelectCount.getText().toString());

        // Next submits the replacement request and moves to the progress screen.
        items.binding.btnNext.performClick();
        TestBackend.idleUntil(() -> current() instanceof ReturnOrderProgressScreen);
        ReturnOrderProgressScreen result = (ReturnOrderProgressScreen) current();
        assertEquals("Order id: " + order.number, result.binding.tvOrderId.getText().toString());
        assertEquals(View.VISIBLE, result.binding.or.getVisibility());
        // The server's state is shared with the code answering requests, so it is read under its
        // own lock.
        synchronized (backend.server.state) {
            State.Return r = order.returns.get(0);
            // One joined string checks resolution, reason and status together; the request starts
            // as created.
            assertEquals("replacement Damaged product created", r.resolution + " " + r.reason + " " + r.status);
            // Each return line is an int array with the item id at index 1 and the quantity at
            // index 2, the same layout the refund test builds as {901, item id, 10}.
            assertEquals(order.items.get(0).id, r.items.get(0)[1]);
            assertEquals(10, r.items.get(0)[2]);
            // Two images: the camera shot and the gallery pick. Each url's last segment must be a
            // key in the server's files, which shows the upload reached the server.
            assertEquals(2, r.images.size());
            for (String url : r.images) assertTrue(backend.server.state.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void pendingRefundRequestIsCancelled() throws Exception {
        backend.signIn();
        State.Order order = backend.server.state.orders.get(0);
        State.Return r = new State.Return();
        // Seeds a pending refund of 10 units of the second item directly on the server, with no
        // status set, before the order is opened.
        synchronized (backend.server.state) {
            r.id = 900;
            r.shipmentId = order.shipments.get(0).id;
            r.resolution = "refund";
            r.reason = "Damaged product";
            r.items.add(new int[]{901, order.items.get(1).id, 10});
            order.returns.add(r);
        }
        // With a refund pending, the details container leads to the cancel-request screen instead
        // of the return flow.
        openDelivered().detailsContainer.performClick();
        TestBackend.idleUntil(() -> current() instanceof CancelReturnRequestScreen
                && ((CancelReturnRequestScreen) current()).binding.rvShipments.getChildCount() > 0);
        CancelReturnRequestScreen screen = (CancelReturnRequestScreen) current();
        assertEquals("Cancel refund request", screen.binding.header.getText().toString());
        // Next with no shipment selected keeps the same screen.
        screen.binding.btnNext.performClick();
        TestBackend.idleUntil(() -> true);
        assertTrue(current() == screen);

        // Tapping a shipment number selects that shipment, so the count reads 1.
        row(screen.binding.rvShipments, 0).findViewById(R.id.shipment_num).performClick();
        TestBackend.idleUntil(() -> screen.selectedCount == 1);
        assertEquals("1 Selected", screen.binding.tvSelectedCount.getText().toString());
        screen.binding.btnNext.performClick();
        TestBackend.idleUntil(() -> current() instanceof CancelReturnRequestProgressScreen);
        assertEquals(order.number, ((CancelReturnRequestProgressScreen) current()).binding.tvOrderId.getText().toString());
        synchronized (backend.server.state) {
            // r is the same object added to the order above, so the server's change to cancelled
            // is read from it directly.
            assertEquals("cancelled", r.status);
        }
    }

    @Test
    public void statusNoticeShowsTheRequestAndOffersSupport() throws Exception {
        // Built only from notification extras, without signing in. The status screen is the first
        // destination and is read with no wait.
        activity = Robolectric.buildActivity(MyOrdersActivity.class, new Intent().putExtra("page", "notification_status")
                .putExtra("orderNumber", "DV7").putExtra("type", "replacement").putExtra("action", "approved")
                .putExtra("title", "Request approved").putExtra("message", "Your replacement request is approved")).setup().get();
        OrderProgressNotificationScreen screen = (OrderProgressNotificationScreen) current();
        // An approved action shows the request view and hides the declined view.
        assertEquals(View.VISIBLE, screen.binding.requestView.getVisibility());
        assertEquals(View.GONE, screen.binding.requestDeclinedView.getVisibility());
        assertEquals("Your replacement request is approved", screen.binding.msg1.getText().toString());
        assertEquals("Order id: DV7", screen.binding.tvOrderId.getText().toString());

        // The contact button opens a dialog offering phone and email, and it is opened once for
        // each.
        screen.binding.btnContact.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The phone choice starts ACTION_DIAL with a tel uri, and the dialing itself is left to
        // the dialer.
        assertEquals(Intent.ACTION_DIAL + " tel:18005550100", dial.getAction() + " " + dial.getData());
        screen.binding.btnContact.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_email).performClick();
        // The email intent arrives wrapped in another intent, under EXTRA_INTENT, so it is
        // unwrapped before its address is read.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@shop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
