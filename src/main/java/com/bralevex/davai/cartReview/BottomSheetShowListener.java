/*
 * Makes the review bottom sheet open fully expanded when its dialog shows;
 * ReviewBottomSheetFragment registers the one shared instance on each dialog it creates.
 */
package com.bralevex.davai.cartReview;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralevex.davai.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int init = ReviewBottomSheetFragment.CLASS_INIT;
        // The cast assumes a BottomSheetDialog, and R.id.design_bottom_sheet is the Material frame
        // whose behavior controls the sheet's height.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface)
                .findViewById(R.id.design_bottom_sheet));
        // The peek height is the full screen height, and state 3 is BottomSheetBehavior's expanded
        // state.
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        behavior.setState(3);
    }
}
