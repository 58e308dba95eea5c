/*
 * Signals that a refresh has ended, that the small icons need setup, and that the loading
 * indicator should hide.
 */
package com.raldevan.wenchou.activity.view;

public interface RefreshView {
    void onRefreshFinished();

    void initImageSelector();

    void hideLoading();
}
