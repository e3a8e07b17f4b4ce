package com.bralevex.davai.cartReview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

public final class InAppReviewListener implements com.google.android.play.core.tasks.a_2 {
    public final TransactionProgressScreen screen;
    public final com.google.android.play.core.review.c reviewManager;

    public InAppReviewListener(TransactionProgressScreen transactionProgressScreen, com.google.android.play.core.review.c manager) {
        this.screen = transactionProgressScreen;
        this.reviewManager = manager;
    }

    @Override
    public final void a(com.google.android.play.core.tasks.q task) {
        Fragment fragment = this.screen;
        com.google.android.play.core.review.c manager = this.reviewManager;
        if (task.f()) {
            ReviewInfo info = (ReviewInfo) task.e();
            Activity activity = fragment.getActivity();
            // launches the review flow through the Play Core dialog wrapper
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", info.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            com.google.android.play.core.tasks.n completionSource = new com.google.android.play.core.tasks.n<>();
            intent.putExtra("result_receiver", new com.google.android.play.core.review.b(manager.b, completionSource));
            activity.startActivity(intent);
            com.google.android.play.core.tasks.q flowTask = completionSource.a;
            ReviewSuccessListener listener = ReviewSuccessListener.INSTANCE;
            Executor executor = com.google.android.play.core.tasks.d.a;
            flowTask.b.a(new com.google.android.play.core.tasks.f<>(executor, listener));
            flowTask.c();
        } else {
            Log.d("InAppReview Fail",
                    com.android.tools.r8.a_2.F("onViewCreated: ").append(task.d().getMessage()).toString());
        }
    }
}
