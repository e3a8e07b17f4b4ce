/*
 * Opens each bottom sheet dialog it is attached to at full height by setting the sheet's peek
 * height to the screen height and its state to expanded; the stateless shared INSTANCE can serve
 * any number of dialogs.
 */
package com.bralevex.davai.orderDetails;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralevex.davai.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The listener only works on a BottomSheetDialog; any other dialog fails this cast.
        BottomSheetDialog bottomSheetDialogs = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = bottomSheetDialogs.findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int height = displayMetrics.heightPixels;

        behavior.setPeekHeight(height);
        behavior.setState(3);
    }
}
