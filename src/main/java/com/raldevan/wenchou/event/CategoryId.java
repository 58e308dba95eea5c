/*
 * Immutable holder for one int category id, fixed when constructed.
 */
package com.raldevan.wenchou.event;

public class CategoryId {
    private final int id;
    public int getId() {
        return id;
    }

    public CategoryId(int id) {
        this.id = id;
    }

}
