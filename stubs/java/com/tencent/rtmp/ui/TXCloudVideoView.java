// Stand-in for the Tencent LiteAV SDK (not served): the video view. It draws no video; it is a
// plain layout view that keeps its paused state and the last log line it was given.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean paused;
    private boolean destroyed;
    private String logText = "";

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearLog() {
        logText = "";
    }

    public void setLogText(Bundle status, Bundle event, int eventId) {
        String msg = event != null ? event.getString("EVT_MSG") : null;
        logText = eventId + (msg != null ? " " + msg : "");
    }

    public String getLogText() {
        return logText;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onDestroy() {
        destroyed = true;
        paused = true;
    }

    public void enableHardwareDecode(boolean enable) {
    }
}
