package com.freshchat.consumer.sdk;

/**
 * Stand-in for the Freshchat SDK's user details (see {@link Freshchat}): the name, email and
 * phone the app hands to the chat.
 */
public class FreshchatUser {

    public String firstName, email, phoneCountryCode, phone;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }
}
