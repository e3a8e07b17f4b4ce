/*
 * Handles the result of the phone-number update request made from NumberChangeOtpScreen. Both the
 * response and failure paths first stop the loader and bring back the submit button. On success it
 * writes the new phone into the profile JSON cached in the shared preferences and returns to the
 * edit-profile screen. An error body shows its message inline, and other failures show an error
 * dialog whose retry calls NumberChangeOtpScreen.updatePhoneNumber with the captured number.
 */
package com.bralevex.davai.account.profile;

import android.content.SharedPreferences;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.BaseFragment;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.login.UserProfile;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpSubmitCallback implements Callback<okhttp3.ResponseBody> {

    /**
     * Only the retry paths use this number; the success path reads screen.mobile instead.
     */
    public final String number;
    public final NumberChangeOtpScreen screen;

    public OtpSubmitCallback(NumberChangeOtpScreen screen, String number) {
        this.screen = screen;
        this.number = number;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        screen.binding.ivLoader.clearAnimation();
        screen.binding.ivLoader.setVisibility(View.INVISIBLE);
        screen.binding.btnSubmit.setVisibility(View.VISIBLE);

        if (response.isSuccessful()) {

            // Long.parseLong throws NumberFormatException for non-numeric text or a value beyond
            // long range, and then the cached profile is left as it was.
            long mobile = Long.parseLong(screen.mobile);
            String json = DavaiApplication.preferences.getString("profile", "");
            Gson gson = new Gson();
            UserProfile profile = gson.fromJson(json, UserProfile.class);
            profile.setPhone(mobile);
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            editor.putString("profile", gson.toJson(profile));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads of "profile" see the new phone.
            editor.apply();

            // With inclusive set to false, every screen above editProfileScreen is popped and the
            // edit-profile screen itself stays.
            NavHostFragment.findNavController(screen).popBackStack(R.id.editProfileScreen, false);

        } else if (response.errorBody() != null) {

            ApiError error;
            try {
                // A body that is not valid JSON throws JsonParseException, and the generic
                // APIException message is shown instead.
                error = new Gson().fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                error = null;
            }
            screen.binding.tvError.setVisibility(View.VISIBLE);
            screen.binding.tvError.setText(error != null ? error.getMessage() : new APIException().getMessage());

        } else {

            // Reached only for an unsuccessful response without an error body.
            screen.showErrorDialog(new APIException());
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    NumberChangeOtpScreen.updatePhoneNumber(screen, number);
                }
            };

        }
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        screen.binding.ivLoader.clearAnimation();
        screen.binding.ivLoader.setVisibility(View.INVISIBLE);
        screen.binding.btnSubmit.setVisibility(View.VISIBLE);

        // Any other throwable only resets the loader and button, with no dialog and no retry.
        if (t instanceof NoConnectivityException || t instanceof SocketTimeoutException || t instanceof APIException) {

            screen.showErrorDialog(t);
            screen.retryCallback = new BaseFragment.RetryCallback() {
                @Override
                public void retry() {
                    NumberChangeOtpScreen.updatePhoneNumber(screen, number);
                }
            };

        }
    }
}
