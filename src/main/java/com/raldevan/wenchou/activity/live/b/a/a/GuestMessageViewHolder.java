/*
 * Fills a guest chat row: the name text shows the entry's nickname in a fixed color resource, and
 * Glide loads the avatar into the round head image, falling back to a default portrait if the load
 * fails.
 */
package com.raldevan.wenchou.activity.live.b.a.a;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;

public class GuestMessageViewHolder extends MessageViewHolder{

    public GuestMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(LiveUserInfo data, Context context) {
        this.context = context;
        userName.setTextColor(this.context.getResources().getColor(R.color.tencent_tls_ui_defaultButtonColor));
        userName.setText(data.getNickname());
        Glide.with(this.context)
                .load(data.getAvatarUrl())
                .error(R.mipmap.perhead_portrait)
                .into(headImage);
    }
}
