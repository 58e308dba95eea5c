/*
 * Immutable holder for one int count, fixed when constructed.
 */
package com.raldevan.wenchou.event;

public class Count {

    private final int count;


    public int getCount() {
        return count;
    }

    public Count(int count) {
        this.count = count;
    }
}
