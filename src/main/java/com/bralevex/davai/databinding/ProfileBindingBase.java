/*
 * Abstract base for the profile binding. It takes the twenty views of the profile layout, forwards
 * the binding component, root and local field count to ViewDataBinding, and keeps fifteen of the
 * views as final fields. mProfile holds the bound profile. setProfile is left abstract; in
 * ProfileBinding it stores the profile in mProfile and schedules a rebind.
 */
package com.bralevex.davai.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase extends ViewDataBinding {

    /**
     * Final fields fixed at construction, each taking the argument of the same name.
     */
    public final android.widget.TextView btnRefresh;
    public final android.widget.TextView eIdView;
    public final androidx.constraintlayout.widget.ConstraintLayout connectivityView;
    public final android.widget.ImageView ivLoader;
    public final android.widget.ImageView ivNext;
    public final android.widget.ImageView ivPrevious;
    public final android.widget.TextView eTextPoints;
    public final com.bralevex.davai.util.RoundedImageView profile;
    public final android.widget.RelativeLayout rlLoader;
    public final android.widget.TextView tvBusiness;
    public final android.widget.TextView tvError;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvLogout;
    public final android.widget.TextView tvSearch;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Public and non-final with no initializer, so it is null until set; assigning it directly,
     * rather than through setProfile, raises no dirty flag and schedules nothing.
     */
    public com.bralevex.davai.api.models.login.UserProfile mProfile;

    public ProfileBindingBase(Object bindingComponent, View root, int localFieldCount

        , android.widget.TextView btnRefresh
        , android.widget.TextView eIdView
        , android.widget.TextView clubAiPointsLabel
        , androidx.constraintlayout.widget.ConstraintLayout connectivityView
        , android.widget.ImageView imageView
        , android.widget.ImageView ivLoader
        , android.widget.ImageView ivNext
        , android.widget.ImageView ivPrevious
        , android.widget.TextView eTextPoints
        , android.widget.TextView lifetimePointsLabel
        , com.bralevex.davai.util.RoundedImageView profile
        , android.widget.RelativeLayout rlLoader
        , androidx.constraintlayout.widget.ConstraintLayout top
        , android.widget.TextView tvBusiness
        , android.widget.TextView tvError
        , android.widget.TextView tvMsg
        , android.widget.TextView tvLogout
        , android.widget.TextView tvSearch
        , android.view.View view1
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        // The super call must precede the assignments; clubAiPointsLabel, imageView,
        // lifetimePointsLabel, top and view1 are received but not stored, so no field exposes
        // them.
        super(bindingComponent, root, localFieldCount);
        this.btnRefresh = btnRefresh;
        this.eIdView = eIdView;
        this.connectivityView = connectivityView;
        this.ivLoader = ivLoader;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.eTextPoints = eTextPoints;
        this.profile = profile;
        this.rlLoader = rlLoader;
        this.tvBusiness = tvBusiness;
        this.tvError = tvError;
        this.tvMsg = tvMsg;
        this.tvLogout = tvLogout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }


    public static final int DEFAULT = 0;

    public abstract void setProfile(com.bralevex.davai.api.models.login.UserProfile Profile);
}
