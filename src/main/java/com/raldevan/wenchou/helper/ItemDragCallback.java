/*
 * Connects ItemTouchHelper gestures to an adapter. Long-press drag and swipe each stay off until
 * they are enabled. Drag steps go to onItemMove as adapter positions, and a finished swipe goes to
 * onItemDismiss.
 */
package com.raldevan.wenchou.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序 / 侧滑删除：长按拖动时回调 onItemMove，侧滑出去时回调 onItemDismiss，
 * 数据怎么改由实现 OnItemMoveListener 的适配器决定。
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    private final OnItemMoveListener listener;
    /**
     * Both switches start false, so a new callback neither drags nor swipes until the setters turn
     * them on.
     */
    private boolean dragEnabled;
    private boolean swipeEnabled;

    public interface OnItemMoveListener {
        /** 把 fromPosition 的条目移到 toPosition；不允许时返回 false */
        boolean onItemMove(int fromPosition, int toPosition);

        /** position 的条目被侧滑移出 */
        void onItemDismiss(int position);
    }

    public ItemDragCallback(OnItemMoveListener listener) {
        this.listener = listener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A plain list drags only up and down; a GridLayoutManager also allows left and right,
        // because its cells sit side by side.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Swipe directions are always declared, but a swipe only starts while
        // isItemViewSwipeEnabled returns true.
        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's boolean is passed back as it is, so returning false leaves the item where
        // it is for this step.
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
