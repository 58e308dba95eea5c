/*
 * Draws a horizontal wave whose height follows the latest volume. setVolume clamps the value,
 * advances the phase and asks for a redraw. onDraw then rebuilds one path from the volume and
 * phase fields on every frame.
 */
package com.raldevan.wenchou.Views.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 随音量起伏的波浪线：setVolume 传入分贝值(0 到约 90)，振幅按比例变化，每次更新波形向前移动一点。
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 90;
    private static final int COLOR_LINE = 0xFF1AAD19;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(COLOR_LINE);
    }

    public void setVolume(int volume) {
        // Clamped to 0..90, so 120 becomes 90 and -5 becomes 0; this keeps the amplitude between
        // 5% and 95% of half the height.
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        // Each update shifts the wave by 0.5 radians, so the line only scrolls when new volume
        // values arrive.
        phase += 0.5f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        // 安静时留一点起伏，音量越大振幅越大
        float amplitude = middle * (0.05f + 0.9f * volume / MAX_VOLUME);
        path.reset();
        path.moveTo(0, middle);
        for (int x = 0; x <= width; x += 4) {
            // 4π across the width gives two full sine cycles. Math.max(1, width) avoids dividing
            // by zero when the view has no width yet.
            double angle = 4 * Math.PI * x / Math.max(1, width) + phase;
            // 两端收窄，中间最高
            double envelope = Math.sin(Math.PI * x / Math.max(1, width));
            // Example: width 400, x 200 gives envelope sin(π/2) = 1, so this point swings the full
            // amplitude; at x 0 and x 400 the envelope is 0, so the ends stay on the middle line.
            path.lineTo(x, (float) (middle + amplitude * envelope * Math.sin(angle)));
        }
        canvas.drawPath(path, paint);
    }
}
