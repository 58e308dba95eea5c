/*
 * Circular record button drawn on a canvas and driven by two Runnables on the main-thread handler.
 * A single-finger press posts startRecord after LONG_PRESS_MS, and releasing earlier cancels it,
 * so no recording callback fires. Once recording, tick updates the elapsed time every TICK_MS and
 * redraws the progress arc until MAX_DURATION. endRecord is reached by release, cancel or the time
 * limit; it stops ticking and reports recordShort or recordEnd depending on the elapsed time.
 */
package com.raldevan.wenchou.Views.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cjt2325.cameralibrary.listener.CaptureListener;

/**
 * 长按录音的圆形按钮：按住 LONG_PRESS_MS 后开始录音(recordStart)，外圈进度条随时间走满 MAX_DURATION；
 * 松开时不足 MIN_DURATION 回调 recordShort，否则 recordEnd；走满时自动 recordEnd。
 */
public class VoiceButton extends View {
    private static final long LONG_PRESS_MS = 300;
    private static final long MIN_DURATION = 1500;
    /** 与录音页 MediaRecorder 的最长时长一致：10 分钟 */
    private static final long MAX_DURATION = 10 * 60 * 1000;
    private static final long TICK_MS = 100;

    private static final int COLOR_OUTSIDE = 0xFFDDDDDD;
    private static final int COLOR_INSIDE = 0xFFFF5A5F;
    private static final int COLOR_PROGRESS = 0xFF1AAD19;

    private final int buttonSize;
    private final int strokeWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CaptureListener captureListener;

    /**
     * pressed stops a second ACTION_DOWN from posting startRecord again while a press is active.
     */
    private boolean pressed;
    private boolean recording;
    private long recordStart;
    /**
     * Elapsed milliseconds since recordStart, used for the arc sweep and for the reported
     * duration.
     */
    private long recorded;

    /**
     * @param size 内圈按钮直径(px)
     */
    public VoiceButton(Context context, int size) {
        super(context);
        buttonSize = size;
        // The ring is a fifteenth of the size with a 4 px floor: size 150 gives 10 px, and size 45
        // gives 4.
        strokeWidth = Math.max(4, size / 15);
    }

    public void setCaptureLisenter(CaptureListener listener) {
        this.captureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 录音时外圈放大，预留出外圈的位置
        int side = buttonSize + buttonSize / 2;
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // While recording, the outer circle grows to half the view width (112.5 for size 150, up
        // from 0.6*150 = 90), and the inner circle shrinks from 0.45 to 0.35 of the size.
        float outside = recording ? center : buttonSize * 0.6f;
        float inside = recording ? buttonSize * 0.35f : buttonSize * 0.45f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_OUTSIDE);
        canvas.drawCircle(center, center, outside, paint);
        paint.setColor(COLOR_INSIDE);
        canvas.drawCircle(center, center, inside, paint);
        if (recording) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(COLOR_PROGRESS);
            float r = outside - strokeWidth / 2f;
            arcRect.set(center - r, center - r, center + r, center + r);
            // The arc starts at 12 o'clock and sweeps in proportion; 150000 ms of the 600000 ms
            // limit draws 90 degrees.
            canvas.drawArc(arcRect, -90, 360f * recorded / MAX_DURATION, false, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so a second finger's pointer-down matches no case and is
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1 && !pressed) {
                    pressed = true;
                    handler.postDelayed(startRecord, LONG_PRESS_MS);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                // Removing startRecord on a release before LONG_PRESS_MS makes a short tap do
                // nothing.
                handler.removeCallbacks(startRecord);
                if (recording) {
                    endRecord();
                }
                break;
        }
        return true;
    }

    private final Runnable startRecord = new Runnable() {
        @Override
        public void run() {
            recording = true;
            recordStart = SystemClock.uptimeMillis();
            recorded = 0;
            if (captureListener != null) {
                captureListener.recordStart();
            }
            invalidate();
            handler.postDelayed(tick, TICK_MS);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            recorded = SystemClock.uptimeMillis() - recordStart;
            invalidate();
            // Reaching MAX_DURATION ends the recording while the finger is still down; the later
            // release sees recording false and reports nothing more.
            if (recorded >= MAX_DURATION) {
                endRecord();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private void endRecord() {
        handler.removeCallbacks(tick);
        recording = false;
        // Recomputed here rather than taken from the last tick, so it includes up to TICK_MS of
        // time since that update.
        recorded = SystemClock.uptimeMillis() - recordStart;
        invalidate();
        if (captureListener == null) {
            return;
        }
        // A release at 1200 ms reports recordShort(1200), one at 5000 ms reports recordEnd(5000),
        // and durations past 600000 ms are capped.
        if (recorded < MIN_DURATION) {
            captureListener.recordShort(recorded);
        } else {
            captureListener.recordEnd(Math.min(recorded, MAX_DURATION));
        }
    }
}
