/*
 * Runs after the account screen's scroll view is laid out and decides whether to show the account
 * spotlight. It parses the saved "profile" JSON from shared preferences with Gson. It shows the
 * spotlight only when the business creation date's start of day equals today's and the
 * "account_spot" flag is still false, and it saves that flag as true before showing.
 */
package com.bralevex.davai.account;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;

import com.google.gson.Gson;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.login.UserProfile;

public class ProfileSpotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AccountScreen screen;

    public ProfileSpotLayoutListener(AccountScreen accountScreen) {
        this.screen = accountScreen;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means later layout passes never repeat this check.
        this.screen.binding.detailsScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            this.screen.getContext();
            String profileJson = DavaiApplication.preferences.getString("profile", "");
            UserProfile userProfile = new Gson().fromJson(profileJson, UserProfile.class);
            // The account spotlight is shown only once, on the day of the profile's date
            if (AppUtils.toStartOfDayMillis(userProfile.getBusiness().getCreatedAt()) == AppUtils.getTodayMillis()) {
                this.screen.getContext();
                if (!DavaiApplication.preferences.getBoolean("account_spot", false)) {
                    this.screen.getContext();
                    SharedPreferences.Editor edit = DavaiApplication.preferences.edit();
                    edit.putBoolean("account_spot", true);
                    edit.apply();
                    this.screen.binding.detailsScrollView.getHeight();
                    AccountScreen.showSpotlight(this.screen);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
