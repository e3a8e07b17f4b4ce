/*
 * A single stateless shared instance that, when tapped, ends the whole spotlight sequence held in
 * the home screen's static field.
 */
package com.bralevex.davai.home;

import android.view.View;

public final class PromptNotNowClickListener implements View.OnClickListener {
    public static final PromptNotNowClickListener instance = new PromptNotNowClickListener();

    @Override
    public final void onClick(View view) {
        HomeScreenUpdated.spotlightSequence.finish();
    }
}
