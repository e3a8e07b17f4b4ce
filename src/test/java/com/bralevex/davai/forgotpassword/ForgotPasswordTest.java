/*
 * Drives the forgot-password flow of LoginActivity under Robolectric, against the in-process
 * backend supplied by the TestBackend rule. Each test builds the activity with the "login"
 * destination extra and taps from screen to screen. It reaches each screen through the nav host's
 * primary fragment and fills fields with type. Before touching the next screen it waits with
 * TestBackend.idleUntil until the nav controller reports the expected destination. The helpers
 * look the screen up again on every call, because each navigation step replaces the fragment.
 */
package com.bralevex.davai.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * Gives each test its own backend; its server and state fields are read directly to get the
     * issued OTP and to check the saved password.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private static NavHostFragment host(LoginActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * The primary navigation fragment of the host's child manager is the screen now shown; callers
     * wait for navigation to settle first, or they get the previous screen.
     */
    private static Fragment current(LoginActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static boolean at(LoginActivity activity, int destination) {
        return host(activity).getNavController().getCurrentDestination().getId() == destination;
    }

    /**
     * Sets text on a field of the current screen and returns that screen's root view, so a caller
     * can chain a click on a button of the same screen.
     */
    private static View type(LoginActivity activity, int id, String text) {
        View view = current(activity).requireView();
        ((TextView) view.findViewById(id)).setText(text);
        return view;
    }

    @Test
    public void resetWithTheSentOtpLogsInWithTheNewPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("destination", "login")).setup().get();
        current(activity).requireView().findViewById(R.id.tv_forgot_pass).performClick();
        TestBackend.idleUntil(() -> at(activity, R.id.forgotPasswordFragment));

        type(activity, R.id.et_number, State.READY_PHONE).findViewById(R.id.tv_next).performClick();
        TestBackend.idleUntil(() -> at(activity, R.id.forgotPasswordOtpFragment));

        // Resend makes the backend issue an OTP for the ready phone; the test waits for the
        // success toast before reading lastOtp, so the code has been issued by then.
        current(activity).requireView().findViewById(R.id.tv_resend_otp).performClick();
        TestBackend.idleUntil(() -> "OTP sent successfully.".equals(ShadowToast.getTextOfLatestToast()));
        String otp = backend.server.lastOtp(State.READY_PHONE);
        type(activity, R.id.et_otp, otp).findViewById(R.id.tv_next).performClick();
        TestBackend.idleUntil(() -> at(activity, R.id.resetPasswordScreen));

        type(activity, R.id.et_password, "New@pass1");
        // A mismatching confirmation shows the error as soon as the text is set, without pressing
        // next.
        View view = type(activity, R.id.et_confirm_pass, "New@pass2");
        assertEquals("Password does not match", ((TextView) view.findViewById(R.id.tv_error)).getText().toString());
        type(activity, R.id.et_confirm_pass, "New@pass1").findViewById(R.id.ll_next).performClick();
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("com.bralevex.davai.home.HomeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server state is guarded by its own monitor, so it is locked while the account that
        // the backend's thread updated is read.
        synchronized (backend.server.state) {
            assertEquals("New@pass1", backend.server.state.byPhone(State.READY_PHONE).password);
        }
        // Resetting and logging in must not leave a password key in the app's preferences.
        assertFalse(DavaiApplication.preferences.contains("password"));
    }

    @Test
    public void aNumberWithADashIsRefusedOnTheScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("destination", "login")).setup().get();
        current(activity).requireView().findViewById(R.id.tv_forgot_pass).performClick();
        TestBackend.idleUntil(() -> at(activity, R.id.forgotPasswordFragment));

        View view = type(activity, R.id.et_number, "98765-4321");
        view.findViewById(R.id.tv_next).performClick();
        // Only the main looper is drained, not idleUntil, because the dash makes the number fail
        // validation on the screen and the destination must stay unchanged.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(at(activity, R.id.forgotPasswordFragment));
        assertEquals("Enter a valid phone number", ((TextView) view.findViewById(R.id.tv_error)).getText().toString());
    }
}
