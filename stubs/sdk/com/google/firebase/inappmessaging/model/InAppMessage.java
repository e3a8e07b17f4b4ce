package com.google.firebase.inappmessaging.model;

import java.util.Map;

/**
 * Stand-in for Firebase In-App Messaging's message model (not served by any registry here): the
 * campaign's custom key/value data.
 */
public class InAppMessage {

    private final Map<String, String> data;

    public InAppMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
