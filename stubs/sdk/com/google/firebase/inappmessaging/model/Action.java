package com.google.firebase.inappmessaging.model;

/**
 * Stand-in for Firebase In-App Messaging's action model (not served by any registry here): the
 * URL a message's button opens.
 */
public class Action {

    private final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
