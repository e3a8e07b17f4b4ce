/*
 * The retry callback that UploadCallback.onResponse arms when an error reply has no body; like the
 * fallback listener, it sends the screen's current image and form values again.
 */
package com.bralevex.davai.kyc;

import com.bralevex.davai.BaseFragment;

public class UploadRetryListener implements BaseFragment.RetryCallback {
    public final UploadCallback callback;

    public UploadRetryListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void retry() {
        callback.screen.uploadDocument(callback.context);
    }
}
