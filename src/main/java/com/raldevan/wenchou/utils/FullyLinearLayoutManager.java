package com.raldevan.wenchou.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可嵌在滚动布局里的线性 LayoutManager：wrap_content 时按全部条目撑开（support 28 的 LayoutManager 默认自动测量），
 * setScrollEnabled(false) 时列表本身不滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
