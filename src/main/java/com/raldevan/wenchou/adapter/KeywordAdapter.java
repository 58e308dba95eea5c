/*
 * Shows search keywords as single-line TextViews built in code and forwards a tapped keyword to
 * KeywordClickListener.searchKeyword. When isHistory is false, each row is prefixed with its
 * 1-based rank; when it is true, the word is shown as is.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索关键词(热门词或历史记录)：点击交给页面搜索这个词。热门词前面带排名，历史记录不带。
 */
public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordHolder> {
    private Context context;
    private List<String> keywords;
    private boolean isHistory;
    private KeywordClickListener listener;

    public interface KeywordClickListener {
        void searchKeyword(String keyword);
    }

    public KeywordAdapter(Context context, List<String> keywords, boolean isHistory) {
        this.context = context;
        this.keywords = keywords;
        this.isHistory = isHistory;
    }

    public void setKeywordClickListener(KeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public KeywordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The 40 dp row height and the 12/10 dp padding are converted to pixels by density; for
        // example, density 3.0 gives a 120 px row.
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        text.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
        text.setTextColor(Color.parseColor("#1e1e1e"));
        text.setSingleLine(true);
        return new KeywordHolder(text);
    }

    @Override
    public void onBindViewHolder(KeywordHolder holder, int position) {
        final String keyword = keywords.get(position);
        ((TextView) holder.itemView).setText(isHistory ? keyword : (position + 1) + "  " + keyword);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set do nothing.
                if (listener != null) {
                    listener.searchKeyword(keyword);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null keyword list gives zero rows.
        return keywords == null ? 0 : keywords.size();
    }

    static class KeywordHolder extends RecyclerView.ViewHolder {
        KeywordHolder(View itemView) {
            super(itemView);
        }
    }
}
