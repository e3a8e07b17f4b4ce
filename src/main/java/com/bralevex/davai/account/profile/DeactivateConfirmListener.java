/*
 * Confirms account deactivation from the dialog. It closes the dialog, shows the rotating loader
 * and queues the deactivation request, with DeactivateAccountCallback handling the reply. It then
 * logs an analytics event carrying the stored "screens" preference value as last_screen.
 */
package com.bralevex.davai.account.profile;

import android.app.Dialog;
import android.view.View;

import com.bralevex.davai.DavaiApplication;

import java.util.Objects;

public final class DeactivateConfirmListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;
    public final Dialog dialog;

    public DeactivateConfirmListener(ProfileScreenUpdated profileScreenUpdated, Dialog dialog) {
        this.screen = profileScreenUpdated;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ProfileScreenUpdated profileScreenUpdated = this.screen;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(profileScreenUpdated);
        dialog.dismiss();
        profileScreenUpdated.binding.loaderLayout.setVisibility(View.VISIBLE);
        profileScreenUpdated.binding.logoView.setAnimation(profileScreenUpdated.rotateAnimation);
        // The request is asynchronous, so the analytics event below is sent before any reply
        // arrives; the callback is what hides the loader again.
        com.bralevex.davai.util.Helpers.api(profileScreenUpdated.getActivity()).deactivateAccount().enqueue(new DeactivateAccountCallback(profileScreenUpdated));
        com.segment.analytics.Options integrationOptions = new com.segment.analytics.Options();
        integrationOptions.setIntegration("Firebase", Boolean.TRUE);
        profileScreenUpdated.getContext();
        String string = DavaiApplication.preferences.getString("screens", "");
        com.segment.analytics.Properties eventProperties = new com.segment.analytics.Properties();
        // Exceptions from adding the property or tracking the event are swallowed; by then the
        // deactivation request is already queued.
        try {
            eventProperties.put("last_screen", string);
            DavaiApplication.analyticsClient.track("Account Deactivated", eventProperties, integrationOptions);
        } catch (Exception ignored) {
        }
    }
}
