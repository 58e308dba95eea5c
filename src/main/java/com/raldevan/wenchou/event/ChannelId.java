/*
 * Immutable holder for one int channel id, fixed when constructed.
 */
package com.raldevan.wenchou.event;

public class ChannelId {

    private final int id;

    public int getId() {
        return id;
    }

    public ChannelId(int id1) {
        this.id = id1;
    }
}
