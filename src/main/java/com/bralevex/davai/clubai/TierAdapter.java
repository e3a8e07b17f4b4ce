/*
 * Renders one page per tier for the signed-in customer. Each page compares its tier with the
 * customer's own tier and current points to show progress, a lock, a remaining-order count or an
 * advanced message. Each bind builds fresh nested grids for that tier's benefits and its four
 * reward rates and fills in customer-wide values. The tier name then picks a branch that sets
 * visibility and progress. Several branches read the next entry in the list and call
 * findCurrentTierIndex, so list order, not only the names, decides the outcome. The FAQ link opens
 * the FAQ activity through FaqClickListener.
 */
package com.bralevex.davai.clubai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.clubai.ClubAiBenefitsResponse;
import com.bralevex.davai.api.models.login.CustomerDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TierAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Read in list order. The copper, silver and gold pages read the entry after their own as the
     * next tier, so none of them may be the last entry.
     */
    public List<ClubAiBenefitsResponse.ClubAiTier> tiers;
    /**
     * Customer whose tier, points, savings and dates are compared against every page.
     */
    public CustomerDetails user;

    public TierAdapter(Context context, List<ClubAiBenefitsResponse.ClubAiTier> tiers, CustomerDetails profile) {
        this.context = context;
        this.tiers = tiers;
        this.user = profile;
    }

    @Override
    public int getItemCount() {
        return tiers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TierViewHolder instances.
        TierViewHolder holder1 = (TierViewHolder) holder;

        ClubAiBenefitsResponse.ClubAiTier tier = tiers.get(position);

        ArrayList<RewardRate> rewardRates = new ArrayList<>();

        // New four-column grid adapters are attached on every bind, so a recycled holder never
        // shows another tier's benefits or rates.
        holder1.benefitsList.setHasFixedSize(true);
        holder1.benefitsList.setLayoutManager(new GridLayoutManager(context, 4));
        holder1.benefitsList.setAdapter(new BenefitsAdapter(tier.getBenefits(), context));

        // Reward rates always appear in this fixed order, taken from the tier's four rate getters.
        rewardRates.add(new RewardRate("Super Saver Price", tier.getSspRewardRate()));
        rewardRates.add(new RewardRate("Saver Price", tier.getSpRewardRate()));
        rewardRates.add(new RewardRate("Best Price", tier.getBpRewardRate()));
        rewardRates.add(new RewardRate("Elite Qualifying Price", tier.getEqpRewardRate()));

        holder1.rewardRatesList.setHasFixedSize(true);
        holder1.rewardRatesList.setLayoutManager(new GridLayoutManager(context, 4));
        holder1.rewardRatesList.setAdapter(new RewardRatesAdapter(rewardRates, context));

        // Savings and both dates come from the customer, not the tier, so every page shows the
        // same values.
        holder1.lifetimeSavingsText.setText(String.valueOf(user.getTotalSavings()));

        // A missing join or reset date shows the unlock prompt instead of a formatted date.
        String startDate = user.getTier().getDateOfJoin() != null ? AppUtils.formatDateForDisplay(user.getTier().getDateOfJoin()) : "Place order to unlock";
        String endDate = user.getTier().getDateOfReset() != null ? AppUtils.formatDateForDisplay(user.getTier().getDateOfReset()) : "Place order to unlock";

        holder1.memberSinceText.setText(startDate);
        holder1.validityText.setText(endDate);

        // Upper-casing with Locale.ROOT keeps matching independent of the device language. A name
        // outside these four matches no case, so the recycled views keep whatever a previous bind
        // set.
        switch (tier.getName().toUpperCase(Locale.ROOT)) {
            case "COPPER":
                holder1.tierIcon.setImageResource(R.drawable.copper_current_tier);
                holder1.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.club_tier_progress_copper));

                // reference next tier to calculate points needed
                holder1.progressBar.setMax(tiers.get(position + 1).getPointNeeded());
                // Copper is treated as the entry tier, so its page never shows a lock.
                holder1.tierLock.setVisibility(View.GONE);
                holder1.advancedText.setVisibility(View.GONE);
                holder1.orderCountText.setVisibility(View.GONE);
                holder1.moreText.setVisibility(View.GONE);
                // Max is set before progress because ProgressBar clamps progress into 0..max. For
                // example, if the next tier needs 10 and the customer has 14, the bar shows 10 of
                // 10.
                holder1.progressBar.setProgress(user.getCurrentTierPoints());
                if (user.getTier().getName().equalsIgnoreCase("copper")) {
                    holder1.orderCountText.setVisibility(View.VISIBLE);
                    holder1.moreText.setVisibility(View.VISIBLE);
                    // Orders left equal the next tier's points minus the current points. With 10
                    // needed and 4 held, this shows 6.
                    holder1.orderCountText.setText(String.valueOf(tiers.get(position + 1).getPointNeeded() - user.getCurrentTierPoints()));
                    String tierName = AppUtils.toTitleCase(user.getTier().getNextTier().getName());
                    holder1.moreText.setText("More orders\nfor " + tierName + " tier");
                    // Reaching the threshold exactly counts as advanced here. The gold page
                    // requires strictly more points.
                    if (user.getCurrentTierPoints() >= tiers.get(position + 1).getPointNeeded()) {
                        holder1.advancedText.setVisibility(View.VISIBLE);
                        holder1.advancedText.setText("You've advanced to\n" + tierName + " tier");
                        holder1.orderCountText.setVisibility(View.GONE);
                        holder1.moreText.setVisibility(View.GONE);
                    }
                } else {
                    // The customer is past copper. The bar is filled by giving progress and max
                    // the same value, and the message names the customer's actual tier.
                    holder1.advancedText.setVisibility(View.VISIBLE);
                    holder1.orderCountText.setVisibility(View.GONE);
                    holder1.moreText.setVisibility(View.GONE);
                    holder1.advancedText.setText("You've advanced to\n" + user.getTier().getName() + " tier");
                    holder1.progressBar.setProgress(tiers.get(position + 1).getPointNeeded());
                    holder1.progressBar.setMax(tiers.get(position + 1).getPointNeeded());
                }
                break;
            case "SILVER":
                holder1.tierIcon.setImageResource(R.drawable.silver_current_tier);
                holder1.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.club_tier_progress_silver));
                // The bar's max comes from the following entry, while the locked count below uses
                // silver's own points.
                holder1.progressBar.setMax(tiers.get(position + 1).getPointNeeded());
                // Silver starts as a locked page, and the branches below may unlock it.
                holder1.tierLock.setVisibility(View.VISIBLE);
                holder1.advancedText.setVisibility(View.GONE);
                holder1.orderCountText.setVisibility(View.VISIBLE);
                holder1.moreText.setVisibility(View.VISIBLE);

                // The count is measured against this tier: if silver needs 5 and 2 are held, it
                // shows 3 more orders to unlock.
                holder1.orderCountText.setText(String.valueOf(tiers.get(position).getPointNeeded() - user.getCurrentTierPoints()));
                holder1.moreText.setText("More orders\nto unlock Silver tier");

                holder1.progressBar.setProgress(user.getCurrentTierPoints());

                // Customer in silver: the count and label switch to the following tier. For
                // example, if the next tier needs 12 and 7 are held, it shows 5.
                if (user.getTier().getName().equalsIgnoreCase("silver")) {
                    holder1.orderCountText.setVisibility(View.VISIBLE);
                    holder1.moreText.setVisibility(View.VISIBLE);
                    holder1.tierLock.setVisibility(View.GONE);
                    holder1.advancedText.setVisibility(View.GONE);

                    holder1.orderCountText.setText(String.valueOf(tiers.get(position + 1).getPointNeeded() - user.getCurrentTierPoints()));
                    String tierName = AppUtils.toTitleCase(user.getTier().getNextTier().getName());
                    holder1.moreText.setText("More orders\nfor " + tierName + " tier");

                    if (position < findCurrentTierIndex()) {
                        holder1.advancedText.setVisibility(View.VISIBLE);
                        holder1.orderCountText.setVisibility(View.GONE);
                        holder1.moreText.setVisibility(View.GONE);
                        holder1.advancedText.setText("You've advanced to\n" + user.getTier().getName() + " tier");
                        holder1.progressBar.setProgress(tiers.get(position).getPointNeeded());
                        holder1.progressBar.setMax(tiers.get(position).getPointNeeded());
                        holder1.tierLock.setVisibility(View.GONE);
                    }
                } else {
                    // Customer not in silver: the page unlocks as advanced only when silver sits
                    // before the customer's tier in the list, and the bar is filled with silver's
                    // own points. A copper customer keeps the locked view. So does a customer
                    // whose tier name is not in the list, because findCurrentTierIndex returns 0
                    // for them.
                    if (position < findCurrentTierIndex()) {
                        holder1.advancedText.setVisibility(View.VISIBLE);
                        holder1.orderCountText.setVisibility(View.GONE);
                        holder1.moreText.setVisibility(View.GONE);
                        holder1.advancedText.setText("You've advanced to\n" + user.getTier().getName() + " tier");
                        holder1.progressBar.setProgress(tiers.get(position).getPointNeeded());
                        holder1.progressBar.setMax(tiers.get(position).getPointNeeded());
                        holder1.tierLock.setVisibility(View.GONE);
                    }
                }
                break;
            case "GOLD":
                holder1.tierIcon.setImageResource(R.drawable.gold_current_tier);
                holder1.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.club_tier_progress_gold));
                // Gold also starts locked, with its count measured against its own points; for
                // example, 12 needed with 7 held shows 5.
                holder1.tierLock.setVisibility(View.VISIBLE);
                holder1.advancedText.setVisibility(View.GONE);
                holder1.orderCountText.setVisibility(View.VISIBLE);
                holder1.progressBar.setMax(tiers.get(position + 1).getPointNeeded());
                holder1.moreText.setVisibility(View.VISIBLE);
                holder1.orderCountText.setText(String.valueOf(tiers.get(position).getPointNeeded() - user.getCurrentTierPoints()));
                holder1.moreText.setText("More orders\nto unlock Gold tier");
                holder1.progressBar.setProgress(user.getCurrentTierPoints());
                if (user.getTier().getName().equalsIgnoreCase("gold")) {
                    // Customer in gold: the count moves to the following entry's points.
                    holder1.orderCountText.setText(String.valueOf(tiers.get(position + 1).getPointNeeded() - user.getCurrentTierPoints()));
                    holder1.orderCountText.setVisibility(View.VISIBLE);
                    holder1.moreText.setVisibility(View.VISIBLE);
                    holder1.tierLock.setVisibility(View.GONE);
                    holder1.advancedText.setVisibility(View.GONE);
                    String tierName = AppUtils.toTitleCase(user.getTier().getNextTier().getName());
                    holder1.moreText.setText("More orders\nfor " + tierName + " tier");
                    // Only strictly more points than the next tier needs mark this page advanced.
                    // Holding exactly that many keeps the count visible, showing 0.
                    if (user.getCurrentTierPoints() > tiers.get(position + 1).getPointNeeded()) {
                        holder1.advancedText.setVisibility(View.VISIBLE);
                        holder1.orderCountText.setVisibility(View.GONE);
                        holder1.moreText.setVisibility(View.GONE);
                        holder1.advancedText.setText("You've advanced to\n" + user.getTier().getName() + " tier");
                        holder1.progressBar.setProgress(tiers.get(position + 1).getPointNeeded());
                        holder1.progressBar.setMax(tiers.get(position + 1).getPointNeeded());
                    }
                } else {
                    // Same unlock rule as on the silver page: gold must come before the customer's
                    // tier in the list.
                    if (position < findCurrentTierIndex()) {
                        holder1.advancedText.setVisibility(View.VISIBLE);
                        holder1.orderCountText.setVisibility(View.GONE);
                        holder1.moreText.setVisibility(View.GONE);
                        holder1.advancedText.setText("You've advanced to\n" + user.getTier().getName() + " tier");
                        holder1.progressBar.setProgress(tiers.get(position).getPointNeeded());
                        holder1.progressBar.setMax(tiers.get(position).getPointNeeded());
                        holder1.tierLock.setVisibility(View.GONE);
                    }
                }
                break;
            case "PLATINUM":
                holder1.tierIcon.setImageResource(R.drawable.platinum_current_tier);
                holder1.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.club_tier_progress_platinum));
                // Platinum's bar is measured against its own points, so this page needs no
                // following entry and can be last.
                holder1.progressBar.setMax(tiers.get(position).getPointNeeded());
                holder1.progressBar.setProgress(user.getCurrentTierPoints());
                holder1.tierLock.setVisibility(View.VISIBLE);
                holder1.advancedText.setVisibility(View.GONE);
                holder1.orderCountText.setVisibility(View.VISIBLE);
                holder1.moreText.setVisibility(View.VISIBLE);
                holder1.orderCountText.setText(String.valueOf(tiers.get(position).getPointNeeded() - user.getCurrentTierPoints()));
                holder1.moreText.setText("More orders\nto unlock Platinum tier");
                // Platinum customer: the count and lock are hidden and the message replaces them,
                // while progress stays at the customer's points.
                if (user.getTier().getName().equalsIgnoreCase("platinum")) {
                    holder1.orderCountText.setVisibility(View.GONE);
                    holder1.moreText.setVisibility(View.GONE);
                    holder1.tierLock.setVisibility(View.GONE);
                    holder1.progressBar.setVisibility(View.VISIBLE);
                    holder1.advancedText.setVisibility(View.VISIBLE);
                    holder1.advancedText.setText("Congratulations, you are in the platinum tier!");
                }
                break;
        }

        // A new listener is created per bind. It holds this adapter to reach the context used to
        // start the FAQ screen.
        holder1.faqsText.setOnClickListener(new FaqClickListener(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.club_ai_tier_content, parent, false);
        return new TierViewHolder(view);
    }

    /**
     * Linear, case-insensitive search for the customer's tier name, where the first match wins. A
     * name not in the list yields 0, the same as the first tier.
     */
    public final int findCurrentTierIndex() {
        for (int i = 0; i < tiers.size(); i++) {
            if (tiers.get(i).getName().equalsIgnoreCase(user.getTier().getName()))
                return i;
        }
        return 0;
    }

    /**
     * Looks up every view once per holder, so binds only set values.
     */
    public class TierViewHolder extends RecyclerView.ViewHolder {

        public ImageView tierIcon;
        public TextView advancedText;
        public TextView orderCountText;
        public TextView moreText;
        public ImageView tierLock;
        public ProgressBar progressBar;
        public TextView memberSinceText;
        public TextView validityText;
        public TextView lifetimeSavingsText;
        public RecyclerView benefitsList;
        public RecyclerView rewardRatesList;
        public TextView faqsText;

        public TierViewHolder(View itemView) {
            super(itemView);

            tierIcon = itemView.findViewById(R.id.iv_tier_icon);
            advancedText = itemView.findViewById(R.id.tv_advanced);
            orderCountText = itemView.findViewById(R.id.tv_order_count);
            moreText = itemView.findViewById(R.id.tv_more);
            tierLock = itemView.findViewById(R.id.iv_tier_lock);
            progressBar = itemView.findViewById(R.id.progress_club);
            memberSinceText = itemView.findViewById(R.id.member_since);
            validityText = itemView.findViewById(R.id.validity);
            lifetimeSavingsText = itemView.findViewById(R.id.lifetime_savings);
            benefitsList = itemView.findViewById(R.id.rv_benefits);
            rewardRatesList = itemView.findViewById(R.id.rv_reward_rates);
            faqsText = itemView.findViewById(R.id.tv_faqs);
        }
    }
}
