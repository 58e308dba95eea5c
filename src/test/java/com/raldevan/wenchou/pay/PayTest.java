/*
 * Robolectric tests for coin (财币) payments: product subscriptions, tips on answers, recharge, the
 * transaction record and the VIP purchase. newUser registers a fresh phone number through the
 * SMS-code and register requests, reading the code back from the server, then signs in, so each
 * test that starts with it has a zero balance. coins reads the balance back through
 * plat/checkcoin. WeChat and Alipay attempts run without a preset success result and are expected
 * to end in a cancel toast with no change to the balance. Coins are then added on the server so
 * the coin path can succeed.
 */
package com.raldevan.wenchou.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.MemberActivity;
import com.raldevan.wenchou.activity.RechargeActivity;
import com.raldevan.wenchou.activity.TransactionRecordActivity;
import com.raldevan.wenchou.activity.WealthManagementActivity;
import com.raldevan.wenchou.activity.question.IndividualProductListActivity;
import com.raldevan.wenchou.activity.question.LookProblemsActivity;
import com.raldevan.wenchou.activity.question.QuestionRewardActivity;
import com.raldevan.wenchou.activity.question.SubscriptionActivity;
import com.raldevan.wenchou.wxapi.WxPayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {

    /** Registers a new user (balance 0, not real-named) the way the app does, and signs in. */
    public static String newUser(String nickname) throws Exception {
        // 139 is followed by the low eight digits of the microsecond clock, zero-padded, so
        // repeated runs register different numbers. For example, nanoTime 5000000 gives 5000
        // microseconds, which pads to 00005000 and gives the phone 13900005000.
        String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        reply("cjvuser/smscode", "{}", "{\"phone\":\"" + phone + "\"}");
        // The SMS code has to be requested first. lastSmsCode returns the code the server issued
        // for this phone, and reg needs it as yzm.
        reply("cjvuser/reg", "{}", "{\"phone\":\"" + phone + "\",\"yzm\":\"" + server().lastSmsCode(phone)
                + "\",\"password\":\"123456\",\"nickname\":\"" + nickname + "\"}");
        return signIn(phone);
    }

    static String coins() throws Exception {
        // ucon inside coininfo holds the balance as a string; callers compare it as text or parse
        // it.
        return ask("plat/checkcoin", "{}").getJSONObject("coininfo").getString("ucon");
    }

    /** The reward screen as LookProblemsActivity opens it for the answer 601 (answered by 10002). */
    static QuestionRewardActivity rewardScreen() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LookProblemsActivity.class).putExtra("aid", "601");
        final LookProblemsActivity look = Robolectric.buildActivity(LookProblemsActivity.class, in).setup().get();
        // The reward icon is tapped only after the answer content nsv_whole is visible, since the
        // page loads first.
        waitFor(() -> look.findViewById(R.id.nsv_whole).getVisibility() == View.VISIBLE);
        tap(look, R.id.iv_reward);
        final QuestionRewardActivity reward = follow(look, QuestionRewardActivity.class);
        // The coin text is empty until the reward screen has loaded, so a non-empty value marks it
        // ready.
        waitFor(() -> text(reward, R.id.tv_caibi_text).length() > 0);
        return reward;
    }

    @Test
    public void subscribingToAProductPaysInCoinsNotThroughWeChat() throws Exception {
        String uid = newUser("订阅者");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), IndividualProductListActivity.class)
                .putExtra("cuid", "10002").putExtra("plpid", "501").putExtra("title", "王明内参");
        final IndividualProductListActivity list = Robolectric.buildActivity(IndividualProductListActivity.class, in).setup().get();
        // The button reads 订阅 only once the product's state has loaded.
        waitFor(() -> "订阅".equals(text(list, R.id.tv_follow)));
        tap(list, R.id.tv_follow);
        final SubscriptionActivity sub = follow(list, SubscriptionActivity.class);
        // The new user has 0 coins, below the 300-coin price, so the screen shows 财币不足.
        waitFor(() -> text(sub, R.id.tv_caibi_text).contains("财币不足"));
        assertEquals("【王明内参】", text(sub, R.id.tv_title));
        assertEquals("￥30", text(sub, R.id.tv_weixin_price));
        assertEquals("300财币", text(sub, R.id.tv_caibi_price));

        // rl_weixin selects WeChat, and with no preset result the payment ends in 支付取消.
        tap(sub, R.id.rl_weixin);
        tap(sub, R.id.btn_reward);
        waitFor(() -> toast("支付取消"));
        // rl_cb selects coins. With too few coins the screen shows a top-up toast and stays open.
        tap(sub, R.id.rl_cb);
        tap(sub, R.id.btn_reward);
        waitFor(() -> toast("财币不足，请充值"));
        assertFalse(sub.isFinishing());

        // 350 coins less the 300 price leaves 50, which coins() then reads.
        server().addCoins(uid, 350);
        tap(sub, R.id.btn_reward);
        waitFor(sub::isFinishing);
        assertEquals("50", coins());
        // The result is handed to the list by hand under request code 100, after which its button
        // must read 已订阅.
        list.onActivityResult(100, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        assertEquals("已订阅", text(list, R.id.tv_follow));
    }

    @Test
    public void tippingAnAnswerTakesCoinsAndNotAlipay() throws Exception {
        String uid = signIn("13800000004");
        int before = Integer.parseInt(coins());
        final QuestionRewardActivity reward = rewardScreen();
        assertEquals("￥1", text(reward, R.id.tv_zhifubao_price));
        assertEquals("10财币", text(reward, R.id.tv_caibi_price));

        // Paying before choosing coins ends in 支付取消 and leaves the screen open.
        tap(reward, R.id.btn_reward);
        waitFor(() -> toast("支付取消"));
        assertFalse(reward.isFinishing());

        // 15 coins are added and the tip costs 10, so the balance ends at before + 5. For example,
        // 20 before becomes 35 and then 25.
        server().addCoins(uid, 15);
        tap(reward, R.id.rl_cb);
        tap(reward, R.id.btn_reward);
        waitFor(() -> toast("已打赏，感谢您的支持"));
        assertTrue(reward.isFinishing());
        assertEquals(before + 5, Integer.parseInt(coins()));
    }

    @Test
    public void rechargeThroughWeChatOrAlipayStaysUnpaid() throws Exception {
        newUser("充值者");
        final WealthManagementActivity wealth = Robolectric.buildActivity(WealthManagementActivity.class).setup().get();
        tap(wealth, R.id.tv_wealth_recharge);
        final RechargeActivity recharge = follow(wealth, RechargeActivity.class);
        // A new user's balance shows as 0.
        assertEquals("0", text(recharge, R.id.tv_moneycount));

        // ll_money18 selects the 18 amount, which the total shows as 18元.
        tap(recharge, R.id.ll_money18);
        assertEquals("18元", text(recharge, R.id.tv_total));
        tap(recharge, R.id.zhifu);
        waitFor(() -> toast("支付取消"));
        tap(recharge, R.id.rl_zhifubao);
        tap(recharge, R.id.zhifu);
        // No toast is awaited for the Alipay attempt; what matters is that the balance read next
        // is still 0.
        waitFor(() -> true);
        assertEquals("0", coins());

        tap(recharge, R.id.iv_back);
        // Leaving through the back icon must set result code 2222 and put the unchanged balance
        // "0" in the balance extra.
        assertEquals(2222, shadowOf(recharge).getResultCode());
        assertEquals("0", shadowOf(recharge).getResultIntent().getStringExtra("balance"));
    }

    @Test
    public void transactionRecordListsTipsPageByPage() throws Exception {
        String uid = newUser("打赏者");
        server().addCoins(uid, 120);
        // Twelve tips of 10 coins use up the 120 added coins. The first load shows 10 rows and
        // onLoadMore brings the other 2.
        for (int i = 0; i < 12; i++) {
            ask("plat/addaskreward", "{\"aid\":\"601\",\"cuid\":\"10002\",\"type\":\"0\",\"paytype\":3,\"askrewordId\":\"1\"}");
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QuestionRewardActivity.class)
                .putExtra("aid", "601").putExtra("cuid", "10002");
        QuestionRewardActivity reward = Robolectric.buildActivity(QuestionRewardActivity.class, in).setup().get();
        tap(reward, R.id.title_right_btn);
        final TransactionRecordActivity record = follow(reward, TransactionRecordActivity.class);
        final RecyclerView rows = (RecyclerView) record.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // onLoadMore is called directly rather than through the swipe gesture.
        record.onLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        layout(rows, 4000);
        // The top row shows -10, the coins taken for one tip.
        assertEquals("-10", ((TextView) rows.getChildAt(0).findViewById(R.id.text_member)).getText().toString());
    }

    @Test
    public void vipFromTheMineTabIsBoughtOnlyThroughWeChatOrAlipay() throws Exception {
        newUser("会员甲");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.mine_selector);
        // The Mine tab shows the nickname only after the user info loads, so the test waits for it
        // before opening VIP.
        waitFor(() -> "会员甲".equals(text(main, R.id.username)));
        tap(main, R.id.rl_vip);
        final MemberActivity member = follow(main, MemberActivity.class);
        assertEquals("会员甲", text(member, R.id.username_member));
        tap(member, R.id.ll_season);
        // ll_season selects the season plan, which must total ¥ 88.
        assertEquals("总计:¥ 88", text(member, R.id.tatal_member));
        // text_member is the pay button. With no preset result the WeChat payment is cancelled and
        // the screen stays open.
        tap(member, R.id.text_member);
        waitFor(() -> toast("支付取消"));
        assertFalse(member.isFinishing());
        // ERR_OK makes the next WeChat payment succeed, so the member screen finishes.
        WxPayHelper.setNextResultForTest(WxPayHelper.ERR_OK);
        tap(member, R.id.text_member);
        waitFor(member::isFinishing);
    }
}
