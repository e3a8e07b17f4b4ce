package com.bralevex.davai;

/**
 * Reports a numbered screen view together with the screen the user came from.
 */
public interface ScreenTracker {
    void trackScreen(String lastScreen, int step);
}
