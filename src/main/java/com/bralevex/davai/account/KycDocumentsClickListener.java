/*
 * Click handler that calls openMyAccount("kyc_documents") on the account screen it was given.
 */
package com.bralevex.davai.account;

import android.view.View;

public final class KycDocumentsClickListener implements View.OnClickListener {
    public final AccountScreen screen;

    public KycDocumentsClickListener(AccountScreen accountScreen) {
        this.screen = accountScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.openMyAccount("kyc_documents");
    }
}
