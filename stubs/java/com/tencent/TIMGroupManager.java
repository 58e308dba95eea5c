// Stand-in for the Tencent IM SDK 2.x (not served): joining and leaving groups (live-room chat
// rooms). TIMManager keeps the groups that the logged-in user is in.
package com.tencent;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMManager.getInstance().joinGroup(groupId, cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager.getInstance().quitGroup(groupId, cb);
    }
}
