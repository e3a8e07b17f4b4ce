/*
 * Abstract data-binding holder for an account screen that shows a UserProfile. It passes the
 * binding component, root view and local field count to ViewDataBinding and keeps some of the
 * screen's views as public final fields. Views given to the constructor but not assigned to a
 * field, such as the card layouts and the scroll view, cannot be reached through this object after
 * construction. A concrete subclass must implement setProfile and the binding logic, since this
 * class only stores what its constructor receives.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.util.RoundedImageView;

public abstract class AccountBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Current profile variable. It is public and not final, and it stays null until something
     * assigns it, because neither the constructor nor this class writes it.
     */
    public UserProfile profile;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.ImageView avatarImage;

    @NonNull
    public final android.widget.ImageView bannerImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final RoundedImageView roundedAvatar;

    @NonNull
    public final RelativeLayout loaderLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsList;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView footnoteText;

    public AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView captionText, TextView bodyText, TextView titleText,
            CardView addressLayout, CardView detailsLayout,
            ConstraintLayout contentLayout, NestedScrollView scrollView, TextView accountTypeText,
            ImageView avatarBorderImage, ImageView avatarImage, ImageView bannerBorderImage,
            ImageView bannerImage, ConstraintLayout footerLayout, RoundedImageView roundedAvatar,
            RelativeLayout loaderLayout, RecyclerView itemsList, TextView listLabelText,
            SwipeRefreshLayout refreshLayout, TextView infoText, TextView headerText,
            TextView nameText, TextView closeButton, TextView emailText, TextView phoneText,
            TextView addressText, TextView profileLabelText, TextView statusText,
            TextView dividerText, TextView actionText, TextView footnoteText) {
        // The first three arguments go straight to ViewDataBinding. The view arguments are then
        // stored as given without checks, so a null argument yields a null field.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.footerLayout = footerLayout;
        this.roundedAvatar = roundedAvatar;
        this.loaderLayout = loaderLayout;
        this.itemsList = itemsList;
        this.refreshLayout = refreshLayout;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.footnoteText = footnoteText;
    }

    /**
     * Declared abstract, so a concrete subclass decides how a profile, which may be null, is
     * stored and pushed to the views.
     */
    public abstract void setProfile(@Nullable UserProfile profile);
}
