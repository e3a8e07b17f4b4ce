/*
 * Handles the choice of GST certificate type in a dialog. It closes the dialog, fills in the given
 * document's title, docType and docKey in place for the chosen radio button, and navigates to the
 * upload screen with the document in the bundle under "document".
 */
package com.bralevex.davai.kyc;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public class DocTypeCheckListener implements  RadioGroup.OnCheckedChangeListener{

    public final KycDocument document;
    public final KycDocsListScreen screen;
    public final Dialog dialog;

    public DocTypeCheckListener(KycDocsListScreen screen, Dialog dialog, KycDocument document){
        this.screen = screen;
        this.dialog = dialog;
        this.document = document;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        dialog.dismiss();
        if (i == R.id.rb_gst_cert) {
            document.title = "GST REG 06 Certificate";
            document.docType = 1;
            document.docKey = "gst";
        } else if (i == R.id.rb_gst_cert_provisional) {
            document.title = "GST REG 25 Certificate (Provisional)";
            document.docType = 2;
            document.docKey = "gst_provisional";
        }
        // Any other checked id leaves the document's fields as they were, yet still navigates.
        Bundle bundle = new Bundle();
        bundle.putSerializable("document", document);
        NavHostFragment.findNavController(screen).navigate(R.id.action_kycDocsListScreen_to_uploadDocumentScreen, bundle, null);
    }
}
