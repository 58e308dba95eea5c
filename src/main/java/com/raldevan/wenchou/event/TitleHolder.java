/*
 * Mutable holder for one title string, null until setTitle is called.
 */
package com.raldevan.wenchou.event;

public class TitleHolder {
    private String title;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
