/*
 * Shows up to seven circular collectable drops at fixed proportional spots and queues any extra
 * items. setWaterList fills the slots in order from the queue. Tapping a drop removes it, puts the
 * next queued item into the same slot, and then reports the tapped item. Each drop stores its slot
 * index as its view tag, which onLayout reads to place it.
 */
package com.raldevan.wenchou.Views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldevan.wenchou.bean.Water;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 可领取的水滴(币)：每个水滴是一个圆，显示可领取的数量，点一下即领取(回调 OnItemWaterClickListener)并消失。
 * 同时最多显示 SLOTS.length 个，领取一个后补上排队中的下一个。
 * 没有水滴时调用方放入一个占位数据(isEmpty 为 true)，显示为灰色、不可点击的"暂无"。
 */
public class WaterView extends FrameLayout {
    /** 水滴的位置，按控件宽高的比例(中心点) */
    private static final float[][] SLOTS = {
            {0.15f, 0.3f}, {0.38f, 0.15f}, {0.62f, 0.15f}, {0.85f, 0.3f}, {0.25f, 0.7f},
            {0.5f, 0.5f}, {0.75f, 0.7f}
    };
    private static final int COLOR_DROP = 0xFF6EC6FF;
    private static final int COLOR_EMPTY = 0xFFCCCCCC;

    /**
     * Items not yet shown, in order. Each freed slot takes the head of this list.
     */
    private final List<Water> waiting = new ArrayList<>();
    private final int dropSize;
    private OnItemWaterClickListener listener;

    public interface OnItemWaterClickListener {
        void onItemWaterClick(Water water);
    }

    public WaterView(Context context) {
        this(context, null);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 52 dp drop diameter in pixels, used both for the layout params and for positioning.
        dropSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
    }

    public void setOnItemWaterCLickLis(OnItemWaterClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param waters  要显示的水滴
     * @param isEmpty 为 true 时 waters 只是占位，显示"暂无"
     */
    public void setWaterList(List<Water> waters, boolean isEmpty) {
        // Clears the shown drops and the queue, so a new list fully replaces the old one.
        removeAllViews();
        waiting.clear();
        if (isEmpty) {
            // The placeholder is a single grey drop in slot 0 with no click handler.
            addDrop(null, 0);
            return;
        }
        waiting.addAll(waters);
        for (int i = 0; i < SLOTS.length && !waiting.isEmpty(); i++) {
            // Slot i gets the i-th item. For example, 10 items fill all seven slots and leave
            // three queued.
            addDrop(waiting.remove(0), i);
        }
    }

    private void addDrop(final Water water, final int slot) {
        final TextView drop = new TextView(getContext());
        drop.setGravity(Gravity.CENTER);
        drop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        drop.setTextColor(Color.BLACK);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(water == null ? COLOR_EMPTY : COLOR_DROP);
        drop.setBackground(bg);
        // The slot index is stored as an Integer tag. onLayout casts it back, so every child needs
        // one.
        drop.setTag(slot);
        if (water == null) {
            drop.setText("暂无");
        } else {
            // stripTrailingZeros drops trailing zeros, and toPlainString avoids the exponent form
            // that stripping can produce, such as 1E+1 for 10.
            drop.setText(BigDecimal.valueOf(water.getNumber()).stripTrailingZeros().toPlainString());
            drop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removed before the next drop is added, so the replacement takes the same
                    // slot.
                    removeView(drop);
                    if (!waiting.isEmpty()) {
                        addDrop(waiting.remove(0), slot);
                    }
                    if (listener != null) {
                        // The listener is called after the view update, so the drop is already
                        // gone when it runs.
                        listener.onItemWaterClick(water);
                    }
                }
            });
        }
        addView(drop, new LayoutParams(dropSize, dropSize));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] slot = SLOTS[(Integer) child.getTag()];
            // Centres the drop on the slot point, then clamps it inside the view. For example, a
            // width of 1000 and a 104 px drop at 0.15 gives x = 150 - 52 = 98.
            int x = Math.max(0, Math.min(width - dropSize, (int) (width * slot[0]) - dropSize / 2));
            int y = Math.max(0, Math.min(height - dropSize, (int) (height * slot[1]) - dropSize / 2));
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
