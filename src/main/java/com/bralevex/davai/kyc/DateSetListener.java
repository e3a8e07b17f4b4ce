/*
 * Writes a date picked in a DatePickerDialog into the screen's priceText field, formatted with the
 * screen's dateFormat.
 */
package com.bralevex.davai.kyc;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener{
    public final UploadDocumentScreen screen;

    public DateSetListener(UploadDocumentScreen screen){
        this.screen = screen;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        Calendar calendar = Calendar.getInstance();
        // m is zero-based in both DatePicker and Calendar (March gives 2), so it is passed on
        // unchanged; only the date fields are set.
        calendar.set(y, m, d);
        screen.binding.priceText.setText(screen.dateFormat.format(calendar.getTime()));
    }
}
