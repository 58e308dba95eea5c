/*
 * Streamer's list of link-mic requests. users holds the requests in arrival order. addUser,
 * removeUser and setLinking change it and then call refresh, which rebuilds every row from
 * scratch. Row buttons only report to the listener, and the list itself changes only through those
 * three methods, so the caller must call them after acting. Before onCreate, refresh does nothing;
 * onCreate calls it once so users added earlier appear on the first show.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.b.b.SimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播的连麦申请列表：每个申请可以同意或拒绝；正在连麦的观众只剩"结束连麦"。
 */
public class LinkMicPushBottomDialog extends Dialog {
    /**
     * Holds at most one entry per userId, because addUser removes any earlier entry first.
     */
    private final List<SimpleUserInfo> users = new ArrayList<>();
    private LinkUserListener listener;
    private LinearLayout userList;

    public LinkMicPushBottomDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setListener(LinkUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_link_mic_push);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        userList = (LinearLayout) findViewById(R.id.link_push_users);
        refresh();
    }

    /** 同一个观众再次申请时替换原来的一条 */
    public void addUser(SimpleUserInfo user) {
        // A repeat request moves the user to the end: with A, B, C listed, adding B again gives A,
        // C, B. The new object, with its own linking flag, replaces the old one.
        removeFromList(user.userId);
        users.add(user);
        refresh();
    }

    public void removeUser(String userId) {
        removeFromList(userId);
        refresh();
    }

    /** 标记正在连麦的观众 */
    public void setLinking(String userId) {
        for (SimpleUserInfo user : users) {
            // Exactly the user with that id is marked linking and all others are cleared; an id
            // that is not in the list clears every mark.
            user.setLinking(user.userId.equals(userId));
        }
        refresh();
    }

    private void removeFromList(String userId) {
        // Walking backwards keeps the indexes of unvisited entries valid while entries are
        // removed.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (users.get(i).userId.equals(userId)) {
                users.remove(i);
            }
        }
    }

    private void refresh() {
        if (userList == null) {
            return;
        }
        // Rows are discarded and rebuilt each time, so the rows always match users; the
        // empty-state view shows only when the list is empty.
        userList.removeAllViews();
        findViewById(R.id.link_push_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        for (final SimpleUserInfo user : users) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_link_mic_user, userList, false);
            ((TextView) row.findViewById(R.id.link_user_name)).setText(user.nickname);
            Glide.with(getContext()).load(user.headPic).error(R.drawable.pic_placeholder).into((ImageView) row.findViewById(R.id.link_user_head));
            Button accept = (Button) row.findViewById(R.id.link_user_accept);
            Button refuse = (Button) row.findViewById(R.id.link_user_refuse);
            // A linking user's row hides accept and turns refuse into stop.
            accept.setVisibility(user.linking ? View.GONE : View.VISIBLE);
            refuse.setText(user.linking ? R.string.live_link_stop : R.string.live_link_refuse);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAccept(user.userId);
                    }
                }
            });
            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    // The same refuse button reports onStop for a linking user and onRefuse
                    // otherwise.
                    if (user.linking) {
                        listener.onStop(user.userId);
                    } else {
                        listener.onRefuse(user.userId);
                    }
                }
            });
            userList.addView(row);
        }
    }

    public interface LinkUserListener {
        void onAccept(String userId);

        void onRefuse(String userId);

        /** 结束正在进行的连麦 */
        void onStop(String userId);
    }
}
