/*
 * Logs the completion of the Play in-app review flow started by InAppReviewListener; one shared
 * instance serves every launch.
 */
package com.bralevex.davai.cartReview;

import android.util.Log;

public final class ReviewSuccessListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    public static final ReviewSuccessListener INSTANCE = new ReviewSuccessListener();

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        int init = TransactionProgressScreen.CLASS_INIT;
        // A successful Void task yields a null result, so the logged text ends in "null".
        Log.d("InAppReview Sucesss", com.bralevex.davai.util.Snippets.builder("onViewCreated: ").append(task.getResult()).toString());
    }
}
