/*
 * Holds one int level, set in the constructor and read through getLevel.
 */
package com.raldevan.wenchou.event;

public class Level {
    private int level;

    public int getLevel() {
        return level;
    }

    public Level(int level) {
        this.level = level;
    }
}
