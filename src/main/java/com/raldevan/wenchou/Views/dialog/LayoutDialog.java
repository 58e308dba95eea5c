/*
 * Inflates the given layout into a dialog with the given theme and keeps it open when the user
 * touches outside it.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Dialog;
import android.content.Context;

public class LayoutDialog extends Dialog {
    private int layoutResId;

    public LayoutDialog(Context context, int theme, int resId) {
        super(context, theme);
        setContentView(resId);
        this.layoutResId = resId;
        setCanceledOnTouchOutside(false);
    }
}
