/*
 * Refreshes the KYC documents list whenever the observed value changes, redrawing the whole
 * adapter instead of using the new value.
 */
package com.bralevex.davai.kyc;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class KycDocsObserver implements Observer {
    @Override
    public final void onChanged(Object it) {
        KycDocsListScreen screen = this.screen;
        // The cast throws ClassCastException if the observed source emits anything other than a
        // KycDocumentStatus.
        KycDocumentStatus kycDoc = (KycDocumentStatus) it;
        RecyclerView.Adapter adapter = screen.adapter;
        // No refresh happens while the screen has no adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public KycDocsObserver(KycDocsListScreen screen) {
        this.screen = screen;
    }

    public final KycDocsListScreen screen;
}
