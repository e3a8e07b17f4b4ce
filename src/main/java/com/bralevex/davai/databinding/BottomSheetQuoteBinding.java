/*
 * Declares the shared shape of the quote sheet binding. A concrete ViewDataBinding subclass stores
 * the quote and writes it into the views during binding. This base exposes the views needed for
 * the buttons, the timer and the price lines. Callers get an instance through inflate, which lets
 * the data binding runtime pick the subclass registered for the layout.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;

/**
 * Base of the quote bottom sheet (bottom_sheet_quote): the quote's items list, timer, accept and
 * decline buttons and price breakdown, plus the quote variable. The labels, loader, details
 * layout, super-save icon and separators are passed in but not kept.
 */
public abstract class BottomSheetQuoteBinding extends ViewDataBinding {
    public final LinearLayout acceptQuoteButton;
    public final LinearLayout declineQuoteButton;
    public final TextView tvGstAmount;
    public final ImageView ivOfferIcon;
    public final RecyclerView quoteItemsList;
    public final TextView tvCartAmount;
    public final TextView tvDiscountAmount;
    public final TextView tvDeliveryAmount;
    public final TextView tvItemQty;
    public final TextView tvPoints;
    public final TextView tvPriceCategory;
    public final TextView timerText;
    public final TextView tvTotalAmount;

    /**
     * Bound variable, filled through setQuote in the subclass.
     */
    protected CartSummaryResponse.CartHolder cart;

    /**
     * Views come in by position, with kept and dropped ones interleaved; most are TextViews, so an
     * off-by-one in the caller compiles but binds the wrong view. bindingComponent and
     * localFieldCount go straight to ViewDataBinding, which uses the count to size its tracking of
     * observable fields.
     */
    protected BottomSheetQuoteBinding(Object bindingComponent, View root, int localFieldCount, TextView cartLabel,
            LinearLayout acceptQuoteButton, ConstraintLayout detailsView, LinearLayout declineQuoteButton,
            TextView gstLabel, TextView tvGstAmount, TextView itemQtyLabel, ImageView ivOfferIcon, ImageView ivLoader,
            ImageView ivSuperSave, RelativeLayout loaderView, RecyclerView quoteItemsList, TextView shippingExclude,
            TextView tvCartAmount, TextView tvConfirmQuote, TextView tvDiscountAmount, TextView tvDeliveryAmount,
            TextView tvEditOrder, TextView tvItemQty, TextView tvPayLabel, TextView tvPoints, TextView tvPointsLabel,
            TextView tvPriceCategory, TextView timerText, TextView tvTotalAmount, View view, View view2, View view3) {
        super(bindingComponent, root, localFieldCount);
        this.acceptQuoteButton = acceptQuoteButton;
        this.declineQuoteButton = declineQuoteButton;
        this.tvGstAmount = tvGstAmount;
        this.ivOfferIcon = ivOfferIcon;
        this.quoteItemsList = quoteItemsList;
        this.tvCartAmount = tvCartAmount;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvDeliveryAmount = tvDeliveryAmount;
        this.tvItemQty = tvItemQty;
        this.tvPoints = tvPoints;
        this.tvPriceCategory = tvPriceCategory;
        this.timerText = timerText;
        this.tvTotalAmount = tvTotalAmount;
    }

    /**
     * Implementations store the quote, and it is shown on the next executeBindings.
     */
    public abstract void setQuote(CartSummaryResponse.CartHolder quote);

    /**
     * inflateInternal inflates bottom_sheet_quote and returns the binding class that data binding
     * maps to that layout, with no binding component passed. When attachToRoot is true, the sheet
     * is added to root as LayoutInflater would add it.
     */
    public static BottomSheetQuoteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_quote, root, attachToRoot, null);
    }
}
