/*
 * Opens the FAQ screen when the clicked view fires, starting the activity from the context held by
 * the tier adapter it was given.
 */
package com.bralevex.davai.clubai;

import android.content.Intent;
import android.view.View;

public class FaqClickListener implements View.OnClickListener {

    public final TierAdapter tierAdapter;

    public FaqClickListener(TierAdapter tierAdapter) {
        this.tierAdapter = tierAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(tierAdapter.context, ClubAiFaqsActivity.class);
        tierAdapter.context.startActivity(intent);
    }
}
