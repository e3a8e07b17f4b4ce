/*
 * Handles the server's reply to the phone-number step of signup started by
 * SignupNumberRegistration. Both callbacks first stop the progress icon and re-enable the login
 * layout. When the body reports success, it bundles the trimmed mobile, password and returned
 * token, tracks a number-entered event and navigates to the OTP screen, which reads those same
 * three keys. Every other outcome reports a failure event and shows inline error text, a dialog
 * whose retry calls requestOtp again, or a toast.
 */
package com.bralevex.davai.signup;

import android.view.View;
import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.segment.analytics.Properties;
import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.TokenResponse;

import java.net.SocketTimeoutException;
import java.util.Objects;

import retrofit2.Response;

public class SignupNumberCallback implements retrofit2.Callback<TokenResponse> {

    /**
     * Screen whose views, analytics tracker and retry slot this callback updates once the request
     * completes.
     */
    public final SignupNumberRegistration registration;

    public SignupNumberCallback(SignupNumberRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onResponse(retrofit2.Call<TokenResponse> call, Response<TokenResponse> response) {
        // The UI is restored before any branching, so the user can act again whatever the result.
        registration.progIcon.clearAnimation();
        registration.progIcon.setVisibility(View.INVISIBLE);
        registration.loginLayout.setVisibility(View.VISIBLE);
        registration.loginLayout.setEnabled(true);


        if (response.isSuccessful()) {
            // Moving on needs both HTTP success and the body's own success flag.
            if (response.body().getSuccess()) {

                Bundle data = new Bundle();
                data.putString("mobile", registration.numberInput.getText().toString().trim());
                data.putString("password", registration.password.getText().toString().trim());
                // This token is what SignupOtpScreen later sends with verifyOTP and with
                // registerNumber.
                data.putString("token", response.body().getContent().getToken());

                // The event fires only for a non-blank number; navigation happens either way.
                if (registration.numberInput.getText().toString().trim().length() > 0) {

                    /**
                     * Analytics Event.
                     */
                    AnalyticsTracker analyticsTracker = registration.userPreferences;
                    String mobile = registration.numberInput.getText().toString().trim();
                    // A null tracker throws here, before the try; errors while tracking are
                    // swallowed so navigation still runs.
                    Objects.requireNonNull(analyticsTracker);
                    try {
                        com.segment.analytics.Analytics client = DavaiApplication.analyticsClient;
                        String eventName = analyticsTracker.numberEnteredEvent;
                        Properties properties = new Properties();
                        String mobileKey = analyticsTracker.mobileKey;
                        properties.put(mobileKey, mobile);
                        // Event name, property key and options all come from the tracker, with the
                        // trimmed mobile as the only property.
                        client.track(eventName, properties, analyticsTracker.options);
                    } catch (Exception ignored) {
                    }
                }

                NavHostFragment.findNavController(registration)
                        .navigate(R.id.action_signupNumberRegistration_to_signupOtpScreen, data, null);
            } else {
                // Body success false: the server's message is shown inline and reported, and the
                // user stays on this screen.
                registration.errorText.setVisibility(View.VISIBLE);
                registration.errorText.setText(response.body().getMessage());

                /**
                 * Analytics Event.
                 */
                SignupNumberRegistration.reportSignupFailure(registration, response.body().getMessage());
            }

        } else if (response.errorBody() != null) {

            ApiError apiError;
            try {
                // The error body is read as ApiError JSON; malformed JSON gives null, and the
                // message falls back to a new APIException's message.
                apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                apiError = null;
            }
            String message = apiError != null ? apiError.getMessage() : new APIException().getMessage();

            /**
             * Analytics Event.
             */
            SignupNumberRegistration.reportSignupFailure(registration, message);

            registration.errorText.setVisibility(View.VISIBLE);
            registration.errorText.setText(message);

        } else {
            // Non-success with no error body: generic API error dialog whose retry repeats
            // requestOtp, reported with a fixed message.
            registration.showErrorDialog(new APIException());
            registration.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    SignupNumberRegistration.requestOtp(registration);
                }
            };

            SignupNumberRegistration.reportSignupFailure(registration, "Something went wrong");
        }

    }

    @Override
    public void onFailure(retrofit2.Call<TokenResponse> call, Throwable t) {
        registration.progIcon.clearAnimation();
        registration.progIcon.setVisibility(View.INVISIBLE);
        registration.loginLayout.setVisibility(View.VISIBLE);
        registration.loginLayout.setEnabled(true);

        /**
         * Analytics Event.
         */
        SignupNumberRegistration.reportSignupFailure(registration, t.getMessage());

        // Connectivity and timeout failures get an error dialog with retry.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException) {
            registration.showErrorDialog(t);
            registration.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    SignupNumberRegistration.requestOtp(registration);
                }

            };
        } else if (t instanceof APIException) {
            // The app's own APIException is handled the same way as connectivity failures.
            registration.showErrorDialog(t);
            registration.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    SignupNumberRegistration.requestOtp(registration);
                }
            };
        } else {
            // Any other throwable only shows a short toast with its message; no retry is set.
            Toast.makeText(registration.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
