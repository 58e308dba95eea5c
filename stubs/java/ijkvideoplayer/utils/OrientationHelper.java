// Stand-in for the app's ijkvideoplayer module (not in the tree): turns the player's activity
// between portrait and landscape on request.
package ijkvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import ijkvideoplayer.video.StandardIJKVideoPlayer;

public class OrientationHelper {
    private Activity activity;

    public OrientationHelper(Activity activity, StandardIJKVideoPlayer player) {
        this.activity = activity;
    }

    /** Turns happen only on request, so there is nothing to switch off. */
    public void setEnabled(boolean enabled) {
    }

    public boolean isLandscape() {
        return activity != null
                && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /** Switches to the other orientation. */
    public void rotateByClick() {
        if (activity == null) return;
        activity.setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to portrait if landscape; true when it turned. */
    public boolean backToPortrait() {
        if (!isLandscape()) return false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
    }

    public void releaseListener() {
        activity = null;
    }
}
