package com.bralevex.davai.address.location;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener
 */
public final class FailureLogger implements OnFailureListener {

    /**
     * Logs the failure
     *
     * @param e When an operation fails, an exception describing the failure
     *          is provided.
     */
    @Override
    public void onFailure(Exception e) {
        // Only logs the failure; the task is not retried and the user sees nothing.
        e.printStackTrace();
    }
}
