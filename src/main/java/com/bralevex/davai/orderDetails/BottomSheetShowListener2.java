/*
 * Show listener that opens a BottomSheetDialog fully expanded. It finds the dialog's
 * design_bottom_sheet frame and sets the peek height to the whole display height, in pixels, from
 * the system metrics. It then forces the expanded state. One stateless INSTANCE serves every
 * dialog.
 */
package com.bralevex.davai.orderDetails;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralevex.davai.R;

public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {

        public static final BottomSheetShowListener2 INSTANCE = new BottomSheetShowListener2();

        @Override
        public final void onShow(final DialogInterface dialog) {

            BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet));
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        }

}
