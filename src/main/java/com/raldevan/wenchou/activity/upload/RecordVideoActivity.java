/*
 * Launches the system video camera with a 60-second limit. When the camera returns a clip, it
 * opens PublishActivity with type "1" and the clip's file path. This screen finishes in every case
 * once the camera returns.
 */
package com.raldevan.wenchou.activity.upload;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.StringUtils2;

/**
 * 录制视频：交给系统相机录制，录好后带着文件路径进入 PublishActivity(type "1")发布。
 */
public class RecordVideoActivity extends BaseActivity {
    private static final int REQUEST_RECORD = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_name)).setText("录制视频");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_DURATION_LIMIT is in seconds, so recording is capped at one minute.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        // With no app to handle the capture intent, starting it would throw, so the screen shows a
        // toast and closes instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            AppToast.show("没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, PublishActivity.class);
            intent.putExtra("type", "1");
            // The returned content Uri is turned into a file path with StringUtils2.getPath,
            // because PublishActivity shows this value and passes it on as videoPath.
            intent.putExtra("url", StringUtils2.getPath(this, data.getData()));
            intent.putExtra("image", "");
            startActivity(intent);
        }
        // Finishing after a cancel or failure too means returning from the camera never leaves
        // this empty host screen behind.
        finish();
    }
}
