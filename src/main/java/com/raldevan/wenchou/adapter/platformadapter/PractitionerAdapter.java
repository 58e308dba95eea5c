/*
 * Lists practitioners below one fixed header row. Position 0 is always the header, with view type
 * 0 and a PractionerHeaderHolder. A position n of 1 or more shows infos.get(n - 1) through
 * PractitionerHolder, so three infos give four rows. The header's buttons open AskInfoPopActivity,
 * or AskInfoMineActivity after a login check. showMineEntry decides whether the header shows its
 * entry layout or the nothing_focus text.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AskInfoMineActivity;
import com.raldevan.wenchou.activity.AskInfoPopActivity;
import com.raldevan.wenchou.adapter.platformadapter.holder.PractitionerHolder;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AllUserInfoData;
import com.raldevan.wenchou.utils.AppToast;

import java.util.List;

public class PractitionerAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean showMineEntry;
    private List<AllUserInfoData.BodyEntity.ListinfoEntity> infos;


    public PractitionerAdapter(Context context, List<AllUserInfoData.BodyEntity.ListinfoEntity> infos, boolean showMineEntry) {
        this.context = context;
        this.infos = infos;
        this.showMineEntry = showMineEntry;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so one of the two cases always assigns holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new PractionerHeaderHolder(LayoutInflater.from(context).inflate(R.layout.info_ask_layout, parent, false));
                break;
            case 1:
                holder = new PractitionerHolder(LayoutInflater.from(context).inflate(R.layout.item_platform_practioner, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding switches on position rather than view type; the two agree because type 0 occurs
        // only at position 0.
        switch (position) {
            case 0:
                // The header has nothing to bind per position; its visibility is set once in its
                // constructor.
                break;
            default:
                PractitionerHolder practitionerHolder = (PractitionerHolder) holder;
                // The offset of one skips the header: position 1 shows infos.get(0) and position 3
                // shows infos.get(2).
                practitionerHolder.bindData(context, infos.get(position - 1));

                break;
        }
    }

    @Override
    public int getItemCount() {
        // infos must not be null; an empty list still gives one row, the header.
        return infos.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * A non-static inner class, so it reads context and showMineEntry from the enclosing adapter.
     */
    public class PractionerHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pop_info_btn)
        AppCompatTextView mPopInfoBtn;
        @BindView(R.id.mine_info_btn)
        AppCompatTextView mMineInfoBtn;
        @BindView(R.id.intent_rel)
        RelativeLayout mIntentRel;
        @BindView(R.id.nothing_focus)
        AppCompatTextView mNothingFocus;
        @BindView(R.id.line_8dp_gray)
        TextView mLine;

        private PractionerHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Exactly one of the two views is visible: true shows mIntentRel and hides
            // mNothingFocus, and false does the reverse.
            mIntentRel.setVisibility(showMineEntry ? View.VISIBLE : View.GONE);
            mNothingFocus.setVisibility(showMineEntry ? View.GONE : View.VISIBLE);
        }


        @OnClick({R.id.pop_info_btn, R.id.mine_info_btn})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pop_info_btn:
                    Intent intent = new Intent(context, AskInfoPopActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.mine_info_btn:
                    // Only a login check that passes reaches AskInfoMineActivity; otherwise a
                    // toast asks the user to log in first.
                    if (PhoneLiveApplication.checkLogin(context, true)) {
                        Intent intent2 = new Intent(context, AskInfoMineActivity.class);
                        context.startActivity(intent2);
                    } else {
                        AppToast.show("请先登录");
                        return;
                    }

                    break;
            }
        }
    }
}
