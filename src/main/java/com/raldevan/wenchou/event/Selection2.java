/*
 * Holds a single public mutable selected flag, false until set.
 */
package com.raldevan.wenchou.event;

public class Selection2 {
    public boolean selected =false;
}
