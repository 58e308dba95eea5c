/*
 * Singleton bridge between the Tencent IM SDK and a live-room screen. It tracks the one group the
 * user is in, wraps outgoing text and commands into group messages, and turns incoming group
 * messages into RoomListener calls. getInstance registers the instance as an SDK message listener
 * once. send reads groupId, so nothing reaches a group before joinGroup has set it; quitGroup and
 * release clear it. The listener is captured when each send starts, so the send result goes to the
 * screen that sent the message.
 */
package com.raldevan.wenchou.activity.live;

import android.text.TextUtils;

import com.raldevan.wenchou.activity.live.b.b.SimpleUserInfo;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的 IM 群聊：进出直播间的群组，发文本和自定义命令，收到的群消息解析后交给当前房间页面。
 * 命令: 1 聊天, 2 加入, 3 退出, 4 点赞, 5 弹幕, 6 主播结束直播, 7 礼物。
 * 自定义消息内容是 JSON: {"userAction":命令,"userId":发送者,"nickName":昵称,"headPic":头像,"msg":内容}。
 * 群提示(有人加入)不解析，整批交给 onNewMessages。同一时间只有一个房间页面在听，后设置的替换先前的。
 */
public class LiveRoomManager implements TIMMessageListener {

    /**
     * Created lazily under the class lock; because getInstance registers it with TIMManager, group
     * messages are handled only after the first getInstance call.
     */
    private static LiveRoomManager instance;
    /**
     * The single event receiver. setCallback, setListener and setRoomListener all overwrite it, so
     * a newly set screen replaces the previous one.
     */
    private RoomListener listener;
    /**
     * Set as soon as a join starts, before the SDK answers, so sends made before onSuccess already
     * target this group.
     */
    private String groupId;

    public static synchronized LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager();
            TIMManager.getInstance().addMessageListener(instance);
        }
        return instance;
    }

    public void setCallback(ManagerCallback callback) {
        listener = callback;
    }

    public void setListener(RoomListener listener) {
        this.listener = listener;
    }

    public void setRoomListener(RoomListener listener) {
        this.listener = listener;
    }

    /**
     * 加入直播间群组(先退出正在的群)，成功后向群里发送加入命令 2。
     */
    public void joinGroup(final String id) {
        // When switching rooms, the previous group is quit first; joining the id already held
        // skips the quit.
        if (groupId != null && !groupId.equals(id)) {
            quitGroup(groupId);
        }
        groupId = id;
        TIMGroupManager.getInstance().applyJoinGroup(id, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // groupId is cleared only if it still names this request's group. Example: join A,
                // then join B, then A's join fails: groupId stays B.
                if (id != null && id.equals(groupId)) {
                    groupId = null;
                }
                if (listener != null) {
                    listener.onJoinRoomError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                // Announces the user to the room with join command 2 and empty text.
                sendGroupMessage(2, "");
            }
        });
    }

    public void quitGroup() {
        quitGroup(groupId);
    }

    public void quitGroup(String id) {
        // A null or empty id does nothing, so quitGroup() with no current group is harmless.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Quitting any group other than the current one leaves groupId unchanged.
        if (id.equals(groupId)) {
            groupId = null;
        }
        // The quit result is not observed because the callback is null.
        TIMGroupManager.getInstance().quitGroup(id, null);
    }

    /**
     * 空的群号表示当前所在的群。
     */
    public void exitGroup(String id) {
        // An empty or null id means the current group, e.g. exitGroup("") quits whatever groupId
        // holds.
        quitGroup(TextUtils.isEmpty(id) ? groupId : id);
    }

    /**
     * 离开当前的群，不再回调页面。
     */
    public void release() {
        // The group is quit while the listener is still set; afterwards no screen receives events.
        quitGroup();
        listener = null;
    }

    public void sendTextMessage(String text) {
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(textElem);
        // Chat carries both a plain text element and a command-1 element with the same text;
        // receivers read the custom element, so chat arrives as onGroupMessage(1, ...).
        msg.addElement(buildCommand(1, text));
        send(msg);
    }

    public void sendGroupMessage(int cmd, String text) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(buildCommand(cmd, text));
        send(msg);
    }

    public void sendCustomCmd(int cmd, String text) {
        sendGroupMessage(cmd, text);
    }

    public void sendCustomMessage(int cmd, String text) {
        sendGroupMessage(cmd, text);
    }

    public void sendStatus(int cmd, String text) {
        sendGroupMessage(cmd, text);
    }

    /**
     * userId is the IM login, while nickName and headPic are the PhoneLiveApplication values read
     * at send time. A failing put is only printed, and the JSON built so far is still sent.
     */
    private TIMCustomElem buildCommand(int cmd, String text) {
        JSONObject json = new JSONObject();
        try {
            json.put("userAction", cmd);
            json.put("userId", TIMManager.getInstance().getLoginUser());
            json.put("nickName", PhoneLiveApplication.userName);
            json.put("headPic", PhoneLiveApplication.userHead);
            json.put("msg", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        // Encoded with the platform default charset, the same charset readCommand uses to decode.
        elem.setData(json.toString().getBytes());
        return elem;
    }

    private void send(TIMMessage msg) {
        // Captured once, so both SDK callbacks report to the listener that was current when the
        // send started.
        final RoomListener target = listener;
        // Without a group nothing is sent, and the listener gets code 10007 with the unsent
        // message.
        if (groupId == null) {
            if (target != null) {
                target.onMessageAck(10007, msg);
            }
            return;
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        final TIMMessage sent = msg;
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (target != null) {
                    // On error the original message is passed back; on success the message object
                    // returned by the SDK is passed back.
                    target.onMessageAck(code, sent);
                }
            }

            @Override
            public void onSuccess(TIMMessage message) {
                if (target != null) {
                    target.onMessageAck(0, message);
                }
            }
        });
    }

    /**
     * 只处理当前群的消息；返回 false，单聊的连麦消息留给 LiveConnectManager。
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        List<TIMMessage> notices = new ArrayList<>();
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Skips non-group conversations and any group other than groupId, including a group
            // already left.
            if (conversation == null || conversation.getType() != TIMConversationType.Group
                    || !conversation.getPeer().equals(groupId)) {
                continue;
            }
            JSONObject json = readCommand(msg);
            // A message with no custom element that parses as JSON, such as a group tip, is
            // collected into notices rather than treated as a command.
            if (json == null) {
                notices.add(msg);
            } else if (listener != null) {
                int cmd = json.optInt("userAction");
                // userId falls back to the IM sender when the JSON lacks it; missing nickName or
                // headPic become "".
                SimpleUserInfo user = new SimpleUserInfo(json.optString("userId", msg.getSender()),
                        json.optString("nickName"), json.optString("headPic"));
                listener.onGroupMessage(cmd, user, json.optString("msg"));
                // Command 6 produces both onGroupMessage and onPlayerPaused, in that order.
                if (cmd == 6) {
                    listener.onPlayerPaused();
                }
            }
        }
        if (!notices.isEmpty() && listener != null) {
            listener.onNewMessages(notices);
        }
        // Returning false leaves the batch available to other registered listeners, such as
        // LiveConnectManager.
        return false;
    }

    private static JSONObject readCommand(TIMMessage msg) {
        // Returns the first custom element that parses; an unparsable one is printed and the loop
        // moves on to later elements.
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                try {
                    return new JSONObject(new String(((TIMCustomElem) elem).getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 房间页面收到的群事件(主播页面用这些名字)。
     */
    public interface RoomListener {
        /** 群提示，例如有人加入 */
        void onNewMessages(List<TIMMessage> list);

        void onJoinRoomError(int code, String message);

        /** 发送结果，0 为成功 */
        void onMessageAck(int code, TIMMessage message);

        void onGroupMessage(int command, SimpleUserInfo userInfo, String message);

        /** 主播结束了直播(命令 6) */
        void onPlayerPaused();
    }

    /**
     * 观众页面(LiveCustomerPresenter)的名字。
     */
    public interface RoomEventListener extends RoomListener {
        void onJoinRoomFailed(int code, String msg);

        /**
         * RoomEventListener only renames onJoinRoomError; implementers still write the other four
         * RoomListener methods.
         */
        @Override
        default void onJoinRoomError(int code, String message) {
            onJoinRoomFailed(code, message);
        }
    }

    /**
     * LivePlayActivity 的名字。
     */
    public interface ManagerCallback extends RoomListener {
        void onSystemMessage(int code, String error);

        void onSendResult(int code, TIMMessage message);

        void onImMessage(int type, SimpleUserInfo user, String content);

        void onLiveEnded();

        /**
         * ManagerCallback renames all four core events, e.g. onGroupMessage(5, user, text) becomes
         * onImMessage(5, user, text).
         */
        @Override
        default void onJoinRoomError(int code, String message) {
            onSystemMessage(code, message);
        }

        @Override
        default void onMessageAck(int code, TIMMessage message) {
            onSendResult(code, message);
        }

        @Override
        default void onGroupMessage(int command, SimpleUserInfo userInfo, String message) {
            onImMessage(command, userInfo, message);
        }

        @Override
        default void onPlayerPaused() {
            onLiveEnded();
        }
    }

    /**
     * 回看页面(VidePlayActivity)的名字。
     */
    public interface LiveRoomListener extends RoomListener {
        void onNotice(int code, String message);

        void onRawMessage(int code, TIMMessage message);

        void onChatEvent(int type, SimpleUserInfo senderInfo, String data);

        void toggleSoftKeyboardPlaceholder();

        @Override
        default void onJoinRoomError(int code, String message) {
            onNotice(code, message);
        }

        @Override
        default void onMessageAck(int code, TIMMessage message) {
            onRawMessage(code, message);
        }

        @Override
        default void onGroupMessage(int command, SimpleUserInfo userInfo, String message) {
            onChatEvent(command, userInfo, message);
        }

        /**
         * LiveRoomListener routes command 6 to toggleSoftKeyboardPlaceholder.
         */
        @Override
        default void onPlayerPaused() {
            toggleSoftKeyboardPlaceholder();
        }
    }
}
