/*
 * Binds eight switches and two info texts to a notification settings view model, in both
 * directions. On display, executeBindings reads the first entry of the transactional and the
 * promotional preference lists. It sets each switch from one channel flag (email, fcm, sms or
 * whatsapp) of one of those entries. On input, a full rebind gives each switch a
 * NotificationToggleListener callback plus an inverse listener that writes its checked state back
 * into the same flag. Variables arrive through setScreen and setSettings, each of which marks its
 * own dirty bit and requests a rebind.
 */
package com.bralevex.davai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bralevex.davai.R;
import com.bralevex.davai.account.notifications.NotificationSettingsScreen;
import com.bralevex.davai.account.notifications.NotificationSettingsViewModel;
import com.bralevex.davai.api.models.notifications.NotificationPreferencesResponse;
import com.bralevex.davai.generated.callback.NotificationToggleListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import java.util.List;

/**
 * Acts as host for the eight NotificationToggleListener callbacks, which the constructor creates
 * with this as their first argument.
 */
public class NotificationSettingsBindingImpl extends NotificationSettingsBinding implements NotificationToggleListener.ToggleSettingsHost {

    /**
     * Maps layout ids to slots 11 to 39 of the 40-slot array from mapBindings. Slots 0 to 10 are
     * filled without this table; they hold the root, the eight switch slots and the two text
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.notification_msg, 14);
        sViewsWithIds.put(R.id.view1, 15);
        sViewsWithIds.put(R.id.msg_view, 16);
        sViewsWithIds.put(R.id.tv_msg, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.email_view, 19);
        sViewsWithIds.put(R.id.tv_email_msg, 20);
        sViewsWithIds.put(R.id.view2, 21);
        sViewsWithIds.put(R.id.notification_view, 22);
        sViewsWithIds.put(R.id.tv_notif_msg, 23);
        sViewsWithIds.put(R.id.view3, 24);
        sViewsWithIds.put(R.id.tv_sms_msg, 25);
        sViewsWithIds.put(R.id.view5, 26);
        sViewsWithIds.put(R.id.view4, 27);
        sViewsWithIds.put(R.id.promotion_view, 28);
        sViewsWithIds.put(R.id.tv_msg_promo, 29);
        sViewsWithIds.put(R.id.tv_title_promo, 30);
        sViewsWithIds.put(R.id.tv_email_promo, 31);
        sViewsWithIds.put(R.id.view2_promo, 32);
        sViewsWithIds.put(R.id.tv_notif_promo, 33);
        sViewsWithIds.put(R.id.view3_promo, 34);
        sViewsWithIds.put(R.id.tv_sms_promo, 35);
        sViewsWithIds.put(R.id.view4_whats, 36);
        sViewsWithIds.put(R.id.view4_promo, 37);
        sViewsWithIds.put(R.id.rl_loader, 38);
        sViewsWithIds.put(R.id.iv_loader, 39);
    }
    /**
     * Root scroll view at slot 0, held by this class rather than by the base class.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    // Inverse bindings: each writes its switch's checked state back into the first preference entry
    public androidx.databinding.InverseBindingListener promoEmailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch state at call time. setListeners runs this after the toggle
            // callback, so the model still holds the old value while that callback executes.
            boolean checked = switchPush.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.TransactionalChannelPreference> screenSettingsGetTransactional = screenSettings.getTransactional();
                    if (screenSettingsGetTransactional != null && !screenSettingsGetTransactional.isEmpty()) {
                        NotificationPreferencesResponse.TransactionalChannelPreference setting = screenSettingsGetTransactional.get(0);
                        if (setting != null) {
                            // Writes into the existing entry in place and sets no dirty bit, so no
                            // rebind follows from this write.
                            setting.setEmail(checked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Wired to switchEmail; writes the promotional entry's email flag, with the same null and
     * empty checks.
     */
    public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchEmail.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.PromotionalChannelPreference> screenSettingsGetPromotional = screenSettings.getPromotional();
                    if (screenSettingsGetPromotional != null && !screenSettingsGetPromotional.isEmpty()) {
                        NotificationPreferencesResponse.PromotionalChannelPreference setting = screenSettingsGetPromotional.get(0);
                        if (setting != null) {
                            setting.setEmail(checked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Wired to switchSms; writes the transactional fcm flag, which is the flag executeBindings
     * reads into switchSms.
     */
    public androidx.databinding.InverseBindingListener smsListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchSms.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.TransactionalChannelPreference> screenSettingsGetTransactional = screenSettings.getTransactional();
                    if (screenSettingsGetTransactional != null && !screenSettingsGetTransactional.isEmpty()) {
                        NotificationPreferencesResponse.TransactionalChannelPreference setting = screenSettingsGetTransactional.get(0);
                        if (setting != null) {
                            setting.setFcm(checked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Wired to switchOffers; writes the promotional fcm flag.
     */
    public androidx.databinding.InverseBindingListener notificationListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchOffers.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.PromotionalChannelPreference> screenSettingsGetPromotional = screenSettings.getPromotional();
                    if (screenSettingsGetPromotional != null && !screenSettingsGetPromotional.isEmpty()) {
                        NotificationPreferencesResponse.PromotionalChannelPreference setting = screenSettingsGetPromotional.get(0);
                        if (setting != null) {
                            setting.setFcm(checked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Wired to switchOrders; writes the transactional sms flag.
     */
    public androidx.databinding.InverseBindingListener promoSmsListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchOrders.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.TransactionalChannelPreference> screenSettingsGetTransactional = screenSettings.getTransactional();
                    if (screenSettingsGetTransactional != null && !screenSettingsGetTransactional.isEmpty()) {
                        NotificationPreferencesResponse.TransactionalChannelPreference setting = screenSettingsGetTransactional.get(0);
                        if (setting != null) {
                            setting.setSms(checked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Wired to switchNewsletter; writes the promotional sms flag.
     */
    public androidx.databinding.InverseBindingListener promoNotificationListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchNewsletter.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.PromotionalChannelPreference> screenSettingsGetPromotional = screenSettings.getPromotional();
                    if (screenSettingsGetPromotional != null && !screenSettingsGetPromotional.isEmpty()) {
                        NotificationPreferencesResponse.PromotionalChannelPreference setting = screenSettingsGetPromotional.get(0);
                        if (setting != null) {
                            setting.setSms(checked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Wired to switchAlerts; writes the transactional whatsapp flag.
     */
    public androidx.databinding.InverseBindingListener alertsListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchAlerts.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.TransactionalChannelPreference> screenSettingsGetTransactional = screenSettings.getTransactional();
                    if (screenSettingsGetTransactional != null && !screenSettingsGetTransactional.isEmpty()) {
                        NotificationPreferencesResponse.TransactionalChannelPreference setting = screenSettingsGetTransactional.get(0);
                        if (setting != null) {
                            setting.setWhatsapp(checked);
                        }
                    }
                }
            }
        }
    };
    /**
     * Wired to switchReminders; writes the promotional whatsapp flag. Across the eight listeners
     * each flag of the two entries is written by exactly one switch.
     */
    public androidx.databinding.InverseBindingListener promoMarketingListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchReminders.isChecked();
            NotificationSettingsViewModel screen = settings;
            if (screen != null) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = screen.settings;
                if (screenSettings != null) {
                    List<NotificationPreferencesResponse.PromotionalChannelPreference> screenSettingsGetPromotional = screenSettings.getPromotional();
                    if (screenSettingsGetPromotional != null && !screenSettingsGetPromotional.isEmpty()) {
                        NotificationPreferencesResponse.PromotionalChannelPreference setting = screenSettingsGetPromotional.get(0);
                        if (setting != null) {
                            setting.setWhatsapp(checked);
                        }
                    }
                }
            }
        }
    };

    /**
     * Toggle callbacks, created once in the constructor and installed on a full rebind. Ids 1 to 4
     * go to the switches showing transactional email, fcm, sms and whatsapp. Ids 5 to 8 go to the
     * promotional switches in the same order.
     */
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    // bit 0: screen, bit 1: settings, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public NotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 40 slots: 0 to 10 are filled without an id, and 11 to 39 through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }
    private NotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base constructor in its parameter order, which differs from slot order.
        // Each cast must match the view type in its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0

            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[26]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag on the scroll view and on every view that executeBindings writes to.
        this.scrollView.setTag(null);
        this.switchPush.setTag(null);
        this.switchEmail.setTag(null);
        this.switchSms.setTag(null);
        this.switchOffers.setTag(null);
        this.switchOrders.setTag(null);
        this.switchNewsletter.setTag(null);
        this.switchAlerts.setTag(null);
        this.switchReminders.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        // Lets the binding be fetched back from the root view through the library's dataBinding
        // tag id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Callbacks are built before invalidateAll, so they already exist when the first
        // full-rebind pass installs them.
        mCallback6 = new NotificationToggleListener(this, 6);
        mCallback2 = new NotificationToggleListener(this, 2);
        mCallback5 = new NotificationToggleListener(this, 5);
        mCallback1 = new NotificationToggleListener(this, 1);
        mCallback8 = new NotificationToggleListener(this, 8);
        mCallback4 = new NotificationToggleListener(this, 4);
        mCallback7 = new NotificationToggleListener(this, 7);
        mCallback3 = new NotificationToggleListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at -1, but this replaces it with bit 2 alone. Both masks in
                // executeBindings include bit 2, so the next pass sets every switch and text and
                // installs all listeners.
                mDirtyFlags = 0x4L;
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
        // Id 7 routes to setScreen and id 9 routes to setSettings. Any other id returns false
        // without touching state.
        boolean variableSet = true;
        if (7 == variableId) {
            setScreen((NotificationSettingsScreen) variable);
        }
        else if (9 == variableId) {
            setSettings((NotificationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreen(NotificationSettingsScreen screen) {
        // Marks bit 0. executeBindings tests only the masks 0x6 and 0x4, so a new screen alone
        // changes no view.
        this.screen = screen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    @Override
    public void setSettings(NotificationSettingsViewModel settings) {
        // Marks bit 1, which refreshes the switches and texts on the next pass but does not
        // reinstall listeners. The listeners read settings when they fire, so they see the new
        // model anyway.
        this.settings = settings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a setter called during this pass keeps
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local named screen holds the settings view model, not the screen variable.
        NotificationSettingsViewModel screen = settings;
        boolean transactionalEmail = false;
        boolean transactionalFcm = false;
        boolean transactionalSms = false;
        boolean transactionalWhatsapp = false;
        String transactionalInfo = null;
        boolean promotionalEmail = false;
        boolean promotionalFcm = false;
        boolean promotionalSms = false;
        boolean promotionalWhatsapp = false;
        String promotionalInfo = null;

        // Runs when settings changed or on a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
                NotificationPreferencesResponse.NotificationPreferenceContent screenSettings = null;
                if (screen != null) {
                    screenSettings = screen.settings;
                }

                List<NotificationPreferencesResponse.TransactionalChannelPreference> screenSettingsGetTransactional = null;
                List<NotificationPreferencesResponse.PromotionalChannelPreference> screenSettingsGetPromotional = null;
                if (screenSettings != null) {
                    screenSettingsGetTransactional = screenSettings.getTransactional();
                    screenSettingsGetPromotional = screenSettings.getPromotional();
                }

                NotificationPreferencesResponse.TransactionalChannelPreference setting = null;
                if (screenSettingsGetTransactional != null && !screenSettingsGetTransactional.isEmpty()) {
                    // Only the first entry of each list is shown, and an empty list leaves the
                    // defaults.
                    setting = screenSettingsGetTransactional.get(0);
                }
                NotificationPreferencesResponse.PromotionalChannelPreference promotionalSetting = null;
                if (screenSettingsGetPromotional != null && !screenSettingsGetPromotional.isEmpty()) {
                    promotionalSetting = screenSettingsGetPromotional.get(0);
                }

                // A missing entry leaves its five values at false and null. With settings null,
                // all eight switches end up unchecked and both info texts are given null.
                if (setting != null) {
                    transactionalWhatsapp = setting.getWhatsapp();
                    transactionalInfo = setting.getWhatsappInfo();
                    transactionalSms = setting.getSms();
                    transactionalFcm = setting.getFcm();
                    transactionalEmail = setting.getEmail();
                }
                if (promotionalSetting != null) {
                    promotionalSms = promotionalSetting.getSms();
                    promotionalInfo = promotionalSetting.getWhatsappInfo();
                    promotionalWhatsapp = promotionalSetting.getWhatsapp();
                    promotionalFcm = promotionalSetting.getFcm();
                    promotionalEmail = promotionalSetting.getEmail();
                }
        }
        // setChecked changes a switch only when its state differs. On the first pass it runs
        // before setListeners, so no callback fires. On later passes a changed value fires the
        // installed listener, which runs the toggle callback and writes the same value back.
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchPush, transactionalEmail);
            CompoundButtonBindingAdapter.setChecked(this.switchEmail, promotionalEmail);
            CompoundButtonBindingAdapter.setChecked(this.switchSms, transactionalFcm);
            CompoundButtonBindingAdapter.setChecked(this.switchOffers, promotionalFcm);
            CompoundButtonBindingAdapter.setChecked(this.switchOrders, transactionalSms);
            CompoundButtonBindingAdapter.setChecked(this.switchNewsletter, promotionalSms);
            CompoundButtonBindingAdapter.setChecked(this.switchAlerts, transactionalWhatsapp);
            CompoundButtonBindingAdapter.setChecked(this.switchReminders, promotionalWhatsapp);
            // The transactional entry's whatsapp info goes to tvTitle, and the promotional entry's
            // goes to tvSubtitle.
            com.bralevex.davai.util.Helpers.setInfoText(this.tvTitle, transactionalInfo);
            com.bralevex.davai.util.Helpers.setInfoText(this.tvSubtitle, promotionalInfo);
        }
        // Runs only on a full rebind. Listeners are installed once and stay attached through later
        // settings changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // For each switch, the checked-change listener calls the toggle callback first and
            // then the inverse listener that writes the flag back.
            CompoundButtonBindingAdapter.setListeners(this.switchPush, mCallback1, this.promoEmailListener);
            CompoundButtonBindingAdapter.setListeners(this.switchEmail, mCallback5, this.emailListener);
            CompoundButtonBindingAdapter.setListeners(this.switchSms, mCallback2, this.smsListener);
            CompoundButtonBindingAdapter.setListeners(this.switchOffers, mCallback6, this.notificationListener);
            CompoundButtonBindingAdapter.setListeners(this.switchOrders, mCallback3, this.promoSmsListener);
            CompoundButtonBindingAdapter.setListeners(this.switchNewsletter, mCallback7, this.promoNotificationListener);
            CompoundButtonBindingAdapter.setListeners(this.switchAlerts, mCallback4, this.alertsListener);
            CompoundButtonBindingAdapter.setListeners(this.switchReminders, mCallback8, this.promoMarketingListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
