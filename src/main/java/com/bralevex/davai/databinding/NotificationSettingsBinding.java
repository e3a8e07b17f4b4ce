/*
 * Abstract holder for the notification settings layout. It keeps the icon, arrow, container, eight
 * switches and two text views, plus the settings view model and screen variables that a concrete
 * subclass sets through the two abstract setters. Rebinding itself is left to ViewDataBinding and
 * the subclass.
 */
package com.bralevex.davai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.account.notifications.NotificationSettingsScreen;
import com.bralevex.davai.account.notifications.NotificationSettingsViewModel;

public abstract class NotificationSettingsBinding extends ViewDataBinding {

    /**
     * A blank final, assigned 0 once in the static initializer.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // views
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final SwitchCompat switchPush;
    @NonNull
    public final SwitchCompat switchEmail;
    @NonNull
    public final SwitchCompat switchSms;
    @NonNull
    public final SwitchCompat switchOffers;
    @NonNull
    public final SwitchCompat switchOrders;
    @NonNull
    public final SwitchCompat switchNewsletter;
    @NonNull
    public final SwitchCompat switchAlerts;
    @NonNull
    public final SwitchCompat switchReminders;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    /**
     * Both variables are nullable and stay null until the subclass setters store them.
     */
    @androidx.annotation.Nullable
    public NotificationSettingsViewModel settings;
    @androidx.annotation.Nullable
    public NotificationSettingsScreen screen;

    /**
     * Thirteen of the passed views are stored. The names shift: tvTitle holds the argument
     * tvTitle8 and tvSubtitle holds tvTitle9, not the parameter named tvTitle.
     */
    public NotificationSettingsBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout sectionMain
        , TextView sectionSettingsIncludeTvTitle
        , ImageView sectionSettingsIncludeIvIcon
        , ImageView ivIcon
        , ImageView ivArrow
        , ConstraintLayout sectionSettings
        , TextView sectionApp
        , ConstraintLayout ssPreference
        , ConstraintLayout ssEmails
        , RelativeLayout layoutContainer
        , SwitchCompat switchPush
        , SwitchCompat switchEmail
        , SwitchCompat switchSms
        , SwitchCompat switchOffers
        , SwitchCompat switchOrders
        , SwitchCompat switchNewsletter
        , SwitchCompat switchAlerts
        , SwitchCompat switchReminders
        , TextView tvNewOffers
        , TextView tvNewOffersSms
        , TextView tvTitle
        , TextView tvTitle1
        , TextView tvTitle2
        , TextView tvTitle3
        , TextView tvTitle4
        , TextView tvTitle5
        , TextView tvTitle6
        , TextView tvTitle7
        , TextView tvTitle8
        , TextView tvTitle9
        , View view
        , View view2
        , View view3
        , View viewBack
        , View viewDivider
        , View viewDivider1
        , View viewDivider2
        , View viewDivider3
        , View viewDivider4
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivArrow = ivArrow;
        this.layoutContainer = layoutContainer;
        this.switchPush = switchPush;
        this.switchEmail = switchEmail;
        this.switchSms = switchSms;
        this.switchOffers = switchOffers;
        this.switchOrders = switchOrders;
        this.switchNewsletter = switchNewsletter;
        this.switchAlerts = switchAlerts;
        this.switchReminders = switchReminders;
        this.tvTitle = tvTitle8;
        this.tvSubtitle = tvTitle9;
    }
    public abstract void setSettings(@Nullable NotificationSettingsViewModel settings);
    public abstract void setScreen(@Nullable NotificationSettingsScreen screen);

}
