/*
 * Retry callback whose retry does nothing; it has no state, so one INSTANCE is shared.
 */
package com.bralevex.davai.orderDetails;

import com.bralevex.davai.BaseFragment;

public final class NoOpCallback implements BaseFragment.RetryCallback {

        public static final NoOpCallback INSTANCE = new NoOpCallback();

        @Override
        public final void retry() { }

}
