// Stand-in for the app's ijkvideoplayer module (not in the tree): what a player reports. The app's
// VideoPlayCallback adapters implement it.
package ijkvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickStartThumb(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    /** progress in percent of the duration, position in milliseconds. */
    void onProgressChanged(int progress, long position);
}
