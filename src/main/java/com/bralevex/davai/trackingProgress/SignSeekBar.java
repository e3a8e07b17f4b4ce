/*
 * Draws a read-only progress track. The constructor fills a SignSeekBarState with defaults;
 * callers edit that state through getConfigBuilder and push it with apply, which calls config to
 * re-clamp the progress, redraw and relayout. onMeasure sizes the height from the tallest
 * multi-line section text. onDraw places the track, section marks, texts and thumb rings on one
 * horizontal line, using geometry scaled from a single radius.
 */
package com.bralevex.davai.trackingProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar split into sections, each with a mark and a text (which may hold a line
 * break). The reached part is drawn in the second track colour up to a thumb with a ring (the
 * sign) around it. It only displays progress; callers set it through getConfigBuilder().apply()
 * and setProgress.
 */
public class SignSeekBar extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SignSeekBarState state;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults: range 0 to 100 with progress 0, light grey track, dark grey reached part and
        // thumb, and 12 sp black text; sectionCount stays 0, which onDraw draws as one section.
        state = new SignSeekBarState(this);
        state.max = 100;
        state.trackColor = Color.LTGRAY;
        state.secondTrackColor = state.thumbColor = state.signColor = state.signBorderColor = Color.DKGRAY;
        state.sectionTextColor = Color.BLACK;
        state.sectionTextSize = ProgressUtils.sp2px(12);
    }

    /**
     * The settings of this bar. Changes show once apply() is called.
     */
    public SignSeekBarState getConfigBuilder() {
        return state;
    }

    public void config(SignSeekBarState newState) {
        // setProgress re-clamps the new state's progress and invalidates; requestLayout is needed
        // because section texts or text size can change the measured height.
        state = newState;
        setProgress(newState.progress);
        requestLayout();
    }

    public float getProgress() {
        return state.progress;
    }

    public void setProgress(float progress) {
        // Clamp example: with min 0 and max 100, 130 becomes 100 and -5 becomes 0; if min exceeds
        // max, every value becomes min.
        state.progress = Math.max(state.min, Math.min(state.max, progress));
        invalidate();
    }

    public String[] getSectionTexts() {
        return state.sectionTexts;
    }

    public final int radius() {
        // The base radius of 8 dp; the track inset, vertical placement and ring sizes are all
        // multiples of it.
        return ProgressUtils.dp2px(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Finds the line count of the tallest section text, counting null texts as zero lines.
        int lines = 0;
        if (state.showSectionText && state.sectionTexts != null) {
            for (String text : state.sectionTexts) {
                lines = Math.max(lines, text == null ? 0 : text.split("\n").length);
            }
        }
        // Example at density 2 with no padding: radius 16 px, 12 sp is 24 px, and two-line texts
        // give 48 + 2 * (24 + 4) = 104 px; resolveSize lets an exact spec, or a smaller at-most
        // limit, override this.
        int height = getPaddingTop() + getPaddingBottom() + radius() * 3 + lines * (state.sectionTextSize + ProgressUtils.dp2px(2));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int r = radius();
        // Each end is inset by two radii so the outer ring, 1.25 radii wide, stays inside the
        // view; y sits 1.5 radii below the top padding.
        float left = getPaddingLeft() + r * 2, right = getWidth() - getPaddingRight() - r * 2;
        float y = getPaddingTop() + r * 1.5f;
        float range = state.max - state.min;
        // The reached x grows linearly with progress: with left 32, right 432, range 0 to 100 and
        // progress 25 it is 132; a zero or negative range pins it to left instead of dividing by
        // zero.
        float reached = range <= 0 ? left : left + (right - left) * (state.progress - state.min) / range;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(ProgressUtils.dp2px(3));
        paint.setColor(state.trackColor);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(state.secondTrackColor);
        canvas.drawLine(left, y, reached, y, paint);
        // A section count of zero or less is drawn as one section, giving marks at both ends only.
        int sections = Math.max(state.sectionCount, 1);
        paint.setTextSize(state.sectionTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= sections; i++) {
            // Marks fall at equal steps for i from 0 to sections inclusive: 4 sections over 400 px
            // puts them 100 px apart.
            float x = left + (right - left) * i / sections;
            // Marks at or before the reached x take the reached colour, the rest the plain track
            // colour.
            paint.setColor(x <= reached ? state.secondTrackColor : state.trackColor);
            canvas.drawCircle(x, y, r / 2f, paint);
            // Unless sectionTextPosition is 2, only the first and last marks get text; indexes
            // beyond the array and null entries are skipped.
            boolean shown = state.sectionTextPosition == 2 || i == 0 || i == sections;
            if (state.showSectionText && shown && state.sectionTexts != null && i < state.sectionTexts.length && state.sectionTexts[i] != null) {
                paint.setColor(state.sectionTextColor);
                // drawText places the baseline, so the first line starts one text size below a
                // point 1.5 radii under the track; each further line moves down by text size plus
                // 2 dp, the same step onMeasure allows.
                float ty = y + r * 1.5f + state.sectionTextSize;
                for (String line : state.sectionTexts[i].split("\n")) {
                    canvas.drawText(line, x, ty, paint);
                    ty += state.sectionTextSize + ProgressUtils.dp2px(2);
                }
            }
        }
        // The thumb is drawn last so it covers the track and marks: a filled disc of 0.75 radii,
        // then stroked rings at 1 and 1.25 radii.
        paint.setColor(state.thumbColor);
        canvas.drawCircle(reached, y, r * 0.75f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ProgressUtils.dp2px(2));
        paint.setColor(state.signBorderColor);
        canvas.drawCircle(reached, y, r, paint);
        paint.setColor(state.signColor);
        canvas.drawCircle(reached, y, r * 1.25f, paint);
    }
}
