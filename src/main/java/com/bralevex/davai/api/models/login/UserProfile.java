/*
 * Holds the user's name, email, active flag, image url, phone and nested business record, filled
 * by Gson from the profile object. Setters replace the business record, image url, name and phone
 * in place on a parsed profile.
 */
package com.bralevex.davai.api.models.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("active")
    private Boolean active;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("business")
    private CustomerDetails business;
    /**
     * Primitive long, so a missing phone reads as 0, and a leading zero in the number cannot be
     * stored.
     */
    @SerializedName("phone")
    private long phone;
    @SerializedName("notification_count")
    private Integer notificationCount;

    public Boolean getActive() {
        return active;
    }

    public CustomerDetails getBusiness() {
        return business;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public long getPhone() {
        return phone;
    }

    /**
     * Replaces the whole business record and does not merge fields.
     */
    public void setBusiness(CustomerDetails business) {
        this.business = business;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }
}
