/*
 * Draws per-position borders around RecyclerView items, with a subclass choosing each position's
 * border. getItemOffsets asks createDecoration for each position and reserves the four widths as
 * item insets. It also tags the view with its adapter position and keeps the decoration under that
 * position. onDrawOver reads each child's tag back, looks up the decoration and paints four bands
 * into the reserved space. Offsets therefore have to be computed before drawing, which
 * RecyclerView's layout pass does.
 */
package com.raldevan.wenchou.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class TagDecoration extends RecyclerView.ItemDecoration {
    /**
     * Decoration per adapter position. Positions without one are stored as null and skipped when
     * drawing.
     */
    private Map<Integer, Decoration> decorations = new HashMap<>();

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // The tag written in getItemOffsets supplies the position; an unparsable tag falls
            // back to position 0.
            int position = parseIntOrDefault(child.getTag().toString(), 0);
            Decoration decoration = decorations.get(position);
            if (decoration == null) continue;

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + layoutParams.bottomMargin;
            int left = child.getLeft() - layoutParams.leftMargin;
            int right = child.getRight() + layoutParams.rightMargin;
            int top = child.getTop() - layoutParams.topMargin;
            // The top and bottom bands span the side bands too, which fills the corners; the side
            // bands cover only the item height. Example: left 100, right 300 and side widths of 8
            // give top and bottom bands from 92 to 308.
            decoration.drawDivider(c, left - decoration.leftWidth, bottom, right + decoration.rightWidth, bottom + decoration.bottomHeight);
            decoration.drawDivider(c, left - decoration.leftWidth, top - decoration.topHeight, right + decoration.rightWidth, top);
            decoration.drawDivider(c, left - decoration.leftWidth, top, left, bottom);
            decoration.drawDivider(c, right, top, right + decoration.rightWidth, bottom);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The adapter position is stored as the view's tag so onDrawOver can map the child back to
        // its decoration.
        int count = parent.getChildAdapterPosition(view);
        view.setTag(count);
        Decoration decoration = createDecoration(count);
        // A null decoration keeps the zero offsets set by the superclass.
        if (decoration != null)
            outRect.set(decoration.leftWidth, decoration.topHeight, decoration.rightWidth, decoration.bottomHeight);

        decorations.put(count, decoration);
    }

    /**
     * Any parse failure, such as a non-numeric or out-of-range string, yields defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        int result;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Called for every position on each offset pass. Return null for no border; the map keeps only
     * the latest result per position.
     */
    public abstract Decoration createDecoration(int position);

    public static abstract class Decoration {
        public int leftWidth;
        public int rightWidth;
        public int topHeight;
        public int bottomHeight;

        public abstract void drawDivider(Canvas canvas, int left, int top, int right, int bottom);
    }

    public static class SolidColorDecoration extends Decoration {
        public int color = Color.BLACK;
        private Paint paint;

        public SolidColorDecoration() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void drawDivider(Canvas c, int left, int top, int right, int bottom) {
            // The color field is read on each draw, so changing it takes effect at the next
            // redraw.
            paint.setColor(color);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
