/*
 * Click handler that dismisses the product bottom sheet it was built with, from whatever view it
 * is attached to.
 */
package com.bralevex.davai.search;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ProductBottomSheet fragment;

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }

    public DismissClickListener(ProductBottomSheet fragment) {
        this.fragment = fragment;
    }
}
