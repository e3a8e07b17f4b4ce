/*
 * Closes a dialog and records in the shared app preferences that the overlay was dismissed, by
 * setting the overlay flag to true.
 */
package com.bralevex.davai.home;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bralevex.davai.DavaiApplication;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public DialogCloseClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        SharedPreferences.Editor editor = DavaiApplication.preferences.edit();
        editor.putBoolean("overlay", true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a check made right after this sees true.
        editor.apply();
    }
}
