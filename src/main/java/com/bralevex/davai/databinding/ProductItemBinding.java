/*
 * Shows one product card. setVariable with id 12 stores a Product, sets dirty bit 0x1 and requests
 * a rebind; executeBindings reads name, generic name, formulation, strength, image, cart state,
 * wishlist state and MRP and writes them into the card's views. The price is styled as a currency
 * sign plus amount, the add-to-cart label comes from Helpers.setCartLabel, and the wishlist view
 * switches both its text and its heart icon. invalidateAll sets 0x2, so the first pass also runs
 * before any product is set.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.product.Product;

public class ProductItemBinding extends ProductItemBaseBinding  {

    /**
     * Slots 9 and 10 come from this table for the wishlist and add-to-cart containers; slots 1 to
     * 8 are read by the constructor as well, and the array size 11 must exceed slot 10.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ll_wish_list, 9);
        VIEW_IDS.put(R.id.ll_add_to_cart, 10);
    }

    public final LinearLayout mboundView0;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = mProduct;

        // The wishlist flag is set to null where it is declared and not reset when the product is
        // null; safeUnbox then turns that null into false.
        Boolean productInWishlist = null;
        String productMainImage = null;
        // Bit 0x1 means a new product and 0x2 means invalidateAll.
        long bindFlags = dirtyFlags & 0x3L;
        String productName;
        String productGenericName;
        String productFormulation;
        String productStrength;
        boolean getproductInCart;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductInWishlist;

        if (bindFlags != 0) {
            Product.CartInfo productInCart;
            if (product != null) {
                productInWishlist = product.getInWishlist();
                productMainImage = product.getMainImage();
                productName = product.getName();
                productGenericName = product.getGenericName();
                productInCart = product.getInCart();
                productFormulation = product.getFormulation();
                productStrength = product.getStrength();
            } else {
                productMainImage = null;
                productName = null;
                productGenericName = null;
                productInCart = null;
                productFormulation = null;
                productStrength = null;
            }
            androidxDatabindingViewDataBindingSafeUnboxProductInWishlist = ViewDataBinding.safeUnbox(productInWishlist);
            // A product with no CartInfo counts as not in the cart.
            getproductInCart = (productInCart != null) ? productInCart.isAdded() : false;
        } else {
            androidxDatabindingViewDataBindingSafeUnboxProductInWishlist = false;
            getproductInCart = false;
            productName = null;
            productGenericName = null;
            productFormulation = null;
            productStrength = null;
        }
        if (bindFlags != 0) {
            Product.loadImage(this.mProductImage, productMainImage);
            com.bralevex.davai.util.Helpers.setCartLabel(this.tvAddToCart, getproductInCart);
            com.bralevex.davai.util.Helpers.setTextOrHide(this.tvFormulation, productFormulation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenericName, productGenericName);

            TextView textView3 = this.tvPrice;
            // The text is the rupee sign, a space and the MRP; with no product only the sign and
            // the space remain.
            SpannableString priceSpan = new SpannableString("\u20b9 " + (product != null ? product.getMrp() : ""));
            // currency sign and amount are styled separately
            priceSpan.setSpan(new TextAppearanceSpan(textView3.getContext(), R.style.TextStyle21), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The first span covers only the sign at index 0, index 1 is the space, and the amount
            // starts at 2; for example "₹ 120" gets the second style on indices 2 to 5.
            priceSpan.setSpan(new TextAppearanceSpan(textView3.getContext(), R.style.TextStyle22), 2, priceSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView3.setText(priceSpan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStrength, productStrength);

            TextView textView2 = this.tvWishlist;
            // A product that is not in the wishlist, including a null flag, shows the "Wishlist"
            // label with the plain heart; one in the wishlist shows no text and the selected
            // heart.
            if (!androidxDatabindingViewDataBindingSafeUnboxProductInWishlist) {
                textView2.setText("Wishlist");
                textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_heart_wish, 0);
            } else {
                textView2.setText("");
                textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_heart_wish_selected, 0);
            }
        }
    }

    public long mDirtyFlags = -1L;

    public ProductItemBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 11, null, VIEW_IDS));
    }

    // the views are looked up once and handed to the superclass
    private ProductItemBinding(DataBindingComponent bindings, View root, Object[] views) {
        // Argument order follows the superclass constructor, so the slot indices here are not in
        // ascending order.
        super(bindings, root, 0, (ImageView) views[1], (LinearLayout) views[10],

                (LinearLayout) views[9], (TextView) views[8], (TextView) views[3],

                (TextView) views[4], (TextView) views[6], (TextView) views[2],

                (TextView) views[5], (TextView) views[7]);
        this.mProductImage.setTag(null);
        this.mboundView0 = (LinearLayout) views[0];
        this.mboundView0.setTag(null);
        this.tvAddToCart.setTag(null);
        this.tvFormulation.setTag(null);
        this.tvGenericName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvName.setTag(null);
        this.tvStrength.setTag(null);
        this.tvWishlist.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 12 is accepted; a value that is not a Product throws on the cast, and other
            // ids return false.
            if (12 == variableId) {
                mProduct = (Product) variable;
                synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
