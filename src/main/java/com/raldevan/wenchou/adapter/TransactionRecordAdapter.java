/*
 * Shows a user's coin transaction records in a RecyclerView. A record of type "1" is a gift (礼物打赏)
 * with the gift image and a grey minus amount. Every other type is shown as 财币充值 with a fixed coin
 * picture and a red plus amount. Rows are inflated with the inflater inherited from
 * BaseRecyclerAdapter, and records is the caller's list, kept by reference.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.TransactionRecordBean;

import java.util.List;

public class TransactionRecordAdapter extends BaseRecyclerAdapter {


	private List<TransactionRecordBean.BodyBean.RecordBean> records;

	public TransactionRecordAdapter(Context context, List<TransactionRecordBean.BodyBean.RecordBean> records) {
		super(context);
		this.records = records;

	}

	/**
	 * Appends to the shared list in place; the adapter is not notified here, so callers refresh it
	 * after appending.
	 */
	public void addRecords(List<TransactionRecordBean.BodyBean.RecordBean> recordBean){
		records.addAll(recordBean);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder1(inflater.inflate(R.layout.item_transactionrecord, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Holder1 holder1 = (Holder1) holder;
		TransactionRecordBean.BodyBean.RecordBean recordBean = records.get(position);
		if("1".equals(recordBean.getType())){
			// Only the first present entry is shown; a type "1" record must have at least one,
			// since get(0) is called on that list.
			TransactionRecordBean.BodyBean.RecordBean.PresentBean presentBean = recordBean.getPresent().get(0);

			holder1.titleName.setText("礼物打赏");
			Glide.with(context).load(presentBean.getOld_img()).into(holder1.pic);
			holder1.textMember.setTextColor(Color.argb(255, 30, 30, 30));
			// For example, a present_coin of 50 is shown as "-50" in dark grey.
			holder1.textMember.setText("-"+presentBean.getPresent_coin());
			holder1.tatalMember.setText(recordBean.getTimes());

		}else{
			Glide.with(context).load(R.mipmap.caibi_pic).into(holder1.pic);
			holder1.titleName.setText("财币充值");
			holder1.tatalMember.setText(recordBean.getTimes());
			holder1.textMember.setTextColor(Color.argb(255, 230, 0, 18));
			// For example, a connum of 100 is shown as "+100" in red.
			holder1.textMember.setText("+"+recordBean.getConnum());
		}
	}

	@Override
	public int getItemCount() {
		return records.size();
	}

	/**
	 * Holds one record row's views, bound by ButterKnife in the constructor.
	 */
	public class Holder1 extends RecyclerView.ViewHolder {


		@BindView(R.id.pic)
		ImageView pic;
		@BindView(R.id.title_name)
		TextView titleName;
		@BindView(R.id.tatal_member)
		TextView tatalMember;
		@BindView(R.id.text_member)
		TextView textMember;

		public Holder1(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
