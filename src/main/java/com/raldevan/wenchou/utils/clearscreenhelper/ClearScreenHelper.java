/*
 * Slides registered views off the root layout's right edge and back, driven by horizontal swipes
 * the root reports, and notifies an optional listener after each change. cleared holds the current
 * state, so only a swipe toward the other state acts.
 */
package com.raldevan.wenchou.utils.clearscreenhelper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import com.raldevan.wenchou.utils.clearscreenhelper.View.RelativeRootView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直播页清屏：在根布局上向右滑，把加进来的视图移出屏幕；向左滑再移回来。
 */
public class ClearScreenHelper {
    private final RelativeRootView root;
    private final List<View> clearViews = new ArrayList<>();
    private ClearScreenListener listener;
    private boolean cleared;

    public ClearScreenHelper(Activity activity, RelativeRootView root) {
        this.root = root;
        root.setSwipeCallback(new RelativeRootView.SwipeCallback() {
            @Override
            public void onSwipe(boolean toRight) {
                // A right swipe while cleared, or a left swipe while shown, is ignored, so
                // repeated swipes neither re-animate nor re-notify.
                if (toRight != cleared) {
                    setCleared(toRight);
                }
            }
        });
    }

    public void addClearViews(View... views) {
        clearViews.addAll(Arrays.asList(views));
    }

    public void setOnClearScreenListener(ClearScreenListener listener) {
        this.listener = listener;
    }

    private void setCleared(boolean clear) {
        cleared = clear;
        // The offset is the root's current width, e.g. 1080 px, moving views fully off-screen in
        // 300 ms; views added later move only at the next change.
        float offset = clear ? root.getWidth() : 0;
        for (View view : clearViews) {
            ObjectAnimator.ofFloat(view, "translationX", offset).setDuration(300).start();
        }
        if (listener != null) {
            if (clear) {
                listener.onClearScreen();
            } else {
                listener.onRecoverScreen();
            }
        }
    }
}
