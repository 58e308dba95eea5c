/*
 * Immutable pair of an int id and a name string. The constructor takes the id first, then the
 * name.
 */
package com.raldevan.wenchou.event;

public class IdName {
    private final String name;
    private final int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public IdName(int id1, String name1) {
        this.id = id1;
        this.name = name1;
    }
}
