/*
 * Makes a Material bottom sheet dialog open fully expanded as soon as it is shown, instead of
 * stopping at its default partial peek height.
 */
package com.bralevex.davai.search;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralevex.davai.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Holds no state, so this one shared instance can be attached to any number of dialogs.
     */
    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = ProductBottomSheet.NO_ID;
        // The listener must only be attached to a BottomSheetDialog; any other dialog fails this
        // cast.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's id for the sheet container, which carries
        // the BottomSheetBehavior that from() reads.
        FrameLayout findViewById = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> from = BottomSheetBehavior.from(findViewById);
        BottomSheetBehavior bottomSheetBehavior = from;
        // Uses the full display height in pixels, so the peek height is at least as tall as the
        // sheet and the collapsed state shows it whole.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        bottomSheetBehavior.setPeekHeight(height);
        BottomSheetBehavior bottomSheetBehavior2 = from;
        bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
