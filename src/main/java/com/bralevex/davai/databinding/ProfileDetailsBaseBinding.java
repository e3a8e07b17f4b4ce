/*
 * Abstract base for the profile details screen binding. It holds final references to the header,
 * user and business detail, KYC, loader and connectivity views, plus the public profile field. The
 * constructor receives the mapped views in layout order and stores some of them by position.
 * inflate builds the concrete binding from the profile_screen_updated layout, and the subclass
 * fills profile through setProfile.
 */
package com.bralevex.davai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.util.RoundedImageView;

public abstract class ProfileDetailsBaseBinding extends ViewDataBinding {
    public final TextView btnEditProfile;
    public final LinearLayout btnKycStart;
    public final TextView btnRefresh;
    public final ConstraintLayout connectivityView;
    public final androidx.core.widget.NestedScrollView detailsView;
    public final TextView addressCard;
    public final TextView deactivateAccount;
    public final RelativeLayout loaderLayout;
    public final TextView viewDocs;
    public final TextView verificationStatus;
    public final RoundedImageView profileImage;
    public final TextView verificationStatusLabel;
    public final TextView errorText;
    public final TextView messageText;
    public final TextView userId;
    public final TextView panNumber;
    public final ImageView logoView;
    public final ImageView backButton;
    public final TextView businessEmail;
    public final TextView userName;
    public final TextView businessName;
    public final TextView businessType;
    /**
     * Public and non-final; ProfileDetailsBinding's setProfile writes it and its executeBindings
     * reads it.
     */
    public UserProfile profile;

    /**
     * Fields are picked by position: the first TextView becomes btnEditProfile, the third argument
     * becomes btnRefresh, the first ConstraintLayout becomes connectivityView and the
     * RelativeLayout becomes loaderLayout. Arguments such as constraintLayout2, imageView and the
     * numbered TextViews are accepted but not stored.
     */
    public ProfileDetailsBaseBinding(Object obj, View view, int i,
            TextView textView, LinearLayout btnKycStart, TextView textView3, TextView verificationStatus,
            ConstraintLayout constraintLayout, androidx.core.widget.NestedScrollView detailsView,
            ConstraintLayout constraintLayout2, ImageView imageView, ImageView backButton, ImageView logoView,
            RoundedImageView profileImage, RelativeLayout relativeLayout, TextView addressCard, TextView textView5,
            TextView businessName, TextView textView7, TextView businessType, TextView textView9,
            TextView deactivateAccount, TextView textView11, TextView businessEmail, TextView textView13,
            TextView errorText, TextView userId, TextView textView16, TextView messageText, TextView userName,
            TextView textView19, TextView panNumber, TextView textView21, TextView verificationStatusLabel,
            TextView viewDocs) {
        super(obj, view, i);
        this.btnEditProfile = textView;
        this.btnKycStart = btnKycStart;
        this.btnRefresh = textView3;
        this.verificationStatus = verificationStatus;
        this.connectivityView = constraintLayout;
        this.detailsView = detailsView;
        this.backButton = backButton;
        this.logoView = logoView;
        this.profileImage = profileImage;
        this.loaderLayout = relativeLayout;
        this.addressCard = addressCard;
        this.businessName = businessName;
        this.businessType = businessType;
        this.deactivateAccount = deactivateAccount;
        this.businessEmail = businessEmail;
        this.errorText = errorText;
        this.userId = userId;
        this.messageText = messageText;
        this.userName = userName;
        this.panNumber = panNumber;
        this.verificationStatusLabel = verificationStatusLabel;
        this.viewDocs = viewDocs;
    }

    public static final int flags = 0;

    /**
     * ProfileDetailsBinding implements this by storing the profile, setting its dirty bit and
     * requesting a rebind.
     */
    public abstract void setProfile(UserProfile userProfile);

    public static ProfileDetailsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with no DataBindingComponent; the result type is inferred from this method's
        // return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_screen_updated, root, attachToRoot, null);
    }

}
