/*
 * Builds a vertical menu of five text items in code and shows it as a drop-down under an anchor,
 * only for logged-in users. Each tap is routed by the item's index tag. The first three indices
 * start upload activities directly. The last two open a system content picker, whose result comes
 * back to the host activity's onActivityResult under REQUEST_VIDEO_FILE or REQUEST_AUDIO_FILE.
 */
package com.raldevan.wenchou.Views.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldevan.wenchou.activity.upload.ContentUpActivity;
import com.raldevan.wenchou.activity.upload.VideoUpActivity;
import com.raldevan.wenchou.activity.upload.VoiceUpActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;

/**
 * 发现页“发布”按钮弹出的菜单：图文、语音、录制上传视频，或选择手机里的视频(请求码 6003)、
 * 音频(6004)文件，选好的文件由 MainActivity.onActivityResult 交给 PublishActivity。
 */
public class PublishPopup implements View.OnClickListener {
    public static final int REQUEST_VIDEO_FILE = 6003;
    public static final int REQUEST_AUDIO_FILE = 6004;
    /**
     * Order matters: each item's array index becomes its tag and selects the branch in onClick, so
     * reordering this array changes which action runs.
     */
    private static final String[] ITEMS = {"发布图文", "录制语音", "录制上传视频", "选择视频文件", "选择音频文件"};
    private Activity activity;
    private PopupWindow popupWindow;

    public PublishPopup(Activity activity) {
        this.activity = activity;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        float density = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            item.setTag(i);
            item.setTextColor(Color.parseColor("#1e1e1e"));
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(this);
            // Sizes are given in dp and converted with the screen density; for example, at density
            // 2.0 each item is 280 by 88 pixels.
            menu.addView(item, new LinearLayout.LayoutParams((int) (140 * density), (int) (44 * density)));
        }
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void show(LinearLayoutCompat anchor) {
        // 发布需要登录
        if (PhoneLiveApplication.checkLogin(activity, true)) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before dispatching, so it is already gone whichever screen or
        // picker opens next.
        popupWindow.dismiss();
        switch ((Integer) v.getTag()) {
            case 0:
                activity.startActivity(new Intent(activity, ContentUpActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, VoiceUpActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, VideoUpActivity.class));
                break;
            case 3:
                pickFile("video/*", REQUEST_VIDEO_FILE);
                break;
            // The default branch handles index 4, the last item, "选择音频文件".
            default:
                pickFile("audio/*", REQUEST_AUDIO_FILE);
                break;
        }
    }

    private void pickFile(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A null title leaves the chooser's heading to the system; the picked file returns to the
        // activity with the given requestCode.
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
