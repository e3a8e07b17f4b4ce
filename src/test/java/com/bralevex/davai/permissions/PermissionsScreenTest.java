/*
 * Starts KYC from signup with only CAMERA granted and checks the permissions screen. It lists
 * three permissions, and deny opens a dialog explaining why, which closes on next. Allow requests
 * only the two missing permissions, and once the test grants both and answers the request, the
 * flow moves to business type selection.
 */
package com.bralevex.davai.permissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.kyc.KYCActivity;
import com.bralevex.davai.kyc.KYCStartScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionsScreenTest {
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void missingPermissionsAreAskedForAndDenyExplainsWhy() throws Exception {
        backend.signIn();
        // With the camera already granted, it is left out of the request below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KYCActivity.class).putExtra("calledFrom", "signup");
        KYCActivity activity = Robolectric.buildActivity(KYCActivity.class, intent).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        KYCStartScreen start = (KYCStartScreen) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The start button is pressed only after the loader hides.
        TestBackend.idleUntil(() -> start.binding.rlLoader.getVisibility() == View.GONE);
        start.binding.llStartKyc.performClick();
        // Running the main looper lets the navigation to the permissions screen finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.permissionsScreen, host.getNavController().getCurrentDestination().getId());
        PermissionsScreen screen = (PermissionsScreen) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The list shows three permissions, although only two are requested later.
        assertEquals(3, ((RecyclerView) screen.getView().findViewById(R.id.rv_permissions)).getAdapter().getItemCount());

        screen.getView().findViewById(R.id.tv_deny).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment why = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("permission_dialog");
        assertTrue(why.getDialog().isShowing());
        why.getView().findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(why.isAdded());

        screen.getView().findViewById(R.id.tv_allow).performClick();
        // Robolectric only records the request. The test plays the system's answer by calling
        // onRequestPermissionsResult with the same request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Granting first means any check made after the result sees both permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.businessTypeSelectionScreen, host.getNavController().getCurrentDestination().getId());
    }
}
