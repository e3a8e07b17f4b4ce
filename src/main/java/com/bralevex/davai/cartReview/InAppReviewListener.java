/*
 * Receives the result of requesting review info from the Play in-app review manager for the
 * transaction progress screen. On success it launches the review flow from the screen's activity
 * and has ReviewSuccessListener log the outcome. On failure it only logs the exception message.
 */
package com.bralevex.davai.cartReview;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewInfo;

public final class InAppReviewListener implements com.google.android.gms.tasks.OnCompleteListener<ReviewInfo> {
    /**
     * Fragment whose activity hosts the review flow, so the flow starts from the screen that made
     * the request.
     */
    public final TransactionProgressScreen screen;
    public final com.google.android.play.core.review.ReviewManager reviewManager;

    public InAppReviewListener(TransactionProgressScreen transactionProgressScreen, com.google.android.play.core.review.ReviewManager manager) {
        this.screen = transactionProgressScreen;
        this.reviewManager = manager;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<ReviewInfo> task) {
        Fragment fragment = this.screen;
        com.google.android.play.core.review.ReviewManager manager = this.reviewManager;
        if (task.isSuccessful()) {
            ReviewInfo info = task.getResult();
            Activity activity = fragment.getActivity();
            // launches the review flow
            com.google.android.gms.tasks.Task<Void> flowTask = manager.launchReviewFlow(activity, info);
            // One shared listener handles the completion of every launched flow.
            ReviewSuccessListener listener = ReviewSuccessListener.INSTANCE;
            flowTask.addOnCompleteListener(listener);
        } else {
            Log.d("InAppReview Fail",
                    com.bralevex.davai.util.Snippets.builder("onViewCreated: ").append(task.getException().getMessage()).toString());
        }
    }
}
