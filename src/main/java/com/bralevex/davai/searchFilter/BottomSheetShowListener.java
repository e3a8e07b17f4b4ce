/*
 * Makes the filter bottom sheet open fully expanded each time its dialog is shown; one shared
 * stateless instance serves every dialog.
 */
package com.bralevex.davai.searchFilter;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralevex.davai.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();

    @Override
    public final void onShow(DialogInterface dialog) {
        // The dialog must be a BottomSheetDialog; peek height is set to the full screen height, so
        // the collapsed height equals the whole display.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet));
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
