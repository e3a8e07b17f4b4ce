/*
 * Holds the KYC document checklist for a screen. loadDocuments rebuilds the list for a user type
 * and GST choice, and updateDocument then writes status changes onto matching entries by key. The
 * list is cleared and refilled in place, so loadDocuments must run before updates, or they find no
 * entries.
 */
package com.bralevex.davai;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralevex.davai.kyc.KycDocument;
import com.bralevex.davai.kyc.KycDocumentStatus;

import java.util.ArrayList;
import java.util.List;

public class KycViewModel extends ViewModel {
    public String userType = "";
    public int selectedIndex = 0;
    public List<KycDocument> documents = new ArrayList<>();
    public MutableLiveData<KycDocumentStatus> kycState = new MutableLiveData<>();

    /**
     * Keys match case-insensitively, and a "gst_provisional" update also lands on the "gst" entry,
     * so both variants show on one row. reason is stored in retryCount.
     */
    public void updateDocument( String status, String doc, int reason ) {
        for (KycDocument w : documents) {
            if(w.docKey.equalsIgnoreCase( doc )) {
                w.status = status;
                w.retryCount = reason;
            } else if(w.docKey.equalsIgnoreCase( "gst" ) && doc.equalsIgnoreCase( "gst_provisional" )) {
                w.status = status;
                w.retryCount = reason;
            }
        }
    }

    /**
     * The userType parameter picks the labels: "retailer", in any case, gets plain licence titles
     * and any other value the " B" titles; the userType field is left unchanged. With showGst the
     * list has four entries, GST first, otherwise three.
     */
    public void loadDocuments(boolean showGst, String userType) {
        String dl20 = "", dl21 = "";
        if( userType.equalsIgnoreCase( "retailer" ) ) {
            dl20 = "Drug license certificate 20";
            dl21 = "Drug license certificate 21";
        } else {
            dl20 = "Drug license certificate 20 B";
            dl21 = "Drug license certificate 21 B";
        }

        documents.clear();

        if(showGst) {
            this.documents.add(new KycDocument("GST Certificate", "(Mandatory)", "", 1, "gst"));
            this.documents.add(new KycDocument(dl20, "(Mandatory)", "", 3, "drug_license"));
            this.documents.add(new KycDocument(dl21, "(Mandatory)", "", 4, "drug_license2"));
            this.documents.add(new KycDocument("Narcotics certificate", "(Optional)", "", 5, "narcotics"));
        } else {
            this.documents.add(new KycDocument(dl20, "(Mandatory)", "", 3, "drug_license"));
            this.documents.add(new KycDocument(dl21, "(Mandatory)", "", 4, "drug_license2"));
            this.documents.add(new KycDocument("Narcotics certificate", "(Optional)", "", 5, "narcotics"));
        }
    }
}
