/*
 * Handles the server's reply to a business PAN change sent from BusinessPANChangeScreen, and
 * updates that screen's binding, tracker and retry slot. In every outcome it first hides the
 * progress view and shows the content again. A successful reply whose body reports success
 * broadcasts a KYC update and then navigates to the submitted documents screen. An error reply
 * with a body shows the parsed message, or a fixed text, in a toast. An error reply without a
 * body, and any transport failure, show the error dialog and store a retry that calls
 * submitPanChange.
 */
package com.bralevex.davai.account.profile;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.profile.ProfileResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessPanChangeCallback implements Callback<ProfileResponse> {
    /**
     * The fragment whose views, tracker and retry hook both callbacks update. Retrofit on Android
     * calls them on the main thread by default, so views are changed directly.
     */
    public final BusinessPANChangeScreen screen;

    public BusinessPanChangeCallback(BusinessPANChangeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        // Progress is cleared before branching, so the form comes back for every reply.
        screen.binding.progressView.clearAnimation();
        screen.binding.progressView.setVisibility(View.INVISIBLE);
        screen.binding.contentView.setVisibility(View.VISIBLE);

        // Every reply is logged, success or error, with the trimmed PAN as typed and the screens
        // preference, which defaults to empty when unset.
        screen.tracker.logEvent(DavaiApplication.preferences.getString("screens", ""), 4, screen.binding.panInput.getText().toString().trim());
        if (response.isSuccessful()) {
            // A reply with success false, or one that arrives after the fragment lost its
            // activity, produces no broadcast and no navigation.
            if (response.body().getSuccess() && screen.getActivity() != null) {
                // Receivers registered in this process for KycUpdateReceiver get isKycUpdated set
                // to true.
                Intent intent = new Intent("KycUpdateReceiver");
                intent.putExtra("isKycUpdated", true);
                LocalBroadcastManager.getInstance(screen.getActivity()).sendBroadcast(intent);

                NavHostFragment.findNavController(screen).navigate(R.id.action_businessPanChangeScreen_to_submittedDocsScreen, null, null);
            }
        } else {
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                ApiError error;
                try {
                    // Gson reads the error stream as ApiError. A JsonParseException leaves error
                    // null, and the fixed message below is shown instead.
                    error = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    error = null;
                }
                Toast.makeText(screen.getActivity(), error != null ? error.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            } else {
                // A body-less error gets the generic APIException dialog, and its retry sends the
                // PAN change again with the same screen.
                screen.showErrorDialog(new APIException());
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        BusinessPANChangeScreen.submitPanChange(screen);
                    }
                };
            }
        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        screen.binding.progressView.clearAnimation();
        screen.binding.progressView.setVisibility(View.INVISIBLE);
        screen.binding.contentView.setVisibility(View.VISIBLE);

        // Connectivity loss, timeout and APIException get the error dialog with a retry hook.
        // Other throwables get the same.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {
            // Each branch overwrites the screen's retry hook, so a retry re-submits the PAN change
            // through this screen.
            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    BusinessPANChangeScreen.submitPanChange(screen);
                }
            };
        }else {
            screen.showErrorDialog(t);
            screen.retryCallback = () -> BusinessPANChangeScreen.submitPanChange(screen);
        }
    }
}
