/*
 * Handles the reply to a support-chat request made from CustomerServiceScreen. A successful body
 * links the chat SDK user to the returned restore id, copies the stored profile's name, email and
 * phone onto that user and opens the conversation list. Every outcome first hides the screen's
 * loader. A non-2xx reply shows the server's error message in a toast, or a generic message when
 * there is no error body or it isn't parsable. The chat instance is created on the first success
 * and cached on the screen, so later replies share it.
 */
package com.bralevex.davai.account;

import android.view.View;
import android.widget.Toast;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.complaint.ComplaintResponse;
import com.bralevex.davai.api.models.login.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the restore id for the chat card: links the saved user to it, fills in the user's
 * details and opens the chat conversations.
 */
public class CustomerServiceCallback implements Callback<ComplaintResponse> {
    /**
     * The screen owning the loader views and the cached chat instance; its context and activity
     * are read on every reply.
     */
    public final CustomerServiceScreen screen;

    public CustomerServiceCallback(CustomerServiceScreen customerServiceScreen) {
        this.screen = customerServiceScreen;
    }

    @Override
    public void onResponse(Call<ComplaintResponse> call, Response<ComplaintResponse> response) {
        // The loader is hidden on every response, whatever its outcome.
        this.screen.binding.ivLoader.clearAnimation();
        this.screen.binding.rlLoader.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // A 2xx reply whose body reports failure reaches the return below with no toast and no
            // chat.
            if (response.body().getSuccess()) {
                // Created only on first use and stored on the screen, so later replies reuse the
                // same instance.
                if (this.screen.freshchat == null) {
                    this.screen.freshchat = Freshchat.getInstance(this.screen.getContext());
                }
                // The profile is stored as JSON under "profile" in the app preferences.
                UserProfile profile = new Gson().fromJson(DavaiApplication.preferences.getString("profile", ""), UserProfile.class);
                // When the stored profile string parses to no profile, the user is neither
                // identified nor given details, yet the conversations still open.
                if (profile != null) this.screen.freshchat.identifyUser(profile.getEmail(), response.body().getContent().getFreshdeskRestoreid());
                FreshchatUser freshchatUser = this.screen.freshchat.getUser();
                if (profile != null) freshchatUser.setFirstName(profile.getName());
                if (profile != null) freshchatUser.setEmail(profile.getEmail());
                // The country code is fixed, and the number is turned into text by concatenation
                // whatever its stored type.
                if (profile != null) freshchatUser.setPhone("+91", "" + profile.getPhone());
                // The edited user object is handed back to the SDK so the new name, email and
                // phone take effect.
                this.screen.freshchat.setUser(freshchatUser);
                Freshchat.showConversations(this.screen.getContext());
            }
            return;
        }
        if (response.errorBody() != null) {
            ApiError apiError;
            try {
                // The error body's stream is read once here; JSON that doesn't match ApiError
                // yields null and the generic text below.
                apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                apiError = null;
            }
            Toast.makeText(this.screen.getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ComplaintResponse> call, Throwable throwable) {
        this.screen.binding.ivLoader.clearAnimation();
        this.screen.binding.rlLoader.setVisibility(View.GONE);
        // The loader is hidden first in any case; the toast needs an activity, so a detached
        // screen gets no message.
        if (this.screen.getActivity() != null) {
            Toast.makeText(this.screen.getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
