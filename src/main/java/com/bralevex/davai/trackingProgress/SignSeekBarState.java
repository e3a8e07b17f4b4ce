package com.bralevex.davai.trackingProgress;

/**
 * Settings of a SignSeekBar, filled by the caller and pushed to the bar by apply().
 */
public class SignSeekBarState {

    public float min;
    public float max;
    public float progress;
    public int sectionCount;
    public boolean showSectionText;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int signColor;
    public int signBorderColor;
    public int sectionTextColor;
    public int sectionTextSize;
    /**
     * 2 puts each section text under its mark; other values put only the first and last texts
     * under the two ends.
     */
    public int sectionTextPosition;
    public String[] sectionTexts;

    public final SignSeekBar bar;

    public SignSeekBarState(SignSeekBar bar) {
        this.bar = bar;
    }

    public void apply() {
        bar.config(this);
    }
}
