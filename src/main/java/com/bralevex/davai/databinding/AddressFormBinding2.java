/*
 * Abstract data-binding holder for a form bound to a UserProfile. The form has two EditText inputs
 * (firstNameInput and lastNameInput) with their error labels, a gender RadioGroup with two
 * RadioButtons, a progress layout and several text labels. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and keeps a subset of the views as
 * public final fields. Arguments such as detailsLayout, detailsExpandImage and the password and
 * OTP labels are accepted but not stored, so they cannot be reached afterwards. setProfile is
 * abstract, so a concrete subclass owns how the profile reaches these views.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.api.models.login.UserProfile;
import com.bralevex.davai.util.RoundedImageView;

public abstract class AddressFormBinding2 extends ViewDataBinding {

    /**
     * A blank final that Java requires to be assigned exactly once; the static block below gives
     * it 0.
     */
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Public, mutable profile variable. It is null until assigned, since nothing in this class
     * writes it.
     */
    public UserProfile profile;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final RadioButton maleRadio;

    @NonNull
    public final RadioButton femaleRadio;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final EditText firstNameInput;

    @NonNull
    public final TextView firstNameError;

    @NonNull
    public final EditText lastNameInput;

    @NonNull
    public final TextView lastNameError;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView cancelText;

    public AddressFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout formLayout, TextView titleText, TextView subtitleText,
            TextView helperText, ConstraintLayout containerLayout, NestedScrollView scrollView,
            ConstraintLayout detailsLayout, ImageView detailsExpandImage, ImageView backImage,
            ImageView logoImage, RoundedImageView avatarImage, RadioButton maleRadio,
            RadioButton femaleRadio, RadioGroup genderGroup, RelativeLayout progressLayout,
            TextView labelText, TextView createAccountText, TextView hintText,
            TextView phoneLabelText, TextView loginLabelText, TextView errorText,
            TextView sendOtpText, EditText firstNameInput, TextView passwordLabelText,
            TextView passwordErrorText, TextView firstNameError, TextView passwordHintText,
            TextView editMobileText, EditText lastNameInput, TextView rememberPasswordText,
            TextView lastNameError, TextView viewPasswordText, TextView submitText,
            TextView cancelText) {
        // Only the views assigned below survive construction. They are stored without null checks,
        // so a null argument leaves a null field despite the @NonNull markers.
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.helperText = helperText;
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
        this.backImage = backImage;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.genderGroup = genderGroup;
        this.progressLayout = progressLayout;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.firstNameInput = firstNameInput;
        this.firstNameError = firstNameError;
        this.lastNameInput = lastNameInput;
        this.lastNameError = lastNameError;
        this.submitText = submitText;
        this.cancelText = cancelText;
    }

    /**
     * Abstract: a concrete subclass decides how a profile, possibly null, is stored and bound to
     * the form views.
     */
    public abstract void setProfile(@Nullable UserProfile profile);
}
