/*
 * Receives the outcome of the invite-link request started in HomeActivity.onCreate. On success the
 * link text is logged and saved as share_url in the app preferences, which stops onCreate from
 * requesting another link; errors are ignored.
 */
package com.bralevex.davai.home;

import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.CreateOneLinkHttpTask;
import com.bralevex.davai.DavaiApplication;

public class InviteLinkListener implements CreateOneLinkHttpTask.ResponseListener {

        public final HomeActivity activity;

        public InviteLinkListener(HomeActivity activity){
            this.activity = activity;
        }


        @Override
        public void onResponse(String s) {
            Log.d("Invite Link",s);
            SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
            editor.putString("share_url", s);
            editor.apply();
        }

        @Override
        public void onResponseError(String s) {

        }
    }
