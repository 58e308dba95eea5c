// Stand-in for the Tencent LiteAV SDK player (not served). It decodes and draws nothing: startPlay
// checks the URL and type, keeps the playing state and reports PLAY_EVT_PLAY_BEGIN to the listener
// on the main looper; stopPlay ends the state and drops events not yet delivered.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private boolean playing;
    private boolean paused;
    private String url;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /**
     * Always answers true here, unlike the SDK, which returns false when the device can't decode
     * in hardware.
     */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /**
     * Ignored here; the SDK rotates the rendered picture.
     */
    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    /**
     * Ignored here; the SDK mutes the played audio.
     */
    public void setMute(boolean mute) {
    }

    /** 0 when started; -1 empty URL, -2 URL not usable with the type, -3 unknown type. */
    public int startPlay(String playUrl, int type) {
        if (playUrl == null || playUrl.trim().length() == 0) return -1;
        String u = playUrl.trim().toLowerCase();
        if (type == PLAY_TYPE_LIVE_RTMP || type == PLAY_TYPE_LIVE_RTMP_ACC) {
            if (!u.startsWith("rtmp://")) return -2;
        } else if (type == PLAY_TYPE_LIVE_FLV) {
            if (!u.startsWith("http://") && !u.startsWith("https://")) return -2;
        } else {
            return -3;
        }
        handler.removeCallbacksAndMessages(null);
        url = playUrl;
        playing = true;
        paused = false;
        post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        paused = false;
        if (clearLastFrame && view != null) view.clearLog();
        return 0;
    }

    /**
     * Only sets a flag here, while the SDK halts the stream's decoding and rendering.
     */
    public void pause() {
        if (playing) paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    private void post(final int event, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && playing) {
                    Bundle b = new Bundle();
                    b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
                    b.putString("EVT_URL", url);
                    listener.onPlayEvent(event, b);
                }
            }
        });
    }
}
