/*
 * Handles the Club.ai benefits response for a ClubAiTierScreen, writing straight into that
 * screen's binding. When the body's success flag is set, it builds a TierAdapter for the view
 * pager from the benefits and the profile's business data, then turns to the page of the user's
 * current tier. Any HTTP success also records a screen-tracking event and stores "Club.ai Profile"
 * as the last screen. HTTP errors and network failures hide the loader and show the connectivity
 * view with a title and message.
 */
package com.bralevex.davai.clubai;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.ScreenTracker;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.NoConnectivityException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.clubai.ClubAiBenefitsResponse;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TierCallback implements Callback<ClubAiBenefitsResponse> {
    /**
     * Held for the callback's lifetime; every branch touches its binding, so the screen's views
     * must still exist when the response arrives.
     */
    public final ClubAiTierScreen screen;

    public TierCallback(ClubAiTierScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<ClubAiBenefitsResponse> call, Response<ClubAiBenefitsResponse> response) {
        // Both onResponse and onFailure first stop the loader animation and hide its layout, so no
        // outcome leaves it spinning.
        screen.binding.ivLoader.clearAnimation();
        screen.binding.rlLoader.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            // An HTTP success whose body has success set to false skips the pager setup but still
            // runs the tracking below.
            if (response.body().getSuccess()) {
                // Requires the binding's profile (setProfile) to be set before this response arrives, because
                // its data feeds the adapter and the tier lookup.
                TierAdapter adapter = new TierAdapter(screen.getContext(),
                        response.body().getContent(),
                        screen.binding.mProfile.getBusiness());

                screen.binding.viewPager.setAdapter(adapter);

                String currentTier = screen.binding.mProfile.getBusiness().getTier().getName();
                // Pages follow the fixed tier order copper 0, silver 1, gold 2, platinum 3,
                // matched without regard to case; for example, "Gold" selects page 2. Any other
                // name leaves the current item unchanged.
                if (currentTier.equalsIgnoreCase("copper")) {
                    screen.binding.viewPager.setCurrentItem(0);
                } else if (currentTier.equalsIgnoreCase("silver")) {
                    screen.binding.viewPager.setCurrentItem(1);
                } else if (currentTier.equalsIgnoreCase("gold")) {
                    screen.binding.viewPager.setCurrentItem(2);
                } else if (currentTier.equalsIgnoreCase("platinum")) {
                    screen.binding.viewPager.setCurrentItem(3);
                }
            }

            //send tracking events for tier screen
            ScreenTracker analyticsStore = screen.profileStore;
            screen.getActivity();
            // Reads the previous screen name before it is overwritten below and passes it, with 1,
            // to trackScreen.
            String last_screen = DavaiApplication.preferences.getString("screens", "");
            analyticsStore.trackScreen(last_screen, 1);

            screen.getActivity();
            SharedPreferences.Editor e = DavaiApplication.preferences.edit();
            e.putString("screens", "Club.ai Profile");
            e.apply();
        } else {
            if (response.errorBody() != null) {
                Gson gson = new Gson();
                // The error body is read as ApiError JSON, and its message is shown as it comes.
                // A body that is empty or not ApiError JSON shows the generic message.
                String msg = "Something went wrong. Please try again.";
                try {
                    ApiError resp = gson.fromJson(response.errorBody().charStream(), ApiError.class);
                    if (resp != null) {
                        msg = resp.getMessage();
                    }
                } catch (JsonParseException ex) {
                    // keep the generic message
                }
                screen.binding.connectivityView.setVisibility(View.VISIBLE);
                screen.binding.tvError.setText("Oops!");
                screen.binding.tvMsg.setText(msg);
            } else {
                screen.binding.connectivityView.setVisibility(View.VISIBLE);
                screen.binding.tvError.setText("Oops!");
                screen.binding.tvMsg.setText("Something went wrong. Please try again.");
            }
        }
    }

    @Override
    public void onFailure(Call<ClubAiBenefitsResponse> call, Throwable t) {
        screen.binding.ivLoader.clearAnimation();
        screen.binding.rlLoader.setVisibility(View.GONE);

        // Only these three failure types show the error view; any other throwable only hides the
        // loader.
        if (t instanceof NoConnectivityException) {
            screen.binding.connectivityView.setVisibility(View.VISIBLE);
            screen.binding.tvError.setText("Connection Error");
            screen.binding.tvMsg.setText("Please check your internet connectivity and try again");
        } else if (t instanceof SocketTimeoutException) {
            screen.binding.connectivityView.setVisibility(View.VISIBLE);
            screen.binding.tvError.setText("Request Timeout");
            screen.binding.tvMsg.setText("The request has timed out. Please try again.");
        } else if (t instanceof APIException) {
            screen.binding.connectivityView.setVisibility(View.VISIBLE);
            screen.binding.tvError.setText("Oops!");
            screen.binding.tvMsg.setText("Something went wrong. Please try again.");
        }
    }
}
