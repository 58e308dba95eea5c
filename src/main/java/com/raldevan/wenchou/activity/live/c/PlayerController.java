/*
 * Wraps one Tencent live player bound to fixed views in the given activity. The constructor
 * configures the player and routes its events through a PlayEventListener to the caller's
 * callback, play and stop start and end a stream, and the loading methods toggle a spinner
 * overlay. playUrl is shared state: play sets it, stop skips stopping while it is empty, and reset
 * clears it. release drops the view and the player, and after that the null-guarded methods no
 * longer reach them.
 */
package com.raldevan.wenchou.activity.live.c;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldevan.wenchou.R;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerController {
    private TXLivePlayer player;
    public TXCloudVideoView videoView;
    private PlayEventListener playListener;
    private ImageView loadingImage;
    private FrameLayout loadingLayout;
    public boolean playing = false;
    public String roomId = "";
    public String playUrl = "";
    /**
     * Only stored and returned here; nothing in this class runs it.
     */
    private Runnable pendingAction;

    public void setPendingAction(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }

    public Runnable getPendingAction() {
        return pendingAction;
    }

    public PlayerController(Activity activity, PlayEventListener.PlayEventCallback callback) {
        this.videoView = (TXCloudVideoView) activity.findViewById(R.id.play_video_view1);
        this.loadingImage = (ImageView) activity.findViewById(R.id.loading_imageview1);
        this.loadingLayout = (FrameLayout)activity.findViewById(R.id.loading_background1);

        this.player = new TXLivePlayer(activity);
        this.player.setRenderRotation(1);
        this.player.setRenderMode(1);

        // Lets the player adjust its buffer time on its own, within the 1.0 to 5.0 range set
        // below.
        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setMinAutoAdjustCacheTime(1.0f);
        playConfig.setMaxAutoAdjustCacheTime(5.0f);

        playListener = new PlayEventListener();
        playListener.setCallback(callback);
        player.setPlayerView(videoView);
        player.setPlayListener(playListener);
        player.enableHardwareDecode(true);
        player.setConfig(playConfig);
    }

    public void showLoading(){
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.drawable.linkmic_loading);
        // The cast assumes linkmic_loading is an animation drawable.
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        anim.start();
    }
    public void hideLoading(boolean withAnim){
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);

        // The image view may have no drawable yet, for example before showLoading, so the null
        // check is needed.
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        if ( anim != null )
            anim.stop();
    }

    public void dismissLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * Clears only the bookkeeping and does not stop the player. Once playUrl is empty, stop no
     * longer calls stopPlay, so call stop before reset.
     */
    public void reset(){
        playing = false;
        roomId = "";
        playUrl = "";
    }

    public void play(String url){
        // A null or empty url only clears the view log. The stream id is set before startPlay so
        // that the first events already carry the url, and the playing flag is left to the caller.
        if (videoView != null)
            videoView.clearLog();

        if (url != null && url.length() > 0) {
            playUrl = url;
            playListener.setStreamId(url);
            if (this.player != null) {
                this.player.startPlay(url, 5);
            }
        }
    }
    public void stop(boolean bClearlastImage) {
        hideLoading(false);
        if (!TextUtils.isEmpty(playUrl)) {
            if(this.player != null)
                this.player.stopPlay(bClearlastImage);
        }
    }
    public void pause() {
        if (this.videoView!=null) this.videoView.onPause();
    }
    public void resume() {
        if (this.videoView!=null) this.videoView.onResume();
    }
    /**
     * Does not stop playback, so call stop first. Afterwards play, stop, pause and resume no
     * longer reach the player or the view. The loading methods still work because those views are
     * kept.
     */
    public void release() {
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }

        if (this.player != null) {
            this.player.setPlayListener(null);
            this.player = null;
        }

        if (playListener != null) {
            this.playListener.setCallback(null);
        }
    }
}
