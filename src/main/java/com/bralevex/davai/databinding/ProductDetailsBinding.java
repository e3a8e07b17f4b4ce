/*
 * Binds a Product and an Address2 to a product detail screen. setVariable stores either one and
 * sets its own dirty bit, and invalidateAll sets a rebind-everything bit. executeBindings clears
 * the flags under the object lock and refreshes only the views tied to the bits that were set.
 * Product changes update names, strength, pack size, the quantity hint, the image, the MRP and the
 * stock-dependent button state; address changes update the title view through Helpers.setAddress.
 * The constructor maps 39 view slots, passes most of them to the base class and requests a full
 * first bind.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.TrendingItem;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.api.models.product.Product;

public class ProductDetailsBinding extends ProductDetailBindingBase {

    /**
     * Ids of views that mapBindings looks up by id, with their slots 13 to 38; mapBindings fills
     * the lower slots from the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detailsView, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.indicator, 16);
        sViewsWithIds.put(R.id.tv_qty_label, 17);
        sViewsWithIds.put(R.id.qty_layout, 18);
        sViewsWithIds.put(R.id.iv_minus, 19);
        sViewsWithIds.put(R.id.et_qty, 20);
        sViewsWithIds.put(R.id.iv_plus, 21);
        sViewsWithIds.put(R.id.deliver_to_label, 22);
        sViewsWithIds.put(R.id.tv_edit_address, 23);
        sViewsWithIds.put(R.id.delivery_label, 24);
        sViewsWithIds.put(R.id.tv_estimated_delivery, 25);
        sViewsWithIds.put(R.id.no_delivery_scooter, 26);
        sViewsWithIds.put(R.id.no_delivery_msg, 27);
        sViewsWithIds.put(R.id.footer, 28);
        sViewsWithIds.put(R.id.ll_wish_list, 29);
        sViewsWithIds.put(R.id.tv_wish_list, 30);
        sViewsWithIds.put(R.id.rl_loader, 31);
        sViewsWithIds.put(R.id.iv_loader, 32);
        sViewsWithIds.put(R.id.connectivity_view, 33);
        sViewsWithIds.put(R.id.iv_back2, 34);
        sViewsWithIds.put(R.id.imageView, 35);
        sViewsWithIds.put(R.id.tv_error, 36);
        sViewsWithIds.put(R.id.tv_msg, 37);
        sViewsWithIds.put(R.id.btn_refresh, 38);
    }
    // bit 0x1: productInfo, bit 0x2: userSession, bit 0x4: rebind everything
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TextView tvUnits;

    public ProductDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout and slot 7 the units text; every other slot goes to the base
        // class in the order its constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }

    private ProductDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (TextView) bindings[38]
            , (ConstraintLayout) bindings[33]
            , (TextView) bindings[10]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (NestedScrollView) bindings[13]
            , (EditText) bindings[20]
            , (ConstraintLayout) bindings[28]
            , (ImageView) bindings[35]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[15]
            , (ImageView) bindings[34]
            , (ImageView) bindings[32]
            , (ImageView) bindings[19]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[29]
            , (TextView) bindings[27]
            , (ImageView) bindings[26]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[18]
            , (RelativeLayout) bindings[31]
            , (ImageView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[23]
            , (TextView) bindings[36]
            , (TextView) bindings[25]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[37]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[30]
            , (ViewPager) bindings[14]
            );
        // Resets the tags of the views this class writes to, then registers the binding on the
        // root view under the library's dataBinding id.
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUnits = (TextView) bindings[7];
        this.tvUnits.setTag(null);
        this.priceView.setTag(null);
        this.imageView.setTag(null);
        this.descriptionView.setTag(null);
        this.quantityView.setTag(null);
        this.stockView.setTag(null);
        this.ratingView.setTag(null);
        this.skuView.setTag(null);
        this.brandView.setTag(null);
        this.categoryView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both masks in executeBindings (0x5 and 0x6), so it refreshes the
                // product views and the address view together.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 12 sets productInfo and bit 0x1, and id 2 sets userSession and bit 0x2; any
        // other id returns false and leaves the flags untouched.
        if (12 == variableId) {
            this.productInfo = (Product) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            requestRebind();
        }
        else if (2 == variableId) {
            this.userSession = (Address2) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(2);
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
            // Reading and clearing under the lock means a setVariable during binding sets its bit
            // again and triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product productInfo = this.productInfo;
        Address2 userSession = this.userSession;
        java.lang.String productInfoFormulation = null;
        // Product views refresh on bit 0x1 or the full-rebind bit; e.g. flags of 0x2 alone skip
        // this block and only update the address.
        long productInfoDirty = dirtyFlags & 0x5L;
        java.lang.String productInfoPackSize;
        java.lang.String productInfoGenericName;
        java.lang.String productInfoStrength;
        java.lang.String productInfoOverlayIcon;
        java.lang.String productInfoDescription;
        java.lang.String productInfoFormulationProductInfoStrength;
        java.lang.String productInfoName;
        java.lang.String stringKindlyEnterQtyInMultipliesOfProductInfoQtyIncrement = null;
    if (productInfoDirty != 0) {
        int productInfoQtyIncrement;
        if (productInfo != null) {
            productInfoName = productInfo.getName();
            productInfoPackSize = String.valueOf(productInfo.getPackSize());
            productInfoFormulation = productInfo.getFormulation();
            productInfoQtyIncrement = productInfo.getQtyIncrement();
            productInfoGenericName = productInfo.getGenericName();
            productInfoStrength = productInfo.getStrength();
            productInfoOverlayIcon = productInfo.getOverlayIcon();
            productInfoDescription = productInfo.getDescription();
        } else {
            // A null product gives a quantity increment of 0 and null texts.
            productInfoQtyIncrement = 0;
            productInfoName = null;
            productInfoPackSize = null;
            productInfoGenericName = null;
            productInfoStrength = null;
            productInfoOverlayIcon = null;
            productInfoDescription = null;
        }

        // Formulation and strength are joined with " | ", e.g. "Tablet" and "500mg" give "Tablet |
        // 500mg".
        java.lang.String productInfoFormulationSeparator = (productInfoFormulation) + (" | ");
        // With an increment of 10, the hint reads "Kindly enter Qty." and then, on a new line, "in
        // multiples of 10".
        stringKindlyEnterQtyInMultipliesOfProductInfoQtyIncrement = "Kindly enter Qty.\nin multiples of " + (productInfoQtyIncrement);
        productInfoFormulationProductInfoStrength = (productInfoFormulationSeparator) + (productInfoStrength);
    } else {
        productInfoPackSize = null;
        productInfoFormulationProductInfoStrength = null;
        productInfoName = null;
        productInfoGenericName = null;
        productInfoStrength = null;
        productInfoOverlayIcon = null;
        productInfoDescription = null;
    }
    // The address updates on bit 0x2 or the full-rebind bit.
    long userSessionDirty = dirtyFlags & 0x6L;
    if (productInfoDirty != 0) {
        LinearLayout contentLayout = this.contentLayout;
        // With a null product the button layout and the cart text keep their previous look,
        // because both stock checks are skipped.
        if (productInfo != null) {
            // ordering is possible only for an item that is both in stock and available
            if (productInfo.getStockStatus() && productInfo.getActiveStatus()) {
                contentLayout.setBackgroundColor(contentLayout.getResources().getColor(R.color.orange));
                contentLayout.setEnabled(true);
            } else {
                contentLayout.setBackgroundColor(contentLayout.getResources().getColor(R.color.upload_un_selected));
                contentLayout.setEnabled(false);
            }
        }
        // Shows the pack size in brackets, e.g. 30 gives "(30)".
        this.tvUnits.setText("(" + productInfoPackSize + ")");
        // priceView receives the quantity-increment hint built above.
        TextViewBindingAdapter.setText(this.priceView, stringKindlyEnterQtyInMultipliesOfProductInfoQtyIncrement);
        // Passes the overlay icon value to TrendingItem.loadImageIfPresent for imageView.
        TrendingItem.loadImageIfPresent(this.imageView, productInfoOverlayIcon);
        TextView descriptionView = this.descriptionView;
        if (productInfo != null) {
            // Same stock-and-active test as the layout above: an available item shows "Add to
            // Cart" with a cart icon on the right, any other shows "Sold out" with all compound
            // drawables cleared.
            if (productInfo.getStockStatus() && productInfo.getActiveStatus()) {
                descriptionView.setText("Add to Cart");
                descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_shopping_cart_sheet, 0);
            } else {
                descriptionView.setText("Sold out");
                descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // Description, formulation with strength, generic name, name and strength go to
        // quantityView, stockView, ratingView, skuView and categoryView, in that order.
        TextViewBindingAdapter.setText(this.quantityView, productInfoDescription);
        TextViewBindingAdapter.setText(this.stockView, productInfoFormulationProductInfoStrength);
        TextViewBindingAdapter.setText(this.ratingView, productInfoGenericName);
        TextViewBindingAdapter.setText(this.skuView, productInfoName);
        TextView brandView = this.brandView;
        if (productInfo != null) {
            // The MRP text is the currency sign, a space, then the MRP; the sign gets TextStyle23,
            // the space at index 1 gets no span, and index 2 to the end gets TextStyle24.
            SpannableString mrpText = new SpannableString("\u20b9 " + productInfo.getMrp());
            mrpText.setSpan(new TextAppearanceSpan(brandView.getContext(), R.style.TextStyle23), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mrpText.setSpan(new TextAppearanceSpan(brandView.getContext(), R.style.TextStyle24), 2, mrpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            brandView.setText(mrpText);
        }
        TextViewBindingAdapter.setText(this.categoryView, productInfoStrength);
    }
    if (userSessionDirty != 0) {
            // The call is made even when userSession is null.
            com.bralevex.davai.util.Helpers.setAddress(this.titleView, userSession);
    }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }
}
