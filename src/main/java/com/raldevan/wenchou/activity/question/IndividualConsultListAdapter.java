/*
 * Shows consultation questions in a RecyclerView, one row per list entry; tapping a row opens that
 * question's detail screen when the user is logged in. onCreateViewHolder inflates
 * item_ask_info_mine into an AskInfoHolder, whose constructor binds its views. onBindViewHolder
 * fills the holder from the entry's askinfo, answerinfo, status, price and time. The list is
 * stored by reference, so changes the caller makes show up once the adapter is notified.
 */
package com.raldevan.wenchou.activity.question;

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
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.MyZixunInfo;
import com.raldevan.wenchou.utils.ToastUtils;

import java.util.List;

public class IndividualConsultListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyZixunInfo.BodyEntity.ListinfoEntity> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because inflateHolder is the only place holders are created, and it
        // always builds an AskInfoHolder.
        bindHolder((AskInfoHolder) viewHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public IndividualConsultListAdapter(Context context, List<MyZixunInfo.BodyEntity.ListinfoEntity> list) {
        this.context = context;
        this.items = list;
    }

    @NonNull
    public AskInfoHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new AskInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_info_mine
                , parent, false));
    }

    public void bindHolder(@NonNull AskInfoHolder holder, int position) {
        final MyZixunInfo.BodyEntity.ListinfoEntity item = items.get(position);
        MyZixunInfo.BodyEntity.ListinfoEntity.AskinfoEntity askinfo = item.getAskinfo();
        MyZixunInfo.BodyEntity.ListinfoEntity.AnswerinfoEntity answerinfo = item.getAnswerinfo();
        // Rendered as HTML so the company and real name appear in red, separated by &nbsp. A null
        // part shows as "null".
        holder.mWhoToWho.setText(Html.fromHtml(askinfo.getNickname() + "向<font color='#e60012'>" + answerinfo.getCompany_name() + "</font>&nbsp&nbsp"
                + "<font color='#e60012'>" + answerinfo.getRealname() + "</font>咨询问题"));
        holder.mTitle.setText(item.getAskcontent());
        // Pay type "3" shows payinfo as a whole number of 财币, and every other type shows payinfo
        // followed by 元. For example, payinfo "050" gives "50财币" for type 3 and "050元" otherwise.
        if ("3".equals(item.getPaytype())){
            holder.mPriceTv.setText(Integer.parseInt(item.getPayinfo()) + "财币");
        }else {
            holder.mPriceTv.setText(item.getPayinfo() + "元");
        }
        holder.mAskTime.setText(item.getAsktime());
        String status = item.getStatus();
        // The answer arrow is shown when the logged-in user is the answerer; otherwise the
        // question arrow is shown.
        Glide.with(this.context).load(Integer.valueOf(
                PhoneLiveApplication.userId.equals(answerinfo.getUserid()) ? R.mipmap.answer_arrow : R.mipmap.question_arrow))
                .into(holder.mAskAnswerImg);
        // Status "0" means unanswered and any other value means answered, while only "3" means
        // evaluated; for example, status "1" shows answered but not evaluated.
        holder.mAnswerState.setText("0".equals(status) ? "未回答" : "已回答");
        holder.mEvaluationState.setText("3".equals(status) ? "已评价" : "未评价");
        // The listener is set on every bind because rows are recycled; it replaces the previous
        // entry's listener and captures this position's item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneLiveApplication.checkLogin(context, true)){
                    Intent intent = new Intent(context, OtherLookProblemsActivity.class);
                    intent.putExtra("aid", item.getAid());
                    context.startActivity(intent);
                }else {
                    ToastUtils.showShort(context, "请先登录");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AskInfoHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so bindHolder can attach the row-wide click listener.
         */
        View rootView;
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

        AskInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
