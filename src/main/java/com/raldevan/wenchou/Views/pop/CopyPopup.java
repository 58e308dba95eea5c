/*
 * Shows a small popup centred above an anchor view that copies a given string to the system
 * clipboard when its image is tapped, then dismisses itself and shows a toast. The popup is
 * measured before it is shown so its size can be used to place it. The static field holds the most
 * recent window, and the listeners use a local final copy of that window.
 */
package com.raldevan.wenchou.Views.pop;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.utils.AppToast;

public class CopyPopup {
    private static PopupWindow popupWindow;

    public static void show(final Context context, View view, final String resultNumber) {

        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop, null);
        popupWindow = new PopupWindow(relativeLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final PopupWindow popup = popupWindow;

        // Calling measure with 0, 0 passes unspecified measure specs, so the measured width and
        // height are the content's natural size; the window has not been laid out yet, so this is
        // how w and h are known before showing.
        popupWindow.getContentView().measure(0, 0);
        int w = popupWindow.getContentView().getMeasuredWidth();
        int h = popupWindow.getContentView().getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        relativeLayout.findViewById(R.id.imgv_copy);

        popupWindow.setTouchable(true);
        // A background drawable is set on the next line; on older platform versions a PopupWindow
        // only closes on an outside touch when it has a background.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_nothing));
        // This handles the back key only while the copy image holds focus; it returns false, so
        // the event still passes on to other handlers.
        relativeLayout.findViewById(R.id.imgv_copy).setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                            break;
                        }
                }
                return false;
            }
        });

        // The popup is dismissed first, then resultNumber is placed on the clipboard as plain
        // text.
        relativeLayout.findViewById(R.id.imgv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(resultNumber);
                AppToast.show("复制成功");
            }

        });


        // Worked example: anchor at x 100, y 500, width 200, popup 80 by 40 gives x = 100 + 100 -
        // 40 = 160 and y = 500 - 40 = 460.
        view.getLocationOnScreen(location);
        // Centered horizontally above the anchor view
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (location[0] + view.getWidth() / 2) - w / 2, location[1] - h);
    }



}
