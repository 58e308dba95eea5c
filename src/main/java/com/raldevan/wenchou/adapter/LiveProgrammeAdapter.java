/*
 * Shows a programme schedule with one row per ProgramBean.DataBean, built from
 * item_programme_list_live. onCreateViewHolder creates a ListLiveHolder, whose views are bound in
 * its constructor. onBindViewHolder writes the entry's title, times and description into three of
 * those views and leaves the dot and line views as the layout defines them.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.ProgramBean;

import java.util.List;

public class LiveProgrammeAdapter extends BaseRecyclerAdapter {
    /**
     * Kept by reference; its size is the item count, so changes appear only after the adapter is
     * notified.
     */
    private final List<ProgramBean.DataBean> dataList;

    public LiveProgrammeAdapter(Activity context, List<ProgramBean.DataBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListLiveHolder holder = new ListLiveHolder(inflater.inflate(R.layout.item_programme_list_live, parent, false));
        return holder;
    }

    /**
     * Sets text only and attaches no listener. The title fills the view named address, the times
     * fill tvTimes and the description fills the view named time, each read from the list at
     * position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ListLiveHolder) viewHolder).address.setText(dataList.get(position).getTitle());
        ((ListLiveHolder) viewHolder).tvTimes.setText(dataList.get(position).getTimes());
        ((ListLiveHolder) viewHolder).time.setText(dataList.get(position).getDes());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ListLiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.line_vertical_white)
        TextView lineVerticalWhite;
        @BindView(R.id.imgv_dot)
        ImageView imgvDot;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.time)
        TextView time;
        /**
         * Binding in the constructor fills the fields once per inflated row, and they are reused
         * on every later bind.
         */
        public ListLiveHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
