/*
 * A TextView subclass in which every constructor chains to the three-argument form, which loads
 * the ic_check drawable into checkIcon; no other behavior is added to TextView.
 */
package com.raldevan.wenchou.Views.dropdownmenu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raldevan.wenchou.R;

/**
 * <p>Description:已选中的标签视图类 </p>
 */

public class DropdownItemFinally extends TextView {

    private Drawable checkIcon;

    public DropdownItemFinally(Context context) {
        this(context,null);
    }

    public DropdownItemFinally(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DropdownItemFinally(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkIcon = getResources().getDrawable(R.drawable.ic_check);
    }
}
