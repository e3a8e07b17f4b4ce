/*
 * Gson target for a page of notifications. The envelope holds success, message and a
 * NotificationPage, whose list holds NotificationItem entries that may each carry a
 * NotificationData. Readers go from getContent to getNotifications, then use each item's getters.
 * The nested types are inner classes with no setters except setRead, which changes an item's flag
 * only in this in-memory copy.
 */
package com.bralevex.davai.api.models.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private NotificationPage content;

    public NotificationPage getContent() {
        return content;
    }

    /**
     * Boxed, so it is null when the response has no success key; unboxing it in a condition would
     * then throw NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public class NotificationData {

        @SerializedName("id")
        private String id;

        @SerializedName("type")
        private String type;

        @SerializedName("noti_id")
        private String notiId;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    public class NotificationItem {

        @SerializedName("id")
        private Integer id;

        @SerializedName("title")
        private String title;

        @SerializedName("message")
        private String message;

        @SerializedName("type")
        private String type;

        @SerializedName("read")
        private Boolean read;

        /**
         * Timestamps are kept as the server's strings; nothing here parses them.
         */
        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("modified_at")
        private String modifiedAt;

        @SerializedName("business_user")
        private Integer businessUser;

        @SerializedName("data")
        private NotificationData data;

        public String getCreatedAt() {
            return createdAt;
        }

        public NotificationData getData() {
            return data;
        }

        public Integer getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public Boolean getRead() {
            return read;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setRead(Boolean read) {
            this.read = read;
        }
    }

    public class NotificationPage {

        @SerializedName("count")
        private Integer count;

        @SerializedName("total_pages")
        private Integer totalPages;

        @SerializedName("start_index")
        private Integer startIndex;

        @SerializedName("end_index")
        private Integer endIndex;

        /**
         * Typed as Object, so Gson fills it with whatever JSON value arrives, such as a String, a
         * Double or null.
         */
        @SerializedName("previous_page")
        private Object previousPage;

        @SerializedName("next_page")
        private Object nextPage;

        /**
         * The JSON key is the singular notification even though the field holds a list; changing
         * the key would leave the list null.
         */
        @SerializedName("notification")
        private List<NotificationItem> notifications;

        public Integer getCount() {
            return count;
        }

        public List<NotificationItem> getNotifications() {
            return notifications;
        }
    }
}
