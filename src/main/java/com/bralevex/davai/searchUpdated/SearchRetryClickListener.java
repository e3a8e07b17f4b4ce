/*
 * Click listener that opens the app's update dialog, using the context held by the given
 * ProductAdapter.
 */
package com.bralevex.davai.searchUpdated;

import android.view.View;

import com.bralevex.davai.AppUtils;

public final class SearchRetryClickListener implements View.OnClickListener {
    public final ProductAdapter brandsScreen;

    @Override
    public final void onClick(View view) {
        AppUtils.showUpdateDialog(this.brandsScreen.context);
    }

    public SearchRetryClickListener(ProductAdapter adapter) {
        this.brandsScreen = adapter;
    }
}
