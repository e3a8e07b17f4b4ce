/*
 * Handles the server's reply to the account deactivation request sent from the profile screen.
 * Every outcome first stops the logo animation and hides the loader that the confirm click showed.
 * A successful reply that reports success clears the stored session and restarts at the login
 * screen. An HTTP error shows a toast with the server's message or a fixed fallback.
 */
package com.bralevex.davai.account.profile;

import android.view.View;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bralevex.davai.SessionStore;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.profile.MessageResponse;
import com.bralevex.davai.login.LoginActivity;

public class DeactivateAccountCallback implements retrofit2.Callback<MessageResponse> {
    public final ProfileScreenUpdated screen;

    public DeactivateAccountCallback(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public void onResponse(retrofit2.Call<MessageResponse> call, retrofit2.Response<MessageResponse> response) {
        this.screen.binding.logoView.clearAnimation();
        this.screen.binding.loaderLayout.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
                this.screen.getActivity();
                // The session is cleared before the login activity opens with destination "login",
                // and the current activity is finished afterwards so it is not left behind.
                new SessionStore().clearSession();
                FragmentActivity activity = this.screen.getActivity();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("destination", "login");
                intent.setFlags(268468224);
                this.screen.getActivity().startActivity(intent);
                this.screen.getActivity().finish();
                return;
            }
            // If response.body() does not report success, nothing is shown.
            return;
        }
        // The error body is parsed as ApiError; malformed JSON is caught and treated like a
        // missing message, so the toast falls back to the fixed text.
        if (response.errorBody() != null) {
            ApiError apiError = null;
            try {
                apiError = new com.google.gson.Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (com.google.gson.JsonParseException e) {
                apiError = null;
            }
            String message = apiError != null ? apiError.getMessage() : null;
            Toast.makeText(this.screen.getActivity(), message != null ? message : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<MessageResponse> call, Throwable throwable) {
        // Network failures only hide the loader; no message or retry is offered.
        this.screen.binding.logoView.clearAnimation();
        this.screen.binding.loaderLayout.setVisibility(View.GONE);
    }
}
