/*
 * Abstract data binding base for a cart list layout that keeps typed references to its header,
 * content, loader, empty state and item list views. A subclass passes every view to the
 * constructor in a fixed order and implements setCartReview to attach a CartReviewViewModel. The
 * base keeps a subset of those views as final fields and holds the view model in a public mutable
 * field.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.cartReview.CartReviewViewModel;

public abstract class CartListBindingBase extends ViewDataBinding {

    public static final int NO_FLAG = 0;
    public final ImageView arrowView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ImageView iconView;
    public final RecyclerView itemsRecyclerView;
    public final ImageView imageViewEdit;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout loaderLayout;

    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    /**
     * Not assigned in this class; it stays null until a subclass or caller sets it, for example
     * from its setCartReview implementation.
     */
    public CartReviewViewModel cartReviewModel;
    public final TextView textViewAmount;
    public final TextView textViewCount;
    public final TextView textViewEstimate;
    public final TextView textViewFooter;

    public final TextView titleText;

    /**
     * The arguments arrive in layout order and are matched purely by position, so their order must
     * follow the subclass's call exactly. Of the 23 views passed, 15 are stored; textViewCharge,
     * imageView8, imageView9, textViewAmountCount, adminText, centerText, itemCount and savings
     * are accepted but not kept. The first three arguments go straight to ViewDataBinding.
     */
    public CartListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , ConstraintLayout rootView
        , ConstraintLayout contentLayout
        , ConstraintLayout headerLayout
        , TextView textViewCount
        , TextView textViewCharge
        , ImageView imageView8
        , ImageView imageView9
        , ImageView iconView
        , ImageView arrowView
        , TextView textViewAmount
        , TextView textViewAmountCount
        , RelativeLayout loaderLayout
        , RelativeLayout emptyLayout
        , RecyclerView itemsRecyclerView
        , TextView adminText
        , TextView textViewEstimate
        , TextView centerText
        , ImageView imageViewEdit
        , TextView textViewFooter
        , TextView itemCount
        , TextView savings
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.textViewCount = textViewCount;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.textViewAmount = textViewAmount;
        this.loaderLayout = loaderLayout;
        this.emptyLayout = emptyLayout;
        this.itemsRecyclerView = itemsRecyclerView;
        this.textViewEstimate = textViewEstimate;
        this.imageViewEdit = imageViewEdit;
        this.textViewFooter = textViewFooter;
    }

    /**
     * Each subclass decides how the view model is stored and whether a rebind follows; this class
     * only declares the entry point.
     */
    public abstract void setCartReview(CartReviewViewModel cartReview);

}
