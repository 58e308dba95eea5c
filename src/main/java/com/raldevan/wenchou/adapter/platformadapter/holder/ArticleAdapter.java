/*
 * Shows a single article row in a RecyclerView. The item count is fixed at one. The row is
 * inflated from item_article_recycler into an ArticleHolder, whose tvArticle is filled by
 * ButterKnife. Binding writes one fixed string literal into that text view.
 */
package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the XML layout params, while
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_recycler, parent, false);
        ArticleHolder articleHolder = new ArticleHolder(inflate);
        return articleHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ArticleHolder.
        ArticleHolder articleHolder = (ArticleHolder) holder;
        articleHolder.tvArticle.setText("《示例视界》手机电视平台由示例传媒集团出品运营，兼具媒体视窗、信息引擎和内容交付多重功能，是一个基于移动互联网及流媒体技术，集内容筛选、整合、生产、推荐及交付于一体的手机电视平台。《示例视界》手机电视平台由示例传媒集团出品运营，兼具媒体视窗、信息引擎和内容交付多重功能，是一个基于移动互联网及流媒体技术，集内容筛选、整合、生产、推荐及交付于一体的手机电视平台。《示例视界》手机电视平台由示例传媒集团出品运营，兼具媒体视窗、信息引擎和内容交付多重功能，是一个基于移动互联网及流媒体技术，集内容筛选、整合、生产、推荐及交付于一体的手机电视平台。《示例视界》手机电视平台由示例传媒集团出品运营，兼具媒体视窗、信息引擎和内容交付多重功能，是一个基于移动互联网及流媒体技术，集内容筛选、整合、生产、推荐及交付于一体的手机电视平台。《示例视界》手机电视平台由示例传媒集团出品运营，兼具媒体视窗、信息引擎和内容交付多重功能，是一个基于移动互联网及流媒体技术，集内容筛选、整合、生产、推荐及交付于一体的手机电视平台。《示例视界》手机电视平台由北京阿萨德爱思");
    }

    @Override
    public int getItemCount() {
        // The count is constant whatever the data, so onBindViewHolder is only ever called with
        // position 0.
        return 1;
    }

    public class ArticleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_article)
        TextView tvArticle;

        public ArticleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
