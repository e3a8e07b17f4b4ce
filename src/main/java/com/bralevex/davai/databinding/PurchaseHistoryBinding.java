/*
 * Binds a UserProfile onto a purchase history screen showing the avatar, business and person
 * names, club points redeemed, total purchase and total savings. The constructor maps 30 slots,
 * clears binding tags and schedules a first bind; setProfile or setVariable(13, …) marks bit 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears those flags under the lock, unboxes
 * the numeric totals with zero defaults, turns them into strings and writes them out, rendering
 * savings as a rupee amount with two text styles.
 */
package com.bralevex.davai.databinding;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

import java.text.DecimalFormat;

public class PurchaseHistoryBinding extends AccountBinding {

    /**
     * Maps layout ids to slots 7 to 29; slots 0 to 6 are located through binding tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detailsView, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.savings_label, 9);
        sViewsWithIds.put(R.id.card_total_purchase, 10);
        sViewsWithIds.put(R.id.total_purchase_lbl, 11);
        sViewsWithIds.put(R.id.all_purchase, 12);
        sViewsWithIds.put(R.id.card_redeemed_value, 13);
        sViewsWithIds.put(R.id.total_redeem_value, 14);
        sViewsWithIds.put(R.id.all_redeemed, 15);
        sViewsWithIds.put(R.id.history_lbl, 16);
        sViewsWithIds.put(R.id.rv_history, 17);
        sViewsWithIds.put(R.id.layout_empty_list, 18);
        sViewsWithIds.put(R.id.iv_empty_icon, 19);
        sViewsWithIds.put(R.id.tv_oops, 20);
        sViewsWithIds.put(R.id.tv_empty_cart, 21);
        sViewsWithIds.put(R.id.tv_search_products, 22);
        sViewsWithIds.put(R.id.rl_loader, 23);
        sViewsWithIds.put(R.id.iv_loader, 24);
        sViewsWithIds.put(R.id.connectivity_view, 25);
        sViewsWithIds.put(R.id.imageView, 26);
        sViewsWithIds.put(R.id.tv_error, 27);
        sViewsWithIds.put(R.id.tv_msg, 28);
        sViewsWithIds.put(R.id.btn_refresh, 29);
    }

    /**
     * 30 is one past the highest slot, 29; no included layouts are mapped.
     */
    public PurchaseHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    /**
     * Slot 0 is cast to SwipeRefreshLayout and slot 1 to RoundedImageView; every cast must match
     * the superclass constructor's parameter types in order, or construction fails with a
     * ClassCastException.
     */
    private PurchaseHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.bralevex.davai.util.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that located these views once mapping has finished with them.
        this.roundedAvatar.setTag(null);
        this.refreshLayout.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.statusText.setTag(null);
        this.actionText.setTag(null);
        this.footnoteText.setTag(null);
        // Stores this binding on the root view's data-binding tag so it can be looked up from that
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ensures the first pass writes every view, with zeros and null text if no profile has
        // been set yet.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x2, which passes the 0x3 test so the next executeBindings
     * rewrites all bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, starting with the all-ones initial value.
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
     * Id 13 routes to setProfile; any other id is ignored and returns false, and a value that is
     * not a UserProfile fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((com.bralevex.davai.api.models.login.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock so it combines with concurrent changes, tells property-13
     * listeners, then asks for a rebind.
     */
    @Override
    public void setProfile(com.bralevex.davai.api.models.login.UserProfile Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Snapshot and reset under the lock: bits set after this point belong to the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileBusinessName = null;
        // One read of the field keeps the pass consistent if setProfile is called meanwhile.
        com.bralevex.davai.api.models.login.UserProfile profile = this.profile;
        double androidxDatabindingViewDataBindingSafeUnboxProfileBusinessTotalPurchase = 0.0;
        double androidxDatabindingViewDataBindingSafeUnboxProfileBusinessTotalSavings = 0.0;
        java.lang.String profileImageUrl = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxProfileBusinessClubPointRedeemedToString = null;
        java.lang.String totalPurchaseString = null;
        java.lang.String totalSavingsString = null;
        java.lang.Integer profileBusinessClubPointRedeemed = null;
        com.bralevex.davai.api.models.login.CustomerDetails profileBusiness = null;
        java.lang.String profileName = null;
        int androidxDatabindingViewDataBindingSafeUnboxProfileBusinessClubPointRedeemedPrimitiveInt = 0;
        java.lang.Double profileBusinessTotalPurchase = null;
        java.lang.Double profileBusinessTotalSavings = null;

        // All locals keep their null or zero defaults unless bit 0x1 or 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null profile leaves image, business and name null, which in turn leaves all
                // business figures null.
                if (profile != null) {
                    // read profile.imageUrl
                    profileImageUrl = profile.getImageUrl();
                    // read profile.business
                    profileBusiness = profile.getBusiness();
                    // read profile.name
                    profileName = profile.getName();
                }


                // Without a business, points and totals stay null, and safeUnbox below turns them
                // into 0 and 0.0.
                if (profileBusiness != null) {
                    // read profile.business.name
                    profileBusinessName = profileBusiness.getName();
                    // read profile.business.clubPointRedeemed
                    profileBusinessClubPointRedeemed = profileBusiness.getClubPointRedeemed();
                    // read profile.business.totalPurchase
                    profileBusinessTotalPurchase = profileBusiness.getTotalPurchase();
                    // read profile.business.totalSavings
                    profileBusinessTotalSavings = profileBusiness.getTotalSavings();
                }


                // read safeUnbox(profile.business.clubPointRedeemed)
                androidxDatabindingViewDataBindingSafeUnboxProfileBusinessClubPointRedeemedPrimitiveInt = androidx.databinding.ViewDataBinding.safeUnbox(profileBusinessClubPointRedeemed);
                // read safeUnbox(profile.business.totalPurchase)
                androidxDatabindingViewDataBindingSafeUnboxProfileBusinessTotalPurchase = androidx.databinding.ViewDataBinding.safeUnbox(profileBusinessTotalPurchase);
                // read safeUnbox(profile.business.totalSavings)
                androidxDatabindingViewDataBindingSafeUnboxProfileBusinessTotalSavings = androidx.databinding.ViewDataBinding.safeUnbox(profileBusinessTotalSavings);

                // read String.valueOf(safeUnbox(profile.business.clubPointRedeemed))
                androidxDatabindingViewDataBindingSafeUnboxProfileBusinessClubPointRedeemedToString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxProfileBusinessClubPointRedeemedPrimitiveInt);
                // read String.valueOf(safeUnbox(profile.business.totalPurchase))
                totalPurchaseString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxProfileBusinessTotalPurchase);
                // read String.valueOf(safeUnbox(profile.business.totalSavings))
                totalSavingsString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxProfileBusinessTotalSavings);
        }
        // String.valueOf on the unboxed numbers always yields text: no business gives points "0"
        // and totals "0.0", and a purchase total of 2500.5 gives "2500.5"; nameText receives the
        // business name, addressText the person's name, statusText the points, actionText the
        // total purchase and footnoteText the savings.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bralevex.davai.util.Helpers.setProfilePicture(this.roundedAvatar, profileImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileBusinessName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, profileName);
            com.bralevex.davai.util.Helpers.setClubFigure(this.statusText, androidxDatabindingViewDataBindingSafeUnboxProfileBusinessClubPointRedeemedToString);
            com.bralevex.davai.util.Helpers.setClubFigure(this.actionText, totalPurchaseString);
            TextView view = this.footnoteText;
            // The savings string is parsed back and formatted with at most two decimals, dropping
            // trailing zeros, using the default locale's symbols; with comma grouping, 1234.567
            // shows as "₹ 1,234.57", 1500.0 as "₹ 1,500" and 0.0 as "₹ 0".
            if (totalSavingsString != null) {
                // the rupee sign and the amount get separate text styles
                SpannableString string = new SpannableString(new StringBuilder("\u20b9 ")
                        .append(new DecimalFormat("##,##,##0.##").format(Double.parseDouble(totalSavingsString))).toString());
                // Span 0 to 1 covers only the rupee sign, styled with TextStyle39.
                string.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyle39), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Span 1 to the end covers the space and the formatted amount, so both take
                // TextStyleSavingsTotal; EXCLUSIVE_EXCLUSIVE keeps either span from growing over
                // text inserted at its edges.
                string.setSpan(new TextAppearanceSpan(view.getContext(), R.style.TextStyleSavingsTotal), 1,
                        string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Passing the SpannableString itself keeps both styles on the view.
                view.setText(string);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No observable fields are watched, matching the local field count of 0 given to the
     * superclass, so field changes never force a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
