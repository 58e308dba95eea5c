/*
 * Shared base for chat row holders. The constructor finds the name text, round avatar and gift
 * image in the row view, subclasses fill them in bind, and getNameColor maps a name to one of
 * eight color resources. getNameColor reads the context field, which only bind sets, so it must
 * run after bind assigns it.
 */
package com.raldevan.wenchou.activity.live.b.a.a;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {
    CircleImageView headImage;
    AppCompatTextView userName;
    ImageView giftImage;
    Context context;
    SpannableString text;

    public MessageViewHolder(View itemView) {
        super(itemView);
        // Each row layout must contain these ids; a missing one leaves its field null.
        userName = (AppCompatTextView) itemView.findViewById(R.id.user_name);
        headImage = (CircleImageView) itemView.findViewById(R.id.user_head);
        giftImage = (ImageView)itemView.findViewById(R.id.git_img);
    }
    public abstract void bind(LiveUserInfo data, Context context);


    // Picks a name color from the XOR of all bytes of the name
    public int getNameColor(String name){
        // XORs every byte of the name and uses the low three bits as the index. For "ab", 0x61 ^
        // 0x62 = 0x03, and 3 & 7 = 3 picks colorSendName3. A null name returns 0 without touching
        // resources.
        int result = 0;
        if (name != null) {
            // Bytes come from the platform default charset, so non-ASCII names can hash
            // differently under different charsets.
            byte[] data = name.getBytes();
            int colorTag = 0;
            for (int i = 0; i < data.length; i += 1) {
                colorTag = colorTag ^ data[i];
            }
            // Masking with 7 keeps the index in 0 to 7 even when sign-extended negative bytes make
            // colorTag negative.
            switch(colorTag & 7) {
                case 0:
                default:
                    result  =context.getResources().getColor(R.color.colorSendName);
                    break;
                case 1:
                    result = context.getResources().getColor(R.color.colorSendName1);
                    break;
                case 2:
                    result = context.getResources().getColor(R.color.colorSendName2);
                    break;
                case 3:
                    result = context.getResources().getColor(R.color.colorSendName3);
                    break;
                case 4:
                    result = context.getResources().getColor(R.color.colorSendName4);
                    break;
                case 5:
                    result = context.getResources().getColor(R.color.colorSendName5);
                    break;
                case 6:
                    result = context.getResources().getColor(R.color.colorSendName6);
                    break;
                case 7:
                    result = context.getResources().getColor(R.color.colorSendName7);
                    break;
            }
        }
        return  result;
    }

}
