/*
 * Holds one KYC document's display and upload data. It is Serializable so it can travel in a
 * navigation Bundle through putSerializable.
 */
package com.bralevex.davai.kyc;

import java.io.Serializable;

public class KycDocument implements Serializable {
    public String title;
    public int docType;
    public String docKey;
    public int retryCount = 0;
    public String status;
    public String docNumber;
    public String fileName, fileUrl;

    /**
     * Leaves fileName and fileUrl null; the second constructor also sets them. retryCount starts
     * at 0 with either constructor.
     */
    public KycDocument(String title, String docNumber, String status, int docType, String docKey){
        this.title = title;
        this.docNumber = docNumber;
        this.status = status;
        this.docType = docType;
        this.docKey = docKey;
    }

    public KycDocument(String title, String docNumber, String status, int docType, String docKey, String fileUrl, String fileName){
        this.title = title;
        this.docNumber = docNumber;
        this.status = status;
        this.docType = docType;
        this.docKey = docKey;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
    }


}
