/*
 * Handles a tap on a view inside a dialog owned by the home activity: it closes the dialog, then
 * marks the cart entry in the activity's bottom navigation menu as checked.
 */
package com.bralevex.davai.home;

import android.app.Dialog;
import android.view.View;

import com.bralevex.davai.R;

public class ActivityCartClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public ActivityCartClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.bottomNavigationView.getMenu().findItem(R.id.cart_dest).setChecked(true);
    }
}
