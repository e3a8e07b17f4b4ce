/*
 * Opens the orders activity from the home screen with "myOrders" as the page extra and "all" as
 * the default page extra. This pair differs from the live-orders listener only in the default page
 * value.
 */
package com.bralevex.davai.home;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.myorders.MyOrdersActivity;

public final class AllOrdersClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;

    public AllOrdersClickListener(HomeScreenUpdated screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(screen.getActivity(), MyOrdersActivity.class);
        intent.putExtra("page", "myOrders");
        intent.putExtra("defaultPage", "all");
        screen.startActivity(intent);
    }
}
