/*
 * Handles the "later" choice in the feedback dialog. It cancels the shared static dialog and
 * submits a rating of zero with empty text and the action "later".
 */
package com.bralevex.davai.home;

import android.view.View;

public final class LaterRatingClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;
    public final String ratingId;

    public LaterRatingClickListener(HomeScreenUpdated screen, String ratingId) {
        this.screen = screen;
        this.ratingId = ratingId;
    }

    @Override
    public final void onClick(View view) {
        HomeScreenUpdated.feedbackDialog.cancel();
        screen.submitFeedback(0f, "", ratingId, "later");
    }
}
