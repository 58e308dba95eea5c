// Stand-in for the Tencent IM SDK 2.x (not served). There is no IM server: init keeps the app id,
// and login checks its arguments, keeps the logged-in user and answers success on the main looper.
// Groups and messages stay inside this process: the user joins and leaves groups, and a message
// sent to a group the user is in, or to the user itself, reaches the message listeners on the main
// looper. The user's own messages are not echoed back; a message whose sender was set to another
// identifier before sending (the way a test plays the other party) is delivered.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int sdkAppId;
    private String loginUser = "";
    private final List<TIMMessageListener> listeners = new ArrayList<TIMMessageListener>();
    private final Set<String> groups = new HashSet<String>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void disableAutoReport() {
    }

    public int init(Context context, int sdkAppId, String accountType) {
        this.sdkAppId = sdkAppId;
        return 0;
    }

    public void initGroupSettings(TIMGroupSettings settings) {
    }

    public void login(final int appId, final TIMUser user, final String userSig, final TIMCallBack cb) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkAppId == 0 || appId != sdkAppId) {
                    if (cb != null) cb.onError(6013, "sdk not initialized or sdkAppId mismatch");
                } else if (user == null || user.getIdentifier() == null || user.getIdentifier().length() == 0
                        || userSig == null || userSig.length() == 0) {
                    if (cb != null) cb.onError(6017, "invalid identifier or userSig");
                } else {
                    loginUser = user.getIdentifier();
                    if (cb != null) cb.onSuccess();
                }
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    void joinGroup(final String groupId, final TIMCallBack cb) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginUser.length() == 0) {
                    if (cb != null) cb.onError(6014, "not logged in");
                } else if (groupId == null || groupId.length() == 0) {
                    if (cb != null) cb.onError(10015, "invalid group id");
                } else {
                    groups.add(groupId);
                    TIMMessage tips = new TIMMessage();
                    tips.addElement(new TIMGroupTipsElem());
                    tips.setSender(loginUser);
                    tips.setConversation(new TIMConversation(TIMConversationType.Group, groupId));
                    deliver(tips);
                    if (cb != null) cb.onSuccess();
                }
            }
        });
    }

    void quitGroup(final String groupId, final TIMCallBack cb) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (groupId != null && groups.remove(groupId)) {
                    if (cb != null) cb.onSuccess();
                } else if (cb != null) {
                    cb.onError(10007, "not a member of the group");
                }
            }
        });
    }

    void send(final TIMConversation conv, final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean group = conv.getType() == TIMConversationType.Group;
                if (loginUser.length() == 0) {
                    if (cb != null) cb.onError(6014, "not logged in");
                } else if (conv.getPeer() == null || conv.getPeer().length() == 0) {
                    if (cb != null) cb.onError(6011, "invalid receiver");
                } else if (group && !groups.contains(conv.getPeer())) {
                    if (cb != null) cb.onError(10007, "not a member of the group");
                } else {
                    if (msg.getSender() == null || msg.getSender().length() == 0) msg.setSender(loginUser);
                    msg.setConversation(conv);
                    if (!msg.getSender().equals(loginUser)) deliver(msg);
                    if (cb != null) cb.onSuccess(msg);
                }
            }
        });
    }

    /** Hands a message to the listeners when it is addressed to this user or to one of its groups. */
    private void deliver(TIMMessage msg) {
        TIMConversation conv = msg.getConversation();
        boolean mine = conv.getType() == TIMConversationType.Group ? groups.contains(conv.getPeer())
                : loginUser.equals(conv.getPeer());
        if (!mine) return;
        for (TIMMessageListener l : new ArrayList<TIMMessageListener>(listeners)) {
            if (l.onNewMessages(Collections.singletonList(msg))) break;
        }
    }
}
