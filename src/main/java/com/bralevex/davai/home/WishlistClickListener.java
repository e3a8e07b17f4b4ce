/*
 * Navigates from the home screen to the wishlist screen through the global wishlist action of the
 * navigation graph, passing no arguments and no navigation options.
 */
package com.bralevex.davai.home;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bralevex.davai.R;

public final class WishlistClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;

    public WishlistClickListener(HomeScreenUpdated screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment
                .findNavController(screen)
                .navigate(R.id.action_global_wishlist_screen, null, null);
    }
}
