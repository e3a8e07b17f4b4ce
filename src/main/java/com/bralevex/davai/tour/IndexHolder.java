/*
 * Holds a single int taken from the third constructor argument; the two strings are not stored.
 */
package com.bralevex.davai.tour;

public class IndexHolder {
    public int value;

    public IndexHolder(String s, String s1, int i) {
        this.value = i;
    }
}
