/*
 * Fragment that loads and edits the user's notification preferences per category and channel.
 * onViewCreated shows the spinner overlay and requests the stored preferences;
 * SettingsLoadCallback hides the overlay, puts the result into the activity-scoped view model and
 * hands it to the binding. A user-pressed switch reaches onCheckedChanged, which logs the change
 * and calls saveSettings with all four channel flags for that category, showing the same overlay
 * until the save request answers. binding is created in onCreateView and every later step and
 * callback reads it, so onCreateView must run first.
 */
package com.bralevex.davai.account.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralevex.davai.AnalyticsTracker;
import com.bralevex.davai.DavaiApplication;
import com.bralevex.davai.R;
import com.bralevex.davai.api.models.notifications.NotificationChannelSettings;
import com.bralevex.davai.api.models.notifications.NotificationPreferencesResponse;
import com.bralevex.davai.databinding.NotificationSettingsBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationSettingsScreen extends Fragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreateView and read by this fragment and its callbacks; it is null before the view
     * is created.
     */
    public NotificationSettingsBinding binding;
    public NotificationSettingsViewModel viewModel;
    public Animation animation;
    public AnalyticsTracker service;
    /**
     * Read from shared preferences in onViewCreated, empty when absent, and passed with each
     * tracked setting change.
     */
    public String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_notification_settings_screen, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        service = new AnalyticsTracker();

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);

        // Scoped to the host activity rather than this fragment, so the loaded settings last as
        // long as that activity, and any other fragment that asks it for this view model gets the
        // same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(NotificationSettingsViewModel.class);

        binding.setScreen(this);

        getContext();
        userId = DavaiApplication.preferences.getString("screens", "");

        // Showing the container and starting the arrow's rotation act as the loading indicator;
        // both callbacks of the request undo them.
        binding.layoutContainer.setVisibility(View.VISIBLE);

        binding.ivArrow.setAnimation(animation);

        com.bralevex.davai.util.Helpers.api(getActivity()).notificationRreference()
                .enqueue(new SettingsLoadCallback(this));

        binding.ivIcon.setOnClickListener(new BackClickListener(this));

    }

    /**
     * Sends one category's complete channel state, not just the toggled flag, so every call must
     * pass the current value of all four switches for that category; push maps to the fcm field.
     * The overlay shows again until the request returns, and only a failure or a non-success
     * status is reported to the user.
     */
    public final void saveSettings(String type, boolean email, boolean push, boolean sms, boolean whatsapp) {

        binding.layoutContainer.setVisibility(View.VISIBLE);

        binding.ivArrow.setAnimation(animation);

        NotificationChannelSettings update = new NotificationChannelSettings();

        update.setType(type);

        update.setEmail(email);

        update.setFcm(push);

        update.setSms(sms);

        update.setWhatsapp(whatsapp);

        com.bralevex.davai.util.Helpers.api(getActivity()).notificationRreferenceSet(update)
                .enqueue(new Callback<NotificationPreferencesResponse>() {

                    @Override
                    public void onResponse(Call<NotificationPreferencesResponse> call, Response<NotificationPreferencesResponse> response) {

                        // The loader is hidden on both outcomes; an error status shows a toast.
                        binding.ivArrow.clearAnimation();

                        binding.layoutContainer.setVisibility(View.GONE);

                        if (!response.isSuccessful() && getContext() != null) {
                            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationPreferencesResponse> call, Throwable t) {

                        binding.ivArrow.clearAnimation();

                        binding.layoutContainer.setVisibility(View.GONE);

                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();


                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // isPressed filters out changes not made by a touch, such as the binding setting checked
        // states from loaded data, which would otherwise be sent straight back to the server.
        if (buttonView.isPressed()) {

            // Each case logs the channel and category to analytics, then saves that category with
            // isChecked in the toggled channel's slot and the other three slots read from sibling
            // switches; ids with no case are ignored.
            switch (buttonView.getId()) {

                case R.id.switch_msg_promo: {

                    service.trackSettingChange(userId,"email",isChecked,"promotional");

                    saveSettings("promotional", isChecked, binding.switchOffers.isChecked(), binding.switchNewsletter.isChecked(), binding.switchReminders.isChecked());

                }

                break;
                case R.id.switch_notif_promo:
                    service.trackSettingChange(userId,"push_notification",isChecked,"promotional");
                    saveSettings("promotional", binding.switchEmail.isChecked(), isChecked, binding.switchNewsletter.isChecked(), binding.switchReminders.isChecked());

                    break;
                case R.id.switch_whatsapp_promo:
                    service.trackSettingChange(userId,"whatsapp",isChecked,"promotional");
                  saveSettings("promotional", binding.switchEmail.isChecked(), binding.switchOffers.isChecked(), binding.switchNewsletter.isChecked(), isChecked);

                    break;
                case R.id.switch_sms_promo:
                    service.trackSettingChange(userId,"text_messages",isChecked,"promotional");

                    saveSettings("promotional", binding.switchEmail.isChecked(), binding.switchOffers.isChecked(), isChecked, binding.switchReminders.isChecked());

                    break;
                case R.id.switch_sms_msg:
                    service.trackSettingChange(userId,"text_messages",isChecked,"transactional");
                    saveSettings("transactional", binding.switchPush.isChecked(), binding.switchSms.isChecked(), isChecked, binding.switchAlerts.isChecked());

                    break;
                case R.id.switch_whatsapp_msg:
                    service.trackSettingChange(userId,"whatsapp",isChecked,"transactional");

                    saveSettings("transactional", binding.switchPush.isChecked(), binding.switchSms.isChecked(), binding.switchOrders.isChecked(), isChecked);

                    break;

            }
        }

    }
}
