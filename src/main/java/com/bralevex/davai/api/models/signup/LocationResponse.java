/*
 * Maps a location reply: a success flag, a message, and a LocationDetails content with region,
 * district, state, city and pincode. Getters expose the message, the content, and the city and
 * state.
 */
package com.bralevex.davai.api.models.signup;

import com.google.gson.annotations.SerializedName;

public class LocationResponse {


    @SerializedName("content")
    private LocationDetails content;
    /**
     * A primitive boolean with no getter; a missing key leaves it false.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;

    public LocationDetails getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

/**
 * A static nested class, so it can be created without an outer LocationResponse instance.
 */
public static class LocationDetails {

    @SerializedName("region")
    private String region;
    @SerializedName("district")
    private String district;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;
    /**
     * A String, so leading zeros in a pincode survive.
     */
    @SerializedName("pincode")
    private String pincode;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}









}
