/*
 * One-shot layout listener that starts the search-tab spotlight tour once, for a business created
 * today. On its first layout pass it unregisters itself and reads the stored profile JSON. It then
 * compares the start of the business's creation day with today. It sets the "search_tab" flag
 * before calling showSpotlightTour, so later layouts never repeat the tour.
 */
package com.bralevex.davai.searchUpdated;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;

import com.google.gson.Gson;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.AppUtils;
import com.bralevex.davai.api.models.login.UserProfile;

public class ProfileTabLayoutListener  implements ViewTreeObserver.OnGlobalLayoutListener{
    public final SearchTabsScreen screen;

    public ProfileTabLayoutListener(SearchTabsScreen fragment) {
        screen = fragment;
    }

    @Override
    public void onGlobalLayout() {
        UserProfile profile;
        screen.binding.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Any failure, such as an empty stored profile parsing to null, is caught and printed, and
        // no tour is shown.
        try {
            screen.getContext();
            String userProfile = DavaiApplication.preferences.getString("profile", "");
            profile = new Gson().fromJson(userProfile, UserProfile.class);

            if (AppUtils.toStartOfDayMillis(profile.getBusiness().getCreatedAt()) == AppUtils.getTodayMillis()) {
                screen.getContext();

                if(!DavaiApplication.preferences.getBoolean("search_tab", false)) {
                    screen.getContext();
                    SharedPreferences.Editor editor = DavaiApplication.preferences.edit();

                    editor.putBoolean("search_tab", true);
                    editor.apply();
                    SearchTabsScreen.showSpotlightTour(screen);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
