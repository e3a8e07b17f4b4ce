/*
 * Reacts to rating bar changes in the feedback dialog. It stores the new rating on the home
 * screen, where the submit listener reads it, then switches the heading text and shows or hides
 * the reason section.
 */
package com.bralevex.davai.home;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralevex.davai.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final HomeScreenUpdated screen;
    public final TextView ratingText;
    public final LinearLayout reasonLayout;

    public RatingChangeListener(HomeScreenUpdated screen, TextView ratingText, LinearLayout reasonLayout) {
        this.screen = screen;
        this.ratingText = ratingText;
        this.reasonLayout = reasonLayout;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        screen.feedbackRating = rating;
        // Only ratings strictly above 4 hide the reason section. For example, 5 hides it, while 4,
        // 3.5 or 0 show it and use the second heading.
        if (rating > 4) {
            // Html.fromHtml turns any markup in the string resource into styled text before it is
            // shown.
            ratingText.setText(Html.fromHtml(screen.getContext().getResources().getString(R.string.rating)));
            reasonLayout.setVisibility(View.GONE);
        } else {
            ratingText.setText(Html.fromHtml(screen.getContext().getResources().getString(R.string.rating_heading2)));
            reasonLayout.setVisibility(View.VISIBLE);
        }
    }
}
