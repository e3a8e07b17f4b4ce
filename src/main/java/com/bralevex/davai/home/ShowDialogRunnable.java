/*
 * Shows a dialog when run, but only if it is not already showing, so running it again does not
 * call show on an open dialog.
 */
package com.bralevex.davai.home;

import android.app.Dialog;

public class ShowDialogRunnable implements Runnable {
    public final Dialog dialog;

    public ShowDialogRunnable(HomeScreenUpdated screen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
