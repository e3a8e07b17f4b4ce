package com.bralevex.davai.cartReview;

import android.util.Log;

public final class ReviewSuccessListener implements com.google.android.play.core.tasks.a_2 {
    public static final ReviewSuccessListener INSTANCE = new ReviewSuccessListener();

    @Override
    public final void a(com.google.android.play.core.tasks.q task) {
        int init = TransactionProgressScreen.CLASS_INIT;
        Log.d("InAppReview Sucesss", com.android.tools.r8.a_2.F("onViewCreated: ").append(task.e()).toString());
    }
}
