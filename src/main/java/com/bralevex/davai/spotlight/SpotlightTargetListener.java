/*
 * Called when a target's grow animation starts and after its shrink animation ends.
 */
package com.bralevex.davai.spotlight;

import com.bralevex.davai.spotlight.target.TargetBase;

public interface SpotlightTargetListener<T extends TargetBase> {

    void onTargetFinished(T target);

    void onTargetStarted(T target);

}
