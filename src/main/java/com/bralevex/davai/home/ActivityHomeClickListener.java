/*
 * Closes a dialog and then sends the home activity back to a screen chosen from its selectedTab
 * string, which is compared without regard to case.
 */
package com.bralevex.davai.home;

import android.app.Dialog;
import android.view.View;

public class ActivityHomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public ActivityHomeClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Only "home" and "search" are matched by name, so any other value, such as a misspelled
        // tab name, falls through to the account screen.
        if (activity.selectedTab.equalsIgnoreCase("home"))
            activity.navigateToHome();
        else if (activity.selectedTab.equalsIgnoreCase("search"))
            activity.navigateToSearch();
        else activity.navigateToAccount();
    }
}
