/*
 * Keeps the screen's chosen reason in step with a radio group. The checked button's position among
 * the group's children becomes selectedReasonIndex; the first three positions copy the button text
 * into selectedReason, and the fourth clears it and reveals a free-text input that is hidden for
 * every other choice.
 */
package com.bralevex.davai.orderDetails;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ReasonSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final OrderDetailsScreen screen;
    public final RadioGroup reasonGroup;
    public final EditText otherReasonInput;


    @Override
    public final void onCheckedChanged(RadioGroup rg, int checkedId) {
        RadioButton button = (RadioButton) reasonGroup.findViewById(checkedId);
        String text = button.getText().toString();
        // indexOfChild counts every child, so the mapping holds only if the group contains just
        // the reason buttons in order; e.g. the third button gives 2 and its own text.
        screen.selectedReasonIndex = reasonGroup.indexOfChild(button);
        otherReasonInput.setVisibility(View.GONE);
        switch (screen.selectedReasonIndex) {
            case 0:
            case 1:
            case 2:
                screen.selectedReason = text;
                break;
            case 3:
                // the fourth option lets the user type the reason
                screen.selectedReason = "";
                otherReasonInput.setVisibility(View.VISIBLE);
                break;
        }
    }

    public ReasonSelectionListener(OrderDetailsScreen screen, RadioGroup reasonGroup, EditText otherReasonInput) {
        this.screen = screen;
        this.reasonGroup = reasonGroup;
        this.otherReasonInput = otherReasonInput;
    }
}
