// Stand-in for the Tencent LiteAV SDK (not served): pusher settings, kept as given.
package com.tencent.rtmp;

public class TXLivePushConfig {
    int audioSampleRate = 48000;
    int pauseFlag;
    int beautyLevel, whiteningLevel, ruddyLevel;
    boolean highResolutionCapture;
    boolean ans, aec;
    int audioChannels = 1;
    boolean autoAdjustBitrate;
    int faceSlimLevel, eyeScaleLevel;
    int videoResolution;
    int videoBitrate;
    int hardwareAcceleration;

    public void setAudioSampleRate(int rate) { audioSampleRate = rate; }

    public void setPauseFlag(int flag) { pauseFlag = flag; }

    public void setBeautyFilter(int beauty, int white, int ruddy) {
        beautyLevel = beauty;
        whiteningLevel = white;
        ruddyLevel = ruddy;
    }

    public void enableHighResolutionCaptureMode(boolean b) { highResolutionCapture = b; }

    public void setANS(boolean b) { ans = b; }

    public void enableAEC(boolean b) { aec = b; }

    public void setAudioChannels(int n) { audioChannels = n; }

    public void setAutoAdjustBitrate(boolean b) { autoAdjustBitrate = b; }

    public void setFaceSlimLevel(int level) { faceSlimLevel = level; }

    public void setEyeScaleLevel(int level) { eyeScaleLevel = level; }

    public void setVideoResolution(int resolution) { videoResolution = resolution; }

    public void setVideoBitrate(int kbps) { videoBitrate = kbps; }

    public void setHardwareAcceleration(int mode) { hardwareAcceleration = mode; }
}
