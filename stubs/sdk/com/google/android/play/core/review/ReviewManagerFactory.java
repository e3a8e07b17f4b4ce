package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.review.testing.FakeReviewManager;

/**
 * Stand-in for Play's in-app review entry point. review 2.0.2 serves it, but its review manager
 * binds to the Play Store's review service, which isn't here; this one hands out the library's own
 * FakeReviewManager, which grants the review flow and completes it without showing a dialog.
 */
public class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
