package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase In-App Messaging's entry point (com.google.firebase:firebase-inappmessaging),
 * which no registry here serves. Only what the app calls: the shared instance and the click
 * listeners registered on it.
 */
public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }
}
