/*
 * Handles the reply to a cart request sent from EditProfileScreen, and hides the screen's progress
 * first in every path. A successful reply that reports success broadcasts a cart update with a
 * count of zero. Other outcomes show a toast. The exception is an error reply without a body,
 * which shows the error dialog and stores an EditProfileEmptyCartCallback as the retry. Most UI
 * work is skipped once the fragment has no activity.
 */
package com.bralevex.davai.account.profile;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.cart.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartUpdateCallback implements Callback<MessageResponse> {
    public final EditProfileScreen screen;

    public CartUpdateCallback(EditProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        EditProfileScreen.hideProgress(screen);

        if (response.isSuccessful()) {
            // A null activity means the fragment is detached, so the toasts and the broadcast are
            // skipped because they need a context.
            if (screen.getActivity() != null) {
                if (response.body().getSuccess()) {
                    Intent intent = new Intent("cart_update_receiver");
                    // Listeners of cart_update_receiver are told the cart now holds zero items,
                    // and isCartUpdated is set to true.
                    intent.putExtra("cart_count", 0);
                    intent.putExtra("isCartUpdated", true);
                    LocalBroadcastManager.getInstance(screen.getActivity()).sendBroadcast(intent);
                } else {
                    // A 2xx reply whose success flag is false gets only the generic message.
                    Toast.makeText(screen.getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (screen.getActivity() != null) {
                if (response.errorBody() != null) {
                    Gson gson = new Gson();
                    ApiError error;
                    try {
                        // The error body is parsed as JSON into ApiError. If that throws, the
                        // toast falls back to the generic message.
                        error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                    } catch (JsonParseException e) {
                        error = null;
                    }
                    Toast.makeText(screen.getActivity(), error != null ? error.getMessage() : "Couldn't process your request.", Toast.LENGTH_SHORT).show();
                } else {
                    screen.showErrorDialog(new APIException());
                    // The retry hook is an EditProfileEmptyCartCallback built around this callback
                    // instance.
                    screen.retryCallback = new EditProfileEmptyCartCallback(this);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        EditProfileScreen.hideProgress(screen);
        if (screen.getActivity() != null) {
            // Transport failures get only a toast and no retry hook, unlike the body-less error
            // reply above.
            Toast.makeText(screen.getActivity(), "Couldn't process your request.", Toast.LENGTH_SHORT).show();
        }
    }
}
