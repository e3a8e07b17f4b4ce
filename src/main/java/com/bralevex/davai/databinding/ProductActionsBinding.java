/*
 * Binds a product to a row with an image, name, generic-name label, MRP, formulation, strength,
 * add-to-cart label and wishlist toggle. setVariable stores the product and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings reads and clears the mask under the object lock and
 * rewrites every view when either bit is set. The constructor calls invalidateAll last so the
 * first pass runs even before a product is given.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.Product;

public class ProductActionsBinding extends ProductActionsBindingBase  {

    /**
     * Slots 9 and 10 are the wishlist and add-to-cart containers, which have ids but no bound
     * expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_wish_list, 9);
        sViewsWithIds.put(R.id.ll_add_to_cart, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ProductActionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root, eight bound views and the two id-only containers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ProductActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.ivProduct.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddToCart.setTag(null);
        this.tvLabel.setTag(null);
        this.tvTitle.setTag(null);
        this.tvMrp.setTag(null);
        this.tvFormulation.setTag(null);
        this.tvStrength.setTag(null);
        this.tvWishList.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Replacing a pending 0x1 with 0x2 is harmless, since both pass the same 0x3 test.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted; others return false without marking anything dirty.
        if (12 == variableId) {
            this.product = (Product) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The wishlist flag and image URL start null, so a null product leaves them null through
        // the branch below.
        double productMrpJavaLangDouble = 0.0;
        Product product = this.product;
        java.lang.Boolean productGWishListed = null;
        java.lang.String productImageUrl = null;
        java.lang.String productFormulation;
        java.lang.String productTitle;
        java.lang.String productStrength;
        boolean productInCart;
        java.lang.String productLabel;
        boolean productWishListed;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Double productMrp;
            Product.CartInfo cartInfo;
            if(product != null) {
                productGWishListed = product.getInWishlist();
                productImageUrl = product.getMainImage();
                productFormulation = product.getFormulation();
                productMrp = product.getMrp();
                productTitle = product.getName();
                cartInfo = product.getInCart();
                productLabel = product.getGenericName();
                productStrength = product.getStrength();
            } else {
                productImageUrl = null;
                productFormulation = null;
                productMrp = null;
                productTitle = null;
                cartInfo = null;
                productLabel = null;
                productStrength = null;
            }
            // safeUnbox turns a null wishlist flag into false and a null MRP into 0.0, and a
            // missing cart entry counts as not in the cart.
            productWishListed = ViewDataBinding.safeUnbox(productGWishListed);
            productMrpJavaLangDouble = ViewDataBinding.safeUnbox(productMrp);
            productInCart = cartInfo != null ? cartInfo.isAdded() : false;
        } else {
            productLabel = null;
            productFormulation = null;
            productTitle = null;
            productStrength = null;
            productInCart = false;
            productWishListed = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Product.loadImage(this.ivProduct, productImageUrl);
            com.bralevex.davai.util.Helpers.setCartLabel(this.tvAddToCart, productInCart);
            // The generic name goes to tvLabel through setTextOrHide.
            com.bralevex.davai.util.Helpers.setTextOrHide(this.tvLabel, productLabel);
            TextViewBindingAdapter.setText(this.tvTitle, productTitle);
            TextView priceView = this.tvMrp;
            // Uses Double's plain string form rather than DecimalFormat, so 120 shows "₹ 120.0"
            // and 1234.5 shows "₹ 1234.5" with no grouping. A null product shows "₹ 0.0".
            SpannableString priceText = new SpannableString("\u20b9 " + productMrpJavaLangDouble);
            // The sign is styled over 0–1 and the number from 2, skipping the space.
            priceText.setSpan(new TextAppearanceSpan(priceView.getContext(), R.style.TextStyle56), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setSpan(new TextAppearanceSpan(priceView.getContext(), R.style.TextStyle22), 2, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(priceText);
            TextViewBindingAdapter.setText(this.tvFormulation, productFormulation);
            TextViewBindingAdapter.setText(this.tvStrength, productStrength);
            TextView wishListView = this.tvWishList;
            // When not wishlisted, the view shows the text "Wishlist" with the outline heart. When
            // wishlisted, it clears the text and shows the selected heart; both hearts sit as the
            // right-hand drawable.
            if (!productWishListed) {
                wishListView.setText("Wishlist");
                wishListView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_heart_wish, 0);
            } else {
                wishListView.setText("");
                wishListView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_heart_wish_selected, 0);
            }
        }
    }

    /**
     * No observable fields are registered, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
