/*
 * Defines a RecyclerView row holder for an agenda entry. Its constructor has ButterKnife fill
 * textView from the row, so the row layout must contain R.id.title_agenda.
 */
package com.raldevan.wenchou.adapter.sectionedadapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.raldevan.wenchou.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AgendaItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title_agenda)
    TextView textView;

    public AgendaItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
