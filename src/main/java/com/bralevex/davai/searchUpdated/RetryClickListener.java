/*
 * Click handler that asks the given GenericProductsFragment to load its suggested products again.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final GenericProductsFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.loadSuggestedProducts();
    }

    public RetryClickListener(GenericProductsFragment owner) {
        this.owner = owner;
    }
}
