/*
 * Click handler that turns a tap on the complaint list's back arrow into the hosting activity's
 * back press.
 */
package com.bralevex.davai.complaint;

import android.view.View;

import java.util.Objects;

public final class ComplaintBackListener implements View.OnClickListener {
    public final ComplaintFragment fragment;

    public ComplaintBackListener(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is detached.
        Objects.requireNonNull(fragment.requireActivity()).onBackPressed();
    }
}
