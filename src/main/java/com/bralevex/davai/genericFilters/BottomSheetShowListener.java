/*
 * Sizes the filter bottom sheet when its dialog appears, so it opens fully expanded with a peek
 * height equal to the whole screen height. A single shared instance is enough because it keeps no
 * state and reads everything from the dialog it is given.
 */
package com.bralevex.davai.genericFilters;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bralevex.davai.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int defaultState = FilterBottomSheetFragment.DEFAULT_STATE;
        // The dialog must be a material BottomSheetDialog, whose sheet container has the id
        // design_bottom_sheet.
        android.app.Dialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) bottomSheetDialog
                .findViewById(R.id.design_bottom_sheet));
        // The height comes from the system display metrics in pixels, not from the sheet's own
        // context.
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        // State 3 is the value BottomSheetBehavior uses for its expanded state.
        behavior.setState(3);
    }
}
