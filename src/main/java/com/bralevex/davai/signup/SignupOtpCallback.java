/*
 * Handles the reply to the signup call made from the OTP screen. Every outcome first hides the
 * loader and re-enables the next button. A successful reply whose body has the success flag stores
 * the user id, the profile as JSON and both tokens in shared preferences, then navigates to the
 * signup screen. Server refusals show their message in the screen's error text. Connectivity,
 * timeout and API failures open the screen's error dialog and set a retry callback that calls
 * registerUser again.
 */
package com.bralevex.davai.signup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.api.models.signup.SignupResultResponse;
import com.bralevex.davai.RetryCallback;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupOtpCallback implements Callback<SignupResultResponse> {

    public final Context context;

    public final SignupOtpScreen screen;

    public SignupOtpCallback(SignupOtpScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public void onResponse(Call<SignupResultResponse> call, Response<SignupResultResponse> response) {
        // The button is restored before any branching, so the user can act again whatever the
        // outcome.
        screen.loaderView.clearAnimation();
        screen.loaderView.setVisibility(View.INVISIBLE);
        screen.nextButton.setVisibility(View.VISIBLE);
        screen.nextButton.setEnabled(true);

        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {

                // The mobile number entered on this screen is stored as the user id.
                final String userName = screen.mobile;

                // Each group goes through its own editor with apply(), which updates the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
                editor.putString("userId", userName);
                editor.apply();

                // Save profile
                UserProfile profile = response.body().getContent().getProfile();
                Gson gson = new Gson();
                editor = DavaiApplication.preferences.edit();
                editor.putString("profile", gson.toJson(profile));
                editor.apply();

                // Save session tokens
                String at = response.body().getContent().getAccessToken();
                String rt = response.body().getContent().getRefreshToken();

                editor = DavaiApplication.preferences.edit();
                editor.putString("access_token", at);
                editor.putString("refresh_token", rt);
                editor.apply();


                // The token and phone number reach the signup screen as navigation arguments under
                // these keys.
                Bundle bundle = new Bundle();
                bundle.putString("token", screen.token);
                bundle.putString("phoneNumber", screen.mobile);
                NavHostFragment.findNavController(screen).navigate(R.id.action_signupOtpScreen_to_signupScreen, bundle, null);

            } else {
                // The server answered with a 2xx status but refused, so its message is shown
                // inline rather than in a dialog.
                screen.errorText.setVisibility(View.VISIBLE);
                screen.errorText.setText(response.body().getMessage());
            }
        } else {
            // A non-2xx reply with a body is parsed as ApiError; if parsing fails or yields
            // nothing, the error text is left empty.
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                ApiError error;
                try {
                    error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    error = null;
                }
                screen.errorText.setVisibility(View.VISIBLE);
                screen.errorText.setText(error != null ? error.getMessage() : "");
            } else {
                // With no error body, a generic APIException goes to the dialog, and a retry
                // reruns registration on the same screen.
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new RetryCallback() {
                    @Override
                    public void retry() {
                        SignupOtpScreen.registerUser(screen, screen.getContext());
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(Call<SignupResultResponse> call, Throwable t) {
        screen.loaderView.clearAnimation();
        screen.loaderView.setVisibility(View.INVISIBLE);
        screen.nextButton.setVisibility(View.VISIBLE);
        screen.nextButton.setEnabled(true);

        // Only these three failure kinds get the retry dialog. Any other throwable gives a short
        // toast with its message, or with the APIException message when it has none.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new RetryCallback() {
                @Override
                public void retry() {
                    SignupOtpScreen.registerUser(screen, screen.getContext());
                }
            };
        } else {
            Toast.makeText(context, t.getMessage() != null ? t.getMessage() : new APIException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
