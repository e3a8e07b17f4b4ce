package com.bralevex.davai.account.profile;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralevex.davai.kyc.KYCActivity;

/**
 * Starts KYC from the profile screen.
 */
public final class KycStartClickListener implements View.OnClickListener {
    public final ProfileScreenUpdated screen;

    public KycStartClickListener(ProfileScreenUpdated profileScreenUpdated) {
        this.screen = profileScreenUpdated;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.screen;
        Intent intent = new Intent(fragment.getActivity(), KYCActivity.class);
        // The screen is started with "calledFrom" set to "signup".
        intent.putExtra("calledFrom", "signup");
        // The result comes back under 1025, so result handling must check the same code.
        fragment.startActivityForResult(intent, 1025);
    }
}
