/*
 * Lists consultation items in a RecyclerView, each row showing who asked whom, the question text,
 * the price, the time and the answer and rating state. onBindViewHolder reads an item together
 * with its ask and answer sub-entries, formats them, and picks an arrow icon by comparing
 * PhoneLiveApplication.userId with the answerer's user id. A row click depends on the status and
 * on whether the current user is the answerer. It either shows a toast, opens
 * AnswerQuestionActivity for result 100, or opens LookProblemsActivity for result 400. Both
 * screens are started through context, which must therefore be an Activity.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.question.AnswerQuestionActivity;
import com.raldevan.wenchou.activity.question.LookProblemsActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.MyZixunInfo;
import com.raldevan.wenchou.utils.ToastUtils;

import java.util.List;

public class AskInfoMineAdapter extends RecyclerView.Adapter<AskInfoMineAdapter.AskInfoHolder> {

    private Context context;
    /**
     * Stored as given; the row positions into this list are also passed to the screens opened from
     * a row.
     */
    private List<MyZixunInfo.BodyEntity.ListinfoEntity> items;

    public AskInfoMineAdapter(Context context, List<MyZixunInfo.BodyEntity.ListinfoEntity> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public AskInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_info_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskInfoHolder holder, final int position) {
        final MyZixunInfo.BodyEntity.ListinfoEntity item = items.get(position);
        // Both sub-entries are used without null checks, so every item must carry ask and answer
        // info.
        final MyZixunInfo.BodyEntity.ListinfoEntity.AskinfoEntity askinfo = item.getAskinfo();
        final MyZixunInfo.BodyEntity.ListinfoEntity.AnswerinfoEntity answerinfo = item.getAnswerinfo();

        // Html.fromHtml shows the asker's nickname in plain text, and the answerer's company and
        // real name in #ea5514, separated by two non-breaking spaces.
        holder.mWhoToWho.setText(Html.fromHtml(askinfo.getNickname() + "向" + "<font color='" + "#ea5514" + "'>"
                + answerinfo.getCompany_name() + "</font>&nbsp;&nbsp;<font color='" + "#ea5514" + "'>"
                + answerinfo.getRealname() + "</font>咨询问题"));

        holder.mTitle.setText(item.getAskcontent());

        String payinfo;
        if ("3".equals(item.getPaytype())) {//type 3为财币

            payinfo = item.getPayinfo() + "财币";
            // The amount is parsed as an int first, so "10" shows as "10财币" and a value such as
            // "10.5" throws NumberFormatException; payinfo keeps the raw text.
            holder.mPriceTv.setText(Integer.parseInt(item.getPayinfo()) + "财币");
        } else {
            // Any other paytype, including null, gets the 元 suffix, so "25" becomes "25元".
            payinfo = item.getPayinfo() + "元";
            holder.mPriceTv.setText(payinfo);
        }
        holder.mAskTime.setText(item.getAsktime());
        // Status is compared only with string literals, so a null status falls to the last branch
        // and reads as answered.
        final String status = item.getStatus();//1 2 3 已回答
        // Glide loads a drawable resource id: the question arrow when the answerer is someone
        // else, the answer arrow when it is the current user; userId must not be null, because
        // equals is called on it.
        Glide.with(context).load(Integer.valueOf(!PhoneLiveApplication.userId.equals(answerinfo.getUserid()) ? R.mipmap.question_arrow : R.mipmap.answer_arrow)).into(holder.mAskAnswerImg);
//状态0未回答，1 2 3 已回答，4 过期，5 已退款
        if ("4".equals(status)) {
            // Statuses 4 and 5 hide the evaluation label entirely.
            holder.mAnswerState.setText("已过期");
            holder.mEvaluationState.setVisibility(View.GONE);
        } else if ("5".equals(status)) {
            holder.mAnswerState.setText("已退款");
            holder.mEvaluationState.setVisibility(View.GONE);
        } else {
            holder.mEvaluationState.setVisibility(View.VISIBLE);
            // For any other status, "0" reads 未回答 and every other value reads 已回答; only "3" is
            // labeled 已评价.
            holder.mAnswerState.setText("0".equals(status) ? "未回答" : "已回答");
            holder.mEvaluationState.setText("3".equals(status) ? "已评价" : "未评价");
        }

        // A final copy so the anonymous listener can read the pay text chosen above.
        final String finalPayinfo = payinfo;
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expired or refunded items only show a toast and open nothing.
                if ("4".equals(status) || "5".equals(status)) {
                    ToastUtils.showShort(context, "问题已过期");
                } else {
                    // Only an unanswered item ("0") whose answerer is the current user opens the
                    // answer screen; every other case opens LookProblemsActivity.
                    if ("0".equals(status) && PhoneLiveApplication.userId.equals(answerinfo.getUserid())) {
                        Intent intent = new Intent(context, AnswerQuestionActivity.class);
                        intent.putExtra("aid", item.getAid());
                        // The row position goes with the request so the returned result can be
                        // matched to this list item.
                        intent.putExtra("position", position);

                        intent.putExtra("question", item.getAskcontent());
                        intent.putExtra("name", askinfo.getNickname());
                        intent.putExtra("time", item.getAsktime());//提问时间
                        intent.putExtra("chtime", item.getChtime());
                        // The formatted text, such as "25元", not the raw amount.
                        intent.putExtra("payinfo", finalPayinfo);
                        ((Activity) context).startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(context, LookProblemsActivity.class);
                        intent.putExtra("aid", item.getAid());
                        intent.putExtra("position", position);
                        ((Activity) context).startActivityForResult(intent, 400);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AskInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ask_answer_img)
        ImageView mAskAnswerImg;
        @BindView(R.id.answer_state)
        TextView mAnswerState;
        @BindView(R.id.evaluation_state)
        TextView mEvaluationState;
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.who_to_who)
        TextView mWhoToWho;
        @BindView(R.id.ask_time)
        TextView mAskTime;
        @BindView(R.id.title)
        TextView mTitle;

        /**
         * Kept so onBindViewHolder can attach the row click to the whole item view.
         */
        View rootView;

        AskInfoHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;


        }
    }
}
