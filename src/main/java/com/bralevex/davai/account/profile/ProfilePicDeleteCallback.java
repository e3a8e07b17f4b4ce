/*
 * Handles the reply to a profile picture delete sent from EditProfileScreen, and hides the
 * screen's progress first in every path. A successful reply that reports success, while the
 * fragment is attached, sets the static profilePicUpdated flag. It then logs an event, shows a
 * toast, puts the returned image URL into the bound profile and broadcasts that URL. Error replies
 * get a toast or the error dialog with a retry. The listed failure types get the dialog with a
 * retry hook.
 */
package com.bralevex.davai.account.profile;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.profile.ProfileImageResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePicDeleteCallback implements Callback<ProfileImageResponse> {
    public final EditProfileScreen screen;

    public ProfilePicDeleteCallback(EditProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ProfileImageResponse> call, Response<ProfileImageResponse> response) {
        EditProfileScreen.hideProgress(screen);

        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
                if (screen.getActivity() != null) {
                    // The flag is static, so it outlives this screen instance and is shared by
                    // every EditProfileScreen.
                    EditProfileScreen.profilePicUpdated = true;
                    screen.profileStore.logEvent(DavaiApplication.preferences.getString("screens", ""), 3, "Profile pic updated");
                    Toast.makeText(screen.getActivity(), "Profile pic deleted.", Toast.LENGTH_SHORT).show();


                    // refresh profile view..
                    screen.binding.profile.setImageUrl(response.body().getContent().getImageUrl());
                    // invalidateAll re-runs the binding expressions, so views that read the
                    // profile pick up the new image URL.
                    screen.binding.invalidateAll();

                    // Receivers of ProfilePicReceiver get the same URL returned by the server in
                    // the imageUrl extra.
                    Intent intent = new Intent("ProfilePicReceiver");
                    intent.putExtra("imageUrl", response.body().getContent().getImageUrl());
                    LocalBroadcastManager.getInstance(screen.getActivity()).sendBroadcast(intent);
                }
            }
        } else {
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                ApiError error;
                try {
                    // The error body is read as ApiError JSON. When parsing throws, the fixed
                    // message is shown instead.
                    error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    error = null;
                }
                Toast.makeText(screen.getActivity(), error != null ? error.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            } else {
                screen.showErrorDialog(new APIException());
                // For a body-less error reply, the retry hook is a ProfilePicRemoveCallback
                // wrapping this callback.
                screen.retryCallback = new ProfilePicRemoveCallback(this);
            }
        }
    }

    @Override
    public void onFailure(Call<ProfileImageResponse> call, Throwable t) {
        EditProfileScreen.hideProgress(screen);
        // Connectivity loss, timeout, other I/O errors and APIException get a dialog with retry.
        // Any other throwable only has its stack trace printed.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException || t instanceof IOException) {
            screen.showErrorDialog(t);
            // Here the retry hook is a DeleteProfilePicCallback wrapping this callback.
            screen.retryCallback = new DeleteProfilePicCallback(this);
        } else {
            if(t instanceof APIException){
                com.bralevex.davai.util.Snippets.toastMessage(t, screen.getActivity(), 0);
            }
            t.printStackTrace();
        }
    }
}
