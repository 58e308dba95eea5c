// Stand-in for the app's ijkvideoplayer module (not in the tree): the video surface was tapped.
package ijkvideoplayer.video;

public interface ClickVideoListener {
    void onClickVideo();
}
