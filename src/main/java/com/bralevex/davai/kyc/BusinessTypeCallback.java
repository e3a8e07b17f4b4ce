/*
 * Handles the reply to a business-type submission sent from BusinessTypeSelectionScreen. Every
 * outcome first restores the screen's submit button and hides its loader. A successful reply moves
 * on to the KYC documents list and carries the chosen type with it. An error reply shows either
 * the server's message or an error dialog, and only a reply with no error body arms a retry that
 * resubmits through the screen.
 */
package com.bralevex.davai.kyc;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.profile.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessTypeCallback implements Callback<ProfileResponse> {
    public final BusinessTypeSelectionScreen screen;

    public BusinessTypeCallback(BusinessTypeSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        // Undoes the loading state, so the user can submit again whatever the outcome.
        screen.binding.submitButton.setVisibility(View.VISIBLE);
        screen.binding.loaderImage.clearAnimation();
        screen.binding.loaderImage.setVisibility(View.GONE);
        screen.binding.submitButton.setEnabled(true);
        if (response.isSuccessful()) {
            Bundle bundle = new Bundle();
            // The list screen receives the type under the "business_type" key, read from the
            // screen at the moment the reply arrives.
            bundle.putString("business_type", screen.businessType);

            try {
                // Navigation errors, such as when the fragment no longer has a NavController, are
                // swallowed so the callback never crashes; the user then simply stays on this
                // screen.
                NavHostFragment.findNavController(screen).navigate(R.id.action_businessTypeSelectionScreen_to_kycDocsListScreen, bundle, null);
            } catch (Exception e) {
            }
        } else {
            if (response.errorBody() != null) {
                ApiError apiError;
                try {
                    // An error body that isn't valid ApiError JSON falls through to the generic
                    // error dialog below, and so does an empty body, which Gson parses to null.
                    apiError = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
                } catch (JsonParseException e) {
                    apiError = null;
                }
                if (apiError != null) {
                    Toast.makeText(screen.getActivity(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    screen.showErrorDialog(new APIException());
                }
            } else {
                screen.showErrorDialog(new APIException());
                // The retry callback is set only on this path, after the dialog is shown; the
                // toast and parsed-error paths leave whatever retry callback the screen already
                // held.
                screen.retryCallback = new BaseFragment.RetryCallback() {
                    @Override
                    public void retry() {
                        screen.submitBusinessType();
                    }
                };
            }

        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        // Transport failures only restore the controls; no message or retry is offered here.
        screen.binding.submitButton.setVisibility(View.VISIBLE);
        screen.binding.loaderImage.clearAnimation();
        screen.binding.loaderImage.setVisibility(View.GONE);
        screen.binding.submitButton.setEnabled(true);
    }
}
