/*
 * Covers the shop flows against the backend, reaching each screen the way the user does and
 * checking both the UI and the server. The helpers build the paths: tab opens MainActivity on a
 * bottom tab, goodsPage goes from the Hot tab to the first goods page, and cart opens the cart
 * from the Mine tab. Server state persists across tests, so tests that need a known cart or
 * address book sign in, call clearCartAndAddresses, then seed data with ask. Screens opened for a
 * result are built from the captured intents, and their result codes are passed back by hand with
 * receiveResult, in the order the real back stack would deliver them.
 */
package com.raldevan.wenchou.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AddAdressActivity;
import com.raldevan.wenchou.activity.AllRecevierAdressActivity;
import com.raldevan.wenchou.activity.ConfirmOrderActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.MyOderActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.ToPayActivity;
import com.raldevan.wenchou.adapter.RowHolder;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Hot tab, the goods page, the cart, checkout and addresses, each from where the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestSupport {

    /** Lays the list out as the screen would and returns its row. */
    static View row(ViewGroup list, int i) {
        // The list is laid out with 4000 first so that its rows exist as children; child index i
        // counts laid-out rows from the top and so matches the adapter position only while the
        // list is unscrolled.
        return layout(list, 4000).getChildAt(i);
    }

    /** Empties the signed-in user's cart and address book on the server (what an earlier test left). */
    static void clearCartAndAddresses() throws Exception {
        // Called right after signIn in each test that uses it; each cart entry is removed by its
        // cart_id and each address by its address_id.
        JSONArray cart = ask("cart/read_cart", "{}").getJSONArray("cart");
        for (int i = 0; i < cart.length(); i++) {
            ask("cart/remove_cart", "{\"cart_id\":\"" + cart.getJSONObject(i).getString("cart_id") + "\"}");
        }
        JSONArray addresses = ask("orderdetail/read_address", "{}").getJSONArray("address");
        for (int i = 0; i < addresses.length(); i++) {
            ask("orderdetail/remove_address", "{\"address_id\":\"" + addresses.getJSONObject(i).getString("address_id") + "\"}");
        }
    }

    /** MainActivity with the given bottom tab tapped. */
    static MainActivity tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        // Idling the main looper lets the tab switch finish before callers look up the views it
        // brings in.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Hot tab -> the first goods -> its goods page, loaded. */
    static ShopVideoPlayActivity goodsPage() {
        MainActivity main = tab(R.id.hot_selector);
        final RecyclerView goods = main.findViewById(R.id.rv_shop_goods);
        // The goods list fills asynchronously; its first row is the goods that the badge test then
        // finds in the cart as goods_id 301.
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        View first = row(goods, 0);
        assertEquals("家用理财记账本", ((TextView) first.findViewById(R.id.tv_row_title)).getText().toString());
        first.performClick();
        final ShopVideoPlayActivity page = follow(main, ShopVideoPlayActivity.class);
        // The page counts as loaded once the goods name is non-empty.
        waitFor(() -> text(page, R.id.tv_worksname).length() > 0);
        return page;
    }

    /** Mine tab -> 购物车, loaded. */
    static ShoppingCartActivity cart() {
        MainActivity main = tab(R.id.mine_selector);
        main.findViewById(R.id.fr_shopcar).performClick();
        final ShoppingCartActivity cart = follow(main, ShoppingCartActivity.class);
        final ListView rows = cart.findViewById(R.id.list_shopping_cart);
        // This wait is met only when the cart already holds an item, so callers seed the cart
        // before calling this.
        waitFor(() -> rows.getAdapter().getCount() > 0);
        return cart;
    }

    @Test
    public void hotTabShowsGoodsAndOpensTheGoodsPage() {
        ShopVideoPlayActivity page = goodsPage();
        assertEquals("家用理财记账本", text(page, R.id.tv_worksname));
        assertEquals("￥39", text(page, R.id.tv_worksprice));
        // The goods pager holds two pages; the second is the comments tab used in the badge test.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.vpContent)).getAdapter().getCount());
        // 客服 opens the dialer with the service number
        tap(page, R.id.ll_service);
        // The service button fires a dial intent, which only opens the dialer and places no call.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void goodsPageAddsToCartWithBadgeAndTakesAComment() throws Exception {
        signIn("13800000001");
        final ShopVideoPlayActivity page = goodsPage();
        final TextView badge = page.findViewById(R.id.fragment_goods_tv_count);
        // Earlier runs may have left a count on the badge, so the test reads it (0 when hidden)
        // and expects one more; for example, 2 before the tap must become 3.
        final int before = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;

        page.findViewById(R.id.button_addcart).performClick();
        waitFor(() -> String.valueOf(before + 1).equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertTrue(ask("cart/read_cart", "{}").toString().contains("\"goods_id\":\"301\""));

        // 商品评价 shows the comment bar; the comment is then listed there when the page is opened again
        ((TabLayout) page.findViewById(R.id.toolbar_tab)).getTabAt(1).select();
        // Selecting the comments tab shows the comment input bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_comentvis).getVisibility());
        ((EditText) page.findViewById(R.id.et_hint)).setText("包装很用心");
        page.findViewById(R.id.send).performClick();
        waitFor(() -> toast("评论成功！"));
        // A fresh goods page is opened so that the comments are loaded again from the server
        // rather than kept from this page.
        ShopVideoPlayActivity reopened = goodsPage();
        ((TabLayout) reopened.findViewById(R.id.toolbar_tab)).getTabAt(1).select();
        ViewPager again = reopened.findViewById(R.id.vpContent);
        RecyclerView reviews = ((FragmentPagerAdapter) again.getAdapter()).getItem(1).getView().findViewById(R.id.rv_comment_list);
        // Two comments are expected after posting, with the new one in the first row.
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        assertTrue(withText(row(reviews, 0), "包装很用心") != null);
    }

    @Test
    public void cartShowsSelectsTotalsAndDeletes() throws Exception {
        signIn("13800000003");
        // Clearing first makes the counts exact: the cart then holds only goods 301 and 302.
        clearCartAndAddresses();
        ask("cart/add_cart", "{\"goods_id\":\"301\"}");
        ask("cart/add_cart", "{\"goods_id\":\"302\"}");
        final ShoppingCartActivity cart = cart();
        ListView rows = cart.findViewById(R.id.list_shopping_cart);
        assertEquals(2, rows.getAdapter().getCount());

        ((RowHolder) row(rows, 1).getTag()).check.performClick();
        // Worked totals: checking only row 1 (goods 302) gives ¥199.00, and select-all adds goods
        // 301 at ¥39, giving ¥238.00 and two items to settle.
        assertEquals("¥199.00", text(cart, R.id.tv_show_price));
        cart.findViewById(R.id.ck_all).performClick();
        assertEquals("¥238.00", text(cart, R.id.tv_show_price));
        assertEquals("结算(2)", text(cart, R.id.tv_settlement));

        cart.findViewById(R.id.tv_edit).performClick();
        ((RowHolder) row(rows, 0).getTag()).extra.performClick();
        waitFor(() -> toast("删除成功"));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("¥199.00", text(cart, R.id.tv_show_price));
        assertEquals(1, ask("cart/read_cart", "{}").getJSONArray("cart").length());
    }

    @Test
    public void checkoutAsksForAnAddressThenOrdersWithANewOne() throws Exception {
        signIn("13800000004");
        clearCartAndAddresses();
        ask("cart/add_cart", "{\"goods_id\":\"302\"}");
        // Goods 302 is added twice, yet with everything selected the expected total is the single
        // price of ¥199.00.
        ask("cart/add_cart", "{\"goods_id\":\"302\"}");
        ShoppingCartActivity cart = cart();
        cart.findViewById(R.id.ck_all).performClick();
        assertEquals("¥199.00", text(cart, R.id.tv_show_price));
        cart.findViewById(R.id.tv_settlement).performClick();
        final ConfirmOrderActivity confirm = follow(cart, ConfirmOrderActivity.class);
        // With no saved address, the confirm page shows the add-address prompt next to the total,
        // and submitting then only repeats that prompt as a toast.
        waitFor(() -> text(confirm, R.id.tv_order_total).equals("合计：¥199.00")
                && text(confirm, R.id.tv_order_receiver).equals("请添加收货地址"));
        confirm.findViewById(R.id.tv_order_submit).performClick();
        assertTrue(toast("请添加收货地址"));

        // 收货地址 -> 新增地址 -> 保存: the list closes with 111 and the order page shows the new address
        confirm.findViewById(R.id.ll_order_address).performClick();
        // Robolectric does not run started activities, so each screen is built from the intent
        // captured from the screen before it.
        Intent toList = shadowOf(confirm).getNextStartedActivity();
        AllRecevierAdressActivity list = Robolectric.buildActivity(AllRecevierAdressActivity.class, toList).setup().get();
        list.findViewById(R.id.add_address).performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        AddAdressActivity add = Robolectric.buildActivity(AddAdressActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.et_address_name)).setText("阿杰");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13800000004");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("学院路8号");
        ShadowAlertDialog.reset();
        add.findViewById(R.id.tv_address_area).performClick();
        // Resetting before each open makes getLatestAlertDialog return only a dialog shown after
        // that point, so each of the three levels waits for its own picker; item 0 is chosen at
        // every level.
        for (int level = 0; level < 3; level++) {
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            ShadowAlertDialog.reset();
            shadowOf(choice).clickOnItem(0);
        }
        // Choosing the first entry at the province, city and district levels produces the area
        // shown, joined with spaces.
        assertEquals("浙江省 温州市 鹿城区", text(add, R.id.tv_address_area));
        add.findViewById(R.id.btn_address_save).performClick();
        waitFor(() -> add.isFinishing());
        // Results are relayed by hand: the add screen's code goes to the list, which then
        // finishes, and the list's code goes on to the confirm page.
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        assertTrue(list.isFinishing());
        shadowOf(confirm).receiveResult(toList, shadowOf(list).getResultCode(), null);
        waitFor(() -> text(confirm, R.id.tv_order_receiver).startsWith("阿杰"));
        // The order page joins area and street with no spaces.
        assertEquals("浙江省温州市鹿城区学院路8号", text(confirm, R.id.tv_order_address));

        confirm.findViewById(R.id.tv_order_submit).performClick();
        // The next activity is not started synchronously on submit, so the test polls for it
        // before following it.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ToPayActivity pay = follow(confirm, ToPayActivity.class);
        String sn = pay.getIntent().getStringExtra("order_sn");
        // The order number from the payment intent is checked against the server's price: 199, for
        // a single goods 302.
        assertEquals("199", ask("get_pay/to_pay_show", "{\"order_sn\":\"" + sn + "\"}").getString("order_price"));

        // My orders lists it as unpaid
        MainActivity main = tab(R.id.mine_selector);
        main.findViewById(R.id.mytransaction).performClick();
        MyOderActivity orders = follow(main, MyOderActivity.class);
        ViewPager pager = orders.findViewById(R.id.vp);
        // Page 0 of the orders pager is the all-orders list, and its swipe_target RecyclerView
        // holds the rows.
        final RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.swipe_target);
        waitFor(() -> all.getAdapter().getItemCount() > 0);
        View first = row(all, 0);
        assertEquals("订单号：" + sn, ((TextView) first.findViewById(R.id.tv_order_item_sn)).getText().toString());
        // The new order comes first and is still unpaid.
        assertEquals("待付款", ((TextView) first.findViewById(R.id.tv_order_item_status)).getText().toString());
    }

    @Test
    public void addressesListSetDefaultAndDelete() throws Exception {
        signIn("13800000002");
        clearCartAndAddresses();
        ask("orderdetail/add_address", "{\"address_name\":\"王明\",\"consignee\":\"13800000002\",\"province\":\"上海市\","
                + "\"city\":\"上海市\",\"district\":\"黄浦区\",\"address\":\"南京路2号\"}");
        ask("orderdetail/add_address", "{\"address_name\":\"王明\",\"consignee\":\"13800000002\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路5号\"}");
        ask("cart/add_cart", "{\"goods_id\":\"301\"}");
        // The confirm page is built straight from an intent with goods_id and goods_num extras,
        // skipping the cart, and it first shows the address that was added first.
        Intent in = new Intent(Robolectric.setupActivity(MainActivity.class), ConfirmOrderActivity.class)
                .putExtra("goods_id", "301").putExtra("goods_num", 1);
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, in).setup().get();
        waitFor(() -> text(confirm, R.id.tv_order_address).contains("南京路2号"));

        confirm.findViewById(R.id.ll_order_address).performClick();
        Intent toList = shadowOf(confirm).getNextStartedActivity();
        final AllRecevierAdressActivity list = Robolectric.buildActivity(AllRecevierAdressActivity.class, toList).setup().get();
        final RecyclerView rows = list.findViewById(R.id.rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // List rows join province, city, district and street with commas, unlike the confirm page.
        assertEquals("浙江省,杭州市,西湖区,文三路5号",
                ((TextView) row(rows, 1).findViewById(R.id.receiver_address)).getText().toString());

        row(rows, 1).findViewById(R.id.label_default1).performClick();
        waitFor(() -> toast("设置成功"));
        // After row 1 is set as default, the second address on the server has default "1".
        assertEquals("1", ask("orderdetail/read_address", "{}").getJSONArray("address").getJSONObject(1)
                .getString("default"));

        // Deleting row 0 leaves one row on screen and one address on the server.
        row(rows, 0).findViewById(R.id.del).performClick();
        waitFor(() -> toast("删除成功"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, ask("orderdetail/read_address", "{}").getJSONArray("address").length());

        list.findViewById(R.id.back_per_info).performClick();
        // Backing out still sets a result code, which is relayed to the confirm page; that page
        // then shows the remaining address.
        shadowOf(confirm).receiveResult(toList, shadowOf(list).getResultCode(), null);
        waitFor(() -> text(confirm, R.id.tv_order_address).contains("文三路5号"));
    }
}
