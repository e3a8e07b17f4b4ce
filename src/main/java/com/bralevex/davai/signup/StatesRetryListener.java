/*
 * Retries the state-list download by calling loadStates again with the screen and context kept by
 * the failed StatesCallback.
 */
package com.bralevex.davai.signup;

import com.bralevex.davai.BaseFragment;

class StatesRetryListener implements BaseFragment.RetryCallback {
    private final StatesCallback callback;

    public StatesRetryListener(StatesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void retry() {
        callback.screen.loadStates(callback.context);
    }
}
