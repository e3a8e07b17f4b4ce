/*
 * Persists session data to the shared DavaiApplication.preferences; each group is written through
 * its own editor and applied asynchronously.
 */
package com.bralevex.davai;

import android.content.SharedPreferences;

public class SessionStore {
    // clears entire session
    public void clearSession() {
        // Putting null removes the profile key, while tokens and credentials below are overwritten
        // with empty strings, not removed.
        DavaiApplication.preferences.edit().putString("profile", null).apply();
        saveTokens("","");
        saveCredentials("","");
    }
    public void saveTokens( String access, String refresh ) {
        SharedPreferences.Editor cred = DavaiApplication.preferences.edit();
        cred.putString("access_token", access);
        cred.putString("refresh_token", refresh);
        cred.apply();
    }

    public void saveCredentials( String user, String password ) {
        SharedPreferences.Editor cred = DavaiApplication.preferences.edit();
        cred.putString("userId", user);
        cred.putString("password", password);
        cred.apply();
    }
}
