/*
 * Dismisses the dialog it holds when its view is clicked, with no effect on the profile screen or
 * on navigation.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        boolean picUpdated = EditProfileScreen.profilePicUpdated;
        dialog.dismiss();
    }
}
