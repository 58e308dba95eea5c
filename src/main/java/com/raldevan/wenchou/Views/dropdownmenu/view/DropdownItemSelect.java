/*
 * A TextView subclass that adds no behavior; the shorter constructors chain to the three-argument
 * one, which passes its arguments straight to TextView.
 */
package com.raldevan.wenchou.Views.dropdownmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DropdownItemSelect extends TextView {

    public DropdownItemSelect(Context context) {
        this(context, null);
    }

    public DropdownItemSelect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownItemSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
