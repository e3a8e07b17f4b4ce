/*
 * Forwards a tap on a row's upload button to the list screen as onDocumentAction(document,
 * "upload"); the adapter's listener must be a KycDocsListScreen or the cast throws.
 */
package com.bralevex.davai.kyc;

import android.view.View;

public class DocUploadClickListener implements  View.OnClickListener{

    public final KycDocument document;
    public final KycDocsAdapter adapter;

    public DocUploadClickListener(KycDocsAdapter adapter, KycDocument document){
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public void onClick(View view) {
        ((KycDocsListScreen) adapter.listener).onDocumentAction(this.document, "upload");
    }
}
