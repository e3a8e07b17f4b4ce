package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.CreateOneLinkHttpTask;

/**
 * Stand-in for AppsFlyer's invite-link generator (served in af-android-sdk 6.13.0, but it asks
 * AppsFlyer's OneLink service, which can't be reached here, for the link). It replaces the served
 * class: the long link is built from what was set on it, https://brand-domain/onelink-id with the
 * media source, channel and referrer as query parameters, and handed to the listener at once.
 */
public class LinkGenerator {

    private final String mediaSource;
    private String brandDomain, channel, referrerUid, referrerName;

    public LinkGenerator(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public LinkGenerator setBrandDomain(String brandDomain) {
        this.brandDomain = brandDomain;
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkGenerator setReferrerUID(String referrerUid) {
        this.referrerUid = referrerUid;
        return this;
    }

    public LinkGenerator setReferrerName(String referrerName) {
        this.referrerName = referrerName;
        return this;
    }

    /** The OneLink id is the one set by AppsFlyerLib.setAppInviteOneLink. */
    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        String oneLinkId = AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.ONELINK_ID);
        if (brandDomain == null || oneLinkId == null) {
            listener.onResponseError("No brand domain or OneLink id is set");
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("https").authority(brandDomain).appendPath(oneLinkId)
                .appendQueryParameter("pid", mediaSource);
        if (channel != null) link.appendQueryParameter("af_channel", channel);
        if (referrerUid != null) link.appendQueryParameter("af_referrer_uid", referrerUid);
        if (referrerName != null) link.appendQueryParameter("af_referrer_name", referrerName);
        listener.onResponse(link.build().toString());
    }
}
