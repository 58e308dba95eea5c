// Stand-in for the app's ijkvideoplayer module (not in the tree): the standard player, which also
// follows the activity into and out of full screen on rotation.
package ijkvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.utils.OrientationHelper;

public class StandardIJKVideoPlayer extends IJKVideoPlayer {
    public StandardIJKVideoPlayer(Context context) {
        super(context);
    }

    public StandardIJKVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationHelper helper) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isCurrentFullscreen()) startWindowFullscreen(activity, true, true);
        } else if (isCurrentFullscreen()) {
            quitFullscreen();
        }
    }
}
