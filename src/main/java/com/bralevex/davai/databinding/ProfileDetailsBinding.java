/*
 * Binds a UserProfile to the profile details screen. The user's name, phone and picture, and the
 * business's name, email, type, PAN number, primary address and registration state, each go to
 * their view. setProfile stores the profile, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings clears the flags under lock and writes all bound views
 * when either bit is set. setVariable routes id 13 through setProfile, so both paths behave alike.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.Address2;
import com.bralevex.davai.api.models.login.CustomerDetails;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.util.RoundedImageView;

import common.ui.binding.text.adapters.BindingAdapters;

public class ProfileDetailsBinding extends ProfileDetailsBaseBinding {
    /**
     * Slots 10 to 32 are views found by ID with no expressions, which is why the array below has
     * 33 slots; the root and the nine written views take slots 0 to 9.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.detailsView, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.btn_edit_profile, 12);
        sViewsWithIds.put(R.id.tv_verification_status, 13);
        sViewsWithIds.put(R.id.tv_name_label, 14);
        sViewsWithIds.put(R.id.tv_mobile_label, 15);
        sViewsWithIds.put(R.id.tv_pancard_label, 16);
        sViewsWithIds.put(R.id.tv_bus_name_label, 17);
        sViewsWithIds.put(R.id.tv_bus_add_label, 18);
        sViewsWithIds.put(R.id.tv_bus_type_label, 19);
        sViewsWithIds.put(R.id.tv_email_label, 20);
        sViewsWithIds.put(R.id.docsView, 21);
        sViewsWithIds.put(R.id.tv_docs_label, 22);
        sViewsWithIds.put(R.id.view_docs, 23);
        sViewsWithIds.put(R.id.tv_deactivate_acc, 24);
        sViewsWithIds.put(R.id.btn_kyc_start, 25);
        sViewsWithIds.put(R.id.rl_loader, 26);
        sViewsWithIds.put(R.id.iv_loader, 27);
        sViewsWithIds.put(R.id.connectivity_view, 28);
        sViewsWithIds.put(R.id.imageView, 29);
        sViewsWithIds.put(R.id.tv_error, 30);
        sViewsWithIds.put(R.id.tv_msg, 31);
        sViewsWithIds.put(R.id.btn_refresh, 32);
    }

    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;
    public ProfileDetailsBinding(DataBindingComponent c, View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 33, null, sViewsWithIds));
    }

    // Takes the already mapped views so they can be handed to the superclass constructor
    private ProfileDetailsBinding(DataBindingComponent c, View root, Object[] objArr) {
        // The base constructor assigns fields by position, so this list follows its parameter
        // order; for example, slot 2 is passed as verificationStatus and slot 1 as profileImage.
        super(c, root, 0, (TextView) objArr[12], (LinearLayout) objArr[25], (TextView) objArr[32], (TextView) objArr[2], (ConstraintLayout) objArr[28], (NestedScrollView) objArr[10], (ConstraintLayout) objArr[21], (ImageView) objArr[29], (ImageView) objArr[11], (ImageView) objArr[27], (RoundedImageView) objArr[1], (RelativeLayout) objArr[26], (TextView) objArr[7], (TextView) objArr[18], (TextView) objArr[6], (TextView) objArr[17], (TextView) objArr[8], (TextView) objArr[19], (TextView) objArr[24], (TextView) objArr[22], (TextView) objArr[9], (TextView) objArr[20], (TextView) objArr[30], (TextView) objArr[4], (TextView) objArr[15], (TextView) objArr[31], (TextView) objArr[3], (TextView) objArr[14], (TextView) objArr[5], (TextView) objArr[16], (TextView) objArr[13], (TextView) objArr[23]);
        this.verificationStatus.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.addressCard.setTag(null);
        this.businessName.setTag(null);
        this.businessType.setTag(null);
        this.businessEmail.setTag(null);
        this.userId.setTag(null);
        this.userName.setTag(null);
        this.panNumber.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding(root) return this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full rebind and replaces any pending bit 1; both pass mask 3 in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        String str;
        String str2;
        String str3;
        String type;
        String name;
        Address2 primaryAddress;
        String pancardNumber;
        String str4;
        long j2;
        synchronized (this) {
            // Reading and zeroing the flags together means a setProfile during this pass schedules
            // a new one.
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserProfile userProfile = this.profile;
        Boolean isRegistered = null;
        String verified = null;
        // For example, flags 1 after setProfile give 1 & 3 = 1, so the profile is read and the
        // views rebound.
        long j3 = j2 & 3;
        if (j3 != 0) {
            long phone;
            CustomerDetails business;
            if (userProfile != null) {
                // With no profile, the phone defaults to 0.
                phone = userProfile.getPhone();
                str3 = userProfile.getImageUrl();
                business = userProfile.getBusiness();
                str2 = userProfile.getName();
            } else {
                phone = 0;
                str2 = null;
                str3 = null;
                business = null;
            }
            // String.valueOf turns the long into text, so userId receives the string 0, not null,
            // when the profile is missing.
            str4 = String.valueOf(phone);
            if (business != null) {
                name = business.getName();
                str = business.getEmail();
                isRegistered = business.getIsRegistered();
                type = business.getType();
                primaryAddress = business.getPrimaryAddress();
                pancardNumber = business.getPancardNumber();
            } else {
                name = null;
                str = null;
                pancardNumber = null;
                type = null;
                primaryAddress = null;
            }
            // safeUnbox maps a null isRegistered to false, so a profile without business or
            // registration data reads Unregistered business.
            boolean p = ViewDataBinding.safeUnbox(isRegistered);
            if (j3 != 0) {
                // Bits 8 and 4 record which branch was taken, and the mask 3 applied below leaves
                // them out.
                j2 |= p ? 8 : 4;
            }
            verified = p ? "Registered business" : "Unregistered business";
        } else {
            primaryAddress = null;
            str4 = null;
            name = null;
            str2 = null;
            str3 = null;
            str = null;
            pancardNumber = null;
            type = null;
        }
        long j4 = j2 & 3;
        if (j4 != 0) {
            BindingAdapters.setTextOrHide(this.verificationStatus, verified);
            // The picture URL and primary address go to Helpers, which receive null when the
            // profile or business is missing.
            com.bralevex.davai.util.Helpers.setProfilePicture(this.profileImage, str3);
            com.bralevex.davai.util.Helpers.setAddress(this.addressCard, primaryAddress);
            BindingAdapters.setTextOrHide(this.businessName, name);
            TextView textView = this.businessType;
            // Matching ignores case, so "STOCKIST" shows as "Stockist". Other types are shown as
            // received, and a null type clears the view's text.
            if (type != null) {
                if (type.equalsIgnoreCase("stockist")) {
                    textView.setText("Stockist");
                } else if (type.equalsIgnoreCase("retailer")) {
                    textView.setText("Retailer");
                } else {
                    textView.setText(type);
                }
            } else {
                textView.setText(null);
            }
            // A missing business passes null email and PAN, and a missing profile passes a null
            // name.
            BindingAdapters.setTextOrHide(this.businessEmail, str);
            BindingAdapters.setTextOrHide(this.userId, str4);
            BindingAdapters.setTextOrHide(this.userName, str2);
            BindingAdapters.setTextOrHide(this.panNumber, pancardNumber);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 13, the profile, is accepted; any other id returns false.
        if (13 != variableId) {
            return false;
        }
        // Delegating to setProfile keeps a single path for storing, flagging and notifying.
        setProfile((UserProfile) value);
        return true;
    }

    @Override
    public void setProfile(UserProfile profile2) {
        // The value is stored before the flag is set, so the pass requested below sees the new
        // profile.
        this.profile = profile2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of id 13, then schedules executeBindings through requestRebind.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never cause a rebind.
        return false;
    }
}
