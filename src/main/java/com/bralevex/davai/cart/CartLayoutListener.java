/*
 * Shows the cart spotlight tour once, after the cart content has been laid out, and only for a
 * business created on the current day. CartLoadCallback registers this listener after each
 * recommendations response, and the listener removes itself on the first layout.
 */
package com.bralevex.davai.cart;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;

import com.bralevex.davai.AppUtils;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.api.models.login.UserProfile;

public class CartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CartScreen screen;

    public CartLayoutListener(CartScreen fragment) {
        this.screen = fragment;
    }

    @Override
    public void onGlobalLayout() {
        CartScreen cartScreen = this.screen;
        // Removed first so the check runs once for each registration, not on every later layout
        // pass.
        cartScreen.binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            this.screen.getContext();
            String profileJson = DavaiApplication.preferences.getString("profile", "");
            // An empty or unreadable profile ends in an exception, which the catch below absorbs,
            // so no spotlight is shown.
            UserProfile userProfile = new com.google.gson.Gson().fromJson(profileJson, UserProfile.class);
            if (AppUtils.toStartOfDayMillis(userProfile.getBusiness().getCreatedAt()) != AppUtils.getTodayMillis()) {
                return;
            }
            this.screen.getContext();
            if (DavaiApplication.preferences.getBoolean("cart_spot", false)) {
                return;
            }
            this.screen.getContext();
            // The flag is saved before the spotlight is shown, so later layouts skip it even if
            // showing it fails.
            SharedPreferences.Editor edit = DavaiApplication.preferences.edit();
            edit.putBoolean("cart_spot", true);
            edit.apply();
            CartScreen.showSpotlight(this.screen);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
