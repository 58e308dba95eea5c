// Stand-in for the app's ijkvideoplayer module (not in the tree): the detail-page player with
// quality tiers (it plays the first tier given) and a pre-roll ad countdown in seconds.
package ijkvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import ijkvideoplayer.model.VideoQuality;

public class SampleVideo extends StandardIJKVideoPlayer {
    private int count;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (count > 0) count--;
            if (count > 0) handler.postDelayed(this, 1000);
        }
    };

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<VideoQuality> list, boolean cacheWithPlay, String title) {
        return setUp(list == null || list.isEmpty() ? null : list.get(0).getUrl(), cacheWithPlay, title);
    }

    /** The stand-in draws no VIP mark. */
    public void setVIPVideo(boolean vipVideo) {
    }

    /** The stand-in draws no ad mark; the countdown below is all of the pre-roll ad. */
    public void setAD(boolean ad) {
    }

    /** Seconds left of the pre-roll ad. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void startAdCountDown() {
        handler.removeCallbacks(countDown);
        if (count > 0) handler.postDelayed(countDown, 1000);
    }

    public void cancelAdCountDown() {
        handler.removeCallbacks(countDown);
    }
}
