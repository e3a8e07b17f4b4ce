/*
 * Opens MyAccountActivity on its wishlist page by passing "wishlist" as the "page" extra, and
 * starts it from the cart screen fragment.
 */
package com.bralevex.davai.cart;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.account.MyAccountActivity;

final public class WishlistClickListener2 implements View.OnClickListener {
    public final CartScreen screen;
    public WishlistClickListener2 (CartScreen screen) { this.screen = screen; }

    @Override
    public final void onClick(View v) {
        Intent Is = new Intent(screen.getActivity(), MyAccountActivity.class);
        Is.putExtra("page", "wishlist");
        screen.startActivity(Is);
    }
}
