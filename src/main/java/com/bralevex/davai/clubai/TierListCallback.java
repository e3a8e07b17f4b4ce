/*
 * Handles the tier-list reply that follows a successful profile load and fills the advancement
 * screen for the customer's current tier only. It relies on activity.profile already being set by
 * the profile callback. It finds the tier in the reply whose name matches the profile's business
 * tier. From that tier it sets the headline, the tier image, the benefits grid and the reward-rate
 * grid. The loader is hidden at the start of every reply and on failure, so the spinner is removed
 * on every outcome.
 */
package com.bralevex.davai.clubai;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.clubai.ClubAiBenefitsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TierListCallback implements Callback<ClubAiBenefitsResponse> {

    public final TierAdvancementActivity activity;

    public TierListCallback(TierAdvancementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ClubAiBenefitsResponse> call, Response<ClubAiBenefitsResponse> response) {
        // Hidden before any check, so success, rejection and error replies all end the loading
        // state.
        this.activity.loader.clearAnimation();
        this.activity.loaderLayout.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            // A reply with success false leaves the screen unfilled and shows no message.
            if (response.body().getSuccess()) {
                List<ClubAiBenefitsResponse.ClubAiTier> tiers = response.body().getContent();

                // This profile was saved by TierProfileCallback before the tier-list request was
                // sent.
                String currentTier = this.activity.profile.getContent().getProfile().getBusiness().getTier().getName();

                ClubAiBenefitsResponse.ClubAiTier ta = null;
                currentTier = currentTier.toLowerCase();

                // Case-insensitive match, where the first tier with the customer's tier name is
                // used.
                for (ClubAiBenefitsResponse.ClubAiTier tier : tiers) {
                    if (tier.getName().equalsIgnoreCase(currentTier)) {
                        ta = tier;
                        break;
                    }
                }

                // With no matching tier, nothing is drawn and no error is shown.
                if (ta == null)
                    return;

                // Each tier's headline names the step up from the tier below it. A matched name
                // outside these four leaves the headline and image unchanged but still fills both
                // grids.
                if (currentTier.equalsIgnoreCase("copper")) {
                    this.activity.advancedText.setText("You are in copper tier");
                    this.activity.tierImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.copper_current_tier));
                } else if (currentTier.equalsIgnoreCase("silver")) {
                    this.activity.advancedText.setText("You've advanced from\nCopper Tier to Silver Tier");
                    this.activity.tierImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.silver_current_tier));
                } else if (currentTier.equalsIgnoreCase("gold")) {
                    this.activity.advancedText.setText("You've advanced from\nSilver Tier to Gold Tier");
                    this.activity.tierImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.gold_current_tier));
                } else if (currentTier.equalsIgnoreCase("platinum")) {
                    this.activity.advancedText.setText("You've advanced from\nGold Tier to Platinum Tier");
                    this.activity.tierImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.platinum_current_tier));
                }

                ArrayList<RewardRate> rewardRates = new ArrayList<>();

                // Same four-column grids and rate order as each TierAdapter page, here for the
                // current tier alone.
                this.activity.benefitsList.setHasFixedSize(true);
                this.activity.benefitsList.setLayoutManager(new GridLayoutManager(this.activity, 4));
                this.activity.benefitsList.setAdapter(new BenefitsAdapter(ta.getBenefits(), this.activity));

                rewardRates.add(new RewardRate("Super Saver Price", ta.getSspRewardRate()));
                rewardRates.add(new RewardRate("Saver Price", ta.getSpRewardRate()));
                rewardRates.add(new RewardRate("Best Price", ta.getBpRewardRate()));
                rewardRates.add(new RewardRate("Elite Qualifying Price", ta.getEqpRewardRate()));

                this.activity.rewardRatesList.setHasFixedSize(true);
                this.activity.rewardRatesList.setLayoutManager(new GridLayoutManager(this.activity, 4));
                this.activity.rewardRatesList.setAdapter(new RewardRatesAdapter(rewardRates, this.activity));
            }
        } else {
            Toast.makeText(this.activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ClubAiBenefitsResponse> call, Throwable t) {
        // A network failure only clears the loader; no message is shown.
        activity.loader.clearAnimation();
        activity.loaderLayout.setVisibility(View.GONE);
    }
}
