/*
 * Records which reason radio button is checked in the feedback dialog. The button's index becomes
 * the screen's feedbackStep and its label becomes feedbackText, and the submit listener later
 * checks both values.
 */
package com.bralevex.davai.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ReasonOptionChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final HomeScreenUpdated screen;
    public final RadioGroup optionGroup;
    public final EditText reasonInput;

    public ReasonOptionChangeListener(HomeScreenUpdated homeScreenUpdated, RadioGroup optionGroup, EditText reasonInput) {
        this.screen = homeScreenUpdated;
        this.optionGroup = optionGroup;
        this.reasonInput = reasonInput;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = optionGroup.findViewById(checkedId);
        String checkedRadioButtonText = rb.getText().toString();
        // The step is the button's position among the group's children, not its id, so reordering
        // buttons in the layout changes what each step means.
        screen.feedbackStep = optionGroup.indexOfChild(rb);
        // The text box is hidden first and shown again only for index 3. That case clears
        // feedbackText so the typed reason is used instead. An index outside 0 to 3 leaves
        // feedbackText unchanged.
        reasonInput.setVisibility(View.GONE);
        switch (screen.feedbackStep) {
            case 0:
            case 1:
                screen.feedbackText = checkedRadioButtonText;
                break;
            case 2:
                screen.feedbackText = checkedRadioButtonText;
                break;
            case 3:
                screen.feedbackText = "";
                reasonInput.setVisibility(View.VISIBLE);
                break;
        }
    }
}
