/*
 * Opens MyOrdersActivity on its order-details page for the related return, using returnId as the
 * order number.
 */
package com.bralevex.davai.orderDetails;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.myorders.MyOrdersActivity;

public final class MyOrdersNavigationListener implements View.OnClickListener {
    public final OrderDetailsScreen screen;

    public MyOrdersNavigationListener(OrderDetailsScreen orderDetailsScreen) {
        this.screen = orderDetailsScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderDetailsScreen orderDetailsScreen = this.screen;
        // A null returnId makes the click a no-op.
        if (orderDetailsScreen.returnId != null) {
            Intent intent = new Intent(orderDetailsScreen.getActivity(), MyOrdersActivity.class);
            intent.putExtra("page", "orderDetails");
            intent.putExtra("orderNumber", orderDetailsScreen.returnId);
            orderDetailsScreen.startActivity(intent);
        }
    }
}
