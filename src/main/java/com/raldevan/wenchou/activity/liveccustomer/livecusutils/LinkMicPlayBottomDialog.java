/*
 * Viewer's link-mic panel. The host head, host name and linked flag are kept in fields and drawn
 * by refresh, which every setter and show call, so values set before the first show still appear
 * once the panel opens. One stop button serves both to cancel a pending request and to end an
 * active link; its label and the state text follow linked.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;

/**
 * 观众的连麦面板：主播头像和昵称，等待同意或连麦中，按钮取消申请或结束连麦(onLinkMicStop)。
 */
public class LinkMicPlayBottomDialog extends Dialog {
    private PlayDialogListener listener;
    private String hostHead;
    private String hostName;
    /**
     * false shows the waiting text and the cancel label; true shows the linked text and the stop
     * label.
     */
    private boolean linked;

    public LinkMicPlayBottomDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setListener(PlayDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_link_mic_play);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.link_play_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes before the listener runs, and the listener is told even when
                // linked is false, which acts as a cancel.
                dismiss();
                if (listener != null) {
                    listener.onLinkMicStop();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // refresh runs after super.show because onCreate has set the content view by then, so the
        // lookups in refresh find their views.
        refresh();
    }

    public void setHostInfo(String head, String name) {
        hostHead = head;
        hostName = name;
        refresh();
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
        refresh();
    }

    private void refresh() {
        TextView name = (TextView) findViewById(R.id.link_play_name);
        // 还没有显示过时视图尚未创建，show 时再刷新
        if (name == null) {
            return;
        }
        name.setText(hostName);
        // Each refresh reloads the head through Glide; a failed load shows pic_placeholder.
        Glide.with(getContext()).load(hostHead).error(R.drawable.pic_placeholder).into((ImageView) findViewById(R.id.link_play_head));
        ((TextView) findViewById(R.id.link_play_state)).setText(linked ? R.string.live_link_linked : R.string.live_link_waiting);
        ((Button) findViewById(R.id.link_play_stop)).setText(linked ? R.string.live_link_stop : R.string.live_link_cancel);
    }

    public interface PlayDialogListener {
        LinkMicPushBottomDialog getPushBottomDialog();

        LinkMicPlayBottomDialog getPlayBottomDialog();

        /** 取消申请或结束连麦 */
        void onLinkMicStop();
    }
}
