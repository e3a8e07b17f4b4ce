/*
 * Robolectric tests that drive the login flow against the in-process TestBackend rule. Each test
 * builds LoginActivity, fills the phone and password fields of the nav host's current fragment and
 * taps login. Because the reply is asynchronous, every step waits with TestBackend.idleUntil on a
 * visible outcome (a started activity, a fragment type, an error text or a server-side field)
 * before asserting. Server state is read and changed only inside blocks synchronized on
 * backend.server.state, and what the app keeps is checked in DavaiApplication.preferences.
 */
package com.bralevex.davai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.signup.SignupScreen;
import com.bralevex.davai.tour.AppTourActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * setup() takes the activity through create, start and resume, so the nav host and its first
     * fragment exist when this returns.
     */
    private LoginActivity open() {
        Intent intent = new Intent().putExtra("destination", "login");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * The primary navigation fragment changes on every navigation, so tests call this again
     * instead of keeping the old instance.
     */
    private static Fragment current(LoginActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * requireView throws if the current fragment has no view yet. The click only starts validation
     * and any request, so callers must wait before checking the outcome.
     */
    private static void logIn(LoginActivity activity, String phone, String password) {
        View view = current(activity).requireView();
        ((TextView) view.findViewById(R.id.et_user_id)).setText(phone);
        ((TextView) view.findViewById(R.id.et_password)).setText(password);
        view.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void logInStoresTheSessionAndGoesHome() throws Exception {
        // With the "app_tour" flag set, login goes straight to HomeActivity, unlike the next test,
        // which leaves it unset and gets AppTourActivity.
        DavaiApplication.preferences.edit().putBoolean("app_tour", true).apply();
        LoginActivity activity = open();

        logIn(activity, State.READY_PHONE, State.READY_PASSWORD);
        // peek leaves the intent queued so getNextStartedActivity below can still take it.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("com.bralevex.davai.home.HomeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Looking the stored token up in the server's token map proves the app saved the token the
        // server issued for this exact account.
        String token = DavaiApplication.preferences.getString("access_token", "");
        synchronized (backend.server.state) {
            assertEquals(State.READY_PHONE, backend.server.state.accessTokens.get(token).account.phone);
        }
        assertTrue(DavaiApplication.preferences.getString("profile", "").contains("\"business\""));
        // The profile JSON must be stored, but the password must not be.
        assertFalse(DavaiApplication.preferences.contains("password"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBusinessCreatedTodayGetsTheTourAndANamelessAccountTheBusinessForm() throws Exception {
        // No "app_tour" flag is set here, so the same ready account is expected to open
        // AppTourActivity on its "signup" page.
        LoginActivity activity = open();
        logIn(activity, State.READY_PHONE, State.READY_PASSWORD);
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent tour = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppTourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("signup", tour.getStringExtra("page"));

        synchronized (backend.server.state) {
            // An account created with only a phone and password is expected to stay in this
            // activity and land on SignupScreen, with the phone passed on as the "phoneNumber"
            // argument.
            backend.server.state.newAccount("9123456780", "Shop@123");
        }
        LoginActivity nameless = open();
        logIn(nameless, "9123456780", "Shop@123");
        TestBackend.idleUntil(() -> current(nameless) instanceof SignupScreen);
        assertEquals("9123456780", current(nameless).requireArguments().getString("phoneNumber"));
    }

    @Test
    public void shortNumberAndWrongPasswordShowTheirMessages() throws Exception {
        LoginActivity activity = open();
        // The error view is captured once; this is valid because the login fragment is never
        // replaced in this test.
        TextView error = current(activity).requireView().findViewById(R.id.tv_error);

        // Nine digits fail the local check before any request, so the message is asserted at once
        // without idling.
        logIn(activity, "987654321", State.READY_PASSWORD);
        assertEquals("Please enter 10 digit mobile number", error.getText().toString());
        // Clearing the text makes the next assertion prove the message was set again. "98765-4321"
        // has ten characters but only nine digits, so the check must count digits.
        error.setText("");
        logIn(activity, "98765-4321", State.READY_PASSWORD);
        assertEquals("Please enter 10 digit mobile number", error.getText().toString());

        logIn(activity, State.READY_PHONE, "wrong-password");
        // A wrong password is only caught by the server, so the test waits for the message.
        TestBackend.idleUntil(() -> error.getText().toString().equals("Invalid mobile number or password"));
        assertEquals("Invalid mobile number or password", error.getText().toString());
        // A failed login must leave no access token stored.
        assertEquals("", DavaiApplication.preferences.getString("access_token", ""));
    }

    @Test
    public void inactiveAccountOpensReactivateScreenWithCallAndEmail() throws Exception {
        // The account is marked inactive before the activity opens, so the login request is
        // answered with the reactivate path.
        synchronized (backend.server.state) {
            backend.server.state.byPhone(State.READY_PHONE).active = false;
        }
        LoginActivity activity = open();

        logIn(activity, State.READY_PHONE, State.READY_PASSWORD);
        TestBackend.idleUntil(() -> current(activity) instanceof AccountReactivateScreen);

        View screen = current(activity).requireView();
        // Robolectric records started activities instead of launching them, so each click is
        // checked through getNextStartedActivity in order.
        screen.findViewById(R.id.btn_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550100", dial.getData().toString());
        screen.findViewById(R.id.btn_email).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The email button starts a chooser, and the real send intent is carried as its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("customerservice@support.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void openingWithAStoredProfileSendsDeviceInfo() throws Exception {
        // No login is tapped here: after backend.signIn and a stored "fcmToken", merely opening
        // the activity is expected to send the token and app version to the server.
        backend.signIn();
        DavaiApplication.preferences.edit().putString("fcmToken", "fcm-token-1").apply();

        open();
        State.Account account;
        synchronized (backend.server.state) {
            account = backend.server.state.byPhone(State.READY_PHONE);
        }
        // The account reference is taken under the lock, then polled until the token arrives. The
        // final checks repeat under the lock.
        TestBackend.idleUntil(() -> "fcm-token-1".equals(account.fcmToken));

        synchronized (backend.server.state) {
            assertEquals("fcm-token-1", account.fcmToken);
            assertEquals("1.1.1", account.appVersion);
        }
    }
}
