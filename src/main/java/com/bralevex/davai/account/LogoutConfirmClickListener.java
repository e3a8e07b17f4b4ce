/*
 * Handles the logout dialog's confirm button, holding the account screen that showed the dialog.
 * It dismisses the dialog first, then clears the session and starts login.
 */
package com.bralevex.davai.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bralevex.davai.SessionStore;
import com.bralevex.davai.login.LoginActivity;

/**
 * Logs out: clears the stored session, then opens the login screen in a new task.
 */
public final class LogoutConfirmClickListener implements View.OnClickListener {
    public final AccountScreen screen;
    public final Dialog dialog;

    public LogoutConfirmClickListener(AccountScreen accountScreen, Dialog dialog) {
        this.screen = accountScreen;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        new SessionStore().clearSession();
        // The screen must still be attached to its activity here, since getActivity is used for
        // both the intent and finish.
        Intent intent = new Intent(this.screen.getActivity(), LoginActivity.class);
        intent.putExtra("destination", "login");
        // Adding CLEAR_TASK to NEW_TASK drops the current task's activities, so pressing back from
        // login cannot return to the account screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.screen.startActivity(intent);
        this.screen.getActivity().finish();
    }
}
