/*
 * Binds one product to an item view with four images and four labels. The constructor maps nine
 * slots with no id-only views and schedules a full bind. setVariable with id 12 stores the product
 * and marks bit 0. On either bit, executeBindings sets the cart and wishlist icons from the
 * product's state and loads the main and overlay images. It also builds a styled MRP text and
 * fills the brand, generic name and short description.
 */
package com.bralevex.davai.databinding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.TrendingItem;
import com.bralevex.davai.api.models.product.Product;

public class ProductCartItemBinding extends ProductBinding  {

    public final ConstraintLayout rootLayout;
    // bit 0: product changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    public ProductCartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The null last argument means every view is found through binding tags. Slot 0 is the
        // root layout and slots 1 to 8 are passed to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private ProductCartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageFour.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        // Registering the binding on the root under the data binding tag lets the library find
        // this instance from the view. invalidateAll then queues the first bind with bit 1.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 12 is handled; other ids return false. The product is stored before bit 0 is raised
     * under the lock.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            this.product = (Product) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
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
        // Taking and clearing the flags together means a product set mid-pass raises a new bit and
        // is bound on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Double productPItemMrp = null;
        Product productPItem = this.product;
        String productPItemBrandName = null;
        String productPItemOverlayIconUrl = null;
        String productPItemGenericName = null;
        String productPItemShortDescriptionString = null;
        boolean productPItemInCartIsAdded = false;
        boolean productPItemInWishlist = false;
        String productPItemMainImagePath = null;

        if ((dirtyFlags & 0x3L) != 0) {
            Boolean productPItemInWishlistValue = null;
            Product.Brand productPItemBrand = null;
            Product.CartInfo productPItemInCart = null;
            if (productPItem != null) {
                // read product.inWishlist
                productPItemInWishlistValue = productPItem.getInWishlist();
                // read product.mainImagePath
                productPItemMainImagePath = productPItem.getMainImage();
                // read product.shortDescription
                productPItemShortDescriptionString = productPItem.getShortDescription();
                // read product.mrp
                productPItemMrp = productPItem.getMrp();
                // read product.brandName
                productPItemBrand = productPItem.getBrand();
                // read product.genericName
                productPItemGenericName = productPItem.getGenericName();
                // read product.inCart
                productPItemInCart = productPItem.getInCart();
                // read product.overlayIconUrl
                productPItemOverlayIconUrl = productPItem.getOverlayIcon();
            }
            // A null inWishlist unboxes to false, as does a null product, so either shows the
            // unfilled wishlist icon.
            productPItemInWishlist = ViewDataBinding.safeUnbox(productPItemInWishlistValue);
            if (productPItemBrand != null) {
                productPItemBrandName = productPItemBrand.getName();
            }
            // The cart icon is active only when the product has cart info and isAdded returns
            // true. Missing cart info counts as not added.
            productPItemInCartIsAdded = productPItemInCart != null ? productPItemInCart.isAdded() : false;

            if (productPItemInCartIsAdded) {
                this.imageOne.setImageResource(R.drawable.ic_icart_active);
            } else {
                this.imageOne.setImageResource(R.drawable.ic_shopping_cart_sheet);
            }
            TrendingItem.loadImage(
                this.imageTwo,
                productPItemMainImagePath
            );
            if (!productPItemInWishlist) {
                this.imageThree.setImageResource(R.drawable.ic_wishlist_pro_updated);
            } else {
                this.imageThree.setImageResource(R.drawable.ic_wishlist_pro_updated_filled);
            }
            TrendingItem.loadImageIfPresent(
                this.imageFour,
                productPItemOverlayIconUrl
            );
            // String concatenation uses Double.toString, so 120.5 gives "₹ 120.5" and 120.0 gives
            // "₹ 120.0". TextStyle21 covers index 0 to 1, the rupee sign, and
            // TextStyleCartDiscount33 covers 2 to the end, the amount. A null mrp, or a null
            // product, clears the label.
            if (productPItemMrp != null) {
                SpannableString mrpText = new SpannableString("₹ " + productPItemMrp);
                mrpText.setSpan(new TextAppearanceSpan(this.labelOne.getContext(), R.style.TextStyle21),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mrpText.setSpan(new TextAppearanceSpan(this.labelOne.getContext(), R.style.TextStyleCartDiscount33),
                        2, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.labelOne.setText(mrpText);
            } else {
                this.labelOne.setText(null);
            }
            // These labels receive null when the product, its brand or the field itself is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, productPItemShortDescriptionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, productPItemGenericName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, productPItemBrandName);
        }

    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
