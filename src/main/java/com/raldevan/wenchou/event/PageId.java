/*
 * Immutable holder for one int page id, fixed when constructed.
 */
package com.raldevan.wenchou.event;

public class PageId {

    private final int id;

    public int getId() {
        return id;
    }

    public PageId(int id1) {
        this.id = id1;
    }

}
