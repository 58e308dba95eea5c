/*
 * Robolectric tests for the order flow reached from the Mine tab: listing, cancelling and deleting
 * an order, paying it through WeChat or Alipay, and the payment result and detail screens.
 * placeOrder creates orders straight on the backend, and status reads each order's state back so
 * the tests can compare stored order_status with what the screens show. myOrders opens the 全部 tab
 * and waits until the top row carries the order number; toPay goes on from that row to the payment
 * screen and waits for the ¥199 price. Each test signs in before using these helpers, because
 * their requests pass session().
 */
package com.raldevan.wenchou.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.MyOderActivity;
import com.raldevan.wenchou.activity.OderDetailActivity;
import com.raldevan.wenchou.activity.PaySuccessActivity;
import com.raldevan.wenchou.activity.ToPayActivity;
import com.raldevan.wenchou.wxapi.AlipayHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders, paying an order, the payment result and the order detail, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestSupport {

    /** Puts the goods in the cart and orders it, as checkout does; returns the order_sn. */
    static String placeOrder(String goodsId) throws Exception {
        reply("cart/add_cart", session(), "{\"goods_id\":\"" + goodsId + "\"}");
        // getJSONObject and getString throw when body or order_sn is missing, so a failed submit
        // fails the test here rather than later.
        return reply("orderdetail/submit_order", session(), "{\"goods_id\":\"" + goodsId + "\",\"goods_num\":1}")
                .getJSONObject("body").getString("order_sn");
    }

    static String status(String sn) throws Exception {
        JSONObject reply = reply("orderdetail/read_order_des", session(), "{\"order_sn\":\"" + sn + "\"}");
        // A non-zero header code is reported as "gone", which the tests read as a deleted order.
        // Otherwise it returns order_status of the first data entry.
        return reply.getJSONObject("header").getInt("code") != 0 ? "gone"
                : reply.getJSONObject("body").getJSONArray("data").getJSONObject(0).getString("order_status");
    }

    /** Lays the list out as the screen would and returns its first row. */
    static View firstRow(RecyclerView list) {
        // The 4000-pixel height gives the list room to lay out rows, and child 0 is the top row,
        // which the tests treat as the newest order.
        return layout(list, 4000).getChildAt(0);
    }

    /** Mine tab -> 我的订单; returns the 全部 tab's list once it shows the order. */
    static RecyclerView myOrders(final String sn) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_selector).performClick();
        // Idling the main looper lets the tab switch finish before the 我的订单 entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mytransaction).performClick();
        MyOderActivity orders = follow(main, MyOderActivity.class);
        ViewPager pager = orders.findViewById(R.id.vp);
        // Position 0 of the pager adapter is the 全部 tab; its fragment view must already exist for
        // findViewById to work.
        final RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.swipe_target);
        // The list loads asynchronously, so the wait ends only when it has rows and the top row
        // reads 订单号： followed by sn.
        waitFor(() -> all.getAdapter().getItemCount() > 0
                && text(firstRow(all), R.id.tv_order_item_sn).equals("订单号：" + sn));
        return all;
    }

    /** My orders -> 去支付 on the newest order. */
    static ToPayActivity toPay(String sn) {
        RecyclerView all = myOrders(sn);
        View row = firstRow(all);
        // Only an unpaid (待付款) order is expected to show 去支付 as its right action, so this
        // assertion fails first if the order is in another state.
        assertEquals("去支付", text(row, R.id.tv_order_item_right));
        row.findViewById(R.id.tv_order_item_right).performClick();
        // The row's context is the MyOderActivity that holds the list, and that activity is the
        // one that starts the pay screen.
        final ToPayActivity pay = follow((Activity) all.getContext(), ToPayActivity.class);
        waitFor(() -> text(pay, R.id.tv_pay_price).equals("应付金额：¥199"));
        return pay;
    }

    @Test
    public void myOrdersListsCancelsAndDeletes() throws Exception {
        signIn("13800000001");
        String sn = placeOrder("302");
        final RecyclerView all = myOrders(sn);
        View row = firstRow(all);
        assertEquals("待付款", text(row, R.id.tv_order_item_status));
        // The count is kept so the test can check that cancel removes one row and that a refresh
        // brings it back.
        final int count = all.getAdapter().getItemCount();

        row.findViewById(R.id.tv_order_item_left).performClick();
        waitFor(() -> toast("取消订单成功"));
        // Cancelling removes the row from the current list, while the server keeps the order with
        // status 4.
        assertEquals(count - 1, all.getAdapter().getItemCount());
        assertEquals("4", status(sn));

        ((SwipeToLoadLayout) all.getParent()).setRefreshing(true);
        // Starting a refresh reloads from the server. There the cancelled order is listed again as
        // 已取消, with 删除订单 as its left action.
        waitFor(() -> all.getAdapter().getItemCount() == count);
        row = firstRow(all);
        assertEquals("已取消", text(row, R.id.tv_order_item_status));
        assertEquals("删除订单", text(row, R.id.tv_order_item_left));
        row.findViewById(R.id.tv_order_item_left).performClick();
        waitFor(() -> toast("删除订单成功"));
        assertEquals(count - 1, all.getAdapter().getItemCount());
        // Deleting drops the order, so the detail read fails and status returns gone.
        assertEquals("gone", status(sn));
    }

    @Test
    public void payingThroughWeChatOrAlipayAnswersUnpaid() throws Exception {
        signIn("13800000001");
        String sn = placeOrder("302");
        ToPayActivity pay = toPay(sn);
        // No result is preset on the payment helper, so the WeChat attempt ends as cancelled and
        // the order is left at status 8.
        pay.findViewById(R.id.btn_to_pay).performClick();
        waitFor(() -> toast("支付取消，订单未支付"));
        assertEquals("8", status(sn));

        // Toasts are reset so that the wait below sees the toast from the Alipay attempt and not
        // the earlier WeChat one.
        ShadowToast.reset();
        pay.findViewById(R.id.rb_pay_ali).performClick();
        pay.findViewById(R.id.btn_to_pay).performClick();
        waitFor(() -> toast("支付取消，订单未支付"));
        assertEquals("8", status(sn));
        // A cancelled payment must start no result screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void paidOrderShowsResultPageAndDetail() throws Exception {
        signIn("13800000001");
        final String sn = placeOrder("302");
        final ToPayActivity pay = toPay(sn);
        // The next Alipay call reports success, so the pay screen goes on to start the result
        // activity.
        AlipayHelper.setNextResultForTest(AlipayHelper.RESULT_SUCCESS);
        pay.findViewById(R.id.rb_pay_ali).performClick();
        pay.findViewById(R.id.btn_to_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The order is marked paid on the server once the result screen has been started, so the
        // later result and detail reads see a paid order.
        server().markPaid(sn);

        final PaySuccessActivity result = follow(pay, PaySuccessActivity.class);
        waitFor(() -> text(result, R.id.totle_price).equals("¥199"));
        assertEquals("支付成功", text(result, R.id.buy_state));
        assertTrue(text(result, R.id.name).startsWith("收货人:"));
        final RecyclerView recommended = result.findViewById(R.id.rl);
        waitFor(() -> recommended.getAdapter().getItemCount() > 0);

        result.findViewById(R.id.check_order_btn).performClick();
        final OderDetailActivity detail = follow(result, OderDetailActivity.class);
        // The detail must show both the status 待发货 and a trace containing 付款成功, and the server
        // status then reads 1.
        waitFor(() -> text(detail, R.id.tv_detail_status).equals("待发货")
                && text(detail, R.id.tv_detail_traces).contains("付款成功"));
        assertTrue(text(detail, R.id.tv_detail_info).contains(sn));
        assertEquals("1", status(sn));
    }
}
