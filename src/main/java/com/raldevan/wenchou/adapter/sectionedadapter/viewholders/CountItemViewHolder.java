/*
 * Defines a RecyclerView row for a task list. Each row shows an image loaded by Glide, a name, an
 * info line and either a text label or a done marker. The Context passed to the constructor serves
 * both for Glide and for starting an activity on click. An adapter should call one of the two bind
 * methods per row.
 */
package com.raldevan.wenchou.adapter.sectionedadapter.viewholders;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.app.ApiUrls;

public class CountItemViewHolder extends RecyclerView.ViewHolder {

	private Context context;

	@BindView(R.id.title_count)
	TextView textView;
	@BindView(R.id.imgv_task)
	ImageView imgv_task;
	@BindView(R.id.tv_task_name)
	TextView tv_task_name;
	@BindView(R.id.tv_task_info)
	TextView tv_task_info;
	@BindView(R.id.tv_task_done)
	TextView tv_task_done;

	public CountItemViewHolder(final View layout, Context context) {
		super(layout);
		this.context = context;
		ButterKnife.bind(this, layout);
	}


	public void bindInviteItem(int i,String id,String url, String name, String info,String text) {
        // If the load fails, Glide shows R.drawable.video_error_pressed in place of the image.
        Glide.with(context).load(url).error(R.drawable.video_error_pressed).into(imgv_task);
        tv_task_name.setText(name);
        tv_task_info.setText(info);
        textView.setText(text);
        // i picks which of the two labels shows. For i = 0, textView is GONE and tv_task_done is
        // VISIBLE; for i = 3, the reverse.
        textView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        tv_task_done.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
		// Only a row whose name equals this exact literal gets a click handler.
		if ("邀请好友".equals(name)) {
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, AboutUsActivity.class);
					// The handler opens AboutUsActivity with a url and a title passed as extras.
					intent.putExtra("url", ApiUrls.coinVisiteUrl);
					intent.putExtra("title", "邀请码");
					context.startActivity(intent);
				}
			});
		} else {
			// Recycled holders keep old listeners, so non-matching rows must clear theirs
			// explicitly.
			itemView.setOnClickListener(null);
		}

	}

	/**
	 * status must be non-null, since equals is called on it. Only "2" gives the selected
	 * background and first label; any other value, such as "1", gets the grey one.
	 */
	public void bindStatusItem(String url, String name, String info,String status) {
		Glide.with(context).load(url).error(R.drawable.video_error_pressed).into(imgv_task);
		tv_task_name.setText(name);
		tv_task_info.setText(info);
		// This clears a listener that bindInviteItem may have left on a recycled holder.
		itemView.setOnClickListener(null);
		if(status.equals("2")){
			textView.setBackgroundResource(R.drawable.task_but_sel);
			textView.setText("已开通");
		}else{
			textView.setBackgroundResource(R.drawable.bg_3dp_a4a4a4);
			textView.setText("敬请期待");
		}
	}
}
