/*
 * Immutable pairing of a string label with an int count, both passed to the constructor and
 * exposed only through getters.
 */
package com.raldevan.wenchou.event;

public class LabelCount {
    private final String label;
    private final int count;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public LabelCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
