/*
 * Sends its row's document to the adapter's listener, cast to SubmittedDocsScreen, with the action
 * view. The adapter shows this button only for pending or approved documents.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

import com.bralevex.davai.kyc.KycDocument;

public class ViewDocClickListener implements View.OnClickListener {
    public final KycDocument document;
    public final KycDocAdapter adapter;

    public ViewDocClickListener(KycDocAdapter adapter, KycDocument document){
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        ((SubmittedDocsScreen)adapter.listener).handleDocumentAction(document, "view");
    }
}
