/*
 * Flattens one NewLiveBean into a mixed list of rows: a focus banner, section headers, single
 * videos and grids of videos. buildItems fills two parallel lists, itemTypes and items, where
 * index i holds both the view type and the data of row i. getItemViewType and getItemCount read
 * itemTypes, and onBindViewHolder casts items.get(position) to the shape that type implies.
 * buildItems must run before the RecyclerView reads the adapter; it does not notify it.
 */
package com.raldevan.wenchou.adapter.liveadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.BaseRecyclerAdapter;
import com.raldevan.wenchou.adapter.liveadapter.holder.LiveAmazingPersonHolder;
import com.raldevan.wenchou.adapter.liveadapter.holder.LiveFocusHolder;
import com.raldevan.wenchou.adapter.liveadapter.holder.LiveHeaderTitleHolder;
import com.raldevan.wenchou.adapter.liveadapter.holder.LiveNormalHolder;
import com.raldevan.wenchou.bean.NewLiveBean;

import java.util.ArrayList;
import java.util.List;

public class LiveMultiTypeAdapter extends BaseRecyclerAdapter {
    private NewLiveBean liveBean;
    // View types: 2 focus, 3 and 4 title headers, 5 single video, 6 video row
    private List<Integer> itemTypes = new ArrayList<>();
    /**
     * Parallel to itemTypes: a focus list, a NowListBean header, one VideoListBean, or a whole
     * video list, according to the type at the same index.
     */
    private List<Object> items = new ArrayList<>();

    public LiveMultiTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Rebuilds both lists from scratch. Example: two sections, the first with forword "3", layout
     * "1" and 2 videos, the second with forword "2", layout "2" and 3 videos, give types
     * [2,3,5,5,4,6] and a count of 6.
     */
    public void buildItems(NewLiveBean liveBean) {
        this.liveBean = liveBean;
        itemTypes.clear();
        items.clear();
        // The focus banner always occupies row 0, whatever the sections contain.
        itemTypes.add(0, 2);
        items.add(0, liveBean.getBody().getFocus());
        for (int i = 0; i < liveBean.getBody().getNowList().size(); i++) {
            // forword picks the header type ("3" gives 3, "2" gives 4); any other value adds no
            // header for that section.
            if ("3".equals(liveBean.getBody().getNowList().get(i).getForword())) {
                itemTypes.add(3);
                items.add(liveBean.getBody().getNowList().get(i));
            } else if ("2".equals(liveBean.getBody().getNowList().get(i).getForword())) {
                itemTypes.add(4);
                items.add(liveBean.getBody().getNowList().get(i));
            }
            String layout = liveBean.getBody().getNowList().get(i).getLayout();
            // Layout "1" adds one row per video, layout "2" adds one row holding the whole list,
            // and any other layout adds no video rows.
            if ("1".equals(layout)) {
                for (int j = 0; j < liveBean.getBody().getNowList().get(i).getVideo_list().size(); j++) {
                    itemTypes.add(5);
                    items.add(liveBean.getBody().getNowList().get(i).getVideo_list().get(j));
                }
            } else if ("2".equals(layout)) {
                itemTypes.add(6);
                items.add(liveBean.getBody().getNowList().get(i).getVideo_list());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // buildItems only produces types 2 to 6, and both header types share the item_live_title
        // layout and holder.
        return viewType == 2 ? new LiveFocusHolder(inflater.inflate(R.layout.item_live_focus, parent, false)) :
                viewType == 3 ? new LiveHeaderTitleHolder(inflater.inflate(R.layout.item_live_title, parent, false)) :
                        viewType == 4 ? new LiveHeaderTitleHolder(inflater.inflate(R.layout.item_live_title, parent, false)) :
                                viewType == 5 ? new LiveNormalHolder(inflater.inflate(R.layout.item_live_normal, parent, false)) :
                                        viewType == 6 ? new LiveAmazingPersonHolder(inflater.inflate(R.layout.item_live_amzaing_people_rv, parent, false), context) :
                                                null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on buildItems having stored the matching data shape under the same
        // index.
        if (getItemViewType(position) == 2) {
            ((LiveFocusHolder) holder).setFocusData((List) items.get(position), context);
        } else if (getItemViewType(position) == 3) {
            ((LiveHeaderTitleHolder) holder).bindTitle(context, (NewLiveBean.BodyBean.NowListBean) items.get(position));
        } else if (getItemViewType(position) == 4) {
            ((LiveHeaderTitleHolder) holder).bindTitle(context, (NewLiveBean.BodyBean.NowListBean) items.get(position));
        } else if (getItemViewType(position) == 6) {
            ((LiveAmazingPersonHolder) holder).updateVideos(context, (List) items.get(position));
        } else if (getItemViewType(position) == 5) {
            ((LiveNormalHolder) holder).bindItem(context, (NewLiveBean.BodyBean.NowListBean.VideoListBean) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the size of itemTypes, which buildItems keeps equal to the size of items.
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type recorded by buildItems; a position outside the built list throws
        // IndexOutOfBoundsException.
        return itemTypes.get(position);
    }
}
