/*
 * Holds a nested two-column grid of videos inside an outer list row. The constructor binds the
 * view, builds one LiveGridAdapter, and attaches it to a non-scrolling grid with spacing between
 * cells. updateVideos later passes the row's video list to that same adapter and refreshes it, so
 * the adapter and grid are built once per holder and reused when the row is rebound.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.utils.FullyGridLayoutManager;
import com.raldevan.wenchou.Views.SpaceItemDecoration;
import com.raldevan.wenchou.adapter.liveadapter.LiveGridAdapter;
import com.raldevan.wenchou.bean.NewLiveBean;

import java.util.List;

public class LiveAmazingPersonHolder extends RecyclerView.ViewHolder {

    List<NewLiveBean.BodyBean.NowListBean.VideoListBean> videoList;
    LiveGridAdapter adapter;
    @BindView(R.id.rv_live_amazing_people)
    RecyclerView rvLiveAmazingPeople;

    Context context;

    public LiveAmazingPersonHolder(View itemView, Context context) {
        super(itemView);
        // Binding has to happen first, because ButterKnife sets rvLiveAmazingPeople, which the
        // lines below use.
        ButterKnife.bind(this, itemView);
        // videoList is still null at this point; the adapter receives real data only through
        // updateVideos.
        adapter = new LiveGridAdapter(context, videoList);
        this.context=context;
        // Grid that never scrolls itself, so the outer list handles scrolling
        FullyGridLayoutManager layoutManager=new FullyGridLayoutManager(context,2,GridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLiveAmazingPeople.setLayoutManager(layoutManager);
        // Spacing between cells is the R.dimen.common size converted to whole pixels.
        rvLiveAmazingPeople.addItemDecoration(new SpaceItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.common)));
        rvLiveAmazingPeople.setAdapter(adapter);
    }

    public void updateVideos(Context context, List<NewLiveBean.BodyBean.NowListBean.VideoListBean> videoList) {
        this.videoList = videoList;
        adapter.setVideos(videoList);
        // A full refresh makes the grid rebind every cell against the new list.
        adapter.notifyDataSetChanged();
    }
}
