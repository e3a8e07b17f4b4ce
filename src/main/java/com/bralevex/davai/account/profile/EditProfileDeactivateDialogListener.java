/*
 * Builds and shows the deactivate-account dialog from the edit-profile screen. Its cancel view is
 * wired to DialogCloseListener and its confirm view to DialogConfirmListener, both bound to the
 * same dialog.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bralevex.davai.R;

public final class EditProfileDeactivateDialogListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public EditProfileDeactivateDialogListener(EditProfileScreen editProfileScreen) {
        this.screen = editProfileScreen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen editProfileScreen = this.screen;
        Dialog dialog = new Dialog(this.screen.getActivity());
        // The layout is set up and the cancel view looked up through Snippets, then the confirm
        // view is found in that same content; both ids must be present or the listener calls fail.
        TextView cancelView = (TextView) com.bralevex.davai.util.Snippets.findInDialog(0,
                com.bralevex.davai.util.Snippets.setUpDialog(dialog, 1, true, R.layout.dialog_deactivate_account), dialog, R.id.cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.confirm);
        cancelView.setOnClickListener(new DialogCloseListener(dialog));
        confirmView.setOnClickListener(new DialogConfirmListener(editProfileScreen, dialog));
        dialog.show();
    }
}
