package com.bralevex.davai.account;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the logout confirmation and keeps the session.
 */
public final class LogoutCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public LogoutCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
