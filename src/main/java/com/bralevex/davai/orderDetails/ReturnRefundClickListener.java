/*
 * Click handler that, with a network connection, opens a title-less dialog where the user picks
 * refund or return for the order. Without a connection it shows a connectivity error instead and
 * arms the screen's retry callback.
 */
package com.bralevex.davai.orderDetails;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.bralevex.davai.R;
import com.bralevex.davai.api.NoConnectivityException;

public final class ReturnRefundClickListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public ReturnRefundClickListener(OrderDetailsScreen screen) {

        this.screen = screen;

    }

    @Override
    public final void onClick(View it) {

        if (!com.bralevex.davai.util.Helpers.isNetworkConnected(screen.getActivity())) {
            screen.showErrorDialog(new NoConnectivityException());
            // Replaces the screen's retryCallback so invoking it presses the primary button again.
            screen.retryCallback = new PrimaryButtonClickCallback(screen);
            return;
        }

        Dialog dialog = new Dialog(screen.getActivity());
        // Android requires window features to be requested before content is set, so this must
        // precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_return_refund_selection);
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets only the layout's own shape and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout llRefund = dialog.findViewById(R.id.ll_refund);
        LinearLayout llReturn = dialog.findViewById(R.id.ll_return);

        // Both choice handlers get the screen and this dialog; ll_return is wired to
        // ReplacementConfirmListener.
        llReturn.setOnClickListener(new ReplacementConfirmListener(screen, dialog));
        llRefund.setOnClickListener(new RefundConfirmListener(screen, dialog));

        dialog.show();

    }
}
