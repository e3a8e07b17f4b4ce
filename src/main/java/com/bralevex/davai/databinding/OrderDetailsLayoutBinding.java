/*
 * Declares view fields for a layout binding and an inflate helper. A subclass maps the views and
 * passes them to the constructor, which keeps twelve of them in public final fields for callers.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;

public abstract class OrderDetailsLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final ConstraintLayout infoLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout actionLayout;
    public final RecyclerView itemList;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView footerText;
    public final ConstraintLayout containerLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Forwards localFieldCount to ViewDataBinding, which sizes the table of observed fields a
     * subclass can register. Callers must pass the views in exactly this parameter order: many
     * share a type, so a swap would still compile.
     */
    public OrderDetailsLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText, TextView labelText
            , ConstraintLayout infoLayout
            , ConstraintLayout headerLayout
            , ImageView prevIcon
            , ImageView leftIcon, ImageView nextIcon, ImageView rightIcon
            , ConstraintLayout contentLayout
            , RelativeLayout actionLayout
            , RecyclerView itemList
            , TextView noteText, TextView subtitleText, TextView priceText, TextView quantityText
            , TextView msgText, TextView footerText
            , ConstraintLayout containerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.footerText = footerText;
        this.containerLayout = containerLayout;
    }

    /**
     * Inflates R.layout.wishlist_screen through ViewDataBinding.inflateInternal, which creates the
     * binding class registered for that layout. attachToRoot has the usual LayoutInflater meaning,
     * and component is passed on to the binding.
     */
    public static OrderDetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.wishlist_screen, root, attachToRoot, component);
    }

}
