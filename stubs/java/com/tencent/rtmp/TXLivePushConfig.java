// Stand-in for the Tencent LiteAV SDK (not served): pusher settings; the stand-in uses none of them.
package com.tencent.rtmp;

public class TXLivePushConfig {

    public void setAudioSampleRate(int rate) { }

    public void setPauseFlag(int flag) { }

    public void setBeautyFilter(int beauty, int white, int ruddy) { }

    public void enableHighResolutionCaptureMode(boolean b) { }

    public void setANS(boolean b) { }

    public void enableAEC(boolean b) { }

    public void setAudioChannels(int n) { }

    public void setAutoAdjustBitrate(boolean b) { }

    public void setFaceSlimLevel(int level) { }

    public void setEyeScaleLevel(int level) { }

    public void setVideoResolution(int resolution) { }

    public void setVideoBitrate(int kbps) { }

    public void setHardwareAcceleration(int mode) { }
}
