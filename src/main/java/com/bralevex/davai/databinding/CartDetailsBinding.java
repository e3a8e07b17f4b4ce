/*
 * Binds a cart summary to the quote bottom sheet. Setting the quote stores the holder, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then reads the cart info and writes the rupee
 * amounts, discount and payable labels, line count, price category and points into the views. The
 * dirty mask is shared under the object lock: bit 0x1 means the quote changed, and bit 0x2 means a
 * full redraw, which is the only case that also refreshes the offer icon.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;

import java.text.DecimalFormat;
import java.util.List;

public class CartDetailsBinding extends BottomSheetQuoteBinding  {

    /**
     * Maps views that have ids but no bound expression to slots 10–28 of the array from
     * mapBindings. Slots 0–9 hold the root and the nine views with bound expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loaderView, 10);
        sViewsWithIds.put(R.id.iv_loader, 11);
        sViewsWithIds.put(R.id.detailsView, 12);
        sViewsWithIds.put(R.id.tv_time_left, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.rv_items, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.item_qty_label, 17);
        sViewsWithIds.put(R.id.cart_label, 18);
        sViewsWithIds.put(R.id.gst_label, 19);
        sViewsWithIds.put(R.id.iv_super_save, 20);
        sViewsWithIds.put(R.id.tv_pay_label, 21);
        sViewsWithIds.put(R.id.shipping_exclude, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.tv_points_label, 24);
        sViewsWithIds.put(R.id.edit_order, 25);
        sViewsWithIds.put(R.id.tv_edit_order, 26);
        sViewsWithIds.put(R.id.confirm_quote, 27);
        sViewsWithIds.put(R.id.tv_confirm_quote, 28);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass reads it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public CartDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    /**
     * Each index must match the layout's slot for that view; a mismatched slot would cast the
     * wrong view or bind into the wrong widget.
     */
    private CartDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[18]
            , (LinearLayout) bindings[27]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[20]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[28]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[26]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[9]
            , (TextView) bindings[24]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (View) bindings[14]
            , (View) bindings[16]
            , (View) bindings[23]
            );
        // Clears the tags on the bound views once they are found. The root is then tagged with
        // this binding so it can be looked up from the view.
        this.tvGstAmount.setTag(null);
        this.ivOfferIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCartAmount.setTag(null);
        this.tvDiscountAmount.setTag(null);
        this.tvDeliveryAmount.setTag(null);
        this.tvItemQty.setTag(null);
        this.tvPoints.setTag(null);
        this.tvPriceCategory.setTag(null);
        this.tvTotalAmount.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is replaced, which is harmless because 0x2 alone
     * passes the 0x3 test and rebinds every view. After construction nothing else sets 0x2, so the
     * offer icon is drawn only after a call here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidateAll call until the next executeBindings clears the
     * mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 14 is accepted. Any other id returns false and marks nothing dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Delegates to setQuote, so both entry points set bit 0x1 and notify id 14 the same way.
        if (14 == variableId) {
            setQuote((CartSummaryResponse.CartHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuote(@Nullable CartSummaryResponse.CartHolder Cart) {
            this.cart = Cart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the mask under the lock, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartSummaryResponse.CartHolder cart = this.cart;
        double discountAmountValue = 0.0;
        java.lang.String priceCategoryName = null;
        double deliveryAmountValue;
        double cartAmountValue;
        java.lang.Double priceCategoryPoints;
        double gstAmountValue;
        double totalAmountValue;

        // Any null along holder → cart info → field leaves that value null, and safeUnbox turns it
        // into 0.0. For example, a holder whose getCart() is null shows "₹ 0" for the cart, tax
        // and discount amounts.
        if ((dirtyFlags & 0x3L) != 0) {
            CartSummaryResponse.CartInfo cartInfo;
            if (cart != null) {
                cartInfo = cart.getCart();
            } else {
                cartInfo = null;
            }

            java.lang.Double deliveryAmount;
            java.lang.Double cartAmount;
            java.lang.Double discountAmount;
            CartSummaryResponse.PriceCategoryInfo priceCategory;
            java.lang.Double gstAmount;
            java.lang.Double totalAmount;
            if(cartInfo != null) {
                deliveryAmount = cartInfo.getDiscountPer();
                cartAmount = cartInfo.getGrossCartValue();
                discountAmount = cartInfo.getDiscountPrice();
                priceCategory = cartInfo.getPriceCategory();
                gstAmount = cartInfo.getTotalTax();
                totalAmount = cartInfo.getToBePaid();
            } else {
                totalAmount = null;
                deliveryAmount = null;
                cartAmount = null;
                discountAmount = null;
                priceCategory = null;
                gstAmount = null;
            }

            deliveryAmountValue = ViewDataBinding.safeUnbox(deliveryAmount);
            cartAmountValue = ViewDataBinding.safeUnbox(cartAmount);
            discountAmountValue = ViewDataBinding.safeUnbox(discountAmount);
            gstAmountValue = ViewDataBinding.safeUnbox(gstAmount);
            totalAmountValue = ViewDataBinding.safeUnbox(totalAmount);

            if(priceCategory != null) {
                priceCategoryName = priceCategory.getTitle();
                priceCategoryPoints = priceCategory.getEarningPoint();
            } else {
                priceCategoryPoints = null;
            }
        } else {
            cartAmountValue = 0.0;
            deliveryAmountValue = 0.0;
            gstAmountValue = 0.0;
            totalAmountValue = 0.0;
            priceCategoryPoints = null;
        }
        // DecimalFormat uses the last grouping interval, so this pattern groups by three, drops a
        // zero fraction and keeps at most two decimals. For example, 1234.5 gives "₹ 1,234.5" and
        // 120.0 gives "₹ 120".
        if ((dirtyFlags & 0x3L) != 0) {
            TextView gstView = this.tvGstAmount;
            SpannableString gstText = new SpannableString(com.bralevex.davai.util.Snippets.builder("\u20b9 ")
                    .append(new DecimalFormat("##,##,##0.##").format(gstAmountValue)).toString());
            // Span 0–1 styles the rupee sign, and span 2–end styles the number while skipping the
            // space.
            gstText.setSpan(new TextAppearanceSpan(gstView.getContext(), R.style.TextStyleCartValue37), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gstText.setSpan(new TextAppearanceSpan(gstView.getContext(), R.style.TextStyleCartValue38), 2, gstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gstView.setText(gstText);
            TextView cartAmountView = this.tvCartAmount;
            SpannableString cartAmountText = new SpannableString(com.bralevex.davai.util.Snippets.builder("\u20b9 ")
                    .append(new DecimalFormat("##,##,##0.##").format(cartAmountValue)).toString());
            cartAmountText.setSpan(new TextAppearanceSpan(cartAmountView.getContext(), R.style.TextStyleCartValue37), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cartAmountText.setSpan(new TextAppearanceSpan(cartAmountView.getContext(), R.style.TextStyleCartValue38), 2,
                    cartAmountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cartAmountView.setText(cartAmountText);
            TextView discountView = this.tvDiscountAmount;
            SpannableString discountText = new SpannableString(com.bralevex.davai.util.Snippets.builder("\u20b9 ")
                    .append(new DecimalFormat("##,##,##0.##").format(discountAmountValue)).toString());
            discountText.setSpan(new TextAppearanceSpan(discountView.getContext(), R.style.TextStyleCartValue37), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountText.setSpan(new TextAppearanceSpan(discountView.getContext(), R.style.TextStyle39), 2, discountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountView.setText(discountText);
            com.bralevex.davai.util.Helpers.setDiscountLabel(this.tvDeliveryAmount, deliveryAmountValue);
            TextView itemQtyView = this.tvItemQty;
            // The count is written only when both holder and cart info exist, so a null holder
            // leaves the previous count on screen. It counts line items, not units: two lines of 3
            // and 5 units show "2".
            if (cart != null && cart.getCart() != null) {
                List<CartSummaryResponse.CartItemInfo> items = cart.getCart().getLineItems();
                for (int i = 0; i < items.size(); i++) {
                    // pack count per item; the result is not used
                    int packCount = items.get(i).getQty().intValue() / items.get(i).getProduct().getQtyIncrement().intValue();
                }
                itemQtyView.setText(String.valueOf(items.size()));
            }
            // Points go through Double's string form, so 12.0 shows "+12.0". A missing category
            // clears the text.
            this.tvPoints.setText(priceCategoryPoints != null ? "+" + priceCategoryPoints : "");
            TextViewBindingAdapter.setText(this.tvPriceCategory, priceCategoryName);
            com.bralevex.davai.util.Helpers.setAmountToPay(this.tvTotalAmount, totalAmountValue);
        }
        // Runs only on a full invalidate, never on a plain quote change.
        if ((dirtyFlags & 0x2L) != 0) {
            com.bralevex.davai.util.Helpers.setOfferIcon(this.ivOfferIcon);
        }
    }

    /**
     * With a local field count of 0 nothing is observed. Changes arrive only through the setters
     * and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
