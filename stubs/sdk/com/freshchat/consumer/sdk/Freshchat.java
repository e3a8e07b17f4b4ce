package com.freshchat.consumer.sdk;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Freshchat support-chat SDK (com.freshchat.consumer.sdk), which no registry here
 * serves and whose chat service can't be reached. It keeps what the app asks of it (the identified
 * user and restore id, the user details, the push token, the FAQ and conversation screens asked
 * for and the chat pushes handed over) so that a run or a test can see the app's part; it shows no
 * screen of its own.
 */
public class Freshchat {

    private static Freshchat instance;

    /** Ids the app identified the user with: external id (the email) and restore id. */
    public String externalId, restoreId;
    public FreshchatUser user = new FreshchatUser();
    public String pushToken;
    /** "faqs" or "conversations", one entry each time the app opened a chat screen. */
    public final List<String> shown = new ArrayList<>();
    public final List<RemoteMessage> handledMessages = new ArrayList<>();

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) {
        this.user = user;
        return this;
    }

    public void setPushRegistrationToken(String token) {
        this.pushToken = token;
    }

    public static void showFAQs(Context context) {
        getInstance(context).shown.add("faqs");
    }

    public static void showConversations(Context context) {
        getInstance(context).shown.add("conversations");
    }

    /** A chat push carries "source": "freshchat_user" in its data. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        return message != null && "freshchat_user".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        getInstance(context).handledMessages.add(message);
    }
}
