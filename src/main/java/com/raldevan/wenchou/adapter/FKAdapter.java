/*
 * Shows a list of picture paths, each with a delete button that reports its row index to the
 * listener. In edit mode the last entry of picPaths is not a path but a drawable resource id kept
 * as a string. It is drawn without a delete button and opens the image selector when tapped. The
 * caller owns picPaths and the listener, and must keep that last entry in place while editable is
 * true.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;

import java.util.ArrayList;

public class FKAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> picPaths;
    private OnPicClickListener listener;
    private boolean editable;

    /**
     * Takes effect on the next bind; it does not refresh rows itself.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public FKAdapter(Context context, ArrayList<String> picPaths, OnPicClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.picPaths = picPaths;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FKHOlder(inflater.inflate(R.layout.item_fk, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FKHOlder fkHOlder = (FKHOlder) holder;
        // Cleared first because holders are recycled: a holder that once showed the add tile would
        // otherwise keep opening the selector for a normal picture.
        fkHOlder.mFkPic.setOnClickListener(null);
        if (editable) {
            if (position == picPaths.size() - 1) {
                fkHOlder.mFkPicDel.setVisibility(View.GONE);
                // parseInt throws NumberFormatException if the last entry is a real path, e.g.
                // after setEditable(true) without the resource entry in the list.
                int drawableIndex = Integer.parseInt(picPaths.get(position));
                Glide.with(context)
                        .load(Integer.valueOf(drawableIndex))
                        .into(((FKHOlder) holder).mFkPic);

                fkHOlder.mFkPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.initImageSelector();
                    }
                });
            } else {
                fkHOlder.mFkPicDel.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(picPaths.get(position))
                        .into(((FKHOlder) holder).mFkPic);
            }
        } else {
            fkHOlder.mFkPicDel.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(picPaths.get(position))
                    .into(((FKHOlder) holder).mFkPic);
        }
        // onDelete receives the position captured at this bind.
        fkHOlder.mFkPicDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return picPaths.size();
    }

    public class FKHOlder extends RecyclerView.ViewHolder {
        @BindView(R.id.fk_pic)
        ImageView mFkPic;
        @BindView(R.id.fk_pic_del)
        ImageView mFkPicDel;

        public FKHOlder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callbacks to the host: onDelete gets the tapped row's index, and initImageSelector fires
     * from the add tile in edit mode.
     */
    public interface OnPicClickListener {
        public void onDelete(int position);

        public void initImageSelector();
    }
}
