/*
 * Click handler for a support dialog: it closes the dialog, then opens the phone dialer with a
 * fixed support number filled in, launched from the host screen.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class CallSupportClickListener implements View.OnClickListener {

    public final OrderProgressNotificationScreen screen;
    public final Dialog dialog;

    public CallSupportClickListener(OrderProgressNotificationScreen screen,
                                    Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // ACTION_DIAL only fills in the dialer and needs no call permission; the user still has to
        // place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel","18005550100", null));
        screen.startActivity(callIntent);
    }
}
