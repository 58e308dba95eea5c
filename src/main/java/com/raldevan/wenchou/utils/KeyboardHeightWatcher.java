/*
 * Detects the soft keyboard opening and closing by checking the window's visible display frame on
 * each global layout pass. The first pass only records a baseline height. Later changes of more
 * than 200 pixels are reported as shown when the frame shrank, or hidden when it grew, together
 * with the size of the change. observe is the entry point; the watcher stays alive through the
 * layout listener registered on the decor view.
 */
package com.raldevan.wenchou.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    private View decorView;

    int previousHeight;

    private KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        super();

        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Zero means there is no baseline yet, so the first layout pass only records the
                // height.
                if (previousHeight == 0) {
                    previousHeight = height;
                    return;
                }
                if (previousHeight != height) {
                    // Changes of 200 pixels or less are ignored and leave the baseline alone.
                    // Example: from 1000, a drop to 850 is ignored, and a later drop to 700 is
                    // reported as shown with 300.
                    if (previousHeight - height > 200) {
                        if (listener != null) {
                            listener.onKeyboardShown(previousHeight - height);
                        }
                        previousHeight = height;
                        return;
                    }
                    if (height - previousHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardHidden(height - previousHeight);
                        }
                        previousHeight = height;
                        return;
                    }
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void observe(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public interface KeyboardListener {
        public void onKeyboardShown(int height);
        public void onKeyboardHidden(int height);
    }
}
