/*
 * Lists related items under a page. Each row shows a cover image, the title, the tag and a comment
 * count, and for every top_id except "2" also a play icon and a duration. A tap on the row opens
 * one of three activities chosen by top_id, passing the item's vid and, for "2", also its title
 * and hdpath. videos is the caller's list, kept by reference.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.bean.UrlActivityBean;
import com.raldevan.wenchou.utils.TimeUtils;

import java.util.List;

public class UrActivitylRelatedAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<UrlActivityBean.BodyEntity.VideoinfoEntity> videos;

	public UrActivitylRelatedAdapter(Context context, List<UrlActivityBean.BodyEntity.VideoinfoEntity> videos) {
		this.context = context;
		this.videos = videos;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UrlActivityHolder(LayoutInflater.from(context).inflate(R.layout.url_activity_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
		final UrlActivityHolder holder = (UrlActivityHolder)holder0;
		final UrlActivityBean.BodyEntity.VideoinfoEntity videoinfoEntity = videos.get(position);
		// getCover().get(0) fails when the cover list is missing or empty. The catch then loads
		// null, so a recycled view does not keep the previous row's cover.
		try{
			Glide.with(context).load(videoinfoEntity.getCover().get(0)).into(holder.mImgv);
		}catch (Exception e){
			e.printStackTrace();
			Glide.with(context).load((String) null).into(holder.mImgv);
		}
		holder.mTitle.setText(videoinfoEntity.getTitle());
		holder.mFrom.setText(videoinfoEntity.getTag());
		// The comment count is plnum followed by the comment string resource.
		holder.mComment.setText(videoinfoEntity.getPlnum()+context.getString(R.string.comment));
		// Visibility is set in both branches because a holder can be recycled from a row of the
		// other kind.
		if("2".equals(videoinfoEntity.getTop_id())){
			holder.mLength.setVisibility(View.GONE);
			holder.mPlayImgv.setVisibility(View.GONE);
		}else {
			holder.mLength.setVisibility(View.VISIBLE);
			holder.mPlayImgv.setVisibility(View.VISIBLE);
			// The length text is formatted when timelength is non-empty, and cleared otherwise.
			if(!"".equals(videoinfoEntity.getTimelength())){
				// timelength is turned into a string before TimeUtils.formatSeconds formats it.
				holder.mLength.setText(TimeUtils.formatSeconds(videoinfoEntity.getTimelength()+""));
			}else {
				holder.mLength.setText("");
			}
		}

		holder.mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// Routing by top_id: "1" opens ShopVideoPlayActivity with vid; "2" opens
				// UrlActivity with title, url (from hdpath) and vid; any other value, null
				// included, opens PlayVideoActivity with vid.
				if("1".equals(videoinfoEntity.getTop_id())){
					intent = new Intent(context, ShopVideoPlayActivity.class);
					intent.putExtra("vid",videoinfoEntity.getVid());
				}else if("2".equals(videoinfoEntity.getTop_id())){
					intent = new Intent(context, UrlActivity.class);
					intent.putExtra("title", videoinfoEntity.getTitle());
					intent.putExtra("url", videoinfoEntity.getHdpath());
					intent.putExtra("vid", videoinfoEntity.getVid());
				}else {
					intent = new Intent(context, PlayVideoActivity.class);
					intent.putExtra("vid",videoinfoEntity.getVid());
				}

				// The activity is started from the adapter's context with no extra flags, so that
				// context is expected to be an Activity.
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return videos.size();
	}



	/**
	 * Holds one row's seven views, bound by ButterKnife in the constructor before any bind reads
	 * them.
	 */
	public class UrlActivityHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.imgv)
		ImageView mImgv;
		@BindView(R.id.title)
		TextView mTitle;
		@BindView(R.id.from)
		TextView mFrom;
		@BindView(R.id.comment)
		TextView mComment;
		@BindView(R.id.rootView)
		RelativeLayout mRootView;
		@BindView(R.id.length)
		TextView mLength;
		@BindView(R.id.play_imgv)
		ImageView mPlayImgv;

		public UrlActivityHolder(View view){
			super(view);
			ButterKnife.bind(this,view);

		}
	}
}
