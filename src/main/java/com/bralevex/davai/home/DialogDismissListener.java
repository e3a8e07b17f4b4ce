/*
 * When a dialog is dismissed, removes the home screen's pending dismissRunnable from its handler,
 * so that callback does not run later.
 */
package com.bralevex.davai.home;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final HomeScreenUpdated screen;

    public DialogDismissListener(HomeScreenUpdated screen) {
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        screen.handler.removeCallbacks(screen.dismissRunnable);
    }
}
