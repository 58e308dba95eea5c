// Stand-in for the app's ijkvideoplayer module (not in the tree): the single-instance manager. At
// most one player plays at a time; it keeps that player, its list position and its tag.
package ijkvideoplayer;

public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private IJKVideoPlayer current;
    private int playPosition = -1;
    private String playTag = "";

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** Pauses the player that is playing, if any. */
    public static void pauseVideo() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    /** Resumes the paused player, if any. */
    public static void resumeVideo() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    /** The stand-in makes no sound, so there is nothing to mute. */
    public void setNeedMute(boolean needMute) {
    }

    /** State of the current player; IJKVideoPlayer.CURRENT_STATE_NORMAL when none. */
    public int getState() {
        return current == null ? IJKVideoPlayer.CURRENT_STATE_NORMAL : current.getCurrentState();
    }

    IJKVideoPlayer current() {
        return current;
    }

    void setCurrent(IJKVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
        playPosition = player.getPlayPosition();
        playTag = player.getPlayTag();
    }

    void clear(IJKVideoPlayer player) {
        if (current == player) {
            current = null;
            playPosition = -1;
            playTag = "";
        }
    }
}
