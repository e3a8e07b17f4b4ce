/*
 * Request body naming one notification type and, for each delivery channel, whether it is switched
 * on. Gson writes each field under its SerializedName key, and the channel flags are boxed
 * Boolean, so an unset channel stays null rather than false.
 */
package com.bralevex.davai.api.models.notifications;

import com.google.gson.annotations.SerializedName;

public class NotificationChannelSettings {

        @SerializedName("type")
        private String type;

        @SerializedName("fcm")
        private Boolean fcm;

        @SerializedName("email")
        private Boolean email;

        @SerializedName("sms")
        private Boolean sms;

        @SerializedName("whatsapp")
        private Boolean whatsapp;

        // Setters
        public void setType(String type) { this.type = type; }
        /**
         * A null argument clears the flag rather than turning it off; with Gson's default
         * settings, null fields are left out of the written JSON.
         */
        public void setFcm(Boolean fcm) { this.fcm = fcm; }
        public void setEmail(Boolean email) { this.email = email; }
        public void setSms(Boolean sms) { this.sms = sms; }
        public void setWhatsapp(Boolean whatsapp) { this.whatsapp = whatsapp; }
    }
