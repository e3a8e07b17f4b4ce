/*
 * Rating bar listener that stores each new rating on the order screen. It switches the prompt
 * between two HTML string resources and hides or shows the container with them.
 */
package com.bralevex.davai.orderDetails;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralevex.davai.R;

    public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

        public final OrderDetailsScreen screen;
        public final TextView ratingHeading;
        public final LinearLayout ratingContainer;

        public RatingChangeListener(
                final OrderDetailsScreen screen,
                final TextView ratingHeading,
                final LinearLayout ratingContainer
        ) {

            this.screen = screen;
            this.ratingHeading = ratingHeading;
            this.ratingContainer = ratingContainer;

        }

        @Override
        public final void onRatingChanged(
                RatingBar ratingBar,
                float rating,
                boolean ignored
        ) {

            // The third argument is ignored, so ratings set from code change the prompt just as
            // user taps do.
            screen.rating = rating;

            // Strictly greater than 4: 5 or 4.5 hides the container, 4 or below shows it with the
            // rating_heading2 text. Html.fromHtml lets both strings carry markup.
            if (rating> 4) {

                ratingHeading.setText(Html.fromHtml(screen.getContext().getResources().getString(R.string.rating)));
                ratingContainer.setVisibility(View.GONE);

            } else {

                ratingHeading.setText(Html.fromHtml(screen.getContext().getResources().getString(R.string.rating_heading2)));
                ratingContainer.setVisibility(View.VISIBLE);

            }

        }

    }
