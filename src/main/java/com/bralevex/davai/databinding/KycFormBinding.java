/*
 * Binds a UserProfile onto a KYC form layout. The constructor maps the layout's views into a
 * 35-slot array, hands them to the superclass and schedules a first bind. setProfile or
 * setVariable(13, …) stores the profile, marks dirty bit 0x1 and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings then takes and clears the flags under the object
 * lock, reads phone, image, name and business details with null-tolerant steps, and writes them to
 * the views. mDirtyFlags is the shared state, guarded by synchronized(this) in every method that
 * touches it.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;

public class KycFormBinding extends AddressFormBinding2 {

    /**
     * Maps layout ids to their slots 9 to 34 in the bindings array; slots 0 to 8 are not listed
     * and are located by the data binding library through the views' binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detailsView, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.btn_save, 11);
        sViewsWithIds.put(R.id.tv_verification_status, 12);
        sViewsWithIds.put(R.id.tv_name_label, 13);
        sViewsWithIds.put(R.id.tv_mobile_label, 14);
        sViewsWithIds.put(R.id.tv_pancard_label, 15);
        sViewsWithIds.put(R.id.tv_bus_name_label, 16);
        sViewsWithIds.put(R.id.tv_bus_add_label, 17);
        sViewsWithIds.put(R.id.tv_bus_type_label, 18);
        sViewsWithIds.put(R.id.rg_type, 19);
        sViewsWithIds.put(R.id.rb_stockist, 20);
        sViewsWithIds.put(R.id.rb_retailer, 21);
        sViewsWithIds.put(R.id.tv_email_label, 22);
        sViewsWithIds.put(R.id.docsView, 23);
        sViewsWithIds.put(R.id.tv_docs_label, 24);
        sViewsWithIds.put(R.id.view_docs, 25);
        sViewsWithIds.put(R.id.tv_deactivate_acc, 26);
        sViewsWithIds.put(R.id.btn_kyc_start, 27);
        sViewsWithIds.put(R.id.rl_loader, 28);
        sViewsWithIds.put(R.id.iv_loader, 29);
        sViewsWithIds.put(R.id.connectivity_view, 30);
        sViewsWithIds.put(R.id.imageView, 31);
        sViewsWithIds.put(R.id.tv_error, 32);
        sViewsWithIds.put(R.id.tv_msg, 33);
        sViewsWithIds.put(R.id.btn_refresh, 34);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Size 35 is one more than the highest slot, 34, so every listed id fits; the null argument
     * means no included layouts are mapped.
     */
    public KycFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass constructor expects, in its parameter order, so
     * a layout change that alters a view's type or slot fails here with a ClassCastException.
     */
    private KycFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (com.bralevex.davai.util.RoundedImageView) bindings[1]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            );
        // Clears the binding tags that located these views, since mapping has finished with them.
        this.helperText.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout, the only view this class stores itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.firstNameInput.setTag(null);
        this.firstNameError.setTag(null);
        this.lastNameInput.setTag(null);
        this.lastNameError.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and requests the first rebind, so the views are filled even
        // before a profile is set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 rather than OR-ing, which still passes the 0x3 test in
     * executeBindings and so rewrites every bound view on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts, including the starting value with every bit set.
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
     * Only variable id 13, the profile, is handled; other ids return false and leave the binding
     * unchanged, while a value that is not a UserProfile fails the cast.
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
     * The field is written before the flag, and bit 0x1 is OR-ed under the lock so it merges with
     * bits set concurrently instead of overwriting them; notifyPropertyChanged(13) then tells
     * listeners on this binding.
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
     * Copies and zeroes the flags in one locked step, so a change that arrives mid-pass sets fresh
     * bits and requests another rebind instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileBusinessName = null;
        java.lang.Boolean profileBusinessIsRegistered = null;
        java.lang.String profileName = null;
        java.lang.String profileImageUrl = null;
        java.lang.String profileBusinessEmail = null;
        java.lang.String stringValueOfProfilePhone = null;
        // Reading the field once keeps the whole pass on the same profile even if setProfile runs
        // meanwhile.
        com.bralevex.davai.api.models.login.UserProfile profile = this.profile;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxProfileBusinessIsRegisteredStringUnregisteredBusinessRegisteredBusiness = null;
        long profilePhone = 0;
        com.bralevex.davai.api.models.login.CustomerDetails profileBusiness = null;
        java.lang.Boolean profileBusinessPanModify = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProfileBusinessIsRegistered = false;
        com.bralevex.davai.api.models.login.Address2 profileBusinessPrimaryAddress = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProfileBusinessPanModify = false;
        java.lang.String profileBusinessPancardNumber = null;

        // Values are computed only when bit 0x1 or 0x2 is set; otherwise every local stays at its
        // null, 0 or false default.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null profile the phone stays 0, so the phone view shows "0", and every
                // other profile value stays null.
                if (profile != null) {
                    // read profile.phone
                    profilePhone = profile.getPhone();
                    // read profile.imageUrl
                    profileImageUrl = profile.getImageUrl();
                    // read profile.business
                    profileBusiness = profile.getBusiness();
                    // read profile.name
                    profileName = profile.getName();
                }
                // read String.valueOf(profile.phone)
                stringValueOfProfilePhone = java.lang.String.valueOf(profilePhone);


                // A null business leaves all six business values null; safeUnbox below turns the
                // two null Booleans into false.
                if (profileBusiness != null) {
                    // read profile.business.name
                    profileBusinessName = profileBusiness.getName();
                    // read profile.business.email
                    profileBusinessEmail = profileBusiness.getEmail();
                    // read profile.business.isRegistered
                    profileBusinessIsRegistered = profileBusiness.getIsRegistered();
                    // read profile.business.primaryAddress
                    profileBusinessPrimaryAddress = profileBusiness.getPrimaryAddress();
                    // read profile.business.panModify
                    profileBusinessPanModify = profileBusiness.getPanModify();
                    // read profile.business.pancardNumber
                    profileBusinessPancardNumber = profileBusiness.getPancardNumber();
                }


                // read safeUnbox(profile.business.isRegistered)
                androidxDatabindingViewDataBindingSafeUnboxProfileBusinessIsRegistered = androidx.databinding.ViewDataBinding.safeUnbox(profileBusinessIsRegistered);
                // read safeUnbox(profile.business.panModify)
                androidxDatabindingViewDataBindingSafeUnboxProfileBusinessPanModify = androidx.databinding.ViewDataBinding.safeUnbox(profileBusinessPanModify);
                // Records the chosen branch in the local copy only: 0x8 when registered, 0x4
                // otherwise.
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxProfileBusinessIsRegistered) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read safeUnbox(profile.business.isRegistered) ? "Registered business" : "Unregistered business"
                    androidxDatabindingViewDataBindingSafeUnboxProfileBusinessIsRegisteredStringUnregisteredBusinessRegisteredBusiness = ((androidxDatabindingViewDataBindingSafeUnboxProfileBusinessIsRegistered) ? ("Registered business") : ("Unregistered business"));
        }
        // Writes in a fixed mapping whatever the view names say: helperText gets the registration
        // text, hintText the business name, firstNameInput the email, firstNameError the phone,
        // lastNameInput the person's name and lastNameError the PAN number; for example, a
        // business whose isRegistered is null reads as false and shows "Unregistered business".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, androidxDatabindingViewDataBindingSafeUnboxProfileBusinessIsRegisteredStringUnregisteredBusinessRegisteredBusiness);
            com.bralevex.davai.util.Helpers.setProfilePicture(this.avatarImage, profileImageUrl);
            com.bralevex.davai.util.Helpers.setAddress(this.labelText, profileBusinessPrimaryAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, profileBusinessName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, profileBusinessEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameError, stringValueOfProfilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, profileName);
            // Enabled only when panModify is true; a null flag, business or profile leaves the
            // field disabled.
            this.lastNameError.setEnabled(androidxDatabindingViewDataBindingSafeUnboxProfileBusinessPanModify);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameError, profileBusinessPancardNumber);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false because no observable fields are tracked; the superclass was given a local
     * field count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
