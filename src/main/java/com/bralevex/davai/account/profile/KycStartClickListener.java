/*
 * Starts the KYC activity for a result from the profile fragment itself, so the outcome is
 * delivered to that fragment's onActivityResult rather than only to the activity.
 */
package com.bralevex.davai.account.profile;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralevex.davai.kyc.KYCActivity;

public final class KycStartClickListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;

    public KycStartClickListener(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.screen;
        Intent intent = new Intent(fragment.getActivity(), KYCActivity.class);
        // "profileScreen" makes the KYC flow finish with result 1025, which reloads this screen.
        intent.putExtra("calledFrom", "profileScreen");
        fragment.startActivityForResult(intent, 1025);
    }
}
