/*
 * Counts calls in a fixed time window. configure sets the limit and clears the state, and
 * tryAcquire returns true for at most maxCount calls per window.
 */
package com.raldevan.wenchou.activity.live.room;

/**
 * 频率控制类：在一个时间窗口内最多允许 maxCount 次
 */
public class RateLimiter {
    private int maxCount = 0;
    private int windowSeconds = 0;
    private int count = 0;
    private long windowStart = 0;

    public void configure(int maxCount, int windowSeconds) {
        this.maxCount = maxCount;
        this.windowSeconds = windowSeconds;
        this.count = 0;
        this.windowStart = 0;
    }

    public boolean tryAcquire() {
        boolean ret = false;
        long now = System.currentTimeMillis();
        // The window opens on the first call and restarts once more than windowSeconds have
        // passed. With configure(3, 5), three calls pass, a fourth fails, and a call after 5001 ms
        // passes again.
        if (windowStart == 0 || now - windowStart > windowSeconds * 1000) {
            windowStart = now;
            count = 0;
        }
        if (count < maxCount) {
            ++count;
            ret = true;
        }
        return ret;
    }
}
