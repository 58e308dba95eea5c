/*
 * Third-level channel list: each group's name as a header row, followed by its items indented with
 * a "+添加" label. rows() flattens the groups on every call, so getItemCount and onBindViewHolder
 * always read the current contents of groups. Tapping an item converts it to the page's channel
 * type through a Gson round trip and hands it to the hosting activity.
 */
package com.raldevan.wenchou.adapter.channel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.raldevan.wenchou.adapter.RowHolder;
import com.raldevan.wenchou.bean.CaiJingBean;
import com.raldevan.wenchou.bean.ChannelManageLevelThreeBean;
import com.raldevan.wenchou.bean.ChannelManageLevelTwoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理的三级分类：每组一个标题行，下面是可添加的栏目，点击加入我的频道(自定义频道)。
 */
public class LevelThreeAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    private ArrayList<ChannelManageLevelThreeBean.BodyEntity.VideoinfoEntity> groups;
    private LevelThreeListener listener;
    /**
     * One Gson instance serves every click conversion.
     */
    private final Gson gson = new Gson();

    public interface LevelThreeListener {
        void onAddCustomChannel(CaiJingBean.BodyEntity.NumberEntity.DataEntity item);
    }

    public LevelThreeAdapter(Context context, ArrayList<ChannelManageLevelThreeBean.BodyEntity.VideoinfoEntity> groups, Activity activity) {
        this.context = context;
        this.groups = groups;
        // The activity must implement LevelThreeListener, or construction throws a
        // ClassCastException.
        this.listener = (LevelThreeListener) activity;
    }

    /** 组标题与栏目按显示顺序排开：组标题为 VideoinfoEntity，栏目为二级的 VideoinfoEntity */
    private List<Object> rows() {
        // Group A with two items plus group B with null data flattens to A, a1, a2, B, so the
        // count is 4.
        List<Object> rows = new ArrayList<>();
        for (ChannelManageLevelThreeBean.BodyEntity.VideoinfoEntity group : groups) {
            rows.add(group);
            if (group.getData() != null) {
                rows.addAll(group.getData());
            }
        }
        return rows;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows().get(position);
        if (row instanceof ChannelManageLevelThreeBean.BodyEntity.VideoinfoEntity) {
            holder.bind(context, null, ((ChannelManageLevelThreeBean.BodyEntity.VideoinfoEntity) row).getCate_name(), null, null);
            // Header rows clear any listener left on a recycled holder from an item row.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Every non-header row is assumed to be a level-two VideoinfoEntity, which is what
        // group.getData() holds.
        final ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity item = (ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity) row;
        holder.bind(context, null, "    " + item.getCate_name(), null, "+添加");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 字段相同(cate_id、cate_name、cate_url、parent_id)，转成页面要的类型
                listener.onAddCustomChannel(gson.fromJson(gson.toJson(item), CaiJingBean.BodyEntity.NumberEntity.DataEntity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // groups is checked first because rows() iterates it and would throw on null.
        return groups == null ? 0 : rows().size();
    }
}
