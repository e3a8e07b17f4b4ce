package com.bralevex.davai.otpview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bralevex.davai.R;

/**
 * Provides an editable OTP view instead of a conventional EditText.
 * The view provides lines where the users type their digits.
 */
public class OtpEditText extends AppCompatEditText {
    public Paint linePaint;
    /**
     * Read as dp and scaled to px once in init. A negative value switches to automatic spacing,
     * where each gap is as wide as a line.
     */
    public float digitSpacing = 10;
    /**
     * Kept as a float so the width divisions in drawDigits stay fractional. init and setMaxLength
     * overwrite it with maxLength.
     */
    public float digitCount = 4;
    public float textOffsetY = 4;
    public int maxLength = 4;
    public float lineWidth = 0.5F;
    public View.OnClickListener clickListener;
    /**
     * The last canvas passed to onDraw, kept so setMaxLength knows the view has been drawn. It
     * stays null until the first draw.
     */
    public Canvas canvas;

    public OtpEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Example with 300 px usable width and 4 digits: automatic spacing gives 300 / 7 ≈ 42.9 px per
     * line and per gap. A 10 px spacing gives (300 - 30) / 4 = 67.5 px per line.
     */
    public final void drawDigits(Canvas canvas) {
        float spaceWidth;
        int availableSpace = getWidth() - getPaddingRight() - getPaddingLeft();

        if (digitSpacing < 0) {
            // Negative spacing: lines and gaps share the width equally.
            spaceWidth = availableSpace / (digitCount * 2 - 1);
        } else {
            // Fixed spacing between the lines.
            spaceWidth = (float) (availableSpace - (digitCount - 1) * digitSpacing) / digitCount;
        }

        int left = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        Editable text = getText();
        int characterCount = text.length();

        float[] receivedCharacterWidths = new float[characterCount];
        getPaint().getTextWidths(getText(), 0, characterCount, receivedCharacterWidths);

        // Draw raw text
        getPaint().setColor(Color.parseColor("#010201"));

        // All digitCount lines are drawn even when fewer characters are typed. Characters beyond
        // digitCount are never drawn.
        for (int i = 0; i < digitCount; i++) {
            // Draw entry line
            canvas.drawLine(left, bottom, left + spaceWidth, bottom, linePaint);

            // Draw digit in middle of the line.
            if (getText().length() > i) {
                canvas.drawText(text, i, i + 1, left + (spaceWidth / 2) - (receivedCharacterWidths[0] / 2), bottom - textOffsetY, getPaint());
            }

            //Next character should be positioned right after this one, with specified or automatic spacing.
            left += digitSpacing < 0 ? spaceWidth * 2 : spaceWidth + digitSpacing;
        }
    }

    /**
     * Converts the dp defaults to px. Calling this a second time would scale them again.
     */
    public final void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = density * lineWidth;

        linePaint = new Paint(this.getPaint());
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.error_text_color));

        // Removes the default underline background so only the drawn lines show.
        setBackgroundResource(0);

        digitSpacing = density * digitSpacing;
        textOffsetY = density * textOffsetY;
        // The number of lines follows maxLength.
        digitCount = maxLength;

        //Override onclick listener so we can get the user to input the digit in correct place whenever he presses on screen.
        super.setOnClickListener(new OtpEditTextClickListener(this));
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        drawDigits(canvas);
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Always throws, so no custom selection menu can be installed on this view.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * Changes only the number of drawn lines. A redraw is asked for only if the view has been drawn
     * before.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        digitCount = maxLength;

        if (canvas != null) {
            invalidate();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Keeps the caller's listener without replacing the internal one. OtpEditTextClickListener
        // calls it after moving the cursor.
        this.clickListener = listener;
    }
}
