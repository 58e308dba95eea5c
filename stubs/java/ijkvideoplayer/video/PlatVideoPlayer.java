// Stand-in for the app's ijkvideoplayer module (not in the tree): the player of the platform's
// audio/video posts, with a footer background view and a switch that keeps it from starting.
package ijkvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class PlatVideoPlayer extends StandardIJKVideoPlayer {
    private boolean canPlay = true;
    private final View footBackground;

    public PlatVideoPlayer(Context context) {
        this(context, null);
    }

    public PlatVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        footBackground = new View(context);
        footBackground.setBackgroundColor(0x66000000);
        addView(footBackground, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
    }

    public void setmCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    @Override
    public void startPlayLogic() {
        if (canPlay) super.startPlayLogic();
    }

    /** Back to the cover, as before the first start. */
    public void initPlayerState() {
        release();
    }

    public View getmFootBackground() {
        return footBackground;
    }
}
