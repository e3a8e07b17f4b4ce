package com.google.firebase.inappmessaging;

/**
 * Stand-in for Firebase In-App Messaging's display callbacks (not served by any registry here).
 * The app only passes them along, so no member is declared.
 */
public interface FirebaseInAppMessagingDisplayCallbacks {
}
