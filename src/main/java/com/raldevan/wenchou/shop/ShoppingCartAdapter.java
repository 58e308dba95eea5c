/*
 * Fills cart rows from the list given to setShoppingCartBeanList, keeping one RowHolder per row
 * view in its tag. Each row's check box mirrors isChoosed and reports taps by position. In edit
 * mode the extra text reads "删除", and its click reports the cart id and position.
 */
package com.raldevan.wenchou.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.raldevan.wenchou.adapter.RowHolder;

import java.util.List;

/**
 * 购物车列表(ListView)：每行勾选框、商品图、名称、单价。
 * 勾选通过 CheckInterface 告诉页面；编辑状态(isShow(false))下右侧显示“删除”。
 */
public class ShoppingCartAdapter extends BaseAdapter {
    private Activity activity;
    private List<ShoppingCartBean.BodyBean.CartBean> cartList;
    private CheckInterface checkInterface;
    private onDeleteItemListener deleteItemListener;
    /** true 为正常状态，false 为编辑状态(可删除) */
    private boolean show = true;

    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }

    public interface onDeleteItemListener {
        void onDeleteItem(String cart_id, int position);
    }

    public ShoppingCartAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is held, not copied, so the page can change isChoosed on the same beans and then
     * call notifyDataSetChanged.
     */
    public void setShoppingCartBeanList(List<ShoppingCartBean.BodyBean.CartBean> cartList) {
        this.cartList = cartList;
        notifyDataSetChanged();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setOnDeleteItemListener(onDeleteItemListener deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }

    /**
     * Passing false switches to edit mode and redraws every visible row.
     */
    public void isShow(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return cartList == null ? 0 : cartList.size();
    }

    @Override
    public Object getItem(int position) {
        return cartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A new row view stores its holder as the tag, and a recycled view reads the holder back
        // instead of creating another.
        if (convertView == null) {
            holder = RowHolder.create(parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        final ShoppingCartBean.BodyBean.CartBean cart = cartList.get(position);
        // The price gets a "¥" prefix, so "12.50" shows as "¥12.50"; in normal mode the extra text
        // is empty.
        holder.bind(activity, cart.getGoods_img(), cart.getGoods_name(), "¥" + cart.getGoods_price(), show ? "" : "删除");
        holder.check.setVisibility(View.VISIBLE);
        // Clearing the old listener first stops setChecked on a recycled view from firing
        // checkGroup for the row it showed before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(cart.isChoosed());
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkInterface != null) {
                    checkInterface.checkGroup(position, isChecked);
                }
            }
        });
        // In normal mode the click listener is removed, so tapping the empty extra area does
        // nothing.
        holder.extra.setOnClickListener(show ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteItemListener != null) {
                    deleteItemListener.onDeleteItem(cart.getCart_id(), position);
                }
            }
        });
        return convertView;
    }
}
