/*
 * Click handler that shows the profile picture in a ProductImageDialog. It passes a list holding
 * the bound login info's image URL, or an empty list when that URL is null, together with position
 * 0 and the title "Profile Image". The dialog is shown on the activity's fragment manager.
 */
package com.bralevex.davai.account;

import android.os.Bundle;
import android.view.View;

import com.bralevex.davai.searchUpdated.ProductImageDialog;

import java.util.ArrayList;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final AccountScreen screen;

    public ProfileImageClickListener(AccountScreen accountScreen) {
        this.screen = accountScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountScreen screen = this.screen;
        ArrayList list = new ArrayList<>();
        if (screen.binding.loginInfo.getImageUrl() != null) {
            list.add(screen.binding.loginInfo.getImageUrl());
        }
        ProductImageDialog dialog = new ProductImageDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putString("proName", "Profile Image");
        bundle.putSerializable("list", list);
        dialog.setArguments(bundle);
        dialog.show(screen.getActivity().getSupportFragmentManager(), "dialog");
    }
}
