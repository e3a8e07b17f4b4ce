/*
 * An empty marker type; the overlay casts it to SpotlightTapAdapter to reach the spotlight.
 */
package com.bralevex.davai.spotlight;

public interface SpotlightTapListener {

}
