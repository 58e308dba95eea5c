// Stand-in for the app's ijkvideoplayer module (not in the tree): an inline player whose surface,
// tapped while playing, reports onClickVideo.
package ijkvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NormalIJKVideoPlayer extends StandardIJKVideoPlayer {
    private ClickVideoListener clickVideoListener;

    public NormalIJKVideoPlayer(Context context) {
        this(context, null);
    }

    public NormalIJKVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickVideoListener != null && getCurrentState() != CURRENT_STATE_NORMAL) {
                    clickVideoListener.onClickVideo();
                }
            }
        });
    }

    public void setClickVideoListener(ClickVideoListener listener) {
        clickVideoListener = listener;
    }
}
