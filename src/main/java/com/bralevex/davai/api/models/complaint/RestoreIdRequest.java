/*
 * Carries one restore id string under the key freshdesk_restoreid, and it stays null until the
 * setter is called.
 */
package com.bralevex.davai.api.models.complaint;

import com.google.gson.annotations.SerializedName;

public class RestoreIdRequest {
    @SerializedName("freshdesk_restoreid")
    private String freshdeskRestoreid;

    public void setFreshdeskRestoreid(String freshdeskRestoreid) {
        this.freshdeskRestoreid = freshdeskRestoreid;
    }
}
