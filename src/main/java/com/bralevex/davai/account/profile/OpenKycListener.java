/*
 * Launches KYCActivity from the edit profile screen and expects a result back.
 */
package com.bralevex.davai.account.profile;

import android.content.Intent;
import android.view.View;

import com.bralevex.davai.kyc.KYCActivity;

import java.util.Objects;

public final class OpenKycListener implements View.OnClickListener {
    public final EditProfileScreen screen;

    public OpenKycListener(EditProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        EditProfileScreen screen = this.screen;
        Objects.requireNonNull(screen);
        // handle KYC click

        Intent intent2 = new Intent(screen.getActivity(), KYCActivity.class);
        // "profileScreen" makes the KYC flow finish with result 1025, which reloads this screen.
        intent2.putExtra("calledFrom", "profileScreen");

        // Because the fragment starts the activity, the result comes back to the screen's
        // onActivityResult with request code 1025.
        screen.startActivityForResult(intent2, 1025);
    }
}
