/*
 * Lists subscription entries, each with an avatar, a name and a button, and passes button taps to
 * a SubscribeListener supplied through setListener. Each bind loads img through Glide into the
 * circular image, shows the name, and labels the button from is_subscribe. The adapter never
 * changes subscribes itself; what a tap does is left to the listener.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.bean.SubcribeBean;

import java.util.List;

public class SubcribeAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<SubcribeBean.BodyEntity.SubscribeListEntity> subscribes ;
	/**
	 * Must be set through setListener before any button is tapped, because the click handler calls
	 * it directly.
	 */
	private SubscribeListener listener;

	public void setListener(SubscribeListener listener) {
		this.listener = listener;
	}

	public SubcribeAdapter(Context context, List<SubcribeBean.BodyEntity.SubscribeListEntity> subscribes) {
		this.context = context;
		this.subscribes = subscribes;
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SubcirbeHolder(LayoutInflater.from(context).inflate(R.layout.item_subcibe_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		SubcirbeHolder mHolder = (SubcirbeHolder)holder;
		SubcribeBean.BodyEntity.SubscribeListEntity bodyEntity = subscribes.get(position);
		Glide.with(context).load(bodyEntity.getImg()).into(mHolder.mHeaderSubcirbe);
		// Appending "" always gives a string, so a null name is shown as the text "null".
		mHolder.mTitleSubcribe.setText(bodyEntity.getName()+"");
		// is_subscribe is compared as text whatever its type: "1" shows 订阅, and any other value,
		// null included, shows 取消订阅.
		if("1".equals(bodyEntity.getIs_subscribe()+"")){
			((SubcirbeHolder) holder).mSubcirbeBtn.setText("订阅");
		}else{
			((SubcirbeHolder) holder).mSubcirbeBtn.setText("取消订阅");
		}
		((SubcirbeHolder) holder).mSubcirbeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the position from this bind together with the tapped button.
				listener.onSubscribeClick(position, v);
			}
		});
	}

	@Override
	public int getItemCount() {
		return subscribes.size();
	}


	public class SubcirbeHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.header_subcirbe)
		CircleImageView mHeaderSubcirbe;
		@BindView(R.id.title_subcribe)
		TextView mTitleSubcribe;
		@BindView(R.id.subcirbe_btn)
		TextView mSubcirbeBtn;

		public SubcirbeHolder(View v){
			super(v);
			ButterKnife.bind(this,v);
		}

	}


	/**
	 * Implemented by the caller to handle a subscribe button tap for the row at position.
	 */
	public interface SubscribeListener {
		void onSubscribeClick(int position, View v);
	}
}
