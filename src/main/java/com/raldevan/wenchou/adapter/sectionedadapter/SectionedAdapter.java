package com.raldevan.wenchou.adapter.sectionedadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Flattens sections into one adapter list: each section is a header, then its items, then an
 * optional footer. Per-position arrays map an adapter position back to its section and its index
 * within that section.
 */
public abstract class SectionedAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private int                                                sectionIndexes[]            = null;
	private int                                                positionInSection[]         = null;
	private boolean                                            headerFlags[]               = null;
	private boolean                                            footerFlags[]               = null;
	/**
	 * Stays 0 until the first rebuild, because getItemCount() does not rebuild on its own.
	 */
	private int                                                totalCount                  = 0;

public SectionedAdapter(){
	// Registered here so that every notify call on this adapter rebuilds the arrays.
	registerAdapterDataObserver(new SectionDataObserver());
}
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		super.onAttachedToRecyclerView(recyclerView);

		// Subclass data must be ready by attach time, since this calls the abstract count methods.
		rebuildSections();
	}

	@Override
	public int getItemCount()
	{
		return totalCount;
	}
	private void rebuildSections(){

		// Order matters: the arrays are sized from this count before buildSectionMap fills them.
		totalCount = countTotalItems();
		allocateArrays(totalCount);
		buildSectionMap();

	}
	private int countTotalItems(){
		int n = getSectionCount();
		int total = 0;
		for(int i=0; i<n; i++){
			// Example: sections of 3 and 2 items without footers give (3+1) + (2+1) = 7 positions.
			total += getItemCountInSection(i) + 1; // Number of items + header.
			if (hasFooter(i)) total += 1;
		}
		return total;
	}
	private void buildSectionMap(){
		int n = getSectionCount();
		int index = 0;
		// With sections of 3 and 2 items and no footers, position 0 is the header of section 0 and
		// positions 1 to 3 are its items 0 to 2. Position 4 is the header of section 1, and
		// positions 5 and 6 are its items 0 and 1. Header and footer entries record index 0.
		for(int section=0; section<n; section++){
			recordPosition(index, true, false, section, 0); // Add the header.
			index += 1;

			int itemCount = getItemCountInSection(section);
			for(int item=0; item<itemCount; item++){
				recordPosition(index, false, false, section, item); // Add an item.
				index += 1;
			}

			if (hasFooter(section)){
				recordPosition(index, false, true, section, 0); // Add the footer.
				index += 1;
			}
		}
	}
	private void allocateArrays(int count){
		sectionIndexes = new int[count];
		positionInSection = new int[count];
		headerFlags = new boolean[count];
		footerFlags = new boolean[count];
	}
	private void recordPosition(int index, boolean isHeader, boolean isFooter, int section, int positionInSection)
	{
		headerFlags[index] = isHeader;
		footerFlags[index] = isFooter;
		sectionIndexes[index] = section;
		this.positionInSection[index] = positionInSection;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder = null;
		if (isHeaderViewType(viewType))
		{
			holder = onCreateHeaderViewHolder(parent, viewType);
		} else if (isFooterViewType(viewType))
		{
			holder = onCreateFooterViewHolder(parent, viewType);
		} else
		{
			holder = onCreateItemViewHolder(parent, viewType);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The casts below rely on getItemViewType having given header and footer positions their
		// own view types, so that onCreateViewHolder built the matching holder class.
		int sectionIndex = sectionIndexes[position];
		int sectionPosition = positionInSection[position];

		if (isHeaderPosition(position))
		{
			onBindHeaderViewHolder((H) holder, sectionIndex);
		} else if (isFooterPosition(position))
		{
			onBindFooterViewHolder((F) holder, sectionIndex);
		} else
		{
			onBindItemViewHolder((VH) holder, sectionIndex, sectionPosition);
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		// Rebuilds lazily if called before attach or before any notify. A position at or past
		// totalCount throws ArrayIndexOutOfBoundsException.
		if (sectionIndexes == null) rebuildSections();

		int section = sectionIndexes[position];
		int sectionPosition = positionInSection[position];

		int viewType = -3;
		if (isHeaderPosition(position))
		{
			viewType = getHeaderViewType(section);
		} else if (isFooterPosition(position))
		{
			viewType = getFooterViewType(section);
		} else
		{
			viewType = getItemViewTypeInSection(section, sectionPosition);
		}
		return viewType;
	}

	/**
	 * Returns the view type used for section headers.
	 */
	protected int getHeaderViewType(int sectionIndex)
	{
		return -1;
	}

	/**
	 * Returns the view type used for section footers.
	 */
	protected int getFooterViewType(int sectionIndex)
	{
		return -2;
	}

	/**
	 * Returns the view type used for section items.
	 */
	protected int getItemViewTypeInSection(int sectionIndex, int positionInSection)
	{
		// Overrides must avoid -1 and -2, which the header and footer checks claim.
		return -3;
	}

	public boolean isHeaderPosition(int position)
	{
		if (headerFlags == null) rebuildSections();
		return headerFlags[position];
	}

	public boolean isFooterPosition(int position)
	{
		if (footerFlags == null) rebuildSections();
		return footerFlags[position];
	}

	/**
	 * A subclass that overrides getHeaderViewType or getFooterViewType must override the matching
	 * check here too. Otherwise its holders are created as items.
	 */
	protected boolean isHeaderViewType(int viewType)
	{
		return viewType == -1;
	}

	protected boolean isFooterViewType(int viewType)
	{
		return viewType == -2;
	}

	/**
	 * Gets the SectionCount
	 */
	protected abstract int getSectionCount();

	/**
	 * Gets the ItemCountInSection
	 */
	protected abstract int getItemCountInSection(int sectionIndex);

	/**
	 * Gets the FooterBoolean
	 */
	protected abstract boolean hasFooter(int sectionIndex);

	/**
	 * @param parent   The {@code ViewGroup} into which the new {@code View}
	 *                 will be added after it is bound to an adapter position.
	 * @param viewType The view type of the new {@code View}.
	 * @return A new {@code VH} that holds a {@code View} of the given view
	 * type.
	 */
	protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

	/**
	 * @param parent   The {@code ViewGroup} into which the new {@code View}
	 *                 will be added after it is bound to an adapter position.
	 * @param viewType The view type of the new {@code View}.
	 * @return A new {@code F} that holds a {@code View} of the given view
	 * type.
	 */
	protected abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

	/**
	 * @param parent   The {@code ViewGroup} into which the new {@code View}
	 *                 will be added after it is bound to an adapter position.
	 * @param viewType The view type of the new {@code View}.
	 * @return A new {@code H} that holds a {@code View} of the given view
	 * type.
	 */
	protected abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

	/**
	 * @param holder       The {@code VH} which should be updated to represent
	 *                     the contents of the item at the given position in
	 *                     the data set.
	 * @param sectionIndex The index of the section containing the item.
	 * @param itemIndex    The index of the item within its section.
	 */
	protected abstract void onBindItemViewHolder(VH holder, int sectionIndex, int itemIndex);

	/**
	 * @param holder       The {@code F} which should be updated to represent
	 *                     the contents of the footer at the given position in
	 *                     the data set.
	 * @param sectionIndex The index of the section containing the footer.
	 */
	protected abstract void onBindFooterViewHolder(F holder, int sectionIndex);

	/**
	 * @param holder       The {@code H} which should be updated to represent
	 *                     the contents of the header at the given position in
	 *                     the data set.
	 * @param sectionIndex The index of the section containing the header.
	 */
	protected abstract void onBindHeaderViewHolder(H holder, int sectionIndex);

	/**
	 * Rebuilds the section map whenever the adapter's data changes.
	 */
	class SectionDataObserver extends RecyclerView.AdapterDataObserver
	{

		@Override
		public void onChanged()
		{
			// Any change rebuilds the whole map, so the section counts must already reflect the
			// new data when the notify call is made.
			rebuildSections();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount)
		{
			rebuildSections();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount)
		{
			rebuildSections();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount)
		{
			rebuildSections();
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
		{
			rebuildSections();
		}
	}


}
