// Small replacement for ColorTrackTabLayout (not served): a TabLayout of the design library whose
// tab titles can be padded and that selects a tab by index.
package me.weyye.library.colortrackview;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ColorTrackTabLayout extends TabLayout {
    private int tabPaddingLeft = -1, tabPaddingRight = -1;

    public ColorTrackTabLayout(Context context) {
        super(context);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Left and right padding in pixels of every tab, present and future. */
    public void setTabPaddingLeftAndRight(int left, int right) {
        tabPaddingLeft = left;
        tabPaddingRight = right;
        applyPadding();
    }

    public void setCurrentItem(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) tab.select();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyPadding();
    }

    private void applyPadding() {
        if (tabPaddingLeft < 0 || getChildCount() == 0) return;
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View v = strip.getChildAt(i);
            v.setPadding(tabPaddingLeft, v.getPaddingTop(), tabPaddingRight, v.getPaddingBottom());
        }
    }
}
