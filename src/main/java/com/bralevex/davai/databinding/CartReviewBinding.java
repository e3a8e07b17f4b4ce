/*
 * Binds the cart review screen from two variables, a UserProfile and a CartReviewViewModel.
 * Setters and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings takes
 * and clears those bits under the lock, then refreshes only the views whose inputs changed.
 * Handler changes fill the amounts, discount label, tax, shipping address, delivery estimate,
 * price category title, earned points and payable total. Profile changes fill the club point
 * balance. A null profile, handler, cart or price category falls back to zeros, nulls and a fixed
 * "Currently not deliverable." text instead of throwing.
 */
package com.bralevex.davai.databinding;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.api.models.login.CustomerDetails;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.cartReview.CartReviewViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.text.DecimalFormat;

public class CartReviewBinding extends CartReviewBaseBinding {

    /**
     * Maps view ids to slots 14 to 52 of the bindings array built by mapBindings; the constructor
     * casts each slot to its view type, so a slot number here must match the cast used for it
     * below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detailsView, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.iv_review, 16);
        sViewsWithIds.put(R.id.reviewItems, 17);
        sViewsWithIds.put(R.id.tv_review, 18);
        sViewsWithIds.put(R.id.cardView1, 19);
        sViewsWithIds.put(R.id.iv_tier, 20);
        sViewsWithIds.put(R.id.points_balance, 21);
        sViewsWithIds.put(R.id.tv_points_earned, 22);
        sViewsWithIds.put(R.id.redeem_points, 23);
        sViewsWithIds.put(R.id.points_hint, 24);
        sViewsWithIds.put(R.id.points_redeem, 25);
        sViewsWithIds.put(R.id.points_seekbar, 26);
        sViewsWithIds.put(R.id.cart_value_label, 27);
        sViewsWithIds.put(R.id.delivery_charge_label, 28);
        sViewsWithIds.put(R.id.gst_label, 29);
        sViewsWithIds.put(R.id.delivery_tax, 30);
        sViewsWithIds.put(R.id.iv_tier_icon, 31);
        sViewsWithIds.put(R.id.points_earned_label, 32);
        sViewsWithIds.put(R.id.iv_super_save, 33);
        sViewsWithIds.put(R.id.tv_pay_label, 34);
        sViewsWithIds.put(R.id.shpping_include, 35);
        sViewsWithIds.put(R.id.redeem_label, 36);
        sViewsWithIds.put(R.id.redeem_points_final, 37);
        sViewsWithIds.put(R.id.view2, 38);
        sViewsWithIds.put(R.id.shipping_label, 39);
        sViewsWithIds.put(R.id.iv_edit_address, 40);
        sViewsWithIds.put(R.id.deliver_estimate_view, 41);
        sViewsWithIds.put(R.id.view3, 42);
        sViewsWithIds.put(R.id.estimated_delivery_lable, 43);
        sViewsWithIds.put(R.id.no_delivery, 44);
        sViewsWithIds.put(R.id.place_order, 45);
        sViewsWithIds.put(R.id.rl_loader, 46);
        sViewsWithIds.put(R.id.iv_loader, 47);
        sViewsWithIds.put(R.id.connectivity_view, 48);
        sViewsWithIds.put(R.id.imageView, 49);
        sViewsWithIds.put(R.id.tv_error, 50);
        sViewsWithIds.put(R.id.tv_msg, 51);
        sViewsWithIds.put(R.id.btn_refresh, 52);
    }
    /**
     * Bit 0x1 marks a changed profile, 0x2 a changed handler and 0x4 a full refresh. The starting
     * value of all ones is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootView;
    public final TextView textViewClubPointBalance;
    public final TextView textViewCharge;

    public CartReviewBinding(DataBindingComponent bindingComponent, View root) {
        // Builds a 53-slot array of views found under root, with slot 0 for the root layout, then
        // hands it to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, null, sViewsWithIds));
    }
    /**
     * Passes the shared views to the base class in its fixed order; only the root layout and the
     * two text views in slots 1 and 2 are kept as fields of this class.
     */
    private CartReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[52]
            , (CardView) bindings[19]
            , (TextView) bindings[27]
            , (ConstraintLayout) bindings[48]
            , (ConstraintLayout) bindings[41]
            , (TextView) bindings[28]
            , (TextView) bindings[30]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[43]
            , (TextView) bindings[29]
            , (ImageView) bindings[49]
            , (ImageView) bindings[15]
            , (TextView) bindings[40]
            , (ImageView) bindings[13]
            , (ImageView) bindings[47]
            , (ImageView) bindings[16]
            , (ImageView) bindings[33]
            , (ImageView) bindings[20]
            , (ImageView) bindings[31]
            , (TextView) bindings[44]
            , (RelativeLayout) bindings[45]
            , (TextView) bindings[21]
            , (TextView) bindings[8]
            , (TextView) bindings[32]
            , (TextView) bindings[24]
            , (EditText) bindings[25]
            , (AppCompatSeekBar) bindings[26]
            , (TextView) bindings[36]
            , (TextView) bindings[23]
            , (TextView) bindings[37]
            , (TextView) bindings[17]
            , (RelativeLayout) bindings[46]
            , (TextView) bindings[39]
            , (TextView) bindings[35]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[50]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[51]
            , (TextView) bindings[34]
            , (TextView) bindings[22]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[38]
            , (View) bindings[42]
        );
        // Fourteen views have their tags cleared here, leftIcon, the root layout, the two views in
        // slots 1 and 2, and ten base-class text views, so none of them keeps the tag it was found
        // by.
        this.leftIcon.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.textViewClubPointBalance = (TextView) bindings[1];
        this.textViewClubPointBalance.setTag(null);
        this.textViewCharge = (TextView) bindings[2];
        this.textViewCharge.setTag(null);
        this.couponText.setTag(null);
        this.walletText.setTag(null);
        this.walletAmountText.setTag(null);
        this.discountText.setTag(null);
        this.shippingText.setTag(null);
        this.taxText.setTag(null);
        this.totalText.setTag(null);
        this.totalTaxText.setTag(null);
        this.addressText.setTag(null);
        this.placeOrderText.setTag(null);
        // Stores this binding on the root view under the data binding tag id so it can be fetched
        // again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and requests a rebind so the first executeBindings fills every
        // bound view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the flags and zeroing them under the same lock means a setter running during this
        // pass sets fresh bits for the next pass instead of having them wiped at the end of this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserProfile profile = mProfile;
        CartReviewViewModel handler = mHandler;
        String clubPointBalanceText;
        // 0x5 covers a new profile (0x1) or a full refresh (0x4).
        if ((0x5L & dirtyFlags) != 0L) {
            CustomerDetails profileBusiness;
            if (profile != null) {
                profileBusiness = profile.getBusiness();
            } else {
                profileBusiness = null;
            }
            // safeUnbox turns a missing business or balance into 0, so a null profile shows "0"; a
            // balance of 120 shows "120".
            clubPointBalanceText = String.valueOf(ViewDataBinding.safeUnbox(
                    profileBusiness != null ? profileBusiness.getClubPointBalance() : (Integer) null));
        } else {
            clubPointBalanceText = null;
        }
        // 0x6 covers a new handler (0x2) or a full refresh (0x4); every cart-derived value below
        // is recomputed only in that case.
        long handlerDirtyFlags = dirtyFlags & 0x6L;
        String itemShippingDelay;
        boolean itemShippingEstimateNotNull;
        String handlerCartDataPriceCategoryTitle;
        String earningPointText;
        double toBePaid;
        Address2 itemShippingAddress;
        double totalTax;
        double discountPrice;
        double shippingAmount;
        double discountPer;
        double grossCartValue;
        String itemShippingEstimate;
        if (handlerDirtyFlags != 0L) {
            CartResponse2.CartContent handlerCartData;
            if (handler != null) {
                handlerCartData = handler.cartData;
            } else {
                handlerCartData = null;
            }
            CartResponse2.Cart itemCart;
            if (handlerCartData != null) {
                itemCart = handlerCartData.getCart();
            } else {
                itemCart = null;
            }
            Double itemGrossCartValue;
            Double itemTotalTax;
            Double itemDiscountPer;
            Double itemDiscountPrice;
            Double itemToBePaid;
            Double itemShippingAmount;
            CartResponse2.PriceCategory handlerCartDataPriceCategory;
            if (itemCart != null) {
                itemGrossCartValue = itemCart.getGrossCartValue();
                itemShippingDelay = itemCart.getShippingDelayInfo();
                itemTotalTax = itemCart.getTotalTax();
                itemDiscountPer = itemCart.getDiscountPer();
                itemDiscountPrice = itemCart.getDiscountPrice();
                itemToBePaid = itemCart.getToBePaid();
                itemShippingAddress = itemCart.getShippingAddress();
                itemShippingAmount = itemCart.getShippingAmount();
                itemShippingEstimate = itemCart.getShippingEstimate();
                handlerCartDataPriceCategory = itemCart.getPriceCategory();
            } else {
                handlerCartDataPriceCategory = null;
                itemGrossCartValue = null;
                itemShippingDelay = null;
                itemTotalTax = null;
                itemDiscountPer = null;
                itemDiscountPrice = null;
                itemToBePaid = null;
                itemShippingAddress = null;
                itemShippingAmount = null;
                itemShippingEstimate = null;
            }
            // Each missing amount becomes 0.0, so a null cart still produces a full set of
            // zero-valued texts.
            grossCartValue = ViewDataBinding.safeUnbox(itemGrossCartValue);
            totalTax = ViewDataBinding.safeUnbox(itemTotalTax);
            discountPer = ViewDataBinding.safeUnbox(itemDiscountPer);
            discountPrice = ViewDataBinding.safeUnbox(itemDiscountPrice);
            toBePaid = ViewDataBinding.safeUnbox(itemToBePaid);
            shippingAmount = ViewDataBinding.safeUnbox(itemShippingAmount);
            // Remembers whether the cart supplied an estimate, so the fallback text below can
            // replace only a missing one.
            itemShippingEstimateNotNull = itemShippingEstimate != null;
            if (handlerDirtyFlags != 0L) {
                dirtyFlags |= itemShippingEstimateNotNull ? 0x10L : 0x8L;
            }
            Double earningPoint;
            if (handlerCartDataPriceCategory != null) {
                earningPoint = handlerCartDataPriceCategory.getEarningPoint();
                handlerCartDataPriceCategoryTitle = handlerCartDataPriceCategory.getTitle();
            } else {
                handlerCartDataPriceCategoryTitle = null;
                earningPoint = null;
            }
            // The earned points are shown with a leading plus and Java's double text form: 5
            // becomes "+5.0" and a missing value "+0.0".
            earningPointText = "+" + String.valueOf(ViewDataBinding.safeUnbox(earningPoint));
        } else {
            // These defaults only keep the locals definitely assigned; they are never written to
            // views, because every view update below is guarded by the same 0x6 mask.
            handlerCartDataPriceCategoryTitle = null;
            earningPointText = null;
            itemShippingAddress = null;
            itemShippingEstimateNotNull = false;
            itemShippingDelay = null;
            itemShippingEstimate = null;
            toBePaid = 0.0;
            discountPrice = 0.0;
            grossCartValue = 0.0;
            discountPer = 0.0;
            shippingAmount = 0.0;
            totalTax = 0.0;
        }
        long cartDirtyFlags = 0x6L & dirtyFlags;
        if (cartDirtyFlags != 0L) {
            // A null estimate is replaced by "Currently not deliverable." and shown in totalText.
            if (!itemShippingEstimateNotNull) {
                itemShippingEstimate = "Currently not deliverable.";
            }
        } else {
            itemShippingEstimate = null;
        }
        if (cartDirtyFlags != 0L) {
            ImageView leftIcon = this.leftIcon;
            // leftIcon is shown only when the shipping delay text is non-null and non-empty;
            // otherwise it is removed from layout with GONE.
            if (itemShippingDelay != null && itemShippingDelay.length() > 0) {
                leftIcon.setVisibility(View.VISIBLE);
            } else {
                leftIcon.setVisibility(View.GONE);
            }
            // textViewCharge and couponText both receive the same earned points text.
            TextViewBindingAdapter.setText(this.textViewCharge, earningPointText);
            TextViewBindingAdapter.setText(this.couponText, earningPointText);
            // The Helpers calls receive the shipping address and raw double amounts; how each one
            // is rendered is decided in Helpers.
            com.bralevex.davai.util.Helpers.setAddress(this.walletText, itemShippingAddress);
            com.bralevex.davai.util.Helpers.setReviewAmount(this.walletAmountText, grossCartValue);
            com.bralevex.davai.util.Helpers.setShipping(this.discountText, shippingAmount);
            com.bralevex.davai.util.Helpers.setReviewAmount(this.shippingText, discountPrice);
            TextView taxText = this.taxText;
            // For a discountPer of 12.5 the text is "Discount (12.5%)": the first span covers
            // characters 0 to 8, "Discount", and the second runs from index 9 to the end,
            // "(12.5%)", leaving the space at index 8 unstyled.
            SpannableString discountSpan = new SpannableString("Discount (" + discountPer + "%)");
            // The fixed offsets rely on the literal prefix "Discount (" being unchanged; editing
            // that text requires moving both span bounds.
            discountSpan.setSpan(new TextAppearanceSpan(taxText.getContext(), R.style.TextStyleCartDiscount33), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountSpan.setSpan(new TextAppearanceSpan(taxText.getContext(), R.style.TextStyleCartDiscount34), 9, discountSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            taxText.setText(discountSpan);
            TextViewBindingAdapter.setText(this.totalText, itemShippingEstimate);
            com.bralevex.davai.util.Helpers.setReviewAmount(this.totalTaxText, totalTax);
            TextViewBindingAdapter.setText(this.addressText, handlerCartDataPriceCategoryTitle);
            TextView placeOrderText = this.placeOrderText;
            // The grouping pattern ends in a three-digit group with up to two decimals, so 1499.5
            // becomes "₹ 1,499.5" and 1234567.891 becomes "₹ 1,234,567.89".
            SpannableString toBePaidSpan = new SpannableString("\u20b9 "
                    + new DecimalFormat("##,##,##0.##").format(toBePaid));
            // Index 0 to 1 styles the rupee sign and index 2 to the end styles the number; the
            // space at index 1 gets neither style.
            toBePaidSpan.setSpan(new TextAppearanceSpan(placeOrderText.getContext(), R.style.TextStyleCartValue37), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toBePaidSpan.setSpan(new TextAppearanceSpan(placeOrderText.getContext(), R.style.TextStyle40), 2, toBePaidSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            placeOrderText.setText(toBePaidSpan);
        }
        // The club balance text is written only when the profile bit or the full-refresh bit was
        // set, matching the check that computed it.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.textViewClubPointBalance, clubPointBalanceText);
        }
    }

    /**
     * Reports true while any dirty bit is still set, that is, from a setter or invalidateAll until
     * the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the full-refresh bit alone; both 0x5 and 0x6 match it, so
            // every view is rewritten on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 selects the profile and 15 the handler; any other id is rejected with
        // false and nothing changes.
        if (13 == variableId) {
            setProfile((UserProfile) variable);
        } else {
            if (15 != variableId) {
                return false;
            }
            setHandler((CartReviewViewModel) variable);
        }
        return true;
    }

    @Override
    public void setProfile(UserProfile profile) {
        this.mProfile = profile;
        synchronized(this) {
            // The flag is raised inside the lock that executeBindings uses, so it cannot be lost
            // between that method's read and its reset.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 13 changed, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setHandler(CartReviewViewModel handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute all cart-derived texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is never a field
     * change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
