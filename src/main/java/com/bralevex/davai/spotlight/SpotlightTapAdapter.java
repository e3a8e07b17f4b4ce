/*
 * Holds the spotlight so that a tap on the overlay can advance to the next target.
 */
package com.bralevex.davai.spotlight;

public class SpotlightTapAdapter implements SpotlightTapListener {

    public final Spotlight spotlight;

    public SpotlightTapAdapter(Spotlight spotlight) {
        this.spotlight = spotlight;
    }

}
