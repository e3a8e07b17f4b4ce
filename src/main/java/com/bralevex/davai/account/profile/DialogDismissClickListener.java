/*
 * Click handler that only dismisses the dialog it was given; the profile screen's deactivation
 * dialog uses it for its cancel button.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int value = ProfileScreenUpdated.defaultValue;
        dialog.dismiss();
    }
}
