/*
 * Shows or hides the cart's floating bar as the cart content scrolls. It decides from whether the
 * recommended section is on screen, the scroll position and the number of cart items. pendingFlag,
 * stored on the screen, remembers an upward scroll seen while recommendations were visible.
 */
package com.bralevex.davai.cart;

import android.view.View;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.core.widget.NestedScrollView;

public final class CartScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final CartScreen screen;

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CartScreen cartScreen = this.screen;
        Rect rect = new Rect();
        // getLocalVisibleRect below overwrites this rect, using it only as output.
        cartScreen.binding.contentLayout.getHitRect(rect);
        if (scrollY > scrollX) {
            if (cartScreen.binding.recommendedView.getLocalVisibleRect(rect)) {
                cartScreen.binding.floatingBar.setVisibility(View.GONE);
                if (scrollY < oldScrollY) {
                    // Scrolling up with recommendations in view sets the flag, so the bar comes
                    // back once they leave the screen.
                    cartScreen.pendingFlag = true;
                } else {
                    cartScreen.pendingFlag = false;
                }
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                cartScreen.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Example: on a display 2000 pixels tall, scrollY 800 with 5 cart items shows the
                // bar; with 4 items it shows only if pendingFlag is set. This branch never hides
                // the bar.
                if ((scrollY < displayMetrics.heightPixels && cartScreen.cartItems.size() > 4) || cartScreen.pendingFlag) {
                    cartScreen.binding.floatingBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public CartScrollListener(CartScreen cartScreen) {
        this.screen = cartScreen;
    }
}
