package com.bralevex.davai.account.profile;

import android.view.View;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.TokenResponse;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;

/**
 * Handles the result of requesting an OTP for a new mobile number.
 */
public class NumberChangeCallback implements retrofit2.Callback<TokenResponse> {
    public final NumberChangeScreen screen;

    public NumberChangeCallback(NumberChangeScreen numberChangeScreen) {
        this.screen = numberChangeScreen;
    }

    @Override
    public void onResponse(retrofit2.Call<TokenResponse> call, retrofit2.Response<TokenResponse> response) {
        // The loader is hidden and submit shown again on every response, so the user can resubmit.
        this.screen.binding.loader.clearAnimation();
        this.screen.binding.loader.setVisibility(View.INVISIBLE);
        this.screen.binding.submitButton.setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {
            // If response.body() does not report success, nothing more happens and no error is shown.
            if (response.body().getSuccess()) {
                Bundle bundle = new Bundle();
                // The number is read from the input when the response arrives, not when it was
                // sent.
                bundle.putString("mobile", this.screen.binding.mobileInput.getText().toString());
                bundle.putString("token", response.body().getContent().getToken());
                NavHostFragment.findNavController(this.screen).navigate(R.id.action_numberChangeScreen_to_numberChangeOtpScreen, bundle, null);
            }
        } else if (response.errorBody() != null) {
            // An ApiError built from response.errorBody() supplies the message shown under the input.
            ApiError apiError;
            try {
                apiError = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                apiError = null;
            }
            this.screen.binding.errorText.setVisibility(View.VISIBLE);
            this.screen.binding.errorText.setText(apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.");
        } else {
            // Without response.errorBody() there is no server message, so a fixed text is used.
            this.screen.binding.errorText.setText("Something went wrong. Please try again.");
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TokenResponse> call, Throwable throwable) {
        // The same reset as on a response, so the submit button never stays hidden after a
        // failure.
        this.screen.binding.loader.clearAnimation();
        this.screen.binding.loader.setVisibility(View.INVISIBLE);
        this.screen.binding.submitButton.setVisibility(View.VISIBLE);
        // Every failure shows the dialog. The retry callback is set after it, and it requests the
        // OTP again from the same screen.
        this.screen.showErrorDialog(throwable);
        this.screen.retryCallback = new BaseFragment.RetryCallback() {
            @Override
            public void retry() {
                NumberChangeScreen.requestOtp(NumberChangeCallback.this.screen);
            }
        };
    }
}
