/*
 * Five-star rating view that draws each star as a path: grey underneath, with orange clipped to
 * the filled fraction. The mark is stored in starMark, clamped to 0..5 and rounded by setStarMark.
 * Touch input also goes through setStarMark, which notifies the listener and redraws. The star
 * size is fixed by density unless the height is exact; in that case measuring resizes the stars to
 * fit it.
 */
package com.raldevan.wenchou.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条：5 颗星，可显示小数分（按比例填充），可编辑时点按/滑动打分。
 * 星星用 Path 画出：实心橙色为已得分，灰色为未得分。
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = 0xFFFF7002;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    /**
     * The current mark, from 0 to 5 after setStarMark, in tenths or in whole stars.
     */
    private float starMark;
    private boolean integerMark;
    private boolean canEdit = true;
    private OnStarChangeListener onStarChangeListener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * 16 dp. starSize returns to this value on each measure unless the height is exact.
     */
    private final float defaultStarSize;
    private float starSize;
    /**
     * The gap between stars, 4 dp.
     */
    private float starDistance;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = 16 * density;
        starSize = defaultStarSize;
        starDistance = 4 * density;
        fillPaint.setColor(COLOR_FILL);
        emptyPaint.setColor(COLOR_EMPTY);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    /** 只允许整星（向上取整） */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /** 是否允许用户点按打分 */
    public void setSetCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        if (mark < 0) {
            mark = 0;
        } else if (mark > STAR_COUNT) {
            mark = STAR_COUNT;
        }
        // For example, 3.46 becomes 4 with integerMark. Otherwise round(34.6) gives 35, so the
        // mark is 3.5.
        if (integerMark) {
            mark = (float) Math.ceil(mark);
        } else {
            mark = Math.round(mark * 10) / 10f;
        }
        starMark = mark;
        // Called on every set, including programmatic ones and each touch move, even when the
        // value has not changed.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        starSize = defaultStarSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // 高度给定时星星随高度缩放
            starSize = Math.max(1, MeasureSpec.getSize(heightMeasureSpec) - vPadding);
        }
        // For example, at density 2: 5 x 32 + 4 x 8 = 192 px, plus padding.
        int width = (int) Math.ceil(STAR_COUNT * starSize + (STAR_COUNT - 1) * starDistance) + hPadding;
        int height = (int) Math.ceil(starSize) + vPadding;
        // resolveSize keeps these sizes only as far as the parent's spec allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            // Star i starts after i star widths and i gaps.
            float left = getPaddingLeft() + i * (starSize + starDistance);
            buildStar(left, top, starSize);
            canvas.drawPath(starPath, emptyPaint);
            // The fraction of star i to fill. For example, a mark of 2.4 fills stars 0 and 1
            // fully, 0.4 of star 2, and none of the rest.
            float part = Math.max(0f, Math.min(1f, starMark - i));
            if (part > 0) {
                canvas.save();
                // Clipping to the left part of the box draws a partly filled star over the grey
                // one.
                canvas.clipRect(left, top, left + starSize * part, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A read-only or disabled bar falls back to default View touch handling.
        if (!canEdit || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Turns the touch x into a mark. For example, at density 1 the step is 20 px, so x
                // 47 gives index 2 and a fraction of (47 - 40) / 16 = 0.4375, which rounds to 2.4.
                float x = event.getX() - getPaddingLeft();
                float step = starSize + starDistance;
                int index = (int) (x / step);
                // Touches in the gap after a star are capped at 1, so they count as that star
                // full. Touches left of the first star give a negative value, which is floored at
                // 0 or clamped by setStarMark. Touches past the last star are clamped to 5.
                float inStar = Math.min(1f, (x - index * step) / starSize);
                setStarMark(index + Math.max(0f, inStar));
                if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    // Stops a scrolling parent from taking the drag once rating starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 以 (left, top) 为左上角、边长 size 的方框内画五角星 */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        // The star spans about 0.9 of the box height: the full outer radius above the centre and
        // about 0.81 of it below. Moving the centre down 5% leaves nearly equal space above and
        // below.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten vertices 36° apart, starting at the top and alternating between the outer and inner
        // radius. y is subtracted because screen y grows downward.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float r = (k % 2 == 0) ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy - (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
