// Stand-in for the app's ijkvideoplayer module (not in the tree; its ijkplayer engine is not
// served). A layout view with a cover, start, title, back and full-screen buttons that decodes and
// draws no video: it keeps the URL, the state and a clock-driven position over a stand-in media
// length of STAND_IN_DURATION ms, and reports prepared, progress, completion and full-screen
// changes to its StandardVideoAllCallBack on the main looper.
package ijkvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ijkvideoplayer.listener.LockClickListener;
import ijkvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Unlike a real video player, it opens no URL and decodes or draws no frames. Preparing ends on
 * the next main-looper turn. The position then grows by the uptime clock once a second, up to a
 * fixed length, and reaching that length counts as completion. PlayerManager holds the one current
 * player, so starting one player and releasing another both go through it.
 */
public class IJKVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /**
     * Every URL gets this fixed length in milliseconds, where a real player would report the
     * length of the media itself.
     */
    public static final int STAND_IN_DURATION = 15000;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected StandardVideoAllCallBack callBack;
    protected String url;
    protected String title = "";
    protected int state = CURRENT_STATE_NORMAL;
    protected boolean fullscreen;
    protected boolean lockLand;
    protected int playPosition = -1;
    protected String playTag = "";
    protected long seekOnStart;
    protected long position;
    private long lastTick;

    protected final FrameLayout thumbContainer;
    protected final ImageView startButton;
    protected final TextView titleTextView;
    protected final ImageView backButton;
    protected final ImageView fullscreenButton;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state != CURRENT_STATE_PLAYING) return;
            long now = SystemClock.uptimeMillis();
            // The position grows by the uptime elapsed since the last tick, not by played frames.
            // For example, a tick 1000 ms after lastTick at position 14500 caps it at 15000, and
            // playback completes.
            position = Math.min(getDuration(), position + now - lastTick);
            lastTick = now;
            if (callBack != null) callBack.onProgressChanged(getmProgress(), position);
            if (position >= getDuration()) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                PlayerManager.getInstance().clear(IJKVideoPlayer.this);
                if (callBack != null) callBack.onAutoComplete(url);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public IJKVideoPlayer(Context context) {
        this(context, null);
    }

    public IJKVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(dp(40), dp(8), dp(8), dp(8));
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        backButton = button(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = button(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        startButton = button(android.R.drawable.ic_media_play, Gravity.CENTER);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        thumbContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == CURRENT_STATE_NORMAL) {
                    if (callBack != null) callBack.onClickStartThumb(url);
                    startPlayLogic();
                }
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) quitFullscreen(); else startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    private ImageView button(int icon, int gravity) {
        ImageView b = new ImageView(getContext());
        b.setImageResource(icon);
        b.setPadding(dp(8), dp(8), dp(8), dp(8));
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return b;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    // ---- single-instance operations ----

    /** Releases whichever player is playing and leaves full screen. */
    public static void releaseAllVideos() {
        IJKVideoPlayer p = PlayerManager.getInstance().current();
        if (p != null) p.release();
    }

    /** Leaves full screen if the current player is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        IJKVideoPlayer p = PlayerManager.getInstance().current();
        if (p != null && p.fullscreen) {
            p.quitFullscreen();
            return true;
        }
        return false;
    }

    // ---- set-up ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url != null && url.equals(this.url) && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE)) {
            return false;
        }
        if (PlayerManager.getInstance().current() == this) release();
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    /** The stand-in has no lock button. */
    public void setLockClickListener(LockClickListener listener) {
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setDismissControlTime(int dismissControlTime) {
    }

    // ---- widgets ----

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public View getmThumbImageView() {
        return thumbContainer;
    }

    /** Hides the control widgets (start, title, back, full screen). */
    public void hideAllWidget() {
        startButton.setVisibility(GONE);
        titleTextView.setVisibility(GONE);
        backButton.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
    }

    // ---- playback ----

    public void startPlayLogic() {
        PlayerManager.getInstance().setCurrent(this);
        if (url == null || url.trim().length() == 0) {
            setState(CURRENT_STATE_ERROR);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) callBack.onPlayError(url);
                }
            });
            return;
        }
        setState(CURRENT_STATE_PREPAREING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != CURRENT_STATE_PREPAREING) return;
                // No source is opened here. A seekOnStart of 20000 is clamped to 15000, so the
                // first tick, a second later, completes at once.
                position = Math.max(0, Math.min(seekOnStart, getDuration()));
                setState(CURRENT_STATE_PLAYING);
                if (callBack != null) callBack.onPrepared(url);
                startTicking();
            }
        });
    }

    protected void clickStart() {
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (state == CURRENT_STATE_PAUSE) {
            if (callBack != null) callBack.onClickResume(url);
            onVideoResume();
        } else if (state != CURRENT_STATE_PREPAREING) {
            if (callBack != null) {
                if (state == CURRENT_STATE_ERROR) callBack.onClickStartError(url);
                else callBack.onClickStartIcon(url);
            }
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            advance();
            handler.removeCallbacks(ticker);
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
            startTicking();
        }
    }

    /** Stops playback, leaves full screen and returns to the cover. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (fullscreen) quitFullscreen();
        position = 0;
        setState(CURRENT_STATE_NORMAL);
        PlayerManager.getInstance().clear(this);
    }

    private void startTicking() {
        lastTick = SystemClock.uptimeMillis();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 1000);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        position = Math.min(getDuration(), position + now - lastTick);
        lastTick = now;
    }

    public int getCurrentState() {
        return state;
    }

    protected void setState(int state) {
        this.state = state;
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        thumbContainer.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR ? VISIBLE : INVISIBLE);
    }

    /** Length of the media in milliseconds (0 before a URL is set). */
    public int getDuration() {
        // Any non-null URL gets the fixed length, even one that is blank and fails in
        // startPlayLogic.
        return url == null ? 0 : STAND_IN_DURATION;
    }

    public int getCurrentPositionWhenPlaying() {
        if (state == CURRENT_STATE_PLAYING) advance();
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? (int) position : 0;
    }

    /** Played share of the media in percent. */
    public int getmProgress() {
        int d = getDuration();
        return d == 0 ? 0 : (int) (position * 100 / d);
    }

    // ---- full screen ----

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen) return;
        fullscreen = true;
        if (lockLand && context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (callBack != null) callBack.onEnterFullscreen(url);
    }

    protected void quitFullscreen() {
        if (!fullscreen) return;
        fullscreen = false;
        if (lockLand && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (callBack != null) callBack.onQuitFullscreen(url);
    }

    public boolean isCurrentFullscreen() {
        return fullscreen;
    }
}
