/*
 * Reacts to a changed KYC document status on the submitted-documents screen. It refreshes the
 * document list. For a business not yet verified, it may switch the GST section from upload to
 * pending and record the document as the selected one.
 */
package com.bralevex.davai.account.profile;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.kyc.KycDocument;
import com.bralevex.davai.kyc.KycDocumentStatus;

public final class SubmittedDocsChangeObserver implements Observer {
    public final SubmittedDocsScreen screen;

    public SubmittedDocsChangeObserver(SubmittedDocsScreen submittedDocsScreen) {
        this.screen = submittedDocsScreen;
    }

    @Override
    public final void onChanged(Object obj) {
        SubmittedDocsScreen submittedDocsScreen = this.screen;
        // The observed value must be a KycDocumentStatus, or the cast throws.
        KycDocumentStatus kycDocument2 = (KycDocumentStatus) obj;
        RecyclerView.Adapter adapter = submittedDocsScreen.docsAdapter;
        // The adapter may not be set yet; then the list refresh is skipped but the status below is
        // still applied.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        UserProfile userProfile = submittedDocsScreen.profile;
        // Nothing else changes when the profile is missing or the business is already verified;
        // any status other than 1 or 2 also leaves the layout and selection as they are.
        if (userProfile != null && !userProfile.getBusiness().getVerified()) {
            int status = kycDocument2.docStatus;
            // A submitted GST document is shown as pending.
            if (status == 1 || status == 2) {
                submittedDocsScreen.binding.gstPendingLayout.setVisibility(View.VISIBLE);
                submittedDocsScreen.binding.gstUploadLayout.setVisibility(View.GONE);
                // The new KycDocument copies name, status, URL and number from the observed value,
                // with the fixed strings "optional", "pending" and "gst".
                submittedDocsScreen.selectedDocument = new KycDocument(kycDocument2.docName, "optional", "pending", kycDocument2.docStatus, "gst", kycDocument2.docUrl, kycDocument2.docNumber);
            }
        }
    }
}
