package com.bralevex.davai.kyc;

/**
 * A document whose state just changed (e.g. uploaded and now pending), posted to
 * KycViewModel.kycState so the document lists redraw. docStatus holds the document's type
 * (1 and 2 are the GST variants) and docNumber the server's id of the document.
 */
public class KycDocumentStatus {
    public String docName;
    public String status;
    public String docUrl;
    public int docStatus;
    public String docNumber;

    public KycDocumentStatus(String docName, String status, String docUrl, int docStatus, Integer id) {
        this.docName = docName;
        this.status = status;
        this.docUrl = docUrl;
        this.docStatus = docStatus;
        this.docNumber = id == null ? null : String.valueOf(id);
    }
}
