/*
 * Holds the one image view of a top-picture RecyclerView row; the constructor binds imgv_live_top
 * from the inflated item view and no data is bound here.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;

public class LiveTopPicHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgv_live_top)
    ImageView imgv_live_top;

    public LiveTopPicHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
