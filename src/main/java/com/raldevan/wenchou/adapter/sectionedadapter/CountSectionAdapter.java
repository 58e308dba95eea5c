/*
 * Supplies two fixed sections to the SectionedAdapter base, which flattens them into header and
 * item rows. Section 0 draws from regularTasks and section 1 from exclusiveTasks. Footers are
 * switched off, so the base never records a footer position and the footer holder is never
 * created. Headers show the matching sectionTitles entry. Items are bound per section: regular
 * tasks get remaining count, id, icon, name, description and reward text, while exclusive tasks
 * get icon, name, description and status.
 */
package com.raldevan.wenchou.adapter.sectionedadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.sectionedadapter.viewholders.CountFooterViewHolder;
import com.raldevan.wenchou.adapter.sectionedadapter.viewholders.CountHeaderViewHolder;
import com.raldevan.wenchou.adapter.sectionedadapter.viewholders.CountItemViewHolder;
import com.raldevan.wenchou.bean.BlockDutyBean;

import java.util.ArrayList;

public class CountSectionAdapter extends SectionedAdapter<CountHeaderViewHolder, CountItemViewHolder, CountFooterViewHolder>
{

	protected Context context                = null;
	/**
	 * Indexed by section number, so its length must match the 2 returned by getSectionCount.
	 */
	protected String[]sectionTitles = {"定期任务","独家任务"};
	private ArrayList<BlockDutyBean> regularTasks;
	private ArrayList<BlockDutyBean> exclusiveTasks;

	public CountSectionAdapter(Context mcontext, ArrayList<BlockDutyBean> regularTasks, ArrayList<BlockDutyBean> exclusiveTasks)
	{
		super();

		this.context = mcontext;
		this.regularTasks = regularTasks;
		this.exclusiveTasks=exclusiveTasks;
	}
	@Override
	protected int getItemCountInSection(int section)
	{
		// Any section other than 0 reads the exclusive list, and both lists must be non-null
		// before the base counts rows.
		return section==0 ? regularTasks.size() : exclusiveTasks.size();
	}
	@Override
	protected int getSectionCount()
	{
		// Changing this needs matching sectionTitles entries and branches in getItemCountInSection
		// and onBindItemViewHolder.
		return 2;
	}
	@Override
	protected boolean hasFooter(int section)
	{
		return false;
	}
	protected LayoutInflater getInflater(){
		final LayoutInflater mInflater = LayoutInflater.from(context);

		return mInflater;
	}
	@Override
	protected CountHeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i)
	{
		View view = getInflater().inflate(R.layout.view_count_header,viewGroup,false);
		return new CountHeaderViewHolder(view);
	}
	@Override
	protected  CountFooterViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i)
	{
		View view = getInflater().inflate(R.layout.view_count_footer,viewGroup,false);
		return new CountFooterViewHolder(view);
	}
	@Override
	protected CountItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i)
	{
		View view = getInflater().inflate(R.layout.view_count_item,viewGroup,false);
		return new CountItemViewHolder(view,context);
	}
	@Override
	protected void onBindHeaderViewHolder(CountHeaderViewHolder countHeaderViewHolder, int i)
	{
		countHeaderViewHolder.setCountText(sectionTitles[i]);
	}
	@Override
	protected void onBindFooterViewHolder(CountFooterViewHolder countFooterViewHolder, int i)
	{
	}
	@Override
	protected void onBindItemViewHolder(CountItemViewHolder countItemViewHolder, int i, int p)
	{
		// i is the section and p the position within it, both taken from the base adapter's
		// position map.
		if(i==0){
			final BlockDutyBean regTask = regularTasks.get(p);
			// The reward label is "+" plus hnum plus the unit, so an hnum of 5 gives "+5水滴".
			countItemViewHolder.bindInviteItem(regTask.getLastnum(),
					regTask.getDid(),
					regTask.getIco(),
					regTask.getDname(),
					regTask.getDecrtion(),
					"+"+regTask.getHnum()+"水滴");
		}else{
			final BlockDutyBean exTask = exclusiveTasks.get(p);
			countItemViewHolder.bindStatusItem(exTask.getIco(),
					exTask.getDname(),
					exTask.getDecrtion(),
					exTask.getStatus());
		}
	}

}
