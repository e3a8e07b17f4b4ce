package com.bralevex.davai.myorders;

import androidx.lifecycle.ViewModel;

import com.bralevex.davai.api.models.orders.OrderDetailResponse;

/**
 * Holds the order loaded by OrderDetailsScreen. It is scoped to the host activity, so the tracking
 * sheet, its shipment tabs and the ordered-items sheet read the same order without loading it
 * again.
 */
public class CancelOrderViewModel extends ViewModel {

    /**
     * Null until the order details have loaded once.
     */
    public OrderDetailResponse.Order repository;
}
