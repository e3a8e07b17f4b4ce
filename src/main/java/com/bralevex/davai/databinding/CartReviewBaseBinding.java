/*
 * Abstract base for the order-review screen binding, holding final references to the title, items,
 * coupon, points, wallet, totals, tax and address views. It also carries the UserProfile and
 * CartReviewViewModel variables. The constructor receives every mapped view in layout order but
 * keeps only some of them, and inflate builds the concrete binding from the
 * fragment_review_order_screen layout. Subclasses implement setProfile and setHandler, and the
 * getters return whatever those leave in mProfile and mHandler.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.cartReview.CartReviewViewModel;

public abstract class CartReviewBaseBinding extends ViewDataBinding {
    public final TextView addressText;
    public final TextView totalTaxText;
    public final TextView placeOrderText;
    public final TextView couponText;
    public final TextView pointsText;
    public final TextView taxText;
    public final TextView titleText;
    public final TextView totalText;
    public final TextView walletText;
    public final TextView discountText;
    public final TextView labelText;
    public final TextView priceText;
    public final TextView shippingText;
    public final AppCompatSeekBar pointsSeekBar;
    public final EditText couponInput;
    public final TextView pointsValueText;
    public final ConstraintLayout itemsLayout;
    public final TextView walletAmountText;
    public final ImageView iconView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView clubIcon;
    public final ImageView clubBadge;
    public final TextView pointsLabel;
    public final RelativeLayout walletLayout;
    public final ConstraintLayout totalLayout;
    public final RelativeLayout couponLayout;
    public final ConstraintLayout summaryLayout;

    /**
     * Starts null; getProfile and getHandler return these fields as they stand.
     */
    protected UserProfile mProfile;
    protected CartReviewViewModel mHandler;

    /**
     * Each field is chosen by parameter position, so pointsLabel comes from the argument named
     * textView19. Arguments such as cardView, imageView4, textView30, view2 and view3 are accepted
     * but kept nowhere in this class.
     */
    public CartReviewBaseBinding(Object obj, View view, int i, TextView titleText, CardView cardView,
            TextView textView2, ConstraintLayout itemsLayout, ConstraintLayout summaryLayout, TextView textView4,
            TextView textView5, ConstraintLayout totalLayout, TextView textView7, TextView textView8, ImageView imageView,
            ImageView iconView, TextView labelText, ImageView leftIcon, ImageView rightIcon, ImageView imageView4,
            ImageView imageView5, ImageView clubIcon, ImageView clubBadge, TextView priceText,
            RelativeLayout couponLayout, TextView textView13, TextView couponText, TextView textView15,
            TextView textView16, EditText couponInput, AppCompatSeekBar pointsSeekBar, TextView textView18,
            TextView textView19, TextView pointsText, TextView pointsValueText, RelativeLayout walletLayout,
            TextView textView23, TextView textView24, TextView walletText, TextView walletAmountText,
            TextView shippingText, TextView discountText, TextView totalText, TextView textView30, TextView taxText,
            TextView totalTaxText, TextView textView25, TextView textView26, TextView textView27, TextView textView28,
            TextView placeOrderText, TextView addressText, View view2, View view3) {
        // ViewDataBinding receives the tag object, the root view and the count of observed local
        // fields.
        super(obj, view, i);
        this.addressText = addressText;
        this.itemsLayout = itemsLayout;
        this.summaryLayout = summaryLayout;
        this.totalLayout = totalLayout;
        this.iconView = iconView;
        this.labelText = labelText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.clubIcon = clubIcon;
        this.clubBadge = clubBadge;
        this.pointsLabel = textView19;
        this.priceText = priceText;
        this.couponLayout = couponLayout;
        this.couponText = couponText;
        this.couponInput = couponInput;
        this.pointsSeekBar = pointsSeekBar;
        this.pointsText = pointsText;
        this.pointsValueText = pointsValueText;
        this.walletLayout = walletLayout;
        this.walletText = walletText;
        this.walletAmountText = walletAmountText;
        this.shippingText = shippingText;
        this.discountText = discountText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.totalTaxText = totalTaxText;
        this.placeOrderText = placeOrderText;
        this.titleText = titleText;
    }

    public static final int flags = 0;

    /**
     * DataBindingUtil.inflate infers its return type from this method, so the layout must yield a
     * CartReviewBaseBinding subclass or a ClassCastException follows. attachToRoot decides whether
     * the inflated view is added to root.
     */
    public static CartReviewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_review_order_screen, root, attachToRoot);
    }

    /**
     * Abstract, so each concrete binding decides how a new profile is stored and when its views
     * rebind.
     */
    public abstract void setProfile(UserProfile userProfile);

    /**
     * Same contract as setProfile, for the view model that handles the screen's events.
     */
    public abstract void setHandler(CartReviewViewModel cartReviewViewModel);

    public UserProfile getProfile() {
        return mProfile;
    }

    public CartReviewViewModel getHandler() {
        return mHandler;
    }

}
