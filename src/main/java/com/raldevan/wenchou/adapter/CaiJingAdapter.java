/*
 * Flattens category groups into one list in which each group name is followed by its
 * subcategories, and binds both kinds of row through RowHolder. Group names are plain rows with no
 * click action. Subcategory rows are indented and open VideoListActivity with that subcategory's
 * id and name.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.activity.VideoListActivity;
import com.raldevan.wenchou.bean.CaiJingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选页的分类：每组一个标题行，下面是它的子栏目，点击打开该栏目的视频列表。
 */
public class CaiJingAdapter extends RecyclerView.Adapter<RowHolder> {
    private Activity activity;
    /** 组名(String)与子栏目(DataEntity)按显示顺序 */
    private List<Object> rows = new ArrayList<>();

    public CaiJingAdapter(Activity activity, List<CaiJingBean.BodyEntity.NumberEntity> groups) {
        this.activity = activity;
        // Rows are built once here, so later changes to groups are not shown. For example, group A
        // with [a1, a2] and group B with null data give rows ["A", a1, a2, "B"].
        for (CaiJingBean.BodyEntity.NumberEntity group : groups) {
            rows.add(group.getCate_name());
            if (group.getData() != null) {
                rows.addAll(group.getData());
            }
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        // String rows are group headers.
        if (row instanceof String) {
            holder.bind(activity, null, (String) row, null, null);
            // Clearing the listener matters because holders are recycled and may still carry a
            // subcategory's click listener.
            holder.itemView.setOnClickListener(null);
            return;
        }
        final CaiJingBean.BodyEntity.NumberEntity.DataEntity item = (CaiJingBean.BodyEntity.NumberEntity.DataEntity) row;
        // Four leading spaces indent subcategory names under their header.
        holder.bind(activity, null, "    " + item.getCate_name(), null, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("cate_id", item.getCate_id());
                intent.putExtra("cate_name", item.getCate_name());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
