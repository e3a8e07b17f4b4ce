/*
 * Abstract data-binding base for a product detail screen. The constructor receives every view of
 * the layout, forwards the binding component, root and local field count to ViewDataBinding, and
 * keeps eleven of the views as final fields. Two public, non-final model fields sit beside them
 * and can be reassigned at any time by any holder of the binding.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Receives 37 views and keeps the 11 bound ones. The others, including the view pager, are
 * accepted but not stored.
 */
public abstract class ProductDetailBindingBase extends ViewDataBinding {

    /**
     * These are final, so each reference is fixed at construction and the same view object serves
     * for the binding's whole life.
     */
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView priceView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView descriptionView;
    public final android.widget.TextView quantityView;
    public final android.widget.TextView stockView;
    public final android.widget.TextView ratingView;
    public final android.widget.TextView skuView;
    public final android.widget.TextView brandView;
    public final android.widget.TextView categoryView;
    /**
     * Neither productInfo nor userSession is assigned in this constructor, so both start null.
     */
    public com.bralevex.davai.api.models.product.Product productInfo;
    /**
     * Assigning this field, or productInfo, only changes the field; nothing here raises a dirty
     * flag or schedules a rebind.
     */
    public com.bralevex.davai.api.models.login.Address2 userSession;

    public ProductDetailBindingBase(Object bindingComponent, View root, int localFieldCount

        , android.widget.LinearLayout layoutId
        , android.widget.TextView brandView
        , androidx.constraintlayout.widget.ConstraintLayout cartAdd
        , android.widget.TextView categoryView
        , android.widget.TextView couponView
        , android.widget.TextView deliveryTimeView
        , androidx.core.widget.NestedScrollView detailScrollView
        , android.widget.EditText etSearch
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , android.widget.ImageView iconInfo
        , android.widget.LinearLayout llAddCart
        , android.widget.ImageView imageView
        , android.widget.ImageView ivIcon
        , android.widget.ImageView phoneImage
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , android.widget.LinearLayout llContent
        , android.widget.TextView descriptionView
        , android.widget.ImageView imageView4
        , android.widget.TextView priceView
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
        , android.widget.RelativeLayout progress
        , android.widget.ImageView imageView5
        , android.widget.TextView quantityView
        , android.widget.TextView ratingView
        , android.widget.TextView resultSedInfo
        , android.widget.TextView side
        , android.widget.TextView skuView
        , android.widget.TextView stockView
        , android.widget.TextView tvAddtocart
        , android.widget.TextView tvPid
        , android.widget.TextView tvTitle
        , android.widget.TextView txtRating
        , android.widget.TextView txtRelatedImg
        , android.widget.TextView txtSharingPro
        , android.widget.TextView txtShippingCharges
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // This call must come before any field is assigned; localFieldCount sizes
        // ViewDataBinding's storage for observed fields.
        super(bindingComponent, root, localFieldCount);
        // Each final field must be assigned exactly once in this constructor, or the class would
        // not compile.
        this.contentLayout = layoutId;
        this.titleView = categoryView;
        this.priceView = priceView;
        this.imageView = imageView5;
        this.descriptionView = quantityView;
        this.quantityView = ratingView;
        this.stockView = stockView;
        this.ratingView = tvAddtocart;
        this.skuView = tvTitle;
        this.brandView = txtRating;
        this.categoryView = txtSharingPro;
    }
}
