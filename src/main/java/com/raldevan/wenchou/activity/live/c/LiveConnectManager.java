/*
 * Singleton that sends and receives link-mic signalling as one-to-one custom messages through the
 * Tencent IM SDK. Every public send method ends in send, which builds the JSON described in the
 * class comment and sends it to one peer without a result callback. Incoming C2C custom elements
 * are parsed and passed through dispatch to both the listener and the callback slot, so a host
 * screen and an audience screen can be registered together. The alias methods forward the same
 * arguments to another send method.
 */
package com.raldevan.wenchou.activity.live.c;

import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import org.json.JSONObject;

import java.util.List;

/**
 * 连麦信令：观众和主播之间的单聊自定义消息。
 * 内容是 JSON: {"cmd":类型,"userId":发送者,"nickName":昵称,"headPic":头像,"data":内容,"index":连麦号}。
 * 类型: 10001 申请连麦, 10007 主播同意, 10008 主播拒绝, 10002 观众开始推流, 10003 观众结束连麦,
 * 10004 观众取消申请, 10005 主播结束和某个观众的连麦。
 */
public class LiveConnectManager implements TIMMessageListener {

    /**
     * Values of the "cmd" field that dispatch switches on; any other value, including a missing
     * cmd read as 0, is ignored.
     */
    public static final int LINK_REQUEST = 10001;
    public static final int LINK_PUSH_STARTED = 10002;
    public static final int LINK_END = 10003;
    public static final int LINK_CANCEL = 10004;
    public static final int LINK_KICK = 10005;
    public static final int LINK_ACCEPT = 10007;
    public static final int LINK_REFUSE = 10008;

    /**
     * Created lazily under the class lock; getInstance registers it with TIMManager only once.
     */
    private static LiveConnectManager instance;
    /**
     * Independent of listener: every dispatched message goes to both slots when both are set.
     */
    private ConnectCallback callback;
    private ConnectListener listener;

    public static synchronized LiveConnectManager getInstance() {
        if (instance == null) {
            instance = new LiveConnectManager();
            TIMManager.getInstance().addMessageListener(instance);
        }
        return instance;
    }

    public void setCallback(ConnectCallback callback) {
        this.callback = callback;
    }

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    /** 观众向主播申请连麦，带上服务器给的连麦号 */
    public void sendLinkRequest(String hostId, String connectId) {
        // The connect id travels as the data string, and index stays 0.
        send(hostId, LINK_REQUEST, connectId, 0);
    }

    /** 主播回复申请者：10007 同意，10008 拒绝，json 见 LiveUtils.buildRequestJson */
    public void sendLinkResponse(String userId, int type, String json) {
        send(userId, type, json, 0);
    }

    public void sendMessage(String userId, int type, String json) {
        sendLinkResponse(userId, type, json);
    }

    /** 观众推流成功后通知主播去拉它的流 */
    public void sendPushStarted(String hostId, String streamName, int connectId) {
        // The stream name goes in data and the connect id in index.
        send(hostId, LINK_PUSH_STARTED, streamName, connectId);
    }

    public void sendStreamJoined(String hostId, String streamName, int connectId) {
        sendPushStarted(hostId, streamName, connectId);
    }

    /** 观众结束连麦 */
    public void sendEndLink(String hostId, String userId) {
        send(hostId, LINK_END, userId, 0);
    }

    public void sendLinkQuit(String hostId, String userId) {
        sendEndLink(hostId, userId);
    }

    /** 观众取消还没有回复的申请 */
    public void sendCancelLink(String hostId, String userId) {
        send(hostId, LINK_CANCEL, userId, 0);
    }

    /** 主播结束和这个观众的连麦 */
    public void cancelLink(String userId) {
        // Sent to the audience member with empty data; the receiver learns only that the host
        // ended its link.
        send(userId, LINK_KICK, "", 0);
    }

    private void send(String peer, int cmd, String data, int index) {
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("userId", TIMManager.getInstance().getLoginUser());
            json.put("nickName", PhoneLiveApplication.userName);
            json.put("headPic", PhoneLiveApplication.userHead);
            json.put("data", data);
            json.put("index", index);
        } catch (Exception e) {
            // A failing put is only printed, and the JSON built so far is still sent.
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // With a null callback, a failed send is not reported to anyone.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).sendMessage(msg, null);
    }

    /**
     * 只处理发给自己的单聊自定义消息，交给主播端的 listener 和观众端的 callback。
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Group messages are skipped here because LiveRoomManager handles them; both listeners
            // return false, so each sees every batch.
            if (conversation == null || conversation.getType() != TIMConversationType.C2C) {
                continue;
            }
            // Each custom element is parsed and dispatched on its own; a parse failure is printed
            // and the later elements are still handled.
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() != TIMElemType.Custom) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData()));
                    if (listener != null) {
                        // The listener is called before the callback, with the same sender and
                        // JSON.
                        dispatch(listener, msg.getSender(), json);
                    }
                    if (callback != null) {
                        dispatch(callback, msg.getSender(), json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private static void dispatch(ConnectListener target, String from, JSONObject json) {
        // optString gives "" for absent data; optInt gives 0 for a missing cmd, which matches no
        // case.
        String data = json.optString("data");
        int cmd = json.optInt("cmd");
        switch (cmd) {
            case LINK_REQUEST:
                target.onLinkInfo(from, json.optString("nickName"), json.optString("headPic"), data);
                break;
            case LINK_ACCEPT:
            case LINK_REFUSE:
                // Accept and refuse share one callback; the type argument, 10007 or 10008, tells
                // them apart.
                target.onLinkReply(from, cmd, data);
                break;
            case LINK_PUSH_STARTED:
                // Passes the sender id and the index; the data field is not forwarded.
                target.onNewStreamNotice(from, json.optInt("index"));
                break;
            case LINK_END:
                target.onLinkLeft(from);
                break;
            case LINK_CANCEL:
                target.onOtherNotice(from);
                break;
            case LINK_KICK:
                // A kick carries no data, so the hook takes no arguments.
                target.onPlayerPausedHook();
                break;
            default:
                break;
        }
    }

    /**
     * 连麦信令的回调(主播端 AnchorLivePresenter 的名字)。
     */
    public interface ConnectListener {
        /** 有观众申请连麦，requestId 是连麦号 */
        void onLinkInfo(String userId, String userName, String headPic, String requestId);

        /** 主播的回复，type 为 10007 或 10008 */
        void onLinkReply(String userId, int type, String content);

        /** 观众的流已推上来 */
        void onNewStreamNotice(String userId, int index);

        /** 观众结束了连麦 */
        void onLinkLeft(String userId);

        /** 主播结束了和自己的连麦 */
        void onPlayerPausedHook();

        /** 观众取消了申请 */
        void onOtherNotice(String userId);
    }

    /**
     * 同样的回调，LivePlayActivity 和 LiveCustomerPresenter 各自用自己的名字，未实现的什么都不做。
     */
    public interface ConnectCallback extends ConnectListener {
        /**
         * Empty default hooks let an implementer override only the names it uses; the rest do
         * nothing.
         */
        default void onLinkRequest(String userId, String nickName, String headUrl, String mark) {
        }

        default void onConnectResponse(String userId, int resp, String jsonStr) {
        }

        default void onNewStreamJoined(String streamName, int connectId) {
        }

        default void onLinkStatus(String userId, int connectId) {
        }

        default void onLinkEnded(String reason) {
        }

        default void onMessageNotice(String userId) {
        }

        default void onLinkStopped() {
        }

        default void onKickedOut() {
        }

        default void onLinkRejected(String reason) {
        }

        @Override
        default void onLinkInfo(String userId, String userName, String headPic, String requestId) {
            onLinkRequest(userId, userName, headPic, requestId);
        }

        @Override
        default void onLinkReply(String userId, int type, String content) {
            onConnectResponse(userId, type, content);
        }

        @Override
        default void onNewStreamNotice(String userId, int index) {
            // Both names are called in order with the same arguments, so onNewStreamJoined's first
            // parameter receives the sender id.
            onNewStreamJoined(userId, index);
            onLinkStatus(userId, index);
        }

        @Override
        default void onLinkLeft(String userId) {
            // onLinkEnded and onMessageNotice both receive the sender id.
            onLinkEnded(userId);
            onMessageNotice(userId);
        }

        @Override
        default void onPlayerPausedHook() {
            // A kick calls onLinkStopped, then onKickedOut.
            onLinkStopped();
            onKickedOut();
        }

        @Override
        default void onOtherNotice(String userId) {
            // A cancelled request reaches onLinkRejected with the sender's id.
            onLinkRejected(userId);
        }
    }
}
