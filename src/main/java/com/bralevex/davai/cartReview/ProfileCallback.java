/*
 * Handles the profile summary reply on the order review screen. A successful reply stores the
 * profile on the binding and on the analytics object. It then sizes the club points seek bar to
 * the lower of the point balance and the cart's redeemable cap, in whole steps of 50, and picks
 * the tier badge. An error body is shown as a toast. A reply with neither success nor an error
 * body shows an error dialog and sets up a retry that resends the same request.
 */
package com.bralevex.davai.cartReview;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevex.davai.R;
import com.bralevex.davai.api.APIException;
import com.bralevex.davai.api.models.ApiError;
import com.bralevex.davai.api.models.profile.ProfileSummaryResponse;
import com.bralevex.davai.RetryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback
implements Callback<ProfileSummaryResponse> {
    public final ReviewOrderScreen screen;

    public ProfileCallback(ReviewOrderScreen reviewOrderScreen) {
        this.screen = reviewOrderScreen;
    }

    @Override
    public void onResponse(Call<ProfileSummaryResponse> call, Response<ProfileSummaryResponse> response) {
        // Loading is hidden before the detach check, so the indicator is cleared in every case.
        ReviewOrderScreen.hideLoading(this.screen);
        // Once the fragment has no activity, no views are touched.
        if (this.screen.getActivity() == null) {
            return;
        }
        if (response.isSuccessful()) {
            // A successful HTTP reply whose success flag is false does nothing further.
            if (response.body().getSuccess()) {
                this.screen.binding.setProfile(response.body().getContent().getProfile());
                this.screen.analytics.setProfile(response.body().getContent().getProfile());
                double maxRedeemable = this.screen.binding.getHandler().cartData.getCart().getMaxRedeemablePoints();
                int points = this.screen.binding.getProfile().getBusiness().getClubPointBalance();
                // Caps the points at the redeemable maximum; for example, a balance of 730 with a
                // cap of 500.0 gives 500, and the cast drops any fraction of the cap.
                if (!(points < maxRedeemable)) {
                    points = (int) maxRedeemable;
                }
                // rounds down to a multiple of 50
                int maxProgress = (points < 0 ? points - 50 + 1 : points) / 50 * 50;
                this.screen.binding.pointsSeekBar.incrementProgressBy(50);
                this.screen.binding.pointsSeekBar.setMax(maxProgress);
                // With less than one full step of 50, both the bar and the label are disabled and
                // dimmed to 20% opacity.
                if (maxProgress != 0 && maxProgress >= 50) {
                    this.screen.binding.pointsSeekBar.setEnabled(true);
                    this.screen.binding.pointsLabel.setEnabled(true);
                    this.screen.binding.pointsSeekBar.setAlpha(1.0f);
                    this.screen.binding.pointsLabel.setAlpha(1.0f);
                } else {
                    this.screen.binding.pointsSeekBar.setEnabled(false);
                    this.screen.binding.pointsLabel.setEnabled(false);
                    this.screen.binding.pointsSeekBar.setAlpha(0.2f);
                    this.screen.binding.pointsLabel.setAlpha(0.2f);
                }
                // Makes every binding expression re-evaluate, so views bound to the new profile
                // refresh.
                this.screen.binding.invalidateAll();
                // The tier name is compared in lower case, and an unknown tier leaves both images
                // unchanged.
                switch (this.screen.binding.getProfile().getBusiness().getTier().getName().toLowerCase()) {
                    case "copper": {
                        this.screen.binding.clubIcon.setImageResource(R.drawable.club_ai_copper);
                        this.screen.binding.clubBadge.setImageResource(R.drawable.club_ai_copper);
                        break;
                    }
                    case "silver": {
                        this.screen.binding.clubIcon.setImageResource(R.drawable.club_ai_sliver);
                        this.screen.binding.clubBadge.setImageResource(R.drawable.club_ai_sliver);
                        break;
                    }
                    case "gold": {
                        this.screen.binding.clubIcon.setImageResource(R.drawable.club_ai_gold);
                        this.screen.binding.clubBadge.setImageResource(R.drawable.club_ai_gold);
                        break;
                    }
                    case "platinum": {
                        this.screen.binding.clubIcon.setImageResource(R.drawable.club_ai_platinum);
                        this.screen.binding.clubBadge.setImageResource(R.drawable.club_ai_platinum);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } else if (response.errorBody() != null) {
            ApiError apiError = null;
            try {
                apiError = new Gson()
                        .fromJson(response.errorBody().charStream(), ApiError.class);
            } catch (JsonParseException e) {
                apiError = null;
            }
            Toast.makeText(this.screen.getActivity(), apiError != null ? apiError.getMessage() : "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            this.screen.showErrorDialog(new APIException());
            // The retry enqueues the request again with a new ProfileCallback, so a repeated
            // failure goes through this same handling.
            this.screen.retryCallback = new RetryCallback() {
                @Override
                public void retry() {
                    ReviewOrderScreen reviewOrderScreen = ProfileCallback.this.screen;
                    int init = ReviewOrderScreen.CLASS_INIT;
                    com.bralevex.davai.util.Helpers.api(reviewOrderScreen.getActivity()).getProfileDetails().enqueue(new ProfileCallback(reviewOrderScreen));
                }
            };
        }
    }

    @Override
    public void onFailure(Call<ProfileSummaryResponse> call, Throwable throwable) {
        // A network failure only hides loading and prints the stack trace; no dialog or retry is
        // set up.
        ReviewOrderScreen.hideLoading(this.screen);
        throwable.printStackTrace();
    }
}
