/*
 * Maps one ticket object, with its conversations and requester, from JSON keys onto fields that
 * Gson fills. Callers read a few fields through getters, and the rest stay internal. Data runs
 * from the ticket into its TicketConversation list, and each message carries its own author id and
 * body text. Numeric ids, status and priority are primitives, so absent keys read back as zero,
 * while strings and lists read back as null.
 */
package com.bralevex.davai.api.models.complaint;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreshdeskTicket {
    /**
     * Declared as long, so when the key is absent the value reads as 0 rather than null.
     */
    @SerializedName("responder_id")
    private long responderId;
    @SerializedName("id")
    private long id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("cc_emails")
    private List<String> ccEmails;
    @SerializedName("fwd_emails")
    private List<String> fwdEmails;
    @SerializedName("reply_cc_emails")
    private List<String> replyCcEmails;
    @SerializedName("ticket_cc_emails")
    private List<String> ticketCcEmails;
    @SerializedName("group_id")
    private long groupId;
    /**
     * Priority, status and source are kept as the raw integer codes from the reply, and no mapping
     * to names happens in this class.
     */
    @SerializedName("priority")
    private int priority;
    @SerializedName("status")
    private int status;
    @SerializedName("source")
    private int source;
    @SerializedName("requester_id")
    private long requesterId;
    /**
     * The due-by values stay as unparsed strings.
     */
    @SerializedName("nr_due_by")
    private String nrDueBy;
    @SerializedName("due_by")
    private String dueBy;
    @SerializedName("fr_due_by")
    private String frDueBy;
    @SerializedName("is_escalated")
    private boolean escalated;
    @SerializedName("fr_escalated")
    private boolean frEscalated;
    @SerializedName("nr_escalated")
    private boolean nrEscalated;
    @SerializedName("spam")
    private boolean spam;
    /**
     * Tags and the email lists are left null, not empty, when their keys are absent.
     */
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("type")
    private String type;
    @SerializedName("description")
    private String description;
    @SerializedName("description_text")
    private String descriptionText;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * TicketCustomFields declares no fields, so Gson ignores any keys inside custom_fields and
     * only an empty object remains.
     */
    @SerializedName("custom_fields")
    private TicketCustomFields customFields;
    @SerializedName("conversations")
    private List<TicketConversation> conversations;
    @SerializedName("requester")
    private TicketRequester requester;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the raw status code. A value of 0 also results when the key was missing.
     */
    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public long getRequesterId() {
        return requesterId;
    }

    /**
     * One message in the ticket's conversations. Its getters expose only the author id, the
     * plain-text body and the creation time.
     */
    public static class TicketConversation {
        @SerializedName("id")
        private long id;
        @SerializedName("cc_emails")
        private List<String> ccEmails;
        @SerializedName("user_id")
        private long userId;
        @SerializedName("ticket_id")
        private long ticketId;
        @SerializedName("body")
        private String body;
        @SerializedName("body_text")
        private String bodyText;
        @SerializedName("source")
        private long source;
        @SerializedName("category")
        private int category;
        @SerializedName("incoming")
        private boolean incoming;
        @SerializedName("from_email")
        private boolean fromEmail;
        @SerializedName("bcc_emails")
        private List<String> bccEmails;
        @SerializedName("email_failure_count")
        private int emailFailureCount;
        @SerializedName("support_email")
        private String supportEmail;
        @SerializedName("to_emails")
        private List<String> toEmails;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("attachments")
        private List<String> attachments;

        public String getBodyText() {
            return bodyText;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        /**
         * Primitive long, so it is 0 when user_id was absent.
         */
        public long getUserId() {
            return userId;
        }
    }

    public static class TicketCustomFields {

    }

    public class TicketRequester {
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;
        @SerializedName("phone")
        private String phone;
        @SerializedName("mobile")
        private String mobile;
    }
}
