/*
 * Loads a message list and the detail of one message, each for a different screen. Each
 * constructor fills only its own activity field and binds the HttpRequest to that activity. So
 * loadMessages needs an instance built from MessageActivity, and loadMessageDetail needs one built
 * from MessageDetailActivity; the other field stays null. Both requests send the user id and token
 * in the headers and the message id in the body. A bad parse or a non-zero header code shows a
 * toast, and only code 0 forwards data to the screen.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raldevan.wenchou.activity.MessageActivity;
import com.raldevan.wenchou.activity.MessageDetailActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.MessageDetailBean;
import com.raldevan.wenchou.bean.MessageListBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.HashMap;
import java.util.Map;

public class MessageApi {
    MessageActivity messageActivity;
    /**
     * Null unless the MessageDetailActivity constructor was used. Only loadMessageDetail reads it.
     */
    MessageDetailActivity detailActivity;
    HttpRequest request;

    public MessageApi(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
        request = new HttpRequest(messageActivity);
    }

    public MessageApi(MessageDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
        request = new HttpRequest(detailActivity);
    }

    public void loadMessages(final String sessionId, String fs) {
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodys = new HashMap<>();
        bodys.put("fs", fs);
        // sessionId is sent as "msgid" and fs as "fs". Both go into the map exactly as passed in,
        // null included.
        bodys.put("msgid", sessionId);

        request.execute(headers, bodys, ApiUrls.pushMsgListUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                MessageListBean body = null;
                // JsonSyntaxException is a subclass of JsonParseException, so this catch covers
                // every Gson parse failure and leaves body null.
                try {
                    body = gson.fromJson(response, MessageListBean.class);
                } catch (JsonParseException ex) {
                    ex.printStackTrace();
                }

                if (body == null) {
                    AppToast.show( "服务器数据格式错误");
                } else {
                    MessageListBean.HeaderBean header = body.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        AppToast.show(header.getMsg()+"");
                    } else {
                        // Needs the MessageActivity constructor, since messageActivity is null
                        // otherwise. Only the list inside the body is handed over.
                        messageActivity.showMessages(body.getBody().getList());
                    }
                }


            }

            @Override
            public void onFaile(Object msg) {
            }
        });


    }

    public void loadMessageDetail(String sessionId) {
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodys = new HashMap<>();
        // Only the message id is sent here; no "fs" value is added.
        bodys.put("msgid", sessionId);

        request.execute(headers, bodys, ApiUrls.pushMsgInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String response, Gson gson) {
                MessageDetailBean body = null;
                try {
                    body = gson.fromJson(response, MessageDetailBean.class);
                } catch (JsonParseException ex) {
                    ex.printStackTrace();
                }

                if (body == null) {
                    AppToast.show( "服务器数据格式错误");
                } else {
                    MessageDetailBean.HeaderBean header = body.getHeader();
                    int code = header.getCode();
                    if (code != 0) {
                        AppToast.show( header.getMsg()+"");
                    } else {
                        // Passes the whole body object, whereas loadMessages unwraps a list first.
                        detailActivity.showDetail(body.getBody());
                    }
                }


            }

            @Override
            public void onFaile(Object msg) {
            }
        });
    }
}
