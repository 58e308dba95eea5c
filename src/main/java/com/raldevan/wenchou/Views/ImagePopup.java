/*
 * Shows a small thumbnail popup of an image file at the right edge of an Activity window, and
 * closes it after SHOW_TIME or on tap. The popup and its auto-dismiss runnable live in static
 * fields shared by show and dismiss, so dismiss closes the most recently shown popup.
 */
package com.raldevan.wenchou.Views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 截图提示：在屏幕右侧弹出新图片的缩略图，5 秒后或点击后自动消失。同一时间只有一个。
 */
public class ImagePopup {
    private static final long SHOW_TIME = 5000;
    /**
     * The most recently shown popup, or null once dismissed.
     */
    private static PopupWindow popupWindow;
    /**
     * Uses the main looper, so the auto-dismiss runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private ImagePopup() {
    }

    public static void show(Context context, String imagePath) {
        // A PopupWindow needs an Activity window, so other contexts and a null path show nothing.
        if (!(context instanceof Activity) || imagePath == null) {
            return;
        }
        Activity activity = (Activity) context;
        View root = activity.getWindow().getDecorView();
        // Without a window token the decor view is not attached yet, and a popup cannot be shown
        // against it.
        if (activity.isFinishing() || root.getWindowToken() == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // dp values are converted by truncating. For example, 6 dp at density 1.5 gives 9 px.
        int pad = (int) (6 * density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke((int) density, 0xFFCCCCCC);
        bg.setCornerRadius(4 * density);
        content.setBackground(bg);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed 72x128 dp thumbnail. Center crop fills it whatever the image's aspect ratio.
        content.addView(image, new LinearLayout.LayoutParams((int) (72 * density), (int) (128 * density)));
        TextView label = new TextView(activity);
        label.setText("新截图");
        label.setTextColor(0xFF333333);
        label.setTextSize(12);
        content.addView(label);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Glide.with(activity).load(new File(imagePath)).into(image);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored to the window's right edge, vertically centred, 8 dp in from that edge.
        popupWindow.showAtLocation(root, Gravity.RIGHT | Gravity.CENTER_VERTICAL, (int) (8 * density), 0);
        handler.postDelayed(autoDismiss, SHOW_TIME);
    }

    public static void dismiss() {
        // The callback is removed first, so a pending timer cannot fire after a manual dismiss.
        handler.removeCallbacks(autoDismiss);
        if (popupWindow != null) {
            try {
                popupWindow.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在窗口已经销毁
            }
            popupWindow = null;
        }
    }
}
