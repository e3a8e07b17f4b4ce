/*
 * Holds a label with its count. The constructor ignores its first argument.
 */
package com.bralevex.davai.models;

public class CountedLabel {

    public String label;

    public int count = 0;

    public CountedLabel(int count, String label, int cnt) {
        this.label = label;
        this.count = cnt;
    }

}
