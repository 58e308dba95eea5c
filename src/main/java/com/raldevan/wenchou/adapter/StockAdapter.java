/*
 * Shows the user's followed stocks (自选股票) in a RecyclerView and lets the user delete one with a
 * long press. onCreateViewHolder inflates item_stock_list, and StockHolder gets its views through
 * ButterKnife. onBindViewHolder then styles and fills the row from the ResultBean at that
 * position: suspended, falling, rising or flat. A long press opens a confirmation dialog, and its
 * positive button calls deleteStock. deleteStock posts the stock code with the logged-in userid
 * and token; on a success reply it removes the item from stocks and notifies the adapter. The list
 * passed in is kept by reference, so the caller sees the same removals.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ZXStockBean;
import com.raldevan.wenchou.bean.deletestockBean;
import com.raldevan.wenchou.utils.HttpClient;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选股票
 */

public class StockAdapter extends RecyclerView.Adapter {


    /**
     * Used for inflating rows, building dialogs and showing toasts; deleteStock also casts it to
     * Activity, so deleting needs an Activity context.
     */
    private final Context context;
    /**
     * The backing list, shared with the caller; deleteStock removes from it, so it must be a
     * mutable list.
     */
    private final List<ZXStockBean.BodyBean.ResultBean> stocks;

    public StockAdapter(Context c,List<ZXStockBean.BodyBean.ResultBean> s){
        this.context=c;
        this.stocks=s;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_stock_list,parent,false);
        StockHolder holder=new StockHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A suspended stock gets the dark grey style and the label 停牌 instead of a percentage, and
        // the sign test in the else branch is skipped.
        if(1==stocks.get(position).getIstp()){//停牌
            ((StockHolder)holder).tvUpdown.setTextColor(Color.argb(255, 30, 30, 30));
            ((StockHolder)holder).tvUpdownfu.setBackgroundResource(R.drawable.bg_stock_ping);
            ((StockHolder)holder).ivRecentprice.setTextColor(Color.argb(255, 30, 30, 30));
            ((StockHolder)holder).tvUpdownfu.setText("停牌");
            ((StockHolder)holder).tvUpdown.setText(stocks.get(position).getZde());
        }else{//正常

            // The first non-space character of zde chooses the style: '-' gives green (0,143,47)
            // and the down background, '+' gives red (230,0,18) and the up background, and
            // anything else gives grey with no "%" added. For example, " -0.52" trims to "-0.52"
            // and starts with "-", so the row turns green and the change label shows zdf followed
            // by "%".
            if ("-".equals(stocks.get(position).getZde().trim().substring(0, 1))) {

                ((StockHolder)holder).tvUpdown.setTextColor(Color.argb(255, 0, 143, 47));
                ((StockHolder)holder).tvUpdownfu.setBackgroundResource(R.drawable.bg_stock_down);
                ((StockHolder)holder).ivRecentprice.setTextColor(Color.argb(255, 0, 143, 47));
                ((StockHolder)holder).tvUpdownfu.setText(stocks.get(position).getZdf()+"%");

            } else if ("+".equals(stocks.get(position).getZde().trim().substring(0, 1))) {

                ((StockHolder)holder).tvUpdown.setTextColor(Color.argb(255, 230, 0, 18));
                ((StockHolder)holder).tvUpdownfu.setBackgroundResource(R.drawable.bg_stock_up);
                ((StockHolder)holder).ivRecentprice.setTextColor(Color.argb(255, 230, 0, 18));
                ((StockHolder)holder).tvUpdownfu.setText(stocks.get(position).getZdf()+"%");

            } else {
                ((StockHolder)holder).tvUpdown.setTextColor(Color.argb(255, 30, 30, 30));
                ((StockHolder)holder).tvUpdownfu.setBackgroundResource(R.drawable.bg_stock_ping);
                ((StockHolder)holder).ivRecentprice.setTextColor(Color.argb(255, 30, 30, 30));
                ((StockHolder)holder).tvUpdownfu.setText(stocks.get(position).getZdf());
            }

            ((StockHolder)holder).tvUpdown.setText(stocks.get(position).getZde());
        }


        ((StockHolder)holder).tvStockname.setText(stocks.get(position).getStockname());//名称
        ((StockHolder)holder).tvStockid.setText(stocks.get(position).getCode());//代码
        ((StockHolder)holder).ivRecentprice.setText(stocks.get(position).getPrice());//最新价格

        ((StockHolder)holder).llStockwhole.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning false leaves the long press unconsumed after the dialog opens. A new
            // listener is set on every bind, so a recycled holder replaces the old one.
            @Override
            public boolean onLongClick(View v) {
                // A long press asks for confirmation first. The delete uses the row's adapter
                // position when 确定 is tapped, and the reply removes that stock wherever it now is.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("是否删除");
                // Cancelling only closes the dialog; the list and the server are left alone.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int current = holder.getAdapterPosition();
                        // NO_POSITION means the row is no longer in the adapter when 确定 is tapped,
                        // and then nothing is sent.
                        if (current != RecyclerView.NO_POSITION) {
                            deleteStock(stocks.get(current).getCode(), current);
                        }

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // The button colours are set after show(), because the dialog's buttons are
                // available only once it is shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black));
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    /**
     * Holds the six row views. The constructor binds them through ButterKnife, so they are set
     * before onBindViewHolder reads them.
     */
    public class StockHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_stockname)
        TextView tvStockname;//股票名称
        @BindView(R.id.tv_stockid)
        TextView tvStockid;//股票id
        @BindView(R.id.iv_recentprice)
        TextView ivRecentprice;//股票价格
        @BindView(R.id.tv_updown)
        TextView tvUpdown;//涨或跌
        @BindView(R.id.tv_updownfu)
        TextView tvUpdownfu;//涨跌幅
        @BindView(R.id.ll_stockwhole)
        LinearLayout llStockwhole;

        public StockHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Does nothing unless PhoneLiveApplication.checkLogin passes. position must be a valid index
     * into stocks when this is called, because the item is read from it before the request is
     * sent.
     */
    public void deleteStock(String stockid,final int position) {
        if(PhoneLiveApplication.checkLogin(context,true)){
            // The request is {"header":{"userid","token"},"body":{"code":stockid}}; a
            // JSONException is only printed, and the request still goes out with whatever fields
            // were added.
            JSONObject header = new JSONObject();
            JSONObject body2 = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                header.put("userid", PhoneLiveApplication.userId);
                header.put("token", PhoneLiveApplication.token);
                body.put("code", stockid);
                body2.put("header", header);
                body2.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The bean itself is kept rather than the index, so the reply looks the stock up again
            // with indexOf (by equals) after any changes made to the list meanwhile.
            final ZXStockBean.BodyBean.ResultBean item = stocks.get(position);
            System.out.println("请求的url--------------" + ApiUrls.delStockUrl);
            // only the body is logged so the session token stays out of the log
            System.out.println("请求的数据-------------" + body.toString());
            HttpClient.getInstance((Activity) context).post(ApiUrls.delStockUrl, body2.toString(), new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    // A null response is ignored: nothing is removed and no toast is shown.
                    if (response != null) {
                        System.out.println("返回的数据---->" + response);
                        deletestockBean bean = new Gson().fromJson(response, deletestockBean.class);
                        // The row is removed only when both header code and body result are 0; any
                        // other value leaves the list unchanged and shows no message.
                        if(0==bean.getHeader().getCode()){
                            if(0==bean.getBody().getResult()){
                                int index = stocks.indexOf(item);
                                // An index below 0 means the item is already gone from the list;
                                // the 已删除 toast is still shown.
                                if (index >= 0) {
                                stocks.remove(index);
                                notifyItemRemoved(index);
                                // Rows after the removed one are rebound. For example, with 5
                                // items and index 2 removed, the size becomes 4 and rows 2 to 3
                                // are refreshed (count 2). If the removed row was last, index
                                // equals the new size and nothing follows it.
                                if (index!=stocks.size()){
                                    notifyItemRangeChanged(index,stocks.size()-index);
                                }
                                }
                                Toast.makeText(context,"已删除",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                @Override
                public void onFailure(IOException e) {
                    // On a network failure the toast 删除失败 is shown and the list is not changed.
                    Toast.makeText(context,"删除失败",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
