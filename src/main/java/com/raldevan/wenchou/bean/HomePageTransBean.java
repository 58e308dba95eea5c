package com.raldevan.wenchou.bean;

/**
 * A row of the home list: a category title row or a video row.
 */
public class HomePageTransBean {
    private boolean title;

    public HomePageTransBean(boolean title) {
        this.title = title;
    }

    public boolean isTitle() {
        return title;
    }
}
