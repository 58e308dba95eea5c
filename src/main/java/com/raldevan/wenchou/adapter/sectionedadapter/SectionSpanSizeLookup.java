/*
 * Makes section headers and footers span a full grid row while items take one column each.
 */
package com.raldevan.wenchou.adapter.sectionedadapter;

import android.support.v7.widget.GridLayoutManager;

public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
	protected SectionedAdapter<?, ?, ?>sectionAdapter = null;
	protected GridLayoutManager        gridLayoutManager   = null;

	public SectionSpanSizeLookup(SectionedAdapter<?, ?, ?> sectionAdapter, GridLayoutManager gridLayoutManager)
	{
		this.sectionAdapter = sectionAdapter;
		this.gridLayoutManager = gridLayoutManager;
	}

	@Override
	public int getSpanSize(int position)
	{
		// With a span count of 3, a header returns 3 and each item returns 1, so items fill three
		// per row.
		return (sectionAdapter.isHeaderPosition(position) || sectionAdapter.isFooterPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
	}

}
