package com.bralevex.davai.search;

import android.view.View;

/**
 * Retry button on ProductBottomSheet. It re-runs the generic products fetch.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ProductBottomSheet owner;

    public RetryClickListener(ProductBottomSheet owner) {
        this.owner = owner;
    }

    /**
     * <p>Callback method to be invoked when the button is clicked.
     *
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        owner.fetchGenericProducts();
    }
}
