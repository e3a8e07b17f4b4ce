/*
 * Binds a UserProfile to the dashboard screen, showing the profile picture and the user's name.
 * The constructor maps 29 view slots, passes 28 of them to the base binding and starts with a full
 * rebind. setVariable routes id 13 to setLoginInfo, which stores the profile, sets dirty bit 1 and
 * requests a rebind. executeBindings then reads and clears the flags under the lock and pushes the
 * image URL and name into the two bound views. Only those two views are written here; the rest are
 * kept as references.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.util.RoundedImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DashboardBinding extends ProductBaseBinding {

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Has no initializer, so it reads 0 until the constructor sets it to -1 after super returns;
     * invalidateAll then replaces that with 2.
     */
    public long dirtyFlags;

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // 29 slots: viewIndexes fills slots 3 to 28 by view id, and slot 0 is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIndexes));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The base constructor takes the views by position, so each object index here must match
        // its parameter order, and that order is not sequential.
        super(bindingComponent, root, 0,
                (ConstraintLayout) objects[21],
                (ConstraintLayout) objects[15],
                (TextView) objects[22],
                (View) objects[24],
                (RoundedImageView) objects[1],
                (ImageView) objects[16],
                (ImageView) objects[28],
                (ImageView) objects[23],
                (TextView) objects[10],
                (ConstraintLayout) objects[8],
                (View) objects[11],
                (View) objects[12],
                (View) objects[13],
                (View) objects[14],
                (NestedScrollView) objects[3],
                (TextView) objects[19],
                (ConstraintLayout) objects[4],
                (ProgressBar) objects[18],
                (ConstraintLayout) objects[7],
                (RelativeLayout) objects[27],
                (RecyclerView) objects[25],
                (TextView) objects[9],
                (TextView) objects[26],
                (TextView) objects[17],
                (TextView) objects[2],
                (TextView) objects[5],
                (View) objects[6],
                (View) objects[20]);

        this.dirtyFlags = -1L;

        this.productImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        // Tags the root with this binding so the framework can fetch the binding back from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        int v5;
        long dirtyFlags;
        String str1;
        String str0;
        UserProfile loginInfo;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        loginInfo = this.loginInfo;
        str0 = null;
        // The URL and name are read only when bit 1 or 2 is set and a profile exists; otherwise
        // both stay null.
        if ((dirtyFlags & 3) != 0 && loginInfo != null) {
            str1 = loginInfo.getImageUrl();
            str0 = loginInfo.getName();
        } else {
            str1 = null;
        }

        // Example: a new profile leaves the flags at 1, and 3 & 1 is 1, so v5 is 1 and both views
        // update. A pass with flags at 0 touches nothing.
        v5 = (3 & dirtyFlags) != 0 ? 1 : 0;
        if (v5 != 0) {
            // A null URL is passed to setProfilePicture unchanged, so that helper decides what a
            // missing picture shows.
            com.bralevex.davai.util.Helpers.setProfilePicture(this.productImage, str1);
            TextViewBindingAdapter.setText(this.messageText, str0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int id, Object vm) {
        boolean b;
        // Any id other than 13 returns false without touching the flags.
        if (13 == id) {
            this.setLoginInfo((UserProfile) vm);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setLoginInfo(UserProfile userProfile) {
        this.loginInfo = userProfile;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Listeners hear about property 13 first; the views update later, on the binding pass that
        // requestRebind schedules.
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    static {
        // Slots 1 and 2 have no id entry in this table; only slots 3 to 28 are placed by id.
        DashboardBinding.viewIndexes.put(R.id.nested_scroll, 3);
        DashboardBinding.viewIndexes.put(R.id.profileSection, 4);
        DashboardBinding.viewIndexes.put(R.id.tv_view_profile, 5);
        DashboardBinding.viewIndexes.put(R.id.view1, 6);
        DashboardBinding.viewIndexes.put(R.id.progress_section, 7);
        DashboardBinding.viewIndexes.put(R.id.kyc_section, 8);
        DashboardBinding.viewIndexes.put(R.id.status, 9);
        DashboardBinding.viewIndexes.put(R.id.kyc_percentage, 10);
        DashboardBinding.viewIndexes.put(R.id.kyc_step1, 11);
        DashboardBinding.viewIndexes.put(R.id.kyc_step2, 12);
        DashboardBinding.viewIndexes.put(R.id.kyc_step3, 13);
        DashboardBinding.viewIndexes.put(R.id.kyc_step4, 14);
        DashboardBinding.viewIndexes
                .put(R.id.club_ai_section, 15);
        DashboardBinding.viewIndexes.put(R.id.iv_club, 16);
        DashboardBinding.viewIndexes.put(R.id.tv_club_points, 17);
        DashboardBinding.viewIndexes.put(R.id.progress_club, 18);
        DashboardBinding.viewIndexes.put(R.id.next_tier_orders, 19);
        DashboardBinding.viewIndexes.put(R.id.view2, 20);
        DashboardBinding.viewIndexes.put(R.id.club_ai, 21);
        DashboardBinding.viewIndexes.put(R.id.club_ai_text, 22);
        DashboardBinding.viewIndexes.put(R.id.iv_menu, 23);
        DashboardBinding.viewIndexes.put(R.id.divider, 24);
        DashboardBinding.viewIndexes.put(R.id.rv_menu, 25);
        DashboardBinding.viewIndexes.put(R.id.tv_app_version, 26);
        DashboardBinding.viewIndexes.put(R.id.rl_loader, 27);
        DashboardBinding.viewIndexes.put(R.id.iv_loader, 28);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
