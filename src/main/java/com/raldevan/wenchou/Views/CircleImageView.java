/*
 * Draws the image through ImageView's own onDraw into an offscreen bitmap, then paints only a
 * circle on screen, filled from that bitmap through a shader. The buffer, its canvas and the
 * shader are kept across draws and rebuilt only when the view size changes.
 */
package com.raldevan.wenchou.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按 centerCrop 铺满，再只画出内切圆，圆外透明。
 * 每次绘制都先把 Drawable 画进缓冲图，所以任何 Drawable（含 Glide 的渐显过渡）都照常显示。
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any scaleType given in attributes.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (getDrawable() == null || innerWidth <= 0 || innerHeight <= 0) {
            return;
        }
        // The buffer covers the whole view, padding included, so shader pixels line up with screen
        // pixels without a matrix.
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            bitmapPaint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Cleared on each draw because the drawable is painted over the previous frame's content.
        buffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(bufferCanvas);
        // The radius is half the smaller inner side. For example, an inner area of 100x80 gives a
        // 40 px circle centred in it, with the wider sides cut off.
        float radius = Math.min(innerWidth, innerHeight) / 2f;
        canvas.drawCircle(getPaddingLeft() + innerWidth / 2f, getPaddingTop() + innerHeight / 2f, radius, bitmapPaint);
    }
}
