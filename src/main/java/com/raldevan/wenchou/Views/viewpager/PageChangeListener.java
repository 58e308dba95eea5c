package com.raldevan.wenchou.Views.viewpager;

/**
 * ViewPagerLayoutManager 的翻页回调
 */
public interface PageChangeListener {
    /** 第一页显示出来 */
    void onInitComplete();

    /** position 页滑出屏幕；isNext 为 true 表示是往下一页翻走的 */
    void onPageRelease(boolean isNext, int position);

    /** 停在 position 页；isBottom 表示这是最后一页 */
    void onPageSelected(int position, boolean isBottom);
}
