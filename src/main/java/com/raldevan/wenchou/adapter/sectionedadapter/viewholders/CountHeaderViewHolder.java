/*
 * Defines a RecyclerView header holder whose TextView ButterKnife binds in the constructor.
 * setCountText then writes the given string into that view.
 */
package com.raldevan.wenchou.adapter.sectionedadapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.raldevan.wenchou.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CountHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.count_header)
    TextView textView;

    public CountHeaderViewHolder(final View layout) {
        super(layout);
        ButterKnife.bind(this, layout);
    }

    /**
     * This only works after the constructor's bind has run and before any unbind, since textView
     * is null outside that window.
     */
    public void setCountText(String s) {

        textView.setText(s);
    }
}
