/*
 * Pairs an item count with a label text, which CountLabelObserver displays together.
 */
package com.bralevex.davai.searchUpdated;

public class CountLabel {
    public int count;
    public String text;

    public CountLabel(int count, String text) {
        this.count = count;
        this.text = text;
    }
}
