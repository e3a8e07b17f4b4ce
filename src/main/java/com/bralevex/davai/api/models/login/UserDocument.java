/*
 * Holds one uploaded document record, and lists of it come from the kyc list reply and from the
 * documents field of CustomerDetails. Gson fills every annotated field, but only type, number,
 * url, status and title have setters. A caller can therefore build or edit a document locally with
 * those five, while the id and flags stay as parsed.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDocument implements Serializable {
    @SerializedName("id")
    private Integer id;
    @SerializedName("url")
    private String url;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("size")
    private Integer size;
    @SerializedName("type")
    private String type;
    @SerializedName("number")
    private String number;
    /**
     * Status is a free string, separate from the boxed verified flag, and nothing here keeps the
     * two in step.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("verified")
    private Boolean verified;
    @SerializedName("is_expired")
    private Boolean isExpired;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("modified_at")
    private String modifiedAt;
    @SerializedName("business")
    private Integer business;
    @SerializedName("business_user")
    private Integer businessUser;
    @SerializedName("verified_by")
    private Integer verifiedBy;
    @SerializedName("title")
    private String title;

    public Integer getId() {
        return id;
    }

    /**
     * Boxed Boolean, so it is null rather than false when is_expired is missing.
     */
    public Boolean getIsExpired() {
        return isExpired;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
