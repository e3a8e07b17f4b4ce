package com.bralevex.davai.otpview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

        assertEquals(2, otp.getSelectionStart());
        assertSame(otp, clicked[0]);
    }
}
