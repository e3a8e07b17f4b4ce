/*
 * Checks and submits the feedback dialog using the rating, reason index and option text that the
 * rating bar and reason radio listeners store on the home screen. The dialog is cancelled only
 * when feedback is actually submitted. Each failed check shows a toast and leaves the dialog open.
 */
package com.bralevex.davai.home;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public final class RatingSubmitClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;
    public final String ratingId;
    public final EditText reasonInput;

    public RatingSubmitClickListener(HomeScreenUpdated screen, String ratingId, EditText reasonInput) {
        this.screen = screen;
        this.ratingId = ratingId;
        this.reasonInput = reasonInput;
    }

    @Override
    public final void onClick(View view) {
        // A rating of 0 means no star was picked, so nothing is sent.
        if (screen.feedbackRating == 0f)
            Toast.makeText(screen.getContext(), "Please select rating", Toast.LENGTH_SHORT).show();
        else {
            // Ratings above 4 need no reason and are sent with empty text, which matches the
            // rating listener hiding the reason section for them.
            if (screen.feedbackRating > 4) {
                HomeScreenUpdated.feedbackDialog.cancel();
                screen.submitFeedback(screen.feedbackRating, "", ratingId, "");
            } else if (screen.feedbackStep == 3 && reasonInput.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(screen.getContext(), "Please enter reason.", Toast.LENGTH_SHORT).show();
            } else if (screen.feedbackStep == 3) {
                HomeScreenUpdated.feedbackDialog.cancel();
                screen.submitFeedback(screen.feedbackRating, reasonInput.getText().toString(), ratingId, "");
            } else if (screen.feedbackText.trim().length() > 1) {
                HomeScreenUpdated.feedbackDialog.cancel();
                screen.submitFeedback(screen.feedbackRating, screen.feedbackText, ratingId, "");
            } else Toast.makeText(screen.getContext(), "Please enter reason.", Toast.LENGTH_SHORT).show();
        }
    }
}
