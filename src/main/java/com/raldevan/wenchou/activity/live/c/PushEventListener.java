package com.raldevan.wenchou.activity.live.c;

import android.os.Bundle;

import com.tencent.rtmp.ITXLivePushListener;

/**
 * Adapts the Tencent pusher listener into a callback that also receives a stream id, so one
 * handler can tell the events of several pushers apart.
 */
public class PushEventListener implements ITXLivePushListener{

    private PushEventCallback callback;
    private String streamId;

    public void setStreamId(String streamId){
        this.streamId = streamId;
    }
    public void setCallback(PushEventCallback callback){
        this.callback = callback;
    }
    @Override
    public void onPushEvent(int event, Bundle bundle) {
        // Events are dropped until both a callback and a non-empty stream id are set, and dropped
        // again once the callback is cleared. PusherController.startPush sets the id to the push
        // URL.
        if (callback != null && streamId != null && streamId.length() > 0) {
            callback.onPushEvent2(streamId, event, bundle);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        if (callback != null && streamId != null && streamId.length() > 0){
            callback.onNetStatus2(streamId, status);
        }
    }

    public interface PushEventCallback{
        void onPushEvent2(String streamId, int event, Bundle param);
        void onNetStatus2(String streamId, Bundle status);
    }
}
