// Stand-in for JCameraView's capture-button listener (cjt2325 cameralibrary, not served). The app's
// VoiceButton reports its press-and-hold gesture through it.
package com.cjt2325.cameralibrary.listener;

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();
}
