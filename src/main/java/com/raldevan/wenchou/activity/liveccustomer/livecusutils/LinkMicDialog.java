/*
 * Bottom text-entry dialog for the live room. The send button trims the text and hands it, with
 * the danmaku checkbox state, to whichever of the two receivers are set, then clears the field and
 * closes. Its views exist only after onCreate, so send can run only once the dialog has been
 * shown.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raldevan.wenchou.R;

/**
 * 直播间底部的输入框：勾选"弹幕"时以弹幕发出。观众页面设 callback，主播页面设 listener。
 */
public class LinkMicDialog extends Dialog {
    private EditText input;
    private CheckBox danmu;
    private LinkMicCallback callback;
    private LinkMicListener listener;

    public LinkMicDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public void setCallback(LinkMicCallback callback) {
        this.callback = callback;
    }

    public void setListener(LinkMicListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_link_mic_input);
        getWindow().setGravity(Gravity.BOTTOM);
        input = (EditText) findViewById(R.id.link_input_text);
        danmu = (CheckBox) findViewById(R.id.link_input_danmu);
        findViewById(R.id.link_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String text = input.getText().toString().trim();
        // 空内容不发送
        if (text.length() == 0) {
            // Input made only of whitespace counts as empty, so the dialog stays open and the text
            // is kept.
            return;
        }
        // Both receivers fire if both are set. With neither set, the text is still cleared and the
        // dialog still closes.
        if (callback != null) {
            callback.sendChatMessage(text, danmu.isChecked());
        }
        if (listener != null) {
            listener.sendSystemMessage(text, danmu.isChecked());
        }
        input.setText("");
        dismiss();
    }

    /** 观众端 */
    public interface LinkMicCallback {
        void sendChatMessage(String text, boolean isDanMu);
    }

    /** 主播端 */
    public interface LinkMicListener {
        void sendSystemMessage(String content, boolean isDanMu);
    }
}
