/*
 * Row tap and long-press callbacks, each given the row view and position.
 */
package com.raldevan.wenchou.listener;

import android.view.View;

/**
 * 列表条目的点击和长按
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongPress(View view, int position);
}
