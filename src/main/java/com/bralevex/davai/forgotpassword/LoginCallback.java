/*
 * Handles the login reply that follows a password reset. A successful reply stores the number, the
 * profile as JSON and both tokens in the app's shared preferences. It then sends the user to
 * sign-up when the profile has no business, or opens the home screen and finishes the current
 * activity. A refused login shows the server's message on the screen's error text. Unreadable
 * errors, lost connectivity and timeouts show an error dialog and leave on the screen a retry
 * action that repeats the login.
 */
package com.bralevex.davai.forgotpassword;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.LoginResponse;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.home.HomeActivity;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<LoginResponse> {
    public final ResetPasswordScreen screen;
    public final Activity activity;

    public LoginCallback(ResetPasswordScreen screen, Activity activity) {
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // Hides the spinner and brings the button back first, so the screen is usable again
        // whatever the outcome.
        screen.loader.clearAnimation();
        screen.loader.setVisibility(View.INVISIBLE);
        screen.nextButton.setVisibility(View.VISIBLE);

        if (response.isSuccessful()) {
            // An HTTP success can still carry success=false; that case shows the body's message
            // instead of logging in.
            if (response.body().getSuccess()) {
                SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
                // userId holds the mobile argument the screen received, not a value from the
                // reply.
                editor.putString("userId",screen.mobile);
                editor.apply();
                UserProfile profile = response.body().getContent().getProfile();
                Gson gson = new Gson();
                editor = DavaiApplication.preferences.edit();
                editor.putString("profile", gson.toJson(profile));
                editor.apply();
                String token = response.body().getContent().getAccessToken();
                String refreshToken = response.body().getContent().getRefreshToken();
                editor = DavaiApplication.preferences.edit();
                editor.putString("access_token", token);
                editor.putString("refresh_token", refreshToken);
                editor.apply();
                // With no business the user goes to sign-up with the number passed as phoneNumber.
                // Otherwise the home activity starts and this activity is finished, so Back does
                // not return here.
                if (response.body().getContent().getProfile().getBusiness() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", screen.mobile);
                    NavHostFragment.findNavController(screen).navigate(R.id.action_resetPasswordScreen_to_signupScreen, bundle, null);
                } else {
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                }
            } else {
                screen.errorText.setVisibility(View.VISIBLE);
                screen.errorText.setText(response.body().getMessage());
            }
        } else {
            // A missing error body or malformed JSON leaves apiError null, which falls through to
            // the generic APIException dialog.
            ApiError apiError = null;
            if (response.errorBody() != null) {
                try {
                    apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    apiError = null;
                }
            }
            if (apiError != null) {
                screen.errorText.setVisibility(View.VISIBLE);
                screen.errorText.setText(apiError.getMessage());
            } else {
                APIException error = new APIException();
                screen.showErrorDialog(error);
                // The retry builds a new login from the current password field text rather than
                // reusing the failed call.
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        ResetPasswordScreen.loginWithPassword(screen, activity);
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        screen.loader.clearAnimation();
        screen.loader.setVisibility(View.INVISIBLE);
        screen.nextButton.setVisibility(View.VISIBLE);
        // Only these three failure types get a dialog with retry; any other throwable is shown as
        // a short toast of its message.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    ResetPasswordScreen.loginWithPassword(screen, activity);
                }
            };
        } else {
            Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
