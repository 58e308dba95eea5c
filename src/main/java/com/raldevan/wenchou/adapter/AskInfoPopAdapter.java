/*
 * Shows consultation items in a RecyclerView, with asker and answerer, a view count after 偷偷看, the
 * time, the question text and either a star rating or a no-rating label. Each bind formats one
 * list entry. It then sets a row click that checks login through PhoneLiveApplication.checkLogin
 * and opens OtherLookProblemsActivity with the item's aid. The screen is started with plain
 * startActivity, so no result comes back to this list.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.activity.question.OtherLookProblemsActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AllZxinfo;
import com.raldevan.wenchou.utils.ToastUtils;

import java.util.List;

public class AskInfoPopAdapter extends RecyclerView.Adapter<AskInfoPopAdapter.AskInfoHolder> {

    private Context context;
    /**
     * Stored as given, without a copy; bind and getItemCount read it directly.
     */
    List<AllZxinfo.BodyEntity.ListinfoEntity> items;

    public AskInfoPopAdapter(Context context, List<AllZxinfo.BodyEntity.ListinfoEntity> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public AskInfoPopAdapter.AskInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskInfoPopAdapter.AskInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskInfoPopAdapter.AskInfoHolder holder, int position) {
        final AllZxinfo.BodyEntity.ListinfoEntity item = items.get(position);
        AllZxinfo.BodyEntity.ListinfoEntity.AskinfoEntity askinfo = item.getAskinfo();
        AllZxinfo.BodyEntity.ListinfoEntity.AnswerinfoEntity answerinfo = item.getAnswerinfo();

        holder.mWhoToWho.setText(Html.fromHtml(askinfo.getNickname() + "向" + "<font color='" + "#ea5514" + "'>"
                + answerinfo.getCompany_name() + "</font>&nbsp;&nbsp;<font color='" + "#ea5514" + "'>"
                + answerinfo.getRealname() + "</font>咨询问题"));

        // The openviews count follows a non-breaking space and is drawn in #ff7002.
        holder.mSecretlyLook.setText(Html.fromHtml("偷偷看&nbsp<font  color='#ff7002'>" + item.getOpenviews() + "</font>"));
        holder.mAskTime.setText(item.getAsktime());
        holder.mTitle.setText(item.getAskcontent());
        // Null or empty stars hides the bar and shows tv_no_product; otherwise the text is parsed
        // as a float, so "4.5" passes 4.5 to setStarMark, and non-numeric text throws
        // NumberFormatException.
        if (item.getStars() == null || "".equals(item.getStars())) {
            holder.mXLHRatingBar.setVisibility(View.GONE);
            holder.mTvNoProduct.setVisibility(View.VISIBLE);
        } else {
            holder.mTvNoProduct.setVisibility(View.GONE);
            holder.mXLHRatingBar.setVisibility(View.VISIBLE);
            holder.mXLHRatingBar.setStarMark(Float.parseFloat(item.getStars()));
        }
        //不能点击
        holder.mXLHRatingBar.setSetCanEdit(false);

        // A view keeps one click listener, so this replaces the one set in the holder constructor
        // on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin is called with true; only a false result shows the login toast, and
                // nothing opens.
                if (!PhoneLiveApplication.checkLogin(context, true)) {
                    ToastUtils.showShort(context, "请先登录");
                } else {
                    Intent intent = new Intent(context, OtherLookProblemsActivity.class);
                    intent.putExtra("aid", item.getAid());
                    // Plain startActivity, with no request code, so the list is not told when that
                    // screen closes.
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AskInfoHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.who_to_who)
        TextView mWhoToWho;
        @BindView(R.id.ask_time)
        TextView mAskTime;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.secretly_look)
        TextView mSecretlyLook;
        @BindView(R.id.tv_no_product)
        TextView mTvNoProduct;
        @BindView(R.id.ratingBar)
        StarBar mXLHRatingBar;

        AskInfoHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Setting a listener also makes the row clickable; this empty one stays only until
            // onBindViewHolder sets its own.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }
    }
}
