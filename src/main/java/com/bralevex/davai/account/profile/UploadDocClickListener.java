/*
 * Sends its row's document to the adapter's listener, which must be a SubmittedDocsScreen, with
 * the action upload; the same action is used whether the button reads Upload or Re-upload.
 */
package com.bralevex.davai.account.profile;

import android.view.View;

import com.bralevex.davai.kyc.KycDocument;

public class UploadDocClickListener implements View.OnClickListener {

    public final KycDocument document;
    public final KycDocAdapter adapter;

    public UploadDocClickListener(KycDocAdapter adapter, KycDocument document) {
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onClick(View v) {
        ((SubmittedDocsScreen) adapter.listener).handleDocumentAction(document, "upload");
    }
}
