/*
 * Declares an abstract data binding parent for a product screen. It keeps references to the
 * add-to-cart and wish-list buttons, product image and text views, a details scroll view, a
 * quantity layout, a loader with a progress bar, a recycler view and delivery texts. It also holds
 * a UserProfile that concrete subclasses set through setLoginInfo. The constructor passes the
 * binding component, root and local field count to ViewDataBinding before it assigns the view
 * fields.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.util.RoundedImageView;

public abstract class ProductBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    /**
     * Public and non-final, unlike the views, so it can change after construction; setLoginInfo is
     * the declared way to set it.
     */
    public UserProfile loginInfo;
    /**
     * Each view field is final and set exactly once by the constructor, so it refers to the same
     * view for the life of the binding.
     */
    public final ConstraintLayout addToCartButton;
    public final ConstraintLayout wishListButton;
    public final TextView qtyHint;
    public final RoundedImageView productImage;
    public final ImageView addToCartText;
    public final ImageView productDescription;
    public final TextView productSubtitle;
    public final ConstraintLayout brandName;
    public final View productCode;
    public final View priceText;
    public final View productUnit;
    public final View divider;
    public final NestedScrollView detailsScrollView;
    public final TextView titleText;
    public final ConstraintLayout qtyLayout;
    public final ProgressBar loadingProgress;
    public final RelativeLayout loaderLayout;
    public final RecyclerView recyclerView;
    public final TextView estimatedDeliveryText;
    public final TextView noDeliveryText;
    public final TextView messageText;
    public final TextView deliveryLabelText;

    /**
     * Views arrive in a fixed positional order, and a subclass must pass them in exactly this
     * order, because many share a type and a mix-up would still compile.
     */
    public ProductBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout addToCartButton
        , ConstraintLayout wishListButton
        , TextView qtyHint
        , View qtyLabel
        , RoundedImageView productImage
        , ImageView addToCartText
        , ImageView productDescription
        , ImageView brandIcon
        , TextView productSubtitle
        , ConstraintLayout brandName
        , View productCode
        , View priceText
        , View productUnit
        , View divider
        , NestedScrollView detailsScrollView
        , TextView titleText
        , ConstraintLayout qtyLayout
        , ProgressBar loadingProgress
        , ConstraintLayout continueShoppingButton
        , RelativeLayout loaderLayout
        , RecyclerView recyclerView
        , TextView addressText
        , TextView estimatedDeliveryText
        , TextView noDeliveryText
        , TextView messageText
        , TextView deliveryLabelText
        , View editAddressButton
        , View statusView
        ) {
        // Java requires the ViewDataBinding constructor to run before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.addToCartButton = addToCartButton;
        this.wishListButton = wishListButton;
        this.qtyHint = qtyHint;
        this.productImage = productImage;
        this.addToCartText = addToCartText;
        this.productDescription = productDescription;
        this.productSubtitle = productSubtitle;
        this.brandName = brandName;
        this.productCode = productCode;
        this.priceText = priceText;
        this.productUnit = productUnit;
        this.divider = divider;
        this.detailsScrollView = detailsScrollView;
        this.titleText = titleText;
        this.qtyLayout = qtyLayout;
        this.loadingProgress = loadingProgress;
        this.loaderLayout = loaderLayout;
        this.recyclerView = recyclerView;
        this.estimatedDeliveryText = estimatedDeliveryText;
        this.noDeliveryText = noDeliveryText;
        this.messageText = messageText;
        this.deliveryLabelText = deliveryLabelText;
    }

    /**
     * Abstract, so each concrete subclass decides how the profile is stored and applied to its
     * views.
     */
    public abstract void setLoginInfo(UserProfile loginInfo);
}
