/*
 * Gson target for a user's notification preferences. The content splits them into a transactional
 * list and a promotional list; each element gives on/off flags for fcm, email, sms and whatsapp,
 * plus a whatsapp_info text. The channel flags have setters, so they can be changed in place after
 * reading, while whatsapp_info and the lists themselves can only be read here. All nested types
 * are static, so none holds a reference to an enclosing response.
 */
package com.bralevex.davai.api.models.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationPreferencesResponse {

    /**
     * Primitive boolean: a missing success key reads false, the same as an explicit false, so the
     * two can't be told apart.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private NotificationPreferenceContent content;

    public NotificationPreferenceContent getContent() {
        return content;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Same fields and methods as TransactionalChannelPreference but a separate type, so code
     * handling both lists must deal with each type, and a change to one class does not reach the
     * other.
     */
    public static class PromotionalChannelPreference {

        /**
         * Primitive flags default to false when their key is absent, so a missing channel reads as
         * switched off.
         */
        @SerializedName("fcm")
        private boolean fcm;

        @SerializedName("email")
        private boolean email;

        @SerializedName("sms")
        private boolean sms;

        @SerializedName("whatsapp")
        private boolean whatsapp;

        @SerializedName("whatsapp_info")
        private String whatsappInfo;

        public boolean getEmail() {
            return email;
        }

        public boolean getFcm() {
            return fcm;
        }

        public boolean getSms() {
            return sms;
        }

        public String getWhatsappInfo() {
            return whatsappInfo;
        }

        public boolean getWhatsapp() {
            return whatsapp;
        }

        public void setEmail(boolean email) {
            this.email = email;
        }

        public void setFcm(boolean fcm) {
            this.fcm = fcm;
        }

        public void setSms(boolean sms) {
            this.sms = sms;
        }

        public void setWhatsapp(boolean whatsapp) {
            this.whatsapp = whatsapp;
        }
    }

    public static class NotificationPreferenceContent {

        /**
         * Either list is null if its key is absent and empty if the server sends an empty array.
         */
        @SerializedName("transactional")
        private List<TransactionalChannelPreference> transactional;

        @SerializedName("promotional")
        private List<PromotionalChannelPreference> promotional;

        public List<PromotionalChannelPreference> getPromotional() {
            return promotional;
        }

        public List<TransactionalChannelPreference> getTransactional() {
            return transactional;
        }
    }

    public static class TransactionalChannelPreference {

        @SerializedName("fcm")
        private boolean fcm;

        @SerializedName("email")
        private boolean email;

        @SerializedName("sms")
        private boolean sms;

        @SerializedName("whatsapp")
        private boolean whatsapp;

        @SerializedName("whatsapp_info")
        private String whatsappInfo;

        public boolean getEmail() {
            return email;
        }

        public boolean getFcm() {
            return fcm;
        }

        public boolean getSms() {
            return sms;
        }

        public String getWhatsappInfo() {
            return whatsappInfo;
        }

        public boolean getWhatsapp() {
            return whatsapp;
        }

        public void setEmail(boolean email) {
            this.email = email;
        }

        public void setFcm(boolean fcm) {
            this.fcm = fcm;
        }

        public void setSms(boolean sms) {
            this.sms = sms;
        }

        public void setWhatsapp(boolean whatsapp) {
            this.whatsapp = whatsapp;
        }
    }
}
