/*
 * Plays a fixed live stream into the video_view of this screen's layout with TXLivePlayer and
 * prints the "body" extra of each push message passed to onMessage. The player is created in
 * onCreate and released in onDestroy. Play events and network status reports reach this class as
 * listener but are ignored.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.os.Bundle;

import com.raldevan.wenchou.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.message.UmengNotifyClickActivity;

public class TTTTTTTT extends  UmengNotifyClickActivity implements ITXLivePlayListener{

    /**
     * Null before onCreate and again after onDestroy, which is why onDestroy checks it.
     */
    private TXLivePlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttttt);
        TXCloudVideoView videoView =
                (TXCloudVideoView) findViewById(R.id.video_view);
        player = new TXLivePlayer(this);
        player.setPlayerView(videoView);
        player.setPlayListener(this);
        player.startPlay(
                        "rtmp://YOUR_BIZID.liveplay.myqcloud.com/live/YOUR_BIZID_6910_contest?bizid=YOUR_BIZID&txSecret=YOUR_TX_SECRET&txTime=5B50030E", 5);
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // The listener is removed before stopping so that no play callbacks reach the activity
            // while it is destroyed.
            player.setPlayListener(null);
            player.stopPlay(true);
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMessage(Intent intent) {
        // The superclass runs first, then the body is printed; a missing extra prints as "null".
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        System.out.println("body---------->" + body);
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

}
