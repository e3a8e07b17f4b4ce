/*
 * Navigates from CartScreen to the global search screen on click, passing no arguments and no
 * navigation options.
 */
package com.bralevex.davai.cart;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

final public class SearchNavigationClickListener2 implements View.OnClickListener {
    public final CartScreen screen;
    public SearchNavigationClickListener2 (CartScreen screen) { this.screen = screen; }

    // Function for search button navigation on click
    @Override
    public final void onClick(View v) {
        // Disabling and re-enabling wrap one synchronous navigate call, so the search bar ends up
        // enabled after a normal return.
        screen.binding.searchBar.setEnabled(false);
        NavHostFragment.findNavController(this.screen).navigate(R.id.action_global_search_screen, null, null);
        screen.binding.searchBar.setEnabled(true);
    }
}
