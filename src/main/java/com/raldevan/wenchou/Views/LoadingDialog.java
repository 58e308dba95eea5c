/*
 * Builds a non-cancelable loading dialog with a spinner and a message, and keeps a weak reference
 * to the last one built so dismiss can close it from anywhere. Callers must call show themselves.
 * dismiss does nothing if that dialog has been collected or is not showing.
 */
package com.raldevan.wenchou.Views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 加载中对话框：转圈加一行提示文字。createLoadingDialog 建一个（由调用方 show），
 * dismiss() 关掉最近建的那个（如果还开着）。
 */
public class LoadingDialog {
    /**
     * Weak, so this static field does not keep a closed dialog, or its Context, in memory.
     */
    private static WeakReference<Dialog> current;

    private LoadingDialog() {
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(msg);
        text.setPadding(0, pad / 2, 0, 0);
        content.addView(text);

        Dialog dialog = new Dialog(context);
        // The title is removed before setContentView, as requestWindowFeature requires.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // A transparent window background, so only the rounded dark box is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key and outside taps cannot close the dialog. Only dismiss, or the caller's own
        // reference, can close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Replaces any earlier reference, so dismiss only reaches the newest dialog.
        current = new WeakReference<>(dialog);
        return dialog;
    }

    public static void dismiss() {
        Dialog dialog = current == null ? null : current.get();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在窗口已经销毁
            }
        }
    }
}
