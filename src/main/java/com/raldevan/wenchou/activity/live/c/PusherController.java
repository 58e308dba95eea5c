/*
 * Wraps one Tencent live pusher that captures the camera into a preview view found in the given
 * activity. The constructor sets audio, beauty and quality options and routes pusher events
 * through a PushEventListener to the caller's callback. startPush and stopPush start and end the
 * camera preview and publishing together, pushUrl records the active url, and release detaches
 * everything. It looks up the same view ids as PlayerController, so both used on one screen would
 * share the video view and loading overlay.
 */
package com.raldevan.wenchou.activity.live.c;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldevan.wenchou.R;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PusherController {

    private TXLivePusher pusher;
    public TXCloudVideoView previewView;
    private PushEventListener pushListener;
    private ImageView loadingImage;
    private FrameLayout loadingLayout;
    /**
     * Built once here and filled in by the constructor before setConfig applies it.
     */
    private TXLivePushConfig pushConfig = new TXLivePushConfig();

    public boolean pushing = false;
    public String roomId = "";
    public String pushUrl = "";

    public PusherController(Activity activity, PushEventListener.PushEventCallback callback) {
        this.previewView = (TXCloudVideoView) activity.findViewById(R.id.play_video_view1);
        this.loadingImage = (ImageView) activity.findViewById(R.id.loading_imageview1);
        this.loadingLayout = (FrameLayout) activity.findViewById(R.id.loading_background1);

        pushListener = new PushEventListener();
        pushListener.setCallback(callback);
        pusher = new TXLivePusher(activity);

        // 48 kHz mono audio, with noise suppression and echo cancellation turned on below.
        pushConfig.setAudioSampleRate(48000);
        pushConfig.setPauseFlag(3);
        pushConfig.setBeautyFilter(60, 0, 2);

        pushConfig.enableHighResolutionCaptureMode(false);
        pushConfig.setANS(true);
        pushConfig.enableAEC(true);
        pushConfig.setAudioChannels(1);

        pusher.setPushListener(pushListener);
        pusher.setConfig(pushConfig);

        pusher.setBeautyFilter(0, 60, 0, 2);
        pusher.setVideoQuality(5, false, false);
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.drawable.linkmic_loading);
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        anim.start();
    }

    public void hideLoading(boolean withAnim) {
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        if (anim != null) {
            anim.stop();
        }
    }

    public void dismissLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        if (anim != null) {
            anim.stop();
        }
    }

    public void reset() {
        pushing = false;
        roomId = "";
        pushUrl = "";
    }

    /**
     * The preview starts on the same view before publishing begins. A null or empty url does
     * nothing, and the pushing flag is left to the caller.
     */
    public void startPush(String url) {
        if (url != null && url.length() > 0) {
            pushUrl = url;
            pushListener.setStreamId(url);
            if (this.pusher != null) {
                pushUrl = url;
                pusher.startCameraPreview(previewView);
                pusher.startPusher(url);
            }
        }
    }

    /**
     * Shuts the pusher down only when a url has been recorded, so calling reset first skips the
     * shutdown.
     */
    public void stopPush(boolean bClearLastImage) {
        hideLoading(false);
        if (!TextUtils.isEmpty(pushUrl)) {
            if (this.pusher != null) {
                pusher.stopCameraPreview(true);
                pusher.stopPusher();
            }
        }
    }

    /**
     * Resumes both the preview view and the pusher, each only if it has not been released.
     */
    public void resumePush() {
        if (this.previewView != null) this.previewView.onResume();
        if (this.pusher != null) this.pusher.resumePusher();
    }

    /**
     * Does not stop pushing or the camera, so call stopPush first; afterwards the null-guarded
     * methods no longer reach the pusher or the preview.
     */
    public void release() {
        if (previewView != null) {
            previewView.onDestroy();
            previewView = null;
        }
        if (this.pusher != null) {
            this.pusher.setPushListener(null);
            this.pusher = null;
        }
        if (this.pushListener != null) {
            this.pushListener.setCallback(null);
        }
    }
}
