/*
 * Feeds a list of live-room user entries into a RecyclerView, inflating a host-style or
 * guest-style row for each view type and handing each row's filling to the holder's bind. The list
 * is kept by reference, so later changes the caller makes to it appear only after the usual
 * RecyclerView notify calls.
 */
package com.raldevan.wenchou.activity.live.b.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.b.a.a.GuestMessageViewHolder;
import com.raldevan.wenchou.activity.live.b.a.a.HostMessageViewHolder;
import com.raldevan.wenchou.activity.live.b.a.a.MessageViewHolder;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;

import java.util.ArrayList;

public class LiveMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<LiveUserInfo> items;
    private Context context;
    private LayoutInflater inflater;

    public LiveMessageAdapter(ArrayList<LiveUserInfo> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 or 2.
        RecyclerView.ViewHolder holder = null;
        // 2: guest message, 1: host message
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_words_live_guest, parent, false);
            holder = new GuestMessageViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_words_live_host, parent, false);
            holder = new HostMessageViewHolder(view);
        }
        return holder;
    }

    /**
     * The cast holds because both holder classes created above extend MessageViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder) holder).bind(items.get(position), context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so every row uses the host layout and
        // HostMessageViewHolder.
        return 1;
    }

}
