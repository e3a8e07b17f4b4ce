/*
 * Binds the cart screen from two variables: an OutOfStockViewModel that supplies the item count
 * and a CartSummaryResponse.CartHolder that supplies the bill amounts. setViewModel sets dirty bit
 * 0x1, setCartItem sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears the flags
 * under the lock, reads values in groups chosen by masks, then writes views. With 0x4 alone it
 * writes the static offer icon and the "Quote details" text. With 0x6 it writes the bill amounts
 * and the savings line. With 0x5 it writes the item-count label. Missing cart values are unboxed
 * to 0 before they are formatted.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartSummaryResponse;
import com.bralevex.davai.cart.OutOfStockViewModel;

import java.text.DecimalFormat;

public class CartBinding2 extends CartBinding {

    /**
     * Slots 13 to 53 hold views without expressions. Slots 1 to 12 are tagged views that get bound
     * values, and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cartDetails, 13);
        VIEW_IDS.put(R.id.header, 14);
        VIEW_IDS.put(R.id.iv_back, 15);
        VIEW_IDS.put(R.id.cart_label, 16);
        VIEW_IDS.put(R.id.wishlist, 17);
        VIEW_IDS.put(R.id.iv_wish_list_count, 18);
        VIEW_IDS.put(R.id.wishlist_badge, 19);
        VIEW_IDS.put(R.id.remove_cart, 20);
        VIEW_IDS.put(R.id.rv_cart, 21);
        VIEW_IDS.put(R.id.bill_details, 22);
        VIEW_IDS.put(R.id.view1, 23);
        VIEW_IDS.put(R.id.cart_value_label, 24);
        VIEW_IDS.put(R.id.delivery_charge_label, 25);
        VIEW_IDS.put(R.id.gst_label, 26);
        VIEW_IDS.put(R.id.delivery_tax, 27);
        VIEW_IDS.put(R.id.tv_points_label, 28);
        VIEW_IDS.put(R.id.iv_super_save, 29);
        VIEW_IDS.put(R.id.tv_pay_label, 30);
        VIEW_IDS.put(R.id.include_shiping, 31);
        VIEW_IDS.put(R.id.footerButtons, 32);
        VIEW_IDS.put(R.id.rl_continue_shopping, 33);
        VIEW_IDS.put(R.id.get_quote, 34);
        VIEW_IDS.put(R.id.tv_get_quote, 35);
        VIEW_IDS.put(R.id.tv_recommendations, 36);
        VIEW_IDS.put(R.id.rv_recommended_products, 37);
        VIEW_IDS.put(R.id.footerButtonss, 38);
        VIEW_IDS.put(R.id.rl_continue_shoppings, 39);
        VIEW_IDS.put(R.id.get_quotes, 40);
        VIEW_IDS.put(R.id.tv_get_quotes, 41);
        VIEW_IDS.put(R.id.layout_empty_cart, 42);
        VIEW_IDS.put(R.id.iv_empty_icon, 43);
        VIEW_IDS.put(R.id.tv_oops, 44);
        VIEW_IDS.put(R.id.tv_empty_cart, 45);
        VIEW_IDS.put(R.id.tv_search_products, 46);
        VIEW_IDS.put(R.id.rl_loader, 47);
        VIEW_IDS.put(R.id.iv_loader, 48);
        VIEW_IDS.put(R.id.connectivity_view, 49);
        VIEW_IDS.put(R.id.imageView, 50);
        VIEW_IDS.put(R.id.tv_error, 51);
        VIEW_IDS.put(R.id.tv_msg, 52);
        VIEW_IDS.put(R.id.btn_refresh, 53);
    }

    /**
     * Every bit is set at construction, so hasPendingBindings is true until the first pass.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public CartBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 is the slot count, 0 through 53.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, null, VIEW_IDS));
    }

    private CartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 53 goes to the superclass exactly once, by position. Many
        // neighbouring parameters share a type, so a reordered slot still compiles and wires the
        // wrong view.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[53]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.RelativeLayout) bindings[40]
                , (android.widget.TextView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.TextView) bindings[31]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.RelativeLayout) bindings[47]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[37]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[12]
        );
        // Clears the tags that mapBindings used to find the views bound in executeBindings.
        this.icon2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.discountText.setTag(null);
        this.taxText.setTag(null);
        this.nameText.setTag(null);
        this.brandText.setTag(null);
        this.subtotalText.setTag(null);
        this.addressText.setTag(null);
        this.etaText.setTag(null);
        this.payText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass with bit 0x4, which also fills the static quote text and offer
        // icon.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that runs the static block, and it is also inside the 0x5 and
            // 0x6 masks. An invalidate therefore rebinds all three groups.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 5 is the view model and id 14 is the cart holder. Any other id returns false and
        // changes nothing.
        switch (variableId) {
            case 5: {
                setViewModel((OutOfStockViewModel) variable);
                return true;
            }
            case 14: {
                setCartItem((CartSummaryResponse.CartHolder) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OutOfStockViewModel viewModel) {
        // Bit 0x1 is only in the 0x5 mask, so a new view model refreshes the item count but not
        // the bill amounts.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setCartItem(@Nullable CartSummaryResponse.CartHolder cartItem) {
        // Bit 0x2 is only in the 0x6 mask, so a new cart holder refreshes the bill views and the
        // savings line but not the item count.
        this.cartItem = cartItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock. A setter called during this pass marks bits for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OutOfStockViewModel viewModel = this.viewModel;
        CartSummaryResponse.CartHolder cartItem = this.cartItem;

        int cartSize = 0;
        double nQuote = 0;
        double nTax = 0;
        java.lang.String cartPriceCategoryTitle = null;
        java.lang.Double cartPriceCategoryEargingPoint = null;
        double nNetPrice = 0;
        double nShippingAmo = 0;
        double nDiscountPr = 0;
        double nCartDiscountPrice = 0;

        // Bit 0x1 or 0x4. A null view model leaves cartSize at 0, which later shows "0 items".
        if ((dirtyFlags & 0x5L) != 0) {

            if (viewModel != null) {
                // read viewModel.cartItems.size()
                cartSize = viewModel.cartItems.size();
            }
        }
        // Bit 0x2 or 0x4. These locals exist only inside this block, and only the unboxed values
        // below are used outside it.
        if ((dirtyFlags & 0x6L) != 0) {

            java.lang.Double cartDiscountPrice = null;
            java.lang.Double cartShippingAmount = null;
            com.bralevex.davai.api.models.cart.CartSummaryResponse.PriceCategoryInfo cartPriceCategory = null;
            CartSummaryResponse.CartInfo cart = null;
            java.lang.Double cartTotalTax = null;
            java.lang.Double cartDiscountPer = null;
            java.lang.Double cartGrossCartValue = null;
            java.lang.Double cartToBePaid = null;

            if (cartItem != null) {
                // read cartItem.cart
                cart = cartItem.getCart();
            }


            // A null holder or a null cart leaves every amount null. safeUnbox then turns each
            // into 0, so the bill shows zeros instead of failing.
            if (cart != null) {
                // read cartItem.cart.discountPrice
                cartDiscountPrice = cart.getDiscountPrice();
                // read cartItem.cart.priceCategory
                cartPriceCategory = cart.getPriceCategory();
                // read cartItem.cart.shippingAmount
                cartShippingAmount = cart.getShippingAmount();
                // read cartItem.cart.totalTax
                cartTotalTax = cart.getTotalTax();
                // read cartItem.cart.discountPer
                cartDiscountPer = cart.getDiscountPer();
                // read cartItem.cart.grossCartValue
                cartGrossCartValue = cart.getGrossCartValue();
                // read cartItem.cart.toBePaid
                cartToBePaid = cart.getToBePaid();
            }

            // safeUnbox maps a null Double to 0.0, so each n* value is always a usable double.
            nCartDiscountPrice = ViewDataBinding.safeUnbox(cartDiscountPrice);
            nShippingAmo = ViewDataBinding.safeUnbox(cartShippingAmount);
            nTax = ViewDataBinding.safeUnbox(cartTotalTax);
            nDiscountPr = ViewDataBinding.safeUnbox(cartDiscountPer);
            nQuote = ViewDataBinding.safeUnbox(cartGrossCartValue);
            nNetPrice = ViewDataBinding.safeUnbox(cartToBePaid);

            // Without a price category, the title stays null and the earning points unbox to 0.0,
            // so the points text reads "+0.0".
            if (cartPriceCategory != null) {
                // read cartItem.cart.priceCategory.eargingPoint
                cartPriceCategoryEargingPoint = cartPriceCategory.getEarningPoint();
                // read cartItem.cart.priceCategory.title
                cartPriceCategoryTitle = cartPriceCategory.getTitle();
            }
        }
        // Runs only when bit 0x4 is set. Neither setter sets it, so this static content is written
        // on the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            com.bralevex.davai.util.Helpers.setOfferIcon(this.icon2);
            SpannableString quoteDetails = new SpannableString("Quote details");
            // Index 6 splits the text: "Quote " gets the first style and "details" gets the
            // second.
            quoteDetails.setSpan(new TextAppearanceSpan(this.badgeText.getContext(), R.style.TextStyleQuoteDetails1), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            quoteDetails.setSpan(new TextAppearanceSpan(this.badgeText.getContext(), R.style.TextStyleQuoteDetails2), 6,
                    quoteDetails.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.badgeText.setText(quoteDetails);
        }
        // Every bill view takes an unboxed double, so a cart with no discount still shows an
        // amount of 0 through the same helpers.
        if ((dirtyFlags & 0x6L) != 0) {

            com.bralevex.davai.util.Helpers.setCartAmount(this.priceText, nQuote);
            com.bralevex.davai.util.Helpers.setShipping(this.totalText, nShippingAmo);
            com.bralevex.davai.util.Helpers.setCartAmount(this.discountText, nCartDiscountPrice);
            com.bralevex.davai.util.Helpers.setDiscountLabel(this.taxText, nDiscountPr);
            com.bralevex.davai.util.Helpers.setCartAmount(this.nameText, nTax);
            // Concatenating a double prints its decimal form, so 25 points shows as "+25.0".
            this.subtotalText.setText("+" + ViewDataBinding.safeUnbox(cartPriceCategoryEargingPoint));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, cartPriceCategoryTitle);
            com.bralevex.davai.util.Helpers.setAmountToPay(this.etaText, nNetPrice);

            // When a pattern has several grouping separators, Java's DecimalFormat uses the
            // interval after the last one, so digits group in threes. Up to two decimals are kept
            // and trailing zeros are dropped. For example, 1234567.5 becomes "1,234,567.5" and
            // 150.0 becomes "150".
            DecimalFormat formatter = new DecimalFormat("##,##,##0.##");
            String someNumber = formatter.format(nCartDiscountPrice);
            // With a discount of 1234.5 the text is "You save: 1,234.5 INR".
            SpannableString saving = new SpannableString("You save: " + someNumber + " INR");
            // Characters 0 to 8 cover "You save:". Index 9 is the space, which is left unstyled.
            // The second span runs from 10 to the end and covers the amount and " INR".
            saving.setSpan(new TextAppearanceSpan(this.payText.getContext(), R.style.TextStyle46), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            saving.setSpan(new TextAppearanceSpan(this.payText.getContext(), R.style.TextStyle47), 10,
                    saving.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.payText.setText(saving);
        }
        // Bit 0x1 or 0x4. Only exactly 1 gets the singular, so 0 and 2 both read "N items".
        if ((dirtyFlags & 0x5L) != 0) {

            if (cartSize == 1) {
                this.brandText.setText(cartSize + " item");
            } else this.brandText.setText(cartSize + " items");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
