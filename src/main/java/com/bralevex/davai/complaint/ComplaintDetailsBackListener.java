/*
 * Click handler that forwards a tap on the ticket details back arrow to the hosting activity's
 * back press, acting like system back.
 */
package com.bralevex.davai.complaint;

import android.view.View;

import java.util.Objects;

public final class ComplaintDetailsBackListener implements View.OnClickListener {
    public final ComplaintDetailsFragment detailsFragment;

    public ComplaintDetailsBackListener(ComplaintDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(detailsFragment.requireActivity()).onBackPressed();
    }
}
