/*
 * The retry callback that UploadCallback.onFailure arms after a connectivity loss, a timeout or an
 * APIException; it runs uploadDocument again with the screen's current image path and form values.
 */
package com.bralevex.davai.kyc;

import com.bralevex.davai.BaseFragment;

public class UploadRetryFallbackListener implements BaseFragment.RetryCallback {
    public final UploadCallback callback;

    public UploadRetryFallbackListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void retry() {
        callback.screen.uploadDocument(callback.context);
    }
}
