package com.bralevex.davai.spotlight;

public interface SpotlightCallback {

    /**
     * Notified when the overlay has fully faded out
     */
    void onDismissed();

    /**
     * Notified when the overlay starts fading in
     */
    void onShown();

}
