/*
 * Checks two things about OtpEditText under Robolectric: a tap first moves the cursor past the
 * entered digits and then runs the caller's click listener, and a new max length set after a draw
 * invalidates the view.
 */
package com.bralevex.davai.otpview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtpEditTextTest {

    @Test
    public void tapMovesCursorToNextEmptySlotThenCallsCallersListener() {
        OtpEditText otp = new OtpEditText(RuntimeEnvironment.getApplication(), null);
        otp.setText("12");
        otp.setSelection(0);
        View[] clicked = new View[1];
        otp.setOnClickListener(v -> clicked[0] = v);

        otp.performClick();

        // With "12" entered, the next empty slot is index 2, even though the cursor was at 0.
        assertEquals(2, otp.getSelectionStart());
        assertSame(otp, clicked[0]);
    }

    @Test
    public void newMaxLengthAfterADrawAsksForARedraw() {
        OtpEditText otp = new OtpEditText(RuntimeEnvironment.getApplication(), null);
        otp.layout(0, 0, 300, 60);
        otp.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
        // Clears the flag left by layout and draw, so only setMaxLength can set it.
        shadowOf(otp).clearWasInvalidated();

        otp.setMaxLength(6);

        assertTrue(shadowOf(otp).wasInvalidated());
    }
}
