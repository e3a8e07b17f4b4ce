/*
 * Tests the profile pages reached through MyAccountActivity: the KYC badge and photo preview,
 * edits to name, email and business type, the no-change toast, uploading and deleting a profile
 * photo, business name, PAN and phone changes, deactivation and the submitted documents list. Each
 * test starts signed in through the @Before method and reads or seeds the first account in the
 * fake server's state. Navigation is followed through the nav host's current destination and
 * primary navigation fragment, and profile and edit wait until their screen is current and loaded
 * before returning it. Camera, gallery and content resolver results are supplied through
 * Robolectric shadows.
 */
package com.bralevex.davai.account.profile;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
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
import com.bralevex.davai.account.MyAccountActivity;
import com.bralevex.davai.kyc.KycDocument;
import com.bralevex.davai.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void signedIn() throws Exception {
        backend.signIn();
    }

    /**
     * The first account in server state, the one signIn leaves signed in for these tests.
     */
    private State.Account account() {
        return backend.server.state.accounts.get(0);
    }

    /**
     * Same as MyAccountActivityTest.open: the activity is set up, not made visible.
     */
    private static MyAccountActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
    }

    private static NavHostFragment host(MyAccountActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * The fragment on screen is the nav host's primary navigation fragment, which changes with
     * each navigation.
     */
    private static Fragment screen(MyAccountActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Compared against destination ids to tell where navigation has landed.
     */
    private static int at(MyAccountActivity activity) {
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    /** The profile page, loaded. */
    private static ProfileScreenUpdated profile(MyAccountActivity activity) throws Exception {
        // The fragment is looked up again on each check, since navigation can replace it while
        // waiting.
        TestBackend.idleUntil(() -> screen(activity) instanceof ProfileScreenUpdated
                && ((ProfileScreenUpdated) screen(activity)).binding.detailsView.getVisibility() == View.VISIBLE);
        return (ProfileScreenUpdated) screen(activity);
    }

    /** Edit profile opened from the profile page, loaded. */
    private static EditProfileScreen edit(MyAccountActivity activity) throws Exception {
        // The edit screen counts as loaded once its binding holds a profile and its progress
        // layout is hidden.
        profile(activity).binding.btnEditProfile.performClick();
        TestBackend.idleUntil(() -> screen(activity) instanceof EditProfileScreen && ((EditProfileScreen) screen(activity)).binding.profile != null
                && ((EditProfileScreen) screen(activity)).binding.progressLayout.getVisibility() == View.GONE);
        return (EditProfileScreen) screen(activity);
    }

    @Test
    public void profileShowsKycBadgeAndPhotoPreview() throws Exception {
        MyAccountActivity activity = open("profile");
        ProfileScreenUpdated screen = profile(activity);
        assertEquals("Ravi Sharma", screen.binding.userName.getText().toString());
        assertEquals("Verified User", screen.binding.verificationStatusLabel.getText().toString());

        // Each row is a server KYC status and the badge it should produce; the seeded status shows
        // "Verified User".
        String[][] badges = {{"submitted_for_approval", "Verification under process"}, {"document_pending", "Unverified User"}};
        for (String[] badge : badges) {
            synchronized (backend.server.state) {
                account().business.kycStatus = badge[0];
            }
            // Refresh reloads the profile from the server, so the new status shows once the loader
            // hides.
            screen.binding.btnRefresh.performClick();
            TestBackend.idleUntil(() -> screen.binding.loaderLayout.getVisibility() == View.GONE);
            assertEquals(badge[1], screen.binding.verificationStatusLabel.getText().toString());
        }

        // Tapping the photo adds a dialog fragment tagged "dialog" to the activity's fragment
        // manager.
        screen.binding.profileImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        // KYC start launches an activity for result and tells it it came from "profileScreen".
        screen.binding.btnKycStart.performClick();
        assertEquals("profileScreen", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("calledFrom"));
    }

    @Test
    public void editSavesNameEmailAndBusinessTypeEmptyingTheCart() throws Exception {
        MyAccountActivity activity = open("profile");
        EditProfileScreen screen = edit(activity);
        // The name goes into lastNameInput and the email into firstNameInput, and a click on
        // subtitleText saves.
        screen.binding.lastNameInput.setText("Ravi K Sharma");
        screen.binding.firstNameInput.setText("ravi.k@sharmamedicals.example");
        screen.binding.subtitleText.performClick();
        // A successful save returns to the profile page.
        TestBackend.idleUntil(() -> at(activity) == R.id.profileScreenUpdated);
        synchronized (backend.server.state) {
            assertEquals("Ravi K Sharma", account().name);
            assertEquals("ravi.k@sharmamedicals.example", account().business.email);
            // A cart line, for the type change that empties the cart once confirmed.
            State.Line line = new State.Line();
            // state.id() gives the line an id from the server state.
            line.id = backend.server.state.id();
            line.productId = 101;
            line.qty = 10;
            account().cart.put(101, line);
        }
        assertEquals("Ravi K Sharma", profile(activity).binding.userName.getText().toString());

        EditProfileScreen again = edit(activity);
        // Picking femaleRadio changes the business type and opens a confirm dialog; confirming
        // sets the type to "stockist" on the server and empties the cart.
        again.binding.femaleRadio.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Both are awaited, since the cart empties on the server while the screen is still saving.
        TestBackend.idleUntil(() -> account().cart.isEmpty() && again.binding.progressLayout.getVisibility() == View.GONE);
        assertEquals("stockist", account().business.type);
        assertTrue(again.binding.femaleRadio.isChecked());
        assertTrue(account().cart.isEmpty());
    }

    @Test
    public void savingWithNoChangeSaysNoChangesDetected() throws Exception {
        MyAccountActivity activity = open("profile");
        EditProfileScreen screen = edit(activity);
        // Saving with nothing changed shows a toast and leaves the user on the edit screen.
        screen.binding.subtitleText.performClick();
        assertEquals("No changes detected.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.editProfileScreen, at(activity));
    }

    @Test
    public void photoFromCameraOrGalleryIsUploadedThenDeleted() throws Exception {
        // Granted up front so no permission prompt stands between the taps and the camera or
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        MyAccountActivity activity = open("profile");
        // Robolectric's package manager resolves no intent unless told, so a capture activity is
        // registered for ACTION_IMAGE_CAPTURE.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        EditProfileScreen screen = edit(activity);

        // The avatar tap opens a dialog; confirm leads to the source chooser, where btn_camera
        // starts the capture intent.
        screen.binding.avatarImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 400×300 PNG is written to screen.cameraFile before the result arrives, so the screen
        // finds an image there.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", screen.cameraFile);
        // The camera result carries no data intent; the image is read from the file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        TestBackend.idleUntil(() -> "Profile pic updated.".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(account().imageUrl);
        // The upload leaves a server file whose name starts with "profile-".
        assertTrue(backend.server.state.files.keySet().stream().anyMatch(f -> f.startsWith("profile-")));

        // Kept so the gallery upload can be told apart by a different image URL.
        String fromCamera = account().imageUrl;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        // The content resolver returns a 300×400 PNG for the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        screen.binding.avatarImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TestBackend.idleUntil(() -> account().imageUrl != null && !account().imageUrl.equals(fromCamera));
        assertNotEquals(fromCamera, account().imageUrl);

        screen.binding.avatarImage.performClick();
        // In the same avatar dialog, cancel deletes the photo and clears the account's image URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        TestBackend.idleUntil(() -> "Profile pic deleted.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, account().imageUrl);
    }

    @Test
    public void businessNameAndPanChangeReachTheServer() throws Exception {
        MyAccountActivity activity = open("profile");
        // hintText opens the business name screen, prefilled from the server, and a click on
        // contentView submits.
        edit(activity).binding.hintText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessNameChangeScreen name = (BusinessNameChangeScreen) screen(activity);
        assertEquals("Sharma Medicals", name.binding.nameInput.getText().toString());
        name.binding.nameInput.setText("Sharma Medical Stores");
        name.binding.contentView.performClick();
        // A submitted name change lands on the submitted documents screen.
        TestBackend.idleUntil(() -> at(activity) == R.id.submittedDocsScreen);
        assertEquals("Sharma Medical Stores", account().business.name);

        // A second activity starts back on the profile page, since the first now rests on the
        // documents screen.
        MyAccountActivity second = open("profile");
        // lastNameError opens the PAN change screen.
        edit(second).binding.lastNameError.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusinessPANChangeScreen pan = (BusinessPANChangeScreen) screen(second);
        pan.binding.panInput.setText("ABCPS9876L");
        pan.binding.contentView.performClick();
        TestBackend.idleUntil(() -> at(second) == R.id.submittedDocsScreen);
        assertEquals("ABCPS9876L", account().business.pan);
        // After the change the server's panModify flag is false.
        assertFalse(account().business.panModify);
    }

    @Test
    public void phoneChangeWithTheOtpSent() throws Exception {
        MyAccountActivity activity = open("profile");
        // firstNameError opens the phone number change screen; tvNext sends the OTP and moves to
        // the OTP screen.
        edit(activity).binding.firstNameError.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NumberChangeScreen number = (NumberChangeScreen) screen(activity);
        number.binding.etNumber.setText("9123456780");
        number.binding.tvNext.performClick();
        TestBackend.idleUntil(() -> at(activity) == R.id.numberChangeOtpScreen);

        NumberChangeOtpScreen otp = (NumberChangeOtpScreen) screen(activity);
        // The code is the last OTP the fake server issued for the new number.
        otp.binding.etOtp.setText(backend.server.lastOtp("9123456780"));
        otp.binding.tvNext.performClick();
        TestBackend.idleUntil(() -> at(activity) == R.id.editProfileScreen);
        assertEquals("9123456780", account().phone);
        // The stored profile in preferences is rewritten with the new number, as well as the
        // server account.
        assertTrue(DavaiApplication.preferences.getString("profile", "").contains("9123456780"));
        EditProfileScreen edit = (EditProfileScreen) screen(activity);
        TestBackend.idleUntil(() -> edit.binding.progressLayout.getVisibility() == View.GONE);
        // The edit screen it returns to reloads and shows the new number in firstNameError.
        assertEquals("9123456780", edit.binding.firstNameError.getText().toString());
    }

    @Test
    public void deactivateAfterConfirmingClearsTheSession() throws Exception {
        MyAccountActivity activity = open("profile");
        // Confirming deactivation finishes the activity, starts LoginActivity with destination
        // "login", sets the stored access token to an empty string and marks the server account
        // inactive.
        profile(activity).binding.deactivateAccount.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TestBackend.idleUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("destination"));
        assertEquals("", DavaiApplication.preferences.getString("access_token", null));
        assertFalse(account().active);
    }

    @Test
    public void submittedDocsListViewReuploadAndAddGst() throws Exception {
        // Seeds an unregistered business with no GST document and its second document rejected.
        synchronized (backend.server.state) {
            account().business.registered = false;
            account().docs.removeIf(d -> d.type.equals("gst"));
            account().docs.get(1).status = "rejected";
        }
        MyAccountActivity activity = open("kyc_documents");
        TestBackend.idleUntil(() -> ((SubmittedDocsScreen) screen(activity)).docsAdapter != null);
        SubmittedDocsScreen docs = (SubmittedDocsScreen) screen(activity);
        // One approved document out of three.
        assertEquals("1 out of 3", docs.binding.uploadedCount.getText().toString());
        RecyclerView list = docs.binding.rvDocs;
        // The activity was only set up, not shown, so the list is measured and laid out by hand at
        // 720×4000 to create a row for each of the three documents.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        assertEquals(3, list.getChildCount());
        View approved = list.getChildAt(0);
        View failed = list.getChildAt(1);
        assertEquals("Verified", ((TextView) approved.findViewById(R.id.doc_status)).getText().toString());
        assertEquals("Re-upload", ((TextView) failed.findViewById(R.id.btn_upload)).getText().toString());

        // View opens a dialog fragment tagged "image_dialog" in the documents screen's child
        // fragment manager.
        approved.findViewById(R.id.btn_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(docs.getChildFragmentManager().findFragmentByTag("image_dialog"));
        // Re-upload on the rejected row navigates to the upload screen.
        failed.findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.uploadDocumentScreen2, at(activity));

        // Back on the documents screen, the additional GST section appears for the unregistered
        // business.
        host(activity).getNavController().navigateUp();
        TestBackend.idleUntil(() -> docs.binding.additionalGstView.getVisibility() == View.VISIBLE);
        docs.binding.btnUploadGstAdd.performClick();
        // Choosing the GST certificate in the dialog opens the upload screen with a "document"
        // argument whose docKey is "gst".
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_gst_cert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.uploadDocumentScreen2, at(activity));
        KycDocument gst = (KycDocument) host(activity).getNavController().getCurrentBackStackEntry().getArguments().getSerializable("document");
        assertEquals("gst", gst.docKey);
    }
}
