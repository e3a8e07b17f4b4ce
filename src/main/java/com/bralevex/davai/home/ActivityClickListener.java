/*
 * Click listener for the Install action on HomeActivity's update snackbar; it keeps the activity
 * it was built with and does nothing when clicked.
 */
package com.bralevex.davai.home;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // the install action needs no further handling
    }

    public ActivityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public final HomeActivity activity;
}
