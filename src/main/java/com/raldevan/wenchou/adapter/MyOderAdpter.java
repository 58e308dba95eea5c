/*
 * Lists orders with their number, status text, amount paid and a nested list of their goods, and
 * chooses action buttons from order_status. The same status codes drive statusText and the button
 * choice in onBindViewHolder. showButton ties each button to one of four actions through a numeric
 * code and passes the row position to OnOrderActionListener. Tapping the row itself opens
 * OderDetailActivity for the order's number.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.OderDetailActivity;
import com.raldevan.wenchou.bean.MyOderBean;

import java.util.List;

/**
 * 我的订单列表。按 order_status 显示状态和操作：
 * 8 待付款(取消订单、去支付)，1 待发货，2 待收货(确认收货)，3 已完成、4 已取消(删除订单)。
 * 点击订单打开订单详情。
 */
public class MyOderAdpter extends RecyclerView.Adapter<MyOderAdpter.OrderHolder> {
    private Context context;
    private List<MyOderBean.BodyEntity.DataEntity> orders;
    /**
     * Receives the chosen action with the row position; while it is unset, button taps do nothing.
     */
    private OnOrderActionListener listener;

    public interface OnOrderActionListener {
        void onCancelOder(int postion);

        void deleteOder(int postion);

        void confirmGoods(int postion);

        void gotoPay(int postion);
    }

    public MyOderAdpter(Context context, List<MyOderBean.BodyEntity.DataEntity> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Maps order_status codes to labels; any code other than 8, 1, 2, 3 or 4, including null,
     * gives an empty string, since equals is called on the literal.
     */
    public static String statusText(String status) {
        if ("8".equals(status)) {
            return "待付款";
        } else if ("1".equals(status)) {
            return "待发货";
        } else if ("2".equals(status)) {
            return "待收货";
        } else if ("3".equals(status)) {
            return "已完成";
        } else if ("4".equals(status)) {
            return "已取消";
        }
        return "";
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_screens_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, final int position) {
        final MyOderBean.BodyEntity.DataEntity order = orders.get(position);
        String status = order.getOrder_status();
        holder.sn.setText("订单号：" + order.getOrder_sn());
        holder.status.setText(statusText(status));
        holder.price.setText("实付：¥" + order.getOrder_price());
        // The context must be an Activity for this cast to succeed. Passing the order makes goods
        // taps open this order's detail, and true shows the quantities.
        holder.goods.setAdapter(new MyOderItemAdapter((Activity) context, order.getGoods(), order, true));
        // Both buttons are hidden first because holders are recycled; each status below shows only
        // what it needs, so status "1" ends with no buttons.
        holder.left.setVisibility(View.GONE);
        holder.right.setVisibility(View.GONE);
        // Status 8 gets cancel on the left (code 1) and pay on the right (code 4); status 2 gets
        // confirm on the right (code 3); statuses 3 and 4 get delete on the left (code 2).
        if ("8".equals(status)) {
            showButton(holder.left, "取消订单", 1, position);
            showButton(holder.right, "去支付", 4, position);
        } else if ("2".equals(status)) {
            showButton(holder.right, "确认收货", 3, position);
        } else if ("3".equals(status) || "4".equals(status)) {
            showButton(holder.left, "删除订单", 2, position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OderDetailActivity.class);
                intent.putExtra("order_sn", order.getOrder_sn());
                context.startActivity(intent);
            }
        });
    }

    /** action：1 取消，2 删除，3 确认收货，4 支付 */
    private void showButton(TextView button, String text, final int action, final int position) {
        // Codes other than 1, 2 and 3 reach the default branch, which is how code 4 leads to
        // gotoPay.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives the
                // tap.
                if (listener == null) {
                    return;
                }
                switch (action) {
                    case 1:
                        // Each action receives the position captured when the row was bound.
                        listener.onCancelOder(position);
                        break;
                    case 2:
                        listener.deleteOder(position);
                        break;
                    case 3:
                        listener.confirmGoods(position);
                        break;
                    default:
                        listener.gotoPay(position);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Looks up the row's views once. The goods list gets its layout manager here, so each bind
     * only replaces its adapter.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView sn;
        TextView status;
        TextView price;
        TextView left;
        TextView right;
        RecyclerView goods;

        OrderHolder(View itemView) {
            super(itemView);
            sn = (TextView) itemView.findViewById(R.id.tv_order_item_sn);
            status = (TextView) itemView.findViewById(R.id.tv_order_item_status);
            price = (TextView) itemView.findViewById(R.id.tv_order_item_price);
            left = (TextView) itemView.findViewById(R.id.tv_order_item_left);
            right = (TextView) itemView.findViewById(R.id.tv_order_item_right);
            goods = (RecyclerView) itemView.findViewById(R.id.rv_order_item_goods);
            goods.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
