package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps five of six views. The quantity label is accepted but not stored, so no field gives
 * access to it. cartReview is not assigned here and starts null.
 */
public abstract class CartReviewBindingBase extends ViewDataBinding {

    public final android.widget.TextView totalView;
    public final android.widget.TextView noteView;
    public final android.widget.TextView priceView;
    public final android.widget.TextView quantityView;
    public final android.widget.TextView titleView;
    public com.bralevex.davai.cartReview.CartReview cartReview;

    public CartReviewBindingBase(Object bindingComponent, View root, int localFieldCount

        , android.widget.TextView totalView
        , android.widget.TextView noteView
        , android.widget.TextView priceView
        , android.widget.TextView quantityView
        , android.widget.TextView qtyLabel
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.totalView = totalView;
        this.noteView = noteView;
        this.priceView = priceView;
        this.quantityView = quantityView;
        this.titleView = titleView;
    }
}
