/*
 * Observes the view model's results for HomeActivity: each value is cast to BoolResult and its
 * success flag becomes cartChangePending, which decides whether leaving the cart opens a
 * confirmation dialog.
 */
package com.bralevex.davai.home;

import androidx.lifecycle.Observer;

import com.bralevex.davai.BoolResult;

public final class HomeStatusObserver implements Observer {

    @Override
    public final void onChanged(Object obj) {
        final HomeActivity homeActivity = this.activity;
        final BoolResult status = (BoolResult) obj;
        homeActivity.cartChangePending = status.success;
    }

    public HomeStatusObserver(HomeActivity activity) {
        this.activity = activity;
    }

    public final HomeActivity activity;
}
