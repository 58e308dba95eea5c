// Stand-in for the app's ijkvideoplayer module (not in the tree): the full-screen lock was toggled.
package ijkvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
