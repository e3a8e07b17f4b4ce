/*
 * Binds a CartReviewViewModel to a cart review layout. The public constructor lets mapBindings
 * collect the layout's views into a 24-slot array, and the private one casts them for
 * CartListBindingBase and queues a first pass. setCartReview, or setVariable with ID 15, stores
 * the model, sets bit 1 in dirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears the flags, walks cartData to the cart's billing address, shipping delay info and shipping
 * estimate with a null check at each step, and writes the name, address, edit icon visibility and
 * footer text. Each method here that touches dirtyFlags holds synchronized(this).
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.cart.CartResponse2;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.cartReview.CartReviewViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CartReviewBinding2 extends CartListBindingBase {

    /**
     * Maps the layout IDs of views that bind no expression to fixed slots 5 to 23 of the array
     * mapBindings fills. Slots 0 to 4 are not listed here, and slot 0 becomes rootLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.detailsView, 5);
        viewIds.put(R.id.iv_back, 6);
        viewIds.put(R.id.tv_header, 7);
        viewIds.put(R.id.header_image, 8);
        viewIds.put(R.id.shipping_label, 9);
        viewIds.put(R.id.edit_address, 10);
        viewIds.put(R.id.delivery_details, 11);
        viewIds.put(R.id.estimated_delivery_label, 12);
        viewIds.put(R.id.pro_list_label, 13);
        viewIds.put(R.id.rv_products, 14);
        viewIds.put(R.id.no_delivery, 15);
        viewIds.put(R.id.proceed_pay, 16);
        viewIds.put(R.id.rl_loader, 17);
        viewIds.put(R.id.iv_loader, 18);
        viewIds.put(R.id.connectivity_view, 19);
        viewIds.put(R.id.imageView, 20);
        viewIds.put(R.id.tv_error, 21);
        viewIds.put(R.id.tv_msg, 22);
        viewIds.put(R.id.btn_refresh, 23);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Pending-work bits: 1 means the view model was replaced and 2 means a full invalidation. The
     * field starts at -1 with every bit set, and the constructor's invalidateAll lowers it to 2.
     */
    public long dirtyFlags = -1L;
    
    public CartReviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The size 24 gives one slot for each index from 0 to 23, the highest index in viewIds
        // plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, viewIds));
    }

    // The mapped views have to be resolved before the superclass constructor runs
    private CartReviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] viewBindings) {
        // Each cast must match the view type at that slot in the layout, or construction throws
        // ClassCastException. The argument order follows the CartListBindingBase parameters, not
        // slot order.
        super(bindingComponent, view, 0, (TextView) viewBindings[1], (TextView) viewBindings[23],
                (ConstraintLayout) viewBindings[19], (ConstraintLayout) viewBindings[11],
                (ConstraintLayout) viewBindings[5], (TextView) viewBindings[10], (TextView) viewBindings[12],
                (ImageView) viewBindings[8], (ImageView) viewBindings[20], (ImageView) viewBindings[6],
                (ImageView) viewBindings[18], (TextView) viewBindings[15], (TextView) viewBindings[13],
                (RelativeLayout) viewBindings[16], (RelativeLayout) viewBindings[17],
                (RecyclerView) viewBindings[14], (TextView) viewBindings[9], (TextView) viewBindings[2],
                (TextView) viewBindings[21], (ImageView) viewBindings[4], (TextView) viewBindings[3],
                (TextView) viewBindings[7], (TextView) viewBindings[22]);
        // Clears the binding tags on the views this class writes, once mapBindings has located
        // them.
        titleText.setTag(null);
        rootLayout = (ConstraintLayout) viewBindings[0];
        rootLayout.setTag(null);
        textViewEstimate.setTag(null);
        imageViewEdit.setTag(null);
        textViewFooter.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag ID, where it
        // can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first pass, so every bound view is written even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void setCartReview(@Nullable CartReviewViewModel cartReview) {
        // The model is stored before the flag is raised, so the next executeBindings, which reads
        // cartReviewModel after taking the flags, sees this model.
        this.cartReviewModel = cartReview;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // Uses the same ID 15 that setVariable accepts.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only ID 15 is handled; any other ID returns false and changes nothing.
        if (15 == variableId) {
            setCartReview((CartReviewViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        synchronized(this) {
                // The flags are read and zeroed under the same lock the setters use, so a setter
                // call during this pass sets its bit for the next pass instead of being lost.
                bindingFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
        }
        CartReviewViewModel cartReview = cartReviewModel;
        java.lang.String footerString = null;
        // Bit 1 (model replaced) or bit 2 (invalidateAll) means the cart values must be reread.
        // With neither bit set, every value stays null and no view is written. After the
        // constructor the flags are 2, and 2 & 3 = 2, so the first pass writes all views.
        long dirtyFlagAnd3 = (bindingFlags & 3L);
        com.bralevex.davai.api.models.login.Address2 address;
        java.lang.String estimatedString;
        String estimated;
        java.lang.String nameString;
        boolean myCartDataCartEstimate;
        if ((dirtyFlagAnd3 != 0L)) {
            // read cartReview.cartData
            com.bralevex.davai.api.models.cart.CartResponse2.CartContent cart;
            // Each read is null-safe. A missing model, cart content, cart or address leaves the
            // later values null instead of throwing.
            if (cartReview != null) {
                cart = cartReview.cartData;
            } else {
                cart = null;
            }
            // read cartReview.cartData.cart
            com.bralevex.davai.api.models.cart.CartResponse2.Cart cartData;
            if (cart != null) {
                cartData = cart.getCart();
            } else {
                cartData = null;
            }
            // read the billing address, delay info and estimate of the cart
            if (cartData != null) {
                address = cartData.getBillingAddress();
                estimatedString = cartData.getShippingDelayInfo();
                estimated = cartData.getShippingEstimate();
            } else {
                estimated = null;
                address = null;
                estimatedString = null;
            }
            if (address != null) {
                nameString = address.getName();
            } else {
                nameString = null;
            }

            // Bit 8 records a present estimate and bit 4 an absent one. Both are set only in the
            // local copy; dirtyFlags is left unchanged.
            myCartDataCartEstimate = estimated != null;
            if ((dirtyFlagAnd3 != 0L)) {
                    if (myCartDataCartEstimate) {
                            bindingFlags |= 8L;
                        } else {
                            bindingFlags |= 4L;
                        }
            }
        } else {
            estimated = null;
            address = null;
            estimatedString = null;
            nameString = null;
            myCartDataCartEstimate = false;
        }
        long updatedFlagAnd3 = (bindingFlags & 3L);
        if ((updatedFlagAnd3 != 0L)) {
            // Worked example: an estimate of "3 days" makes the footer "3 days". A null estimate,
            // whether from a null model or a cart without one, gives the fixed fallback text
            // below.
            if (myCartDataCartEstimate) {
                footerString = estimated;
            } else {
                footerString = "Currently not deliverable.";
            }
        }
        if ((updatedFlagAnd3 != 0L)) {
            // The address name is passed through as is; a null name leaves the text empty.
            TextViewBindingAdapter.setText(this.titleText, nameString);
            // Helpers.setAddress receives the address as is, null included.
            com.bralevex.davai.util.Helpers.setAddress(this.textViewEstimate, address);
            ImageView imageViewEdit = this.imageViewEdit;
            // The edit icon is shown only for a non-empty shipping delay string. A null or empty
            // string hides it with GONE, which also removes it from layout.
            if (estimatedString != null && estimatedString.length() > 0) {
                imageViewEdit.setVisibility(View.VISIBLE);
            } else {
                imageViewEdit.setVisibility(View.GONE);
            }
            TextViewBindingAdapter.setText(this.textViewFooter, footerString);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them. Bit 2 alone is enough, because
            // executeBindings tests bits 1 and 2 together.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial -1.
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is never a
        // field change to handle.
        return false;
    }
}
