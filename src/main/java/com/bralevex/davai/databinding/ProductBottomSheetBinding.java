/*
 * Stores the product sheet's root and the views it updates: the details panel, the brand,
 * generic-name and formulation texts, the quantity field, and the add-to-cart and wishlist
 * controls. It also keeps the cart quantity note, the loader, and the connectivity panel with its
 * messages. Only these are stored; any other view has to be found again by id. No inflate, bind or
 * getRoot is declared, so rootView is read directly.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the product bottom sheet layout, with no binding variables. Only the views the sheet
 * and its callbacks reach through the binding are kept as fields; the sheet looks the option
 * lists and quantity controls up by id itself.
 */
public final class ProductBottomSheetBinding {
    public final ConstraintLayout rootView;

    public final TextView btnRefresh;

    public final LinearLayout btnWishlist;

    public final TextView cartQtyInfo;

    public final ConstraintLayout connectivityView;

    public final ConstraintLayout detailsView;

    public final ImageView ivLoader;

    public final RelativeLayout loaderView;

    public final TextView tvAddToCart;

    public final TextView tvBrandName;

    public final TextView tvError;

    public final TextView tvFormulation;

    public final TextView tvGenericName;

    public final TextView tvMsg;

    /**
     * An EditText, so its text is whatever the user typed; any count read from it must be parsed
     * by the caller.
     */
    public final EditText tvQty;

    /**
     * Of the 37 arguments, 15 are stored and the rest are dropped on return. After rootView the
     * parameters run in alphabetical order by name, and many are TextViews that bind by position.
     * A caller that breaks that order still compiles but puts, for example, a label into
     * tvBrandName.
     */
    public ProductBottomSheetBinding(ConstraintLayout rootView, LinearLayout btnAddCart,
            TextView btnRefresh, LinearLayout btnWishlist, TextView cartQtyInfo,
            ConstraintLayout connectivityView, ConstraintLayout detailsView, ImageView imageView,
            View indicator, ImageView ivBack, ImageView ivLoader, ImageView ivMinus,
            ImageView ivPlus, ImageView ivProductImage, ImageView ivWishList,
            RelativeLayout loaderView, ConstraintLayout proDetails, RecyclerView rvBrand,
            RecyclerView rvFormulation, RecyclerView rvMrp, RecyclerView rvSku,
            ImageView saleStatus, TextView textView2, TextView tvAddToCart, TextView tvBrandLabel,
            TextView tvBrandName, TextView tvError, TextView tvFormulation,
            TextView tvFormulationLabel, TextView tvGenericName, TextView tvMrpLabel,
            TextView tvMsg, TextView tvPackaging, EditText tvQty, TextView tvQtyLabel,
            TextView tvSkuLabel, ConstraintLayout view) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.btnWishlist = btnWishlist;
        this.cartQtyInfo = cartQtyInfo;
        this.connectivityView = connectivityView;
        this.detailsView = detailsView;
        this.ivLoader = ivLoader;
        this.loaderView = loaderView;
        this.tvAddToCart = tvAddToCart;
        this.tvBrandName = tvBrandName;
        this.tvError = tvError;
        this.tvFormulation = tvFormulation;
        this.tvGenericName = tvGenericName;
        this.tvMsg = tvMsg;
        this.tvQty = tvQty;
    }
}
