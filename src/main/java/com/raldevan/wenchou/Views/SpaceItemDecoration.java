/*
 * Adds even spacing around RecyclerView items, for both linear lists and grids.
 */
package com.raldevan.wenchou.Views;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格条目间距：左右各留一半，底部留整份，第一行顶部也留一份。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Half a space on each side puts neighbours in a row a full space apart, while the outer
        // edges get half. For example, space 20 gives 10 px at the edges and 20 px between items.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
        // Positions below the span count form the first row. A removed view reports NO_POSITION
        // (-1) and gets no top space.
        outRect.top = position >= 0 && position < spanCount ? space : 0;
    }
}
