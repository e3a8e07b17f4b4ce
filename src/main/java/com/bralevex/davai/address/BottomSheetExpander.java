/*
 * Shared show listener that opens a BottomSheetDialog expanded to full height. It sets the sheet's
 * peek height to the display height and its state to expanded.
 */
package com.bralevex.davai.address;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralevex.davai.R;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    /**
     * Holds no state, so one instance can serve every sheet.
     */
    public static final BottomSheetExpander INSTANCE = new BottomSheetExpander();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material dialog's sheet container, and the cast requires it
        // to be a FrameLayout.
        FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Open the sheet expanded to the full screen height
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        // 3 is BottomSheetBehavior.STATE_EXPANDED.
        behavior.setState(3);
    }
}
