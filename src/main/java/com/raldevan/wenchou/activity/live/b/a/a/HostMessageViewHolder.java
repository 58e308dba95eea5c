/*
 * Fills a host-style chat row as "userId : nickname", with the user id part styled by role. It
 * loads the avatar through Glide and shows a gift image only when the entry carries a gift URL.
 */
package com.raldevan.wenchou.activity.live.b.a.a;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;

public class HostMessageViewHolder extends MessageViewHolder {

    public HostMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(LiveUserInfo data, Context context) {
        // Must be assigned before getNameColor runs, because that method reads this field.
        this.context = context;
        text = new SpannableString(data.getUserId() + " : " + data.getNickname());
        if ( data.getRole() != 0 ) {
            StyleSpan sp = new StyleSpan(Typeface.BOLD_ITALIC);
            // The span covers only the user id prefix; for user id "abc" it spans characters 0 to
            // 3 and leaves " : " and the nickname unstyled.
            text.setSpan(sp, 0, data.getUserId().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userName.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            // Role 0 colors the id by hashing it through getNameColor, so an id gets the same
            // color on every bind.
            ForegroundColorSpan fcs = new ForegroundColorSpan(getNameColor(data.getUserId()));
            text.setSpan(fcs, 0, data.getUserId().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            userName.setTextColor(this.context.getResources().getColor(R.color.white));
        }
        userName.setText(text);
        Glide.with(this.context)
                .load(data.getAvatarUrl())
                .error(R.mipmap.perhead_portrait)
                .into(headImage);
        // Only an exactly empty string hides the gift; any other value, null included, shows the
        // view and is handed to Glide.
        boolean giftLayout = "".equals(data.getGiftUrl());
        giftImage.setVisibility(giftLayout ? View.GONE : View.VISIBLE);
        if(giftLayout == false){
            Glide.with(this.context)
                    .load(data.getGiftUrl())
                    .into(giftImage);
        }
    }
}
