/*
 * Robolectric tests of the water-coin area. Each test creates a fresh user through newUser and
 * sets up backend state with ask calls. It then drives the activities with taps and checks both
 * the views and the backend replies. mineTab opens the coin entry from the Mine tab, but only
 * after the tab shows the given nickname. Effects that arrive asynchronously are waited for,
 * either through the backend or through the next started activity.
 */
package com.raldevan.wenchou.coins;

import static com.raldevan.wenchou.pay.PayTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.WaterView;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.activity.BlockChainActivity;
import com.raldevan.wenchou.activity.GetWaterActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.RealNameActivity;
import com.raldevan.wenchou.app.ApiUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest extends AppTestSupport {

    /** Lays the activity's views out on a tall screen, so that lists bind their rows. */
    static View laidOut(Activity a) {
        // The decor view is returned, so callers search the whole window rather than one list.
        return layout(a.getWindow().getDecorView(), 6000);
    }

    /** The Mine tab's coin entry, for the signed-in user. */
    static MainActivity mineTab(final String nickname) {
        // setup() drives the activity through create, start and resume, so its views exist when it
        // returns.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.mine_selector);
        // The coin entry is tapped only once the Mine tab shows this user's nickname, so the
        // profile has loaded before the tap.
        waitFor(() -> nickname.equals(text(main, R.id.username)));
        tap(main, R.id.tv_ogc_land);
        return main;
    }

    @Test
    public void aUserWhoIsNotRealNamedIsSentToTheRealNameScreen() throws Exception {
        // A new user has no real-name data, so the coin entry leads to RealNameActivity instead of
        // the coin area.
        newUser("未实名");
        follow(mineTab("未实名"), RealNameActivity.class);
    }

    @Test
    public void collectingADropRaisesTheWaterCoinsAndTheRanking() throws Exception {
        newUser("水滴王");
        // Real-name info is registered first, so the coin entry opens BlockChainActivity rather
        // than the real-name screen.
        ask("cjvuser/uprealinfo", "{\"usDname\":\"张水滴\",\"iccard\":\"110101199003070011\"}");
        // The platform balance is read before collecting, so the test can check later that
        // collecting water coins leaves it unchanged.
        String balance = ask("plat/checkcoin", "{}").getJSONObject("coininfo").getString("ucon");
        final BlockChainActivity area = follow(mineTab("水滴王"), BlockChainActivity.class);
        final WaterView drops = (WaterView) area.findViewById(R.id.wv_water);
        // The drop is found by its label, which exists only once the water view has received its
        // drops.
        waitFor(() -> withText(drops, "5") != null);
        assertEquals("0", text(area, R.id.lookover_wgb));
        withText(drops, "5").performClick();
        // The click raises the shown total from 0 to 5.0 at once. The backend's allcoin is waited
        // for separately because that update arrives later.
        assertEquals("5.0", text(area, R.id.lookover_wgb));
        waitFor(() -> ask("ogcoin/myspace", "{}").getJSONObject("mydata").getInt("allcoin") == 5);
        assertEquals(balance, ask("plat/checkcoin", "{}").getJSONObject("coininfo").getString("ucon"));

        // A fresh BlockChainActivity reloads the ranking from the backend, so the user's row shows
        // that the 5 coins were stored and not only displayed.
        final BlockChainActivity again = Robolectric.buildActivity(BlockChainActivity.class).setup().get();
        waitFor(() -> withText(laidOut(again), "水滴王") != null);
        // The nickname TextView's parent is the ranking row, and its coin_rank_item holds that
        // user's total.
        View row = (View) withText(laidOut(again), "水滴王").getParent();
        assertEquals("5.0", ((TextView) row.findViewById(R.id.coin_rank_item)).getText().toString());

        tap(again, R.id.lookover_secret);
        // The rules link opens AboutUsActivity, with the coin description address in its url
        // extra.
        AboutUsActivity rules = follow(again, AboutUsActivity.class);
        assertEquals(ApiUrls.coinDescrpUrl, rules.getIntent().getStringExtra("url"));
    }

    @Test
    public void mySpaceShowsTheCollectedCoinsAndTheirHistory() throws Exception {
        newUser("空间主");
        JSONObject index = ask("ogcoin/coinindex", "{}");
        ask("ogcoin/getcoin", "{\"suID\":\"" + index.getJSONArray("coindata").getJSONObject(0).getString("suId") + "\"}");
        final BlockChainActivity area = Robolectric.buildActivity(BlockChainActivity.class).setup().get();
        tap(area, R.id.rb_mine);
        waitFor(() -> "空间主".equals(text(area, R.id.nick_name_block_two_fragment)));
        assertEquals("5.0", text(area, R.id.ogc_all_total));
        assertEquals("5.0", text(area, R.id.ogc_last_total));
        tap(area, R.id.rl_myAssets);
        AboutUsActivity history = follow(area, AboutUsActivity.class);
        assertEquals(ApiUrls.coinHistoryUrl, history.getIntent().getStringExtra("url"));
    }

    @Test
    public void waterTasksShowTheGridAndTheInviteTaskOpensItsPage() throws Exception {
        newUser("做任务");
        BlockChainActivity area = Robolectric.buildActivity(BlockChainActivity.class).setup().get();
        tap(area, R.id.get_water);
        final GetWaterActivity tasks = follow(area, GetWaterActivity.class);
        final RecyclerView grid = (RecyclerView) tasks.findViewById(R.id.rv_mytask);
        waitFor(() -> grid.getAdapter() != null && withText(laidOut(tasks), "邀请好友") != null);
        assertNotNull(withText(grid, "每日登录"));
        assertNotNull(withText(grid, "实名认证"));
        View invite = withText(grid, "邀请好友");
        while (invite.getParent() != grid) {
            invite = (View) invite.getParent();
        }
        invite.performClick();
        AboutUsActivity page = follow(tasks, AboutUsActivity.class);
        assertEquals(ApiUrls.coinVisiteUrl, page.getIntent().getStringExtra("url"));
    }
}
