/*
 * Plays the video whose path arrives in the "path" intent extra, full screen with its controls
 * hidden. The screen closes when playback completes or when the player or the tv_full text is
 * tapped. videoPlayer and tvFull are filled by the ButterKnife binder. initViews sets up the
 * player and starts it, onPause pauses it and onDestroy releases it.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.listener.VideoPlayCallback;

import ijkvideoplayer.video.SampleVideo;

public class FullPlayerActivity extends BaseActivity {


    @BindView(R.id.video_player)
    SampleVideo videoPlayer;
    @BindView(R.id.tv_full)
    TextView tvFull;

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_player;
    }

    @Override
    protected void initViews() {
        String vpath = getIntent().getStringExtra("path");
        // false is passed as the second argument of videoPlayer.setUp.
        boolean cache = false;
        // setUp must come before startPlayLogic, which starts playback of the path set here.
        videoPlayer.setUp(vpath, cache, "");
        videoPlayer.startPlayLogic();
        // With the back button and start button hidden, a tap on the player or tv_full, or the end
        // of the video, is the only way off this screen.
        videoPlayer.getBackButton().setVisibility(View.GONE);

        videoPlayer.setFocusableInTouchMode(false);

        // Turns off the player's touch gestures; with a dismiss time of 0 and hideAllWidget, no
        // controls are left on screen.
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setFocusable(false);
        videoPlayer.setFilterTouchesWhenObscured(false);
        videoPlayer.setDismissControlTime(0);
        videoPlayer.hideAllWidget();
        videoPlayer.getStartButton().setVisibility(View.GONE);
        tvFull.setFocusable(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // super.onAutoComplete runs first, then the screen closes.
                FullPlayerActivity.this.finish();
            }
        });

    }

    @OnClick({R.id.video_player, R.id.tv_full})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers a null field, which is what the binder's unbind leaves behind.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }
}
