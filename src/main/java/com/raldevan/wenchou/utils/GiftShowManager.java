package com.raldevan.wenchou.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;

import java.util.LinkedList;

/**
 * 礼物动画队列：每条礼物从左边滑进容器，停 3 秒后移除；同时最多显示 2 条，其余排队。
 */
public class GiftShowManager {
    private static final int MAX_SHOWING = 2;
    private static final long SHOW_TIME = 3000;
    private final Activity activity;
    private final LinearLayout container;
    private final LinkedList<GiftShowInfo> queue = new LinkedList<>();
    private final Handler handler = new Handler();

    public GiftShowManager(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void addGift(GiftShowInfo gift) {
        queue.add(gift);
    }

    /** 放出排队的礼物，直到显示满 */
    public void showGift() {
        while (!queue.isEmpty() && container.getChildCount() < MAX_SHOWING && !activity.isFinishing()) {
            show(queue.poll());
        }
    }

    private void show(GiftShowInfo gift) {
        final View row = LayoutInflater.from(activity).inflate(R.layout.item_gift_show, container, false);
        ((TextView) row.findViewById(R.id.gift_show_name)).setText(gift.getNickname());
        ((TextView) row.findViewById(R.id.gift_show_message)).setText(gift.getMessage());
        ((TextView) row.findViewById(R.id.gift_show_count)).setText("x" + Math.max(1, gift.getCount()));
        Glide.with(activity).load(gift.getAvatarUrl()).error(R.drawable.pic_placeholder)
                .into((ImageView) row.findViewById(R.id.gift_show_head));
        // 内容是图片地址时显示礼物图
        String content = gift.getContent();
        if (content != null && content.startsWith("http")) {
            ImageView icon = (ImageView) row.findViewById(R.id.gift_show_icon);
            icon.setVisibility(View.VISIBLE);
            Glide.with(activity).load(content).into(icon);
        }
        container.addView(row);
        TranslateAnimation slideIn = new TranslateAnimation(-container.getWidth(), 0, 0, 0);
        slideIn.setDuration(300);
        row.startAnimation(slideIn);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(row);
                showGift();
            }
        }, SHOW_TIME);
    }
}
