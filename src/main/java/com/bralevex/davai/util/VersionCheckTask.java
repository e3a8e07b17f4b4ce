package com.bralevex.davai.util;

import android.app.Activity;
import android.os.AsyncTask;

import java.math.BigInteger;

import com.bralevex.davai.AppUtils;
import com.google.gson.JsonObject;

/**
 * Asks which version of the app is published and, when it is newer than the running one, shows
 * AppUtils' update dialog over the activity that started the check.
 */
public class VersionCheckTask extends AsyncTask<Void, Void, String> {

    public final String currentVersion;
    public final Activity activity;

    public VersionCheckTask(String currentVersion, Activity activity) {
        this.currentVersion = currentVersion;
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            JsonObject body = com.bralevex.davai.util.Helpers.api(activity).appVersion().execute().body();
            return body.getAsJsonObject("content").get("latest_version").getAsString();
        } catch (Exception e) {
            // no answer means no update is offered
            return null;
        }
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        if (latestVersion != null && currentVersion != null && isNewer(latestVersion, currentVersion) && !activity.isFinishing()) {
            AppUtils.showUpdateDialog(activity);
        }
    }

    /**
     * Compares dotted versions part by part, e.g. 1.10.0 is newer than 1.9.2.
     */
    public static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int c = part(a, i).compareTo(part(b, i));
            if (c != 0) return c > 0;
        }
        return false;
    }

    /** Numeric value of the leading digits of part i, or zero when there are none. */
    private static BigInteger part(String[] p, int i) {
        String d = i < p.length ? p[i].replaceAll("(?s)^(\\d*).*$", "$1") : "";
        return d.isEmpty() ? BigInteger.ZERO : new BigInteger(d);
    }
}
