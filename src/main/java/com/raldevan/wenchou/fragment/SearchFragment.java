/*
 * Shows one combined list: positions below categories.size() are category rows, and later
 * positions are video rows offset by that size, all drawn with RowHolder. setVideolist replaces
 * both lists from a search body and refreshes the adapter built in init. A category row opens
 * VideoListActivity with cate_id and cate_name, and a video row goes through
 * RollActivity.openItem.
 */
package com.raldevan.wenchou.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.RollActivity;
import com.raldevan.wenchou.activity.VideoListActivity;
import com.raldevan.wenchou.adapter.RowHolder;
import com.raldevan.wenchou.bean.SearchKeyWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频与资讯的搜索结果：先列匹配的栏目(打开栏目视频列表)，再列视频与文章(按 top_id 打开)。
 */
public class SearchFragment extends BaseFragment {
    private List<SearchKeyWordBean.BodyEntity.CategroyEntity> categories = new ArrayList<>();
    private List<SearchKeyWordBean.BodyEntity.VideolistEntity> videos = new ArrayList<>();
    private RecyclerView.Adapter<RowHolder> adapter;
    private View emptyView;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    protected void init() {
        emptyView = rootView.findViewById(R.id.tv_search_empty);
        RecyclerView resultView = (RecyclerView) rootView.findViewById(R.id.rv_search_result);
        resultView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @Override
            public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return RowHolder.create(parent);
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                // Example: with 2 categories and 3 videos, positions 0 and 1 bind categories and
                // positions 2 to 4 bind videos 0 to 2.
                if (position < categories.size()) {
                    final SearchKeyWordBean.BodyEntity.CategroyEntity cate = categories.get(position);
                    holder.bind(mContext, null, cate.getCate_name(), "栏目", "");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, VideoListActivity.class);
                            intent.putExtra("cate_id", cate.getCate_id());
                            intent.putExtra("cate_name", cate.getCate_name());
                            startActivity(intent);
                        }
                    });
                } else {
                    final SearchKeyWordBean.BodyEntity.VideolistEntity video = videos.get(position - categories.size());
                    // Uses the first cover when there is one; a null or empty cover list gives an
                    // empty string instead of throwing.
                    String cover = video.getCover() == null || video.getCover().isEmpty() ? "" : video.getCover().get(0);
                    holder.bind(mContext, cover, video.getTitle(), video.getSub_time(), "");
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RollActivity.openItem(mContext, video.getTop_id(), video.getVid(), video.getTitle(),
                                    video.getHdpath(), video.getFilepath2());
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // This count must match the split in onBindViewHolder, or video positions would
                // index past the list; in the example above it is 2 + 3 = 5 rows.
                return categories.size() + videos.size();
            }
        };
        resultView.setAdapter(adapter);
    }

    public void setVideolist(SearchKeyWordBean.BodyEntity body) {
        // Clearing both lists before refilling them means each call replaces the previous results,
        // and a null body leaves the list empty.
        categories.clear();
        videos.clear();
        if (body != null && body.getCategroy() != null) {
            categories.addAll(body.getCategroy());
        }
        if (body != null && body.getVideolist() != null) {
            videos.addAll(body.getVideolist());
        }
        // Before init, both adapter and emptyView are null: the lists still fill, and the adapter
        // built later in init reads them, but the empty hint is not updated in that case.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Shown only when both lists are empty.
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
