/*
 * Builds and shows the deactivate-account dialog from the profile screen. Cancel only dismisses
 * it, while confirm goes to DeactivateConfirmListener, which starts the deactivation request.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bralevex.davai.R;

public final class ProfileDeactivateDialogListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;

    public ProfileDeactivateDialogListener(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public final void onClick(View view) {
        ProfileScreenUpdated profileScreenUpdated = this.screen;
        Dialog dialog = new Dialog(this.screen.getActivity());
        // Both views come from the content that setUpDialog placed in this dialog, so the layout
        // must hold the cancel and confirm ids or the listener setup throws.
        TextView cancelView = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_deactivate_account), dialog, R.id.cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        cancelView.setOnClickListener(new DialogDismissClickListener(dialog));
        confirmView.setOnClickListener(new DeactivateConfirmListener(profileScreenUpdated, dialog));
        dialog.show();
    }
}
