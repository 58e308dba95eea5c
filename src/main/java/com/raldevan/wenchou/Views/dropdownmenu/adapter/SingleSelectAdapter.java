/*
 * Adapts a flat list of DropdownItem rows for single choice, like IconSelectAdapter but showing
 * selection only through the radio button and the title color. Rows are inflated from
 * adapter_single_row once and reused through a ViewHolder kept in the row's tag. A row is selected
 * when its item id equals selectedId. setSelectedId just stores the new id, so visible rows change
 * only when getView runs again.
 */
package com.raldevan.wenchou.Views.dropdownmenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;

import java.util.List;

/**
 * 数据为单层级，单选
 */
public class SingleSelectAdapter extends BaseAdapter {

    private Drawable icon;
    private List<DropdownItem> items;
    private int selectedId;
    private LayoutInflater inflater;

    public SingleSelectAdapter(Context context, Drawable icon, List<DropdownItem> items, int selectedId) {
        this.icon = icon;
        this.items = items;
        this.selectedId = selectedId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the DropdownItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_single_row, parent, false);
            holder = new ViewHolder();
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rbSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getText());
        // The selected row gets a red title (argb 255, 238, 71, 71) and the others a gray one
        // (102, 102, 102). Both branches set the color because a recycled row keeps whatever color
        // it last had.
        if (selectedId == items.get(position).getId()) {
            holder.radioButton.setChecked(true);
            holder.titleView.setTextColor(Color.argb(255,238,71,71));
        } else {
            holder.radioButton.setChecked(false);
            holder.titleView.setTextColor(Color.argb(255,102,102,102));
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout rowLayout;
        TextView titleView;
        RadioButton radioButton;
    }
}
