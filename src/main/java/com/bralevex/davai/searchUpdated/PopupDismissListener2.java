/*
 * Dismiss listener holding a PopupWindow; when the dismiss event fires it calls dismiss on that
 * popup unless none was supplied.
 */
package com.bralevex.davai.searchUpdated;

import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final PopupWindow popup;

   @Override
   public final void onDismiss() {
      if (this.popup != null) {
         this.popup.dismiss();
      }

   }

    public PopupDismissListener2(PopupWindow popup) {
        this.popup = popup;
    }
}
