package com.raldevan.wenchou.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飘心布局：每颗心从底部中间出现，左右摆动着向上飘，到顶部时淡出并移除。
 * 布局里原有的子 View 不受影响。
 */
public class HeartLayout extends RelativeLayout {
    private static final long DURATION = 2500;
    private static final int[] COLORS = {0xFFFF5E7D, 0xFFFF9F1A, 0xFF2EC4B6, 0xFF7B61FF, 0xFFFFC107};

    private final List<HeartView> hearts = new ArrayList<>();
    private final List<Animator> animators = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 飘一颗心 */
    public void addHeart() {
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        hearts.add(heart);

        final float swing = (random.nextFloat() - 0.5f) * size * 3;
        final double phase = random.nextFloat() * Math.PI;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                float rise = Math.max(getHeight() - heart.getHeight(), heart.getHeight() * 4);
                heart.setTranslationY(-rise * f);
                heart.setTranslationX((float) (swing * Math.sin(phase + f * Math.PI * 2)));
                float scale = Math.min(1f, 0.4f + f * 4);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
                heart.setAlpha(f < 0.6f ? 1f : (1f - f) / 0.4f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animation);
                hearts.remove(heart);
                removeView(heart);
            }
        });
        animators.add(animator);
        animator.start();
    }

    /** 与 addHeart 相同：飘一颗心 */
    public void showHeart() {
        addHeart();
    }

    /** 连续飘 count 颗心，间隔 200 毫秒 */
    public void addHearts(int count) {
        for (int i = 0; i < count; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addHeart();
                }
            }, i * 200L);
        }
    }

    /** 停止所有正在飘的心（停止即移除） */
    public void stopAnimation() {
        handler.removeCallbacksAndMessages(null);
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
    }

    /** 清掉所有心 */
    public void clearHearts() {
        stopAnimation();
        for (HeartView heart : hearts) {
            removeView(heart);
        }
        hearts.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearHearts();
        super.onDetachedFromWindow();
    }

    /** 一颗实心的心 */
    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.25f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.28f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.25f, h * 0.45f, w / 2, h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
