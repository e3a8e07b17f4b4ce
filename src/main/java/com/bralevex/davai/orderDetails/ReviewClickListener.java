/*
 * Click handler that opens the ordered-items bottom sheet for the loaded order, passing its items
 * and returns as serializable arguments.
 */
package com.bralevex.davai.orderDetails;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

    public final class ReviewClickListener implements View.OnClickListener {

        public final OrderDetailsScreen screen;

        public ReviewClickListener(OrderDetailsScreen screen) {

            this.screen = screen;

        }

        @Override
        public final void onClick(View view) {

            // Nothing to list until the order has loaded.
            if (screen.binding.order == null) return;

            // The button is off only while the sheet is built; show only commits a fragment
            // transaction, so it is re-enabled at once.
            screen.binding.viewItemsButton.setEnabled(false);

            OrderItemsBottomSheet fragment = new OrderItemsBottomSheet();
            Bundle bundle = new Bundle();
            if (screen.binding.order != null && screen.binding.order.getItems() != null) {

                // Products are added only when non-null, but returns are always put, even when
                // null.
                bundle.putSerializable("products", (Serializable) screen.binding.order.getItems());

            }

            bundle.putSerializable("returns", (Serializable) screen.binding.order.getReturns());

            fragment.setArguments(bundle);
            fragment.show(screen.getChildFragmentManager(), "ReviewBottomSheet");

            screen.binding.viewItemsButton.setEnabled(true);

        }

    }
