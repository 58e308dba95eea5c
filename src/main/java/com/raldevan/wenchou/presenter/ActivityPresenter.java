/*
 * Holds the EmptyMarker view it is given and does nothing else with it.
 */
package com.raldevan.wenchou.presenter;

import com.raldevan.wenchou.activity.view.EmptyMarker;

public class ActivityPresenter {

    private EmptyMarker view;

    public ActivityPresenter(EmptyMarker view) {
        this.view = view;
    }
}
