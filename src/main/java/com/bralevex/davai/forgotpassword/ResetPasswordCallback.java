/*
 * Handles the reply to the new-password request sent from the reset screen. A reported success
 * goes straight on to a login with the new password, and a refused request shows the server's
 * message. Unreadable errors, lost connectivity or timeouts show an error dialog with a retry that
 * sends the reset again.
 */
package com.bralevex.davai.forgotpassword;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.forgotpassword.ForgotPasswordResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordCallback implements Callback<ForgotPasswordResponse> {
    public final ResetPasswordScreen screen;

    public ResetPasswordCallback(ResetPasswordScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
        screen.loader.clearAnimation();
        screen.loader.setVisibility(View.INVISIBLE);
        // Shows and re-enables the button, undoing what sendResetRequest did before enqueuing.
        screen.nextButton.setVisibility(View.VISIBLE);
        screen.nextButton.setEnabled(true);
        if (response.isSuccessful()) {
            if(response.body().getSuccess()) {
                // Logs in with the mobile argument and the password still in the field;
                // LoginCallback handles that reply.
                ResetPasswordScreen.loginWithPassword(screen, screen.getActivity());
            } else {
                screen.errorText.setVisibility(View.VISIBLE);
                screen.errorText.setText(response.body().getMessage());
            }
        } else {
            // A null or non-JSON error body yields no ApiError, so the generic APIException dialog
            // is shown.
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
                // The retry re-reads the password field and resends the reset with the same otp
                // and token.
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        ResetPasswordScreen.sendResetRequest(screen);
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
        screen.loader.clearAnimation();
        screen.loader.setVisibility(View.INVISIBLE);
        screen.nextButton.setVisibility(View.VISIBLE);
        screen.nextButton.setEnabled(true);
        // Only these three failure types offer a retry.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    ResetPasswordScreen.sendResetRequest(screen);
                }
            };
        } else {
            // Other throwables are shown as a short toast through the shared helper.
            com.bralevex.davai.util.Snippets.toastMessage(t, screen.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
