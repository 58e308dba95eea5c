/*
 * Draws danmaku as TextViews added to the activity's content frame and animated leftwards across
 * it. Messages wait in pending while the anchor view is missing or not yet laid out, and resume
 * flushes them once it has height. Each flight's animator is tracked in running until it ends,
 * which also removes its view. release cancels them all and blocks new messages until the next
 * resume. attachView must be called before any message can fly.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 弹幕：每条"昵称：内容"从右向左飘过所依附视图(弹幕区域)所在的那一条，画在页面内容的最上层。
 * 依附的视图还没有排版好时先存着，resume 时再放出来。
 */
public class LiveReporter {
    private static final long DURATION = 6000;
    private final Activity activity;
    private final Random random = new Random();
    private final List<String> pending = new ArrayList<>();
    private final List<Animator> running = new ArrayList<>();
    private View anchor;
    /**
     * Set by release and cleared only by resume; while it is set, showDanmu drops messages instead
     * of queueing them.
     */
    private boolean released;

    public LiveReporter(Activity activity) {
        this.activity = activity;
    }

    public void attachView(View view) {
        anchor = view;
    }

    public void showDanmu(String head, String name, String content) {
        String text = (name == null ? "" : name) + "：" + content;
        if (released) {
            return;
        }
        // Zero height means the anchor is not laid out yet, so its position cannot be used.
        if (anchor == null || anchor.getHeight() == 0) {
            pending.add(text);
        } else {
            fly(text);
        }
    }

    public void resume() {
        released = false;
        // If the anchor still has no height, pending is kept for a later resume.
        if (anchor != null && anchor.getHeight() > 0) {
            for (String text : pending) {
                fly(text);
            }
            pending.clear();
        }
    }

    public void release() {
        released = true;
        pending.clear();
        // Iterates over a copy because cancel ends each animator, and its end listener removes it
        // from running during the loop.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
    }

    private void fly(String text) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] anchorPos = new int[2];
        int[] contentPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        content.getLocationInWindow(contentPos);
        final TextView item = new TextView(activity);
        item.setText(text);
        item.setSingleLine(true);
        item.setTextColor(activity.getResources().getColor(R.color.live_panel_text));
        item.setShadowLayer(2, 1, 1, activity.getResources().getColor(R.color.black));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 在弹幕区域的高度内随机选一行
        int lane = Math.max(1, anchor.getHeight() / 2);
        // The margin is relative to the content frame: the anchor's top in the window minus the
        // content's top, plus a random offset within the upper half of the anchor. A height of 120
        // gives lane 60 and an offset of 0-59 px.
        lp.topMargin = anchorPos[1] - contentPos[1] + random.nextInt(lane);
        content.addView(item, lp);
        int width = content.getWidth();
        // Starts one content width to the right, off screen, and ends one width to the left, so
        // text up to that width fully leaves the screen over 6000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", width, -width);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animation);
                content.removeView(item);
            }
        });
        running.add(animator);
        animator.start();
    }
}
