/*
 * Binds a user profile to a profile screen. setProfile, also reached through setVariable id 13,
 * stores the profile in mProfile and raises flag 0x1, and invalidateAll raises 0x2.
 * executeBindings then reads the profile, its business and the tier, writes two point counts, a
 * business name, a user name and a tier line, and loads the avatar with Glide. Each read tolerates
 * a missing profile, business or tier, so a partly filled profile still binds. Flags are swapped
 * under the object's lock, and the view work runs outside it.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class ProfileBinding extends com.bralevex.davai.databinding.ProfileBindingBase  {

    /**
     * Fourteen id'd views take slots 7 to 20; slots 1 to 6 are the bound views taken from binding
     * tags, and slot 0 is the root, so mapBindings builds 21 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.lifetime_points_label, 9);
        sViewsWithIds.put(R.id.club_ai_points_label, 10);
        sViewsWithIds.put(R.id.iv_previous, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
        sViewsWithIds.put(R.id.iv_next, 13);
        sViewsWithIds.put(R.id.rl_loader, 14);
        sViewsWithIds.put(R.id.iv_loader, 15);
        sViewsWithIds.put(R.id.connectivity_view, 16);
        sViewsWithIds.put(R.id.imageView, 17);
        sViewsWithIds.put(R.id.tv_error, 18);
        sViewsWithIds.put(R.id.tv_msg, 19);
        sViewsWithIds.put(R.id.btn_refresh, 20);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot numbers are out of sequence; for
        // example, the RoundedImageView is slot 1 and the ViewPager2 is slot 12.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.bralevex.davai.util.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // Clears the six bound views' binding tags after mapping; any of them missing from the
        // layout would be null and throw here.
        this.eIdView.setTag(null);
        this.eTextPoints.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profile.setTag(null);
        this.tvBusiness.setTag(null);
        this.tvLogout.setTag(null);
        this.tvSearch.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones value from the field initializer with 0x2, so the first pass runs
        // with a null profile and shows zero counts and the placeholder image.
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 13 is the id of the profile variable
            if (13 == variableId) {
                setProfile((com.bralevex.davai.api.models.login.UserProfile) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setProfile(com.bralevex.davai.api.models.login.UserProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setProfile made during this
            // pass raises new bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String profileImageUrl = null;
        java.lang.String profileName = null;
        java.lang.String profileName1 = null;
        com.bralevex.davai.api.models.login.CustomerDetails profileBusiness = null;
        java.lang.String profileBusinessClubPointBalanceJavaLangObjectNullString = null;
        com.bralevex.davai.api.models.login.UserProfile profile = mProfile;
        com.bralevex.davai.api.models.login.CustomerTier profileBusinessTier = null;
        java.lang.String profileBusinessLifetimeTierPointsJavaLangObjectNullString = null;
        java.lang.Integer profileBusinessClubPointBalance = null;
        java.lang.Integer profileBusinessLifetimeTierPoints = null;
        java.lang.String profileBusinessTierNameJavaLangStringMemberTier = null;
        java.lang.String profileBusinessTierName = null;

        // Mask 0x3 matches either flag, so both a new profile and a full invalidation recompute
        // every value below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (profile != null) {
                    // read profile.imageUrl
                    profileImageUrl = profile.getImageUrl();
                    // read profile.business
                    profileBusiness = profile.getBusiness();
                    // read profile.name
                    profileName = profile.getName();
                }
                if (profileBusiness != null) {
                    // read profile.business.name
                    profileName1 = profileBusiness.getName();
                    // read profile.business.clubPointBalance
                    profileBusinessClubPointBalance = profileBusiness.getClubPointBalance();
                    // read profile.business.tier
                    profileBusinessTier = profileBusiness.getTier();
                    // read profile.business.lifetimeTierPoints
                    profileBusinessLifetimeTierPoints = profileBusiness.getLifetimeTierPoints();
                }

                // unbox the point counts, null becomes 0
                int clubPointBalance = ViewDataBinding.safeUnbox(profileBusinessClubPointBalance);
                int lifetimeTierPoints = ViewDataBinding.safeUnbox(profileBusinessLifetimeTierPoints);

                if (profileBusinessTier != null) {
                    // read profile.business.tier.name
                    profileBusinessTierName = profileBusinessTier.getName();
                }

                // String.valueOf on the unboxed int never yields null: a balance of 250 shows
                // "250", and a missing business shows "0" in both point views.
                profileBusinessClubPointBalanceJavaLangObjectNullString = String.valueOf(clubPointBalance);
                profileBusinessLifetimeTierPointsJavaLangObjectNullString = String.valueOf(lifetimeTierPoints);
                // For a tier named Gold the inputs are "Gold" and " Tier Member"; with no business
                // or tier, the first input is null.
                profileBusinessTierNameJavaLangStringMemberTier = com.bralevex.davai.util.Snippets.concat(profileBusinessTierName, " Tier Member");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eIdView, profileBusinessClubPointBalanceJavaLangObjectNullString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eTextPoints, profileBusinessLifetimeTierPointsJavaLangObjectNullString);
            ImageView profileView = this.profile;
            // A null URL loads the placeholder drawable itself, so the view is replaced by the
            // placeholder instead of keeping whatever it showed before.
            if (profileImageUrl == null) {
                com.bumptech.glide.Glide.with(profileView.getContext())
                        .load(R.drawable.profile_place_holder).placeholder(R.drawable.profile_place_holder)
                        .error(R.drawable.profile_place_holder).into(profileView);
            } else {
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(profileView.getContext()).asDrawable();
                request = request.load(profileImageUrl);
                // DiskCacheStrategy.NONE together with skipMemoryCache(true) makes Glide fetch the
                // URL on every bind instead of reusing a cached copy; the placeholder shows while
                // loading and again on failure.
                request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).placeholder(R.drawable.profile_place_holder).error(R.drawable.profile_place_holder).into(profileView);
            }
            // The business name goes to tvBusiness, the user's own name to tvLogout and the tier
            // line to tvSearch.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBusiness, profileName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogout, profileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearch, profileBusinessTierNameJavaLangStringMemberTier);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a UserProfile object do not
        // refresh the views; a new setProfile or invalidateAll call is needed for that.
        return false;
    }
}
