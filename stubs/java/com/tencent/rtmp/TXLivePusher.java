// Stand-in for the Tencent LiteAV SDK pusher (not served). It opens no camera and sends no stream:
// it keeps the preview, push and camera state and reports PUSH_EVT_PUSH_BEGIN to the
// listener on the main looper when a push starts; stopPusher drops events not yet delivered.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean pushing;
    private boolean frontCamera = true;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public boolean setBeautyFilter(int style, int beauty, int white, int ruddy) {
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setFaceSlimLevel(int level) {
    }

    public void setEyeScaleLevel(int level) {
    }

    public void setFilter(Bitmap bmp) {
    }

    public void setMotionTmpl(String path) {
    }

    public boolean setGreenScreenFile(String path) {
        return path == null || new java.io.File(path).exists();
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** The front camera has no flash, as on a device. */
    public boolean turnOnFlashLight(boolean enable) {
        return preview != null && !frontCamera;
    }

    /** 0 when started; -1 when the URL is not an rtmp:// address. */
    public int startPusher(String pushUrl) {
        if (pushUrl == null || !pushUrl.trim().toLowerCase().startsWith("rtmp://")) return -1;
        handler.removeCallbacksAndMessages(null);
        pushing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && pushing) {
                    Bundle b = new Bundle();
                    b.putString(TXLiveConstants.EVT_DESCRIPTION, "已经与服务器握手完毕,开始推流");
                    listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, b);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
        pushing = false;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean resumeBGM() {
        return true;
    }
}
