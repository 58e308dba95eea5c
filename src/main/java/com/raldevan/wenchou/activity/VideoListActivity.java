/*
 * Hosts ListVideoFragment for one category and passes it cate_name and cate_id from the intent. It
 * also ties the shared IJK player to the activity's lifecycle. Back first tries to leave a window
 * fullscreen player, pausing the activity pauses playback, and destroying it releases all videos.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.fragment.ListVideoFragment;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.PlayerManager;
import ijkvideoplayer.video.StandardIJKVideoPlayer;

/**
 * 某栏目的视频列表：extras cate_id、cate_name，内容由 ListVideoFragment 显示。
 */
public class VideoListActivity extends BaseActivity {
    /** 列表里的播放器进入全屏时置 true，返回键先退出全屏 */
    public static boolean fullscreenToggled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initViews() {
        String cateName = getIntent().getStringExtra("cate_name");
        ((TextView) findViewById(R.id.title_name)).setText(cateName);
        findViewById(R.id.back_per_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null cate_name becomes "" for the fragment, while cate_id is passed as it is, even
        // when null.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_host, ListVideoFragment.newInstance(cateName == null ? "" : cateName,
                        getIntent().getStringExtra("cate_id")))
                .commit();
    }

    @Override
    public void onBackPressed() {
        // When backFromWindowFull returns true, the press only left fullscreen: the static flag is
        // reset and the activity stays open.
        if (StandardIJKVideoPlayer.backFromWindowFull(this)) {
            fullscreenToggled = false;
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused through the static PlayerManager whenever this screen loses the
        // foreground.
        PlayerManager.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player through the static IJKVideoPlayer after the activity's own
        // teardown.
        IJKVideoPlayer.releaseAllVideos();
    }
}
