package com.raldevan.wenchou.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可嵌在滚动布局里的网格 LayoutManager：wrap_content 时按全部条目撑开（support 28 的 LayoutManager 默认自动测量）。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
