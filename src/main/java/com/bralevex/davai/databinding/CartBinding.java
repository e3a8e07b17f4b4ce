/*
 * Declares the abstract binding for the cart screen. It holds a CartHolder and an
 * OutOfStockViewModel as bound variables and keeps final references to the cart's views. A
 * concrete subclass hands the views to the constructor in one long positional list. The
 * constructor stores them, several under two field names, so callers can reach one view through
 * either name. The setters for both variables are abstract, so the subclass decides how setting
 * them marks dirty state and triggers a rebind.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.api.models.cart.CartSummaryResponse.CartHolder;
import com.bralevex.davai.cart.OutOfStockViewModel;

public abstract class CartBinding extends ViewDataBinding {

    /**
     * Holds the bound cart data. This class never assigns it; only a subclass's setCartItem can.
     */
    public CartHolder cartItem;

    /**
     * Holds the bound view model. It stays null until a subclass setter assigns it, and
     * getViewModel returns whatever is here.
     */
    public OutOfStockViewModel viewModel;

    public final ConstraintLayout badgeLayout;
    public final TextView badgeText;
    public final ImageView badgeIcon;
    public final RelativeLayout bottomPanel1;
    public final RelativeLayout bottomPanel2;
    public final RelativeLayout bottomPanel3;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView shippingText;
    public final TextView couponText;
    public final TextView quantityText;
    public final TextView nameText;
    public final TextView brandText;
    public final TextView subtotalText;
    public final TextView noteText;
    public final TextView addressText;
    public final TextView etaText;
    public final ConstraintLayout footerLayout;
    public final TextView codeText;
    public final TextView payText;
    public final LinearLayout itemsContainer;
    public final NestedScrollView scrollView;
    public final RecyclerView itemList;
    public final RecyclerView suggestionList;
    public final TextView titleText;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout summaryLayout;
    /**
     * Second names the cart's listeners and callbacks use for views kept above: checkoutButton is
     * quantityText, contentLayout is scrollView, floatingBar is footerLayout, progressContainer and
     * progressLayout are bottomPanel3, progressView and progressIcon are icon3, recommendedRecycler
     * is suggestionList, recommendedView is the recommendations title and searchBar is noteText.
     */
    public final TextView checkoutButton;
    public final NestedScrollView contentLayout;
    public final ConstraintLayout floatingBar;
    public final RelativeLayout progressContainer;
    public final RelativeLayout progressLayout;
    public final ImageView progressView;
    public final ImageView progressIcon;
    public final RecyclerView recommendedRecycler;
    public final TextView recommendedView;
    public final TextView searchBar;

    public static final int defaultFlags = 0;


    /**
     * The parameters are positional, so the subclass must pass views in exactly this order.
     * Swapping two arguments of the same type, such as the many TextViews, still compiles but
     * binds the wrong view to a field.
     */
    public CartBinding(Object dataBinding, View viewRoot,
                       int properties, LinearLayout cartItemsContainer,
                       TextView titleText, NestedScrollView scrollingCartList,
                       TextView itemList, TextView suggestionList,
                       ConstraintLayout topBadge, TextView badgeLabel,
                       TextView badgeCount, ConstraintLayout heroBanner,
                       ConstraintLayout bottomLayout, RelativeLayout leftOverlay,
                       RelativeLayout rightOverlay, TextView badge,
                       ConstraintLayout sectionHeader, ImageView iconView,
                       TextView sectionTitle, ImageView imageView3,
                       ImageView imageView2, ImageView imageView4,
                       ImageView imageView1, ImageView imageView5,
                       ImageView imageView6, ConstraintLayout statusBadgeLayout,
                       TextView statusBadge, ImageView statusIcon,
                       RelativeLayout panel1, RelativeLayout panel2,
                       RelativeLayout panel3, RecyclerView cartItemsRecycler,
                       RecyclerView suggestedItemsRecycler, TextView priceText1,
                       TextView priceText2, TextView discountLabel,
                       TextView taxLabel, TextView shippingFee,
                       TextView shipggingFeeLabel, TextView couponValue,
                       TextView codeLabel, TextView title,
                       TextView badge2, TextView payLabel,
                       TextView codLabel, TextView footerSection,
                       TextView summaryText, TextView cn,
                       TextView label, TextView codTitle,
                       TextView etaValue, TextView totalValue,
                       View suggestionsSection, ConstraintLayout footerLayout,
                       TextView payText, TextView ratingLabel) {
        // Passes the binding component, root view and count of observed local fields to
        // ViewDataBinding; everything after this is plain assignment.
        super(dataBinding, viewRoot, properties);
        // Field names and parameter names don't line up: headerLayout takes topBadge,
        // summaryLayout takes heroBanner and footerLayout takes bottomLayout. To trace which view
        // a field holds, follow the argument, not the name.
        this.itemsContainer = cartItemsContainer;
        this.titleText = titleText;
        this.scrollView = scrollingCartList;
        this.headerLayout = topBadge;
        this.summaryLayout = heroBanner;
        this.footerLayout = bottomLayout;
        this.leftPanel = leftOverlay;
        this.rightPanel = rightOverlay;
        // The icons are not in order: icon1 is imageView3, icon2 is imageView2, icon3 is
        // imageView1 and icon4 is imageView6.
        this.icon1 = imageView3;
        this.icon2 = imageView2;
        this.icon3 = imageView1;
        this.icon4 = imageView6;
        this.badgeLayout = statusBadgeLayout;
        this.badgeText = statusBadge;
        this.badgeIcon = statusIcon;
        this.bottomPanel1 = panel1;
        this.bottomPanel2 = panel2;
        this.bottomPanel3 = panel3;
        // itemList and suggestionList take the two RecyclerView arguments, not the TextView
        // parameters that share their names.
        this.itemList = cartItemsRecycler;
        this.suggestionList = suggestedItemsRecycler;
        this.priceText = priceText1;
        this.totalText = priceText2;
        this.discountText = discountLabel;
        this.taxText = taxLabel;
        this.shippingText = shippingFee;
        this.couponText = couponValue;
        // quantityText takes codeLabel, which is the same view later stored as checkoutButton, so
        // a change through either name shows on that one view.
        this.quantityText = codeLabel;
        this.nameText = title;
        this.brandText = badge2;
        // subtotalText takes summaryText and noteText takes codTitle, and the latter is also
        // stored later as searchBar.
        this.subtotalText = summaryText;
        this.noteText = codTitle;
        this.addressText = etaValue;
        // etaText holds the totalValue view, while totalText holds priceText2. codeText below
        // comes from the payText parameter, and payText from ratingLabel.
        this.etaText = totalValue;
        this.codeText = payText;
        this.payText = ratingLabel;
        // From here on, each field repeats a view already stored above under another name. Both
        // fields are final, so they always refer to the same object.
        this.checkoutButton = codeLabel;
        this.contentLayout = scrollingCartList;
        this.floatingBar = bottomLayout;
        this.progressContainer = panel3;
        this.progressLayout = panel3;
        this.progressView = imageView1;
        this.progressIcon = imageView1;
        this.recommendedRecycler = suggestedItemsRecycler;
        this.recommendedView = label;
        this.searchBar = codTitle;
    }

    /**
     * There is no default here: the subclass stores the value and flags it for rebinding.
     */
    public abstract void setCartItem(CartHolder cartItem);

    public abstract void setViewModel(OutOfStockViewModel viewModel);

    /**
     * Returns the field as it is, without requesting a rebind.
     */
    public OutOfStockViewModel getViewModel() {
        return viewModel;
    }
}
