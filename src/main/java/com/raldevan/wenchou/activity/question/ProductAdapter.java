/*
 * Shows a user's subscribable products in a RecyclerView, one row per entry of a list it keeps by
 * reference, so the owner mutates that list and then calls notify. Binding shows each product's
 * name and brief and styles the subscribe button from its isorder flag. Tapping an active button
 * calls the listener with the row position, and tapping the row opens
 * IndividualProductListActivity for that product.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.ProductBean;

import java.util.List;

// 用户订阅产品适配器
class ProductAdapter extends RecyclerView.Adapter {

    private final Context context;

    private final String cuid;

    final private List<ProductBean.BodyBean.ListinfoBean> products;

    /**
     * Set after construction through setListener; the button's click handler reads this field at
     * tap time, so a listener set after rows are bound still takes effect.
     */
    private OnOrderClickListener listener;

    public ProductAdapter(Context context, List<ProductBean.BodyBean.ListinfoBean> relations,
                          String cuid) {
        this.context = context;
        this.products = relations;
        this.cuid = cuid;
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.fragment_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position is captured as final because the click handlers below run later and report
        // this row's index.
        final ProductBean.BodyBean.ListinfoBean bean = products.get(position);

        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        productViewHolder.titleView.setText(bean.getPname());
        productViewHolder.contentView.setText(bean.getBrief());

        // isorder 0 shows an active "subscribe" button. Any other value shows the grey
        // "subscribed" state and clears the click handler, so a tap falls through to the row.
        if (bean.getIsorder() == 0) {
            productViewHolder.followView.setTextColor(
                    context.getResources().getColor(R.color.white));
            productViewHolder.followView.setBackgroundResource(R.drawable.bg_14dp_ee474_nor);
            productViewHolder.followView.setText("订阅");
            productViewHolder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderClick(position);
                }
            });
        } else {
            productViewHolder.followView.setTextColor(
                    context.getResources().getColor(R.color.a4a4a4));
            productViewHolder.followView.setBackgroundResource(R.drawable.bg_14dp_e6e6_sel);
            productViewHolder.followView.setText("已订阅");
            productViewHolder.followView.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when given null, so clickable is
            // reset afterwards; otherwise the recycled button would keep swallowing taps.
            productViewHolder.followView.setClickable(false);
        }
        // Rebound on every bind because holders are recycled across products; the extras carry
        // this row's plpid and name, plus the adapter's cuid.
        productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IndividualProductListActivity.class);
                intent.putExtra("cuid", cuid);
                intent.putExtra("plpid", bean.getPlpid());
                intent.putExtra("title", bean.getPname());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return products != null ? products.size() : 0;
    }

    /**
     * Looks the row's views up once at creation so binding only sets text, colours and listeners.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView followView;
        private final TextView contentView;
        private final TextView titleView;

        public ProductViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            followView = (TextView) itemView.findViewById(R.id.tv_follow);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Receives the adapter position of the tapped subscribe button; the receiver decides what
     * subscribing means.
     */
    public interface OnOrderClickListener {
        void onOrderClick(int position);
    }
}
