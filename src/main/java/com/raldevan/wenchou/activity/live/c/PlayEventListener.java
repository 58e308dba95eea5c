/*
 * Adapts the Tencent player listener into a callback that also receives a stream id, so one
 * handler can tell the events of several players apart.
 */
package com.raldevan.wenchou.activity.live.c;

import android.os.Bundle;

import com.tencent.rtmp.ITXLivePlayListener;

public class PlayEventListener  implements ITXLivePlayListener {
    private PlayEventCallback callback;
    private String streamId;

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setCallback(PlayEventCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        // Events are dropped until both a callback and a non-empty stream id are set, and dropped
        // again once the callback is cleared. PlayerController.play sets the id to the play URL.
        if (callback != null && streamId != null && streamId.length() > 0) {
            callback.onPlayEvent2(streamId, event, param);
        }
    }
    @Override
    public void onNetStatus(Bundle status) {

        if (callback != null && streamId != null && streamId.length() > 0) {
            callback.onNetStatus3(streamId, status);
        }
    }

    public interface PlayEventCallback{
        void onPlayEvent2(String streamId, int event, Bundle param);
        void onNetStatus3(String streamId, Bundle status);
    }
}
