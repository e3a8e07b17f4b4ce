/*
 * Opens the orders activity from the home screen with "myOrders" as the page extra and "live" as
 * the default page extra. This pair differs from the all-orders listener only in the default page
 * value.
 */
package com.bralevex.davai.home;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.myorders.MyOrdersActivity;

public final class MyOrdersLiveClickListener implements View.OnClickListener {
    public final HomeScreenUpdated screen;

    public MyOrdersLiveClickListener(HomeScreenUpdated screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(screen.getActivity(), MyOrdersActivity.class);
        intent.putExtra("page", "myOrders");
        intent.putExtra("defaultPage", "live");
        screen.startActivity(intent);
    }
}
