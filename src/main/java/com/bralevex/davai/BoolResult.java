/*
 * Wraps one boolean outcome so it can be passed as a single object.
 */
package com.bralevex.davai;

public class BoolResult {
    public boolean success;

    public BoolResult(boolean s) {
        this.success = s;
    }
}
