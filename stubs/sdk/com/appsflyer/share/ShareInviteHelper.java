package com.appsflyer.share;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's invite-link helper (af-android-sdk 6.13.0 serves it, but its links are
 * made by AppsFlyer's OneLink service, an attribution service that can't be reached here). It
 * replaces the served class and hands out the {@link LinkGenerator} stand-in, which builds the
 * link itself.
 */
public class ShareInviteHelper {

    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator("af_app_invites");
    }
}
