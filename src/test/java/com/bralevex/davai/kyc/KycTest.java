/*
 * Exercises the KYC flow of KYCActivity against TestBackend. It covers the start screen,
 * business-type selection, the documents list with its per-status rows and count, uploading from
 * camera or gallery, and where the activity goes after completion for each caller. The @Before
 * signs in and grants camera, location and storage permissions. business() then reseeds the ready
 * account's registration flag and documents under the state lock. startKyc builds the activity
 * with a calledFrom extra and waits for the start screen's loader, and list() waits for the
 * documents screen and lays out its RecyclerView so rows can be read by position.
 */
package com.bralevex.davai.kyc;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.ApiClient;
import com.bralevex.davai.home.HomeActivity;
import com.bralevex.davai.tour.AppTourActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import backend.State;
import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class KycTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void signedInWithPermissions() throws Exception {
        backend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
    }

    /** Leaves the ready account's business registered or not, with documents "type:status". */
    private State.Account business(boolean registered, String... docs) {
        State st = backend.server.state;
        synchronized (st) {
            State.Account a = st.byPhone(State.READY_PHONE);
            a.business.registered = registered;
            // Existing documents are dropped so each test controls exactly which ones the server
            // returns.
            a.docs.clear();
            for (String d : docs) {
                State.Doc doc = new State.Doc();
                // Each document gets a fresh id from the state, and its number, title, file name
                // and url are derived from that id and its type. For example, "gst:rejected" with
                // id 7 gives number N-7 and url files/gst.pdf.
                doc.id = st.id();
                // Each entry must hold a colon: the part before it is the type and the part after
                // it the status.
                doc.type = d.split(":")[0];
                doc.status = d.split(":")[1];
                doc.number = "N-" + doc.id;
                doc.title = doc.type;
                doc.fileName = doc.type + ".pdf";
                doc.url = "files/" + doc.fileName;
                a.docs.add(doc);
            }
            return a;
        }
    }

    /** KYCActivity as its caller starts it, with Start tapped once the uploaded documents are counted. */
    private KYCActivity startKyc(String calledFrom, boolean tapStart) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KYCActivity.class).putExtra("calledFrom", calledFrom);
        KYCActivity activity = Robolectric.buildActivity(KYCActivity.class, intent).setup().get();
        KYCStartScreen start = (KYCStartScreen) screen(activity);
        // Start is tapped only after rlLoader hides, since tapping earlier would act before the
        // uploaded documents have been counted.
        TestBackend.idleUntil(() -> start.binding.rlLoader.getVisibility() == View.GONE);
        if (tapStart) {
            start.binding.llStartKyc.performClick();
            // Draining the main looper lets the navigation that Start triggers finish before the
            // caller reads the destination.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static NavHostFragment host(KYCActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static Fragment screen(KYCActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int at(KYCActivity activity) {
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    /** The documents list once loaded, its rows laid out. */
    private static KycDocsListScreen list(KYCActivity activity) throws Exception {
        // Waits until the controller is on the list, the primary fragment is that screen, its
        // adapter is set and the empty layout is hidden, that is, until the data has arrived.
        TestBackend.idleUntil(() -> at(activity) == R.id.kycDocsListScreen && screen(activity) instanceof KycDocsListScreen
                && ((KycDocsListScreen) screen(activity)).adapter != null
                && ((KycDocsListScreen) screen(activity)).binding.emptyLayout.getVisibility() == View.GONE);
        KycDocsListScreen list = (KycDocsListScreen) screen(activity);
        // A RecyclerView that is not measured and laid out has no view holders; a 720 by 4000
        // pixel size gives room to bind the rows the tests read, so lookups by position return
        // holders.
        list.binding.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.binding.listView.layout(0, 0, 720, 4000);
        return list;
    }

    private static TextView row(KycDocsListScreen list, int position, int id) {
        // Returns null for a row that was not bound, and then the next line throws
        // NullPointerException.
        RecyclerView.ViewHolder holder = list.binding.listView.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void startRoutesByUploadedDocumentsAndLaterTwiceLeavesForTheTour() throws Exception {
        // A registered business with no documents: started from a notification, Start goes
        // straight to business-type selection.
        business(true);
        KYCActivity fromNotification = startKyc("notification_status", true);
        assertEquals(R.id.businessTypeSelectionScreen, at(fromNotification));

        KYCActivity fromSignup = startKyc("signup", false);
        KYCStartScreen start = (KYCStartScreen) screen(fromSignup);
        // From signup the first Later only shows tvInfo and starts nothing; the second leaves for
        // the app tour with page "signup" and finishes the activity.
        start.binding.llLater.performClick();
        assertEquals(View.VISIBLE, start.binding.tvInfo.getVisibility());
        assertTrue(shadowOf(fromSignup).getNextStartedActivity() == null);
        start.binding.llLater.performClick();
        Intent tour = shadowOf(fromSignup).getNextStartedActivity();
        assertEquals(AppTourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("signup", tour.getStringExtra("page"));
        assertTrue(fromSignup.isFinishing());
    }

    @Test
    public void businessTypeIsSavedAndOpensItsDocumentsList() throws Exception {
        State.Account account = business(true);
        KYCActivity activity = startKyc("signup", true);
        BusinessTypeSelectionScreen type = (BusinessTypeSelectionScreen) screen(activity);
        // Choosing unregistered and proceeding saves registered false on the server and opens a
        // list of three documents, none counted as uploaded.
        type.binding.unregisteredBus.performClick();
        assertTrue(type.binding.rbUnregisteredBus.isChecked());
        type.binding.llProceed.performClick();

        KycDocsListScreen list = list(activity);
        synchronized (backend.server.state) {
            assertFalse(account.business.registered);
        }
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("0 out of 3", list.binding.countText.getText().toString());
    }

    @Test
    public void proceedWithoutABusinessTypeIsRefusedAndSkipGoesHome() throws Exception {
        State.Account account = business(true);
        KYCActivity activity = startKyc("signup", true);
        BusinessTypeSelectionScreen type = (BusinessTypeSelectionScreen) screen(activity);
        // Proceed with no type selected shows a toast, stays on the selection screen and leaves
        // the server's registered flag true; Skip then starts HomeActivity and finishes.
        type.binding.llProceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please select business type", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.businessTypeSelectionScreen, at(activity));
        synchronized (backend.server.state) {
            assertTrue(account.business.registered);
        }
        type.binding.btnSkip.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void documentsListShowsEachStatusAndTheCount() throws Exception {
        // Rows follow the seed order: rejected reads Failed with Reupload, approved reads
        // Verified, and pending reads Processing with its upload button hidden. The fourth row,
        // not seeded, offers Upload.
        business(true, "gst:rejected", "drug_license:approved", "drug_license2:pending");
        KYCActivity activity = startKyc("editProfileScreen", true);
        KycDocsListScreen list = list(activity);

        // Two of four: the approved and pending documents count while the rejected one does not,
        // and the finish buttons stay disabled.
        assertEquals("2 out of 4", list.binding.countText.getText().toString());
        assertEquals("Failed", row(list, 0, R.id.doc_status).getText().toString());
        assertEquals("Reupload", row(list, 0, R.id.btn_upload).getText().toString());
        assertEquals("Verified", row(list, 1, R.id.doc_status).getText().toString());
        assertEquals("Processing", row(list, 2, R.id.doc_status).getText().toString());
        assertEquals(View.GONE, row(list, 2, R.id.btn_upload).getVisibility());
        assertEquals("Upload", row(list, 3, R.id.btn_upload).getText().toString());
        assertFalse(list.binding.buttonsLayout.isEnabled());
    }

    @Test
    public void documentsArrivingAfterTheScreenIsGoneTouchNothing() throws Exception {
        business(true, "drug_license:pending");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KYCActivity.class).putExtra("calledFrom", "editProfileScreen");
        ActivityController<KYCActivity> controller = Robolectric.buildActivity(KYCActivity.class, intent).setup();
        KYCStartScreen start = (KYCStartScreen) screen(controller.get());
        TestBackend.idleUntil(() -> start.binding.rlLoader.getVisibility() == View.GONE);
        // The state lock is held across navigation and destroy, so a backend reply that needs the
        // state cannot be produced until the screen is gone.
        synchronized (backend.server.state) {
            start.binding.llStartKyc.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.kycDocsListScreen, at(controller.get()));
            controller.pause().stop().destroy();
        }
        // The test waits until OkHttp's dispatcher reports no running calls, then drains the
        // looper; it passes if handling the late response throws nothing.
        Dispatcher calls = ApiClient.instance.httpClient.dispatcher();
        TestBackend.idleUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void documentIsUploadedFromCameraOrGalleryAndListed() throws Exception {
        State.Account account = business(true, "gst:rejected", "drug_license:approved", "drug_license2:approved");
        int gstId = account.docs.get(0).id;
        KYCActivity activity = startKyc("cartScreen", true);
        // A resolvable camera activity is registered so that the app finds a handler for
        // ACTION_IMAGE_CAPTURE.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // Re-upload the rejected GST certificate with a photo from the camera.
        KycDocsListScreen list = list(activity);
        assertFalse(list.binding.buttonsLayout.isEnabled());
        row(list, 0, R.id.btn_upload).performClick();
        Dialog gstType = ShadowDialog.getLatestDialog();
        // For the GST row a dialog asks which kind of document it is; choosing the certificate
        // opens the upload screen.
        gstType.findViewById(R.id.rb_gst_cert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UploadDocumentScreen upload = (UploadDocumentScreen) screen(activity);
        // One character short, the number leaves upload disabled; the full 15-character value
        // enables it.
        upload.docNumberInput.setText("07ABCPS1234K1Z");
        assertFalse(upload.uploadButton.isEnabled());
        upload.docNumberInput.setText("07ABCPS1234K1Z5");
        assertTrue(upload.uploadButton.isEnabled());
        upload.binding.priceText.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and the field shows 31-01-2030.
        date.updateDate(2030, 0, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31-01-2030", upload.binding.priceText.getText().toString());
        upload.uploadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        // The capture intent must carry EXTRA_OUTPUT. The test writes a 1600x1200 PNG to the
        // screen's imageFile before delivering RESULT_OK.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", upload.imageFile);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        list = list(activity);
        // After the upload the row reads Processing and the count reaches 3 out of 4, which
        // enables the finish buttons.
        assertEquals("Processing", row(list, 0, R.id.doc_status).getText().toString());
        assertEquals("3 out of 4", list.binding.countText.getText().toString());
        assertTrue(list.binding.buttonsLayout.isEnabled());
        synchronized (backend.server.state) {
            // The re-upload keeps the document's id and updates its status, number and expiry in
            // place.
            State.Doc gst = account.docs.get(0);
            assertEquals(gstId, gst.id);
            assertEquals("pending", gst.status);
            assertEquals("07ABCPS1234K1Z5", gst.number);
            assertEquals("31-01-2030", gst.expiry);
            // The url begins with the six characters "files/", which are stripped to key the
            // server's file map. The image was written as PNG, and the two leading bytes checked
            // show the stored file is not that PNG as written.
            byte[] file = backend.server.state.files.get(gst.url.substring(6));
            assertEquals((byte) 0xFF, file[0]);
            assertEquals((byte) 0xD8, file[1]);
        }

        // Upload the optional narcotics certificate with a picture from the gallery.
        row(list, 3, R.id.btn_upload).performClick();
        // The fourth row is the optional narcotics document; no kind dialog is handled for it, and
        // the upload screen is read straight after the looper drains.
        shadowOf(Looper.getMainLooper()).idle();
        upload = (UploadDocumentScreen) screen(activity);
        upload.docNumberInput.setText("NAR-4471");
        upload.uploadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture is inserted into MediaStore under a display name, and its DATA column gives
        // the file path to write. A real 300x200 JPEG is placed there so the app can read it
        // through the returned Uri.
        ContentValues indexed = new ContentValues();
        indexed.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
        Uri media = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, indexed);
        File picture;
        try (Cursor stored = activity.getContentResolver().query(media, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            picture = new File(stored.getString(0));
        }
        // The folders on that path may not exist yet, so they are created before writing.
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(media));

        list = list(activity);
        assertEquals("Processing", row(list, 3, R.id.doc_status).getText().toString());
        synchronized (backend.server.state) {
            State.Doc narcotics = account.docs.get(3);
            assertEquals("narcotics", narcotics.type);
            assertEquals("NAR-4471", narcotics.number);
            // The stored size must equal the picture's length in bytes.
            assertEquals(picture.length(), narcotics.size);
        }
    }

    @Test
    public void finishingLeavesForTheCallersNextScreen() throws Exception {
        // With all required documents approved, finishing shows the progress screen, then the
        // completed screen after three seconds, then after three more the exit for that caller.
        business(true, "gst:approved", "drug_license:approved", "drug_license2:approved");
        KYCActivity fromSignup = startKyc("signup", true);
        BusinessTypeSelectionScreen type = (BusinessTypeSelectionScreen) screen(fromSignup);
        type.binding.registeredBus.performClick();
        type.binding.llProceed.performClick();
        list(fromSignup).binding.buttonsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.kycProgressScreen, at(fromSignup));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.id.kycCompletedScreen, at(fromSignup));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent tour = shadowOf(fromSignup).getNextStartedActivity();
        assertEquals(AppTourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("signup", tour.getStringExtra("page"));
        assertTrue(fromSignup.isFinishing());
        // Completion is also saved in preferences as isKycCompleted.
        assertTrue(DavaiApplication.preferences.getBoolean("isKycCompleted", false));

        // From the cart the completed screen offers "Go to cart"; the click goes to the label's
        // parent view, and the activity finishes without starting another.
        KYCActivity fromCart = startKyc("cartScreen", true);
        list(fromCart).binding.buttonsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView next = screen(fromCart).getView().findViewById(R.id.next_btn);
        assertEquals("Go to cart", next.getText().toString());
        ((View) next.getParent()).performClick();
        assertTrue(fromCart.isFinishing());
        assertTrue(shadowOf(fromCart).getNextStartedActivity() == null);

        KYCActivity fromProfile = startKyc("profileScreen", true);
        list(fromProfile).binding.buttonsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two three-second steps take the profile caller past the progress and completed screens;
        // it then finishes with result code 1025 instead of starting an activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1025, shadowOf(fromProfile).getResultCode());
        assertTrue(fromProfile.isFinishing());
    }
}
