/*
 * Closes the support dialog and opens an app chooser for sending an email to a fixed support
 * address, started from the host screen.
 */
package com.bralevex.davai.myorders.returns;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public class EmailSupportClickListener implements View.OnClickListener {


    public final OrderProgressNotificationScreen screen;
    public final Dialog dialog;

    public EmailSupportClickListener(OrderProgressNotificationScreen screen,
                                     Dialog progressFragmentDialog) {
        this.screen = screen;
        dialog = progressFragmentDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@shop.example"});
        // The message/rfc822 type narrows the chooser mostly to email apps, and EXTRA_EMAIL takes
        // a String array even for one recipient.
        intent.setType("message/rfc822");
        screen.startActivity(Intent.createChooser(intent, "Complete action using"));
    }
}
