/*
 * Backs a single-choice dropdown list in which each row shows an item's text, a radio button and a
 * shared icon. getView inflates adapter_single_row only when no recycled row is passed in, and
 * caches the row's subviews in a ViewHolder stored as the row's tag. It then binds the title and
 * selection state on every call. A row counts as selected when its DropdownItem id equals
 * selectedId. setSelectedId only stores the id, so rows already drawn keep their look until
 * getView runs for them again.
 */
package com.raldevan.wenchou.Views.dropdownmenu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;

import java.util.List;

/**
 * 单选，选中行使用 stand_bg 背景
 */
public class IconSelectAdapter extends BaseAdapter {

    private Drawable icon;
    private List<DropdownItem> items;
    /**
     * Compared against DropdownItem.getId, not against a list position; if no item has this id, no
     * row is drawn as selected.
     */
    private int selectedId;
    private LayoutInflater inflater;

    public IconSelectAdapter(Context context, Drawable icon, List<DropdownItem> items, int selectedId) {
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
        // Returns the boxed position rather than the DropdownItem, so callers that need the item
        // must index items themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing parent with false takes the parent's layout params without attaching the
            // row, since the list view attaches it itself.
            convertView = inflater.inflate(R.layout.adapter_single_row, parent, false);
            holder = new ViewHolder();
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rbSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getText());
        // Every row gets the icon, but the branch below hides it on unselected rows.
        holder.iconView.setImageDrawable(icon);
        // Selection is shown by the radio button, the icon and the stand_bg background. The white
        // background and hidden icon in the other branch clear what a recycled row kept.
        if (selectedId == items.get(position).getId()) {
            holder.radioButton.setChecked(true);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.rowLayout.setBackgroundResource(R.color.stand_bg);

        } else {
            holder.radioButton.setChecked(false);
            holder.iconView.setVisibility(View.GONE);
            holder.rowLayout.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Holds the findViewById results for one row so a recycled row skips the lookups.
     */
    private class ViewHolder {
        LinearLayout rowLayout;
        TextView titleView;
        ImageView iconView;
        RadioButton radioButton;
    }
}
