/*
 * Opens a themed date picker for UploadDocumentScreen that starts on today's date, and hands the
 * chosen date to a DateSetListener built for the same screen.
 */
package com.bralevex.davai.kyc;

import android.app.DatePickerDialog;
import android.view.View;

import com.bralevex.davai.R;

import java.util.Calendar;

public final class DocDateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        UploadDocumentScreen docScreen = this.screen;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; both Calendar and
        // DatePickerDialog count months from zero, so no adjustment is needed.
        DatePickerDialog datePicker = new DatePickerDialog(docScreen.getContext(), R.style.DialogThemess, new DateSetListener(docScreen), calendar.get(1), calendar.get(2), calendar.get(5));
        datePicker.show();
    }

    public DocDateClickListener(UploadDocumentScreen screen) {
        this.screen = screen;
    }

    public final UploadDocumentScreen screen;
}
