/*
 * Dismiss listener that calls dismiss on the given popup when it closes; the fragment argument is
 * not kept.
 */
package com.bralevex.davai.searchUpdated;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow popupWindow;

    public PopupDismissListener(SearchBrandsFragment searchFragment, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        popupWindow.dismiss();
    }
}
