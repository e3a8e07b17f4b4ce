/*
 * Opens the search screen from the cart through the navigation controller that hosts the screen,
 * using a global action with no arguments and no navigation options.
 */
package com.bralevex.davai.cart;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public final class SearchNavigationClickListener implements View.OnClickListener {
    public final CartScreen screen;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartScreen cartScreen = this.screen;
        NavHostFragment.findNavController(cartScreen).navigate(R.id.action_global_search_screen, null, null);
    }

    public SearchNavigationClickListener(CartScreen cartScreen) {
        this.screen = cartScreen;
    }
}
