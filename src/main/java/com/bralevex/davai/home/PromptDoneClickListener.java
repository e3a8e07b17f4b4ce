/*
 * A single stateless shared instance that, when tapped, moves the home screen's static spotlight
 * sequence to its next step.
 */
package com.bralevex.davai.home;

import android.view.View;

public final class PromptDoneClickListener implements View.OnClickListener {
    public static final PromptDoneClickListener instance = new PromptDoneClickListener();

    @Override
    public final void onClick(View view) {
        HomeScreenUpdated.spotlightSequence.next();
    }
}
