package com.bralevex.davai.complaint;

import android.view.View;

/**
 * Stateless, so one shared instance serves every use.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    // The button has no action; the handler only reads a constant.
    @Override
    public final void onClick(View view) {
        int defaultValue = ComplaintFragment.DEFAULT_VALUE;
    }
}
