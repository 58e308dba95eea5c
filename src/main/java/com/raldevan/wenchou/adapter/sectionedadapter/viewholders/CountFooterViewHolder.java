/*
 * Defines a RecyclerView footer holder whose single TextView is filled by ButterKnife in the
 * constructor. The row layout must therefore contain R.id.title_footer.
 */
package com.raldevan.wenchou.adapter.sectionedadapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.raldevan.wenchou.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_footer)
    TextView textView;

    public CountFooterViewHolder(final View layout) {
        super(layout);
        ButterKnife.bind(this, layout);
    }
}
