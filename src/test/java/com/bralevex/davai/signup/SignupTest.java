/*
 * Robolectric tests for the signup flow in LoginActivity's navigation graph: number and password,
 * then OTP, then business details, confirmation and the KYC screen, plus the terms and privacy
 * links. The view, type and error helpers always act on the view of the nav host's current primary
 * fragment, so they follow the screen the flow is on. To start at a later step, tests call the API
 * directly (requestOtp, and the setup of the business test) and then navigate or open the
 * activity. The backend records each OTP it issues per phone, and lastOtp reads the latest one.
 */
package com.bralevex.davai.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.TestBackend;
import com.bralevex.davai.api.APIServices;
import com.bralevex.davai.api.models.ContactRequest;
import com.bralevex.davai.api.models.OtpVerifyRequest;
import com.bralevex.davai.api.models.signup.AuthRequest;
import com.bralevex.davai.api.models.signup.SignupResultResponse;
import com.bralevex.davai.kyc.KYCActivity;
import com.bralevex.davai.login.LoginActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static final String PHONE = "9123456780";

    /**
     * The nav host is looked up again on each call, so waits on the current destination always see
     * the live controller.
     */
    private static NavController nav(LoginActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static View view(LoginActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // requireView throws if the current screen has no view yet, so callers wait for navigation
        // first.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /**
     * Returns the typed text so a caller can reuse it.
     */
    private static String type(LoginActivity activity, int id, String text) {
        ((TextView) view(activity).findViewById(id)).setText(text);
        return text;
    }

    private static String error(LoginActivity activity) {
        return ((TextView) view(activity).findViewById(R.id.tv_error)).getText().toString();
    }

    private static LoginActivity signupActivity() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("destination", "signup")).setup().get();
    }

    /** An OTP token for PHONE, as step 1 gets it. */
    private static String requestOtp(APIServices api) throws Exception {
        ContactRequest request = new ContactRequest();
        // The shared phone string is sent as a number here.
        request.setPhone(Long.parseLong(PHONE));
        request.setCategory("signup");
        // Any null along the body, content and token chain throws, failing the test.
        return api.requestOTP(request).execute().body().getContent().getToken();
    }

    @Test
    public void numberAndMatchingPasswordsRequestAnOtp() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("destination", "login")).setup().get();
        view(activity).findViewById(R.id.tv_register).performClick();
        // The register link leads from login to the number screen.
        TestBackend.idleUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.signupNumberRegistration);

        type(activity, R.id.et_number, PHONE);
        type(activity, R.id.et_password, "Shop@123");
        // Passwords differing only in letter case count as a mismatch: the error shows and no OTP
        // is issued.
        type(activity, R.id.et_confirm_pass, "SHOP@123");
        view(activity).findViewById(R.id.ll_login).performClick();
        assertEquals("Password does not match", error(activity));
        assertNull(backend.server.lastOtp(PHONE));

        type(activity, R.id.et_confirm_pass, "Shop@123");
        view(activity).findViewById(R.id.ll_login).performClick();
        TestBackend.idleUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.signupOtpScreen);

        assertEquals(R.id.signupOtpScreen, nav(activity).getCurrentDestination().getId());
        assertNotNull(backend.server.lastOtp(PHONE));
    }

    @Test
    public void sentOtpRegistersTheNumberAndOpensTheBusinessForm() throws Exception {
        LoginActivity activity = signupActivity();
        Bundle args = new Bundle();
        args.putString("mobile", PHONE);
        args.putString("password", "Shop@123");
        // These arguments hand the OTP screen a phone, password and live OTP token without going
        // through step 1.
        args.putString("token", requestOtp(com.bralevex.davai.util.Helpers.api(activity)));
        nav(activity).navigate(R.id.signupOtpScreen, args);
        TestBackend.idleUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.signupOtpScreen);

        String first = backend.server.lastOtp(PHONE);
        // A three-digit OTP is rejected locally, so the loader stays invisible and no request is
        // made.
        type(activity, R.id.et_otp, first.substring(0, 3));
        view(activity).findViewById(R.id.tv_next).performClick();
        assertEquals(View.INVISIBLE, view(activity).findViewById(R.id.iv_loader).getVisibility());

        // Resending issues a new OTP, so the latest one is read again after the next button is
        // enabled.
        view(activity).findViewById(R.id.tv_resend_otp).performClick();
        TestBackend.idleUntil(() -> view(activity).findViewById(R.id.tv_next).isEnabled());
        type(activity, R.id.et_otp, backend.server.lastOtp(PHONE));
        view(activity).findViewById(R.id.tv_next).performClick();
        TestBackend.idleUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.signupScreen);

        assertEquals(R.id.signupScreen, nav(activity).getCurrentDestination().getId());
        synchronized (backend.server.state) {
            assertEquals("Shop@123", backend.server.state.byPhone(PHONE).password);
        }
        // Registering stores the access token and the profile, which includes the phone, but no
        // password in preferences.
        assertFalse(DavaiApplication.preferences.getString("access_token", "").isEmpty());
        assertTrue(DavaiApplication.preferences.getString("profile", "").contains(PHONE));
        assertFalse(DavaiApplication.preferences.contains("password"));
    }

    @Test
    public void businessDetailsWithLookedUpPincodeCreateTheBusinessThenKyc() throws Exception {
        // a number registered in steps 1 and 2, stored as they leave it
        APIServices api = com.bralevex.davai.util.Helpers.api(RuntimeEnvironment.getApplication());
        String token = requestOtp(api);
        OtpVerifyRequest verify = new OtpVerifyRequest();
        verify.setToken(token);
        verify.setOtp(backend.server.lastOtp(PHONE));
        api.verifyOTP(verify).execute();
        AuthRequest auth = new AuthRequest();
        auth.setPhone(PHONE);
        auth.setPassword("Shop@123");
        auth.setToken(token);
        // Registering returns the profile and token that the next lines store.
        SignupResultResponse registered = api.registerNumber(auth).execute().body();
        DavaiApplication.preferences.edit().putString("profile", new Gson().toJson(registered.getContent().getProfile()))
                .putString("access_token", registered.getContent().getAccessToken()).apply();

        LoginActivity activity = signupActivity();
        SignupScreen screen = (SignupScreen) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The state list must be loaded before the pincode lookup can choose a state.
        TestBackend.idleUntil(() -> screen.states != null);
        type(activity, R.id.et_name, "Asha Rao");
        type(activity, R.id.et_company_name, "Rao Medicals");
        type(activity, R.id.et_gst_num, "ABCDE1234F");
        type(activity, R.id.et_line1_address, "12 MG Road");
        type(activity, R.id.et_lin2_address, "Shivajinagar");
        type(activity, R.id.et_email, "rao@shop");
        // Entering the pincode looks up the state and city and fills them in.
        type(activity, R.id.et_pincode, "560001");
        TestBackend.idleUntil(() -> "Karnataka".equals(screen.selectedState));
        assertEquals("Bengaluru", ((TextView) view(activity).findViewById(R.id.et_city)).getText().toString());
        // Chooses the stockist type and the non-SEZ option, and accepts the terms and privacy
        // policy.
        for (int id : new int[]{R.id.rb_stockist, R.id.rb_no_sez, R.id.rb_terms, R.id.rb_privacy}) {
            view(activity).findViewById(id).performClick();
        }

        // An email without a dot in the domain is rejected before anything is sent.
        view(activity).findViewById(R.id.ll_login).performClick();
        assertEquals("Please enter a valid email address", error(activity));

        type(activity, R.id.et_email, "rao@shop.example");
        view(activity).findViewById(R.id.ll_login).performClick();
        // Submitting valid details moves to the confirmation screen and stores the business on the
        // server with type "stockist".
        TestBackend.idleUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.signupConfirmationScreen);
        synchronized (backend.server.state) {
            State.Business business = backend.server.state.byPhone(PHONE).business;
            assertEquals("Rao Medicals", business.name);
            assertEquals("stockist", business.type);
        }

        // Moves the main looper's clock on by three seconds so the delayed move from confirmation
        // to KYC runs; then the KYC intent must say it came from signup, and the login activity
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent kyc = shadowOf(activity).getNextStartedActivity();
        assertEquals(KYCActivity.class.getName(), kyc.getComponent().getClassName());
        assertEquals("signup", kyc.getStringExtra("calledFrom"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenInTheWebview() {
        LoginActivity activity = signupActivity();
        view(activity).findViewById(R.id.tv_read_term_condition).performClick();
        // The terms intent is kept so a WebviewScreen can be built from it below; the privacy
        // intent carries its URL in the "url_link" extra.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        view(activity).findViewById(R.id.tv_read_privacy).performClick();
        assertEquals(AppUtils.privacyPolicyUrl, shadowOf(activity).getNextStartedActivity().getStringExtra("url_link"));

        WebviewScreen page = Robolectric.buildActivity(WebviewScreen.class, terms).setup().get();
        assertEquals(AppUtils.termsUrl, shadowOf(page.webView).getLastLoadedUrl());
    }
}
