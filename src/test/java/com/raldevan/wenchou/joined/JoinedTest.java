/*
 * Drives the app with Robolectric from MainActivity through two chains of screens and checks which
 * activity each final tap starts and with which "vid" extra. One chain goes from home through
 * search to a column and its video list. The other goes from the hot tab to a goods page and its
 * intro tab. The static titled helper taps a row by its title and hands back the start it caused.
 */
package com.raldevan.wenchou.joined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.SeachActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.VideoListActivity;
import com.raldevan.wenchou.home.HomeTest;
import com.raldevan.wenchou.search.SearchTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Parts of the first commit joined to screens, each reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class JoinedTest extends AppTestSupport {

    /** Taps the row whose R.id.tv_title shows the text; returns what it started. */
    static Intent titled(RecyclerView rv, String text, Activity from) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = bind(rv, i);
            // getText gives a CharSequence that may be styled, so contentEquals compares the
            // characters instead of needing a String.
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                row.performClick();
                // The click queues a start on the given activity's shadow, and
                // getNextStartedActivity takes it off that queue; it gives null if the click
                // started nothing.
                return shadowOf(from).getNextStartedActivity();
            }
        }
        // Reached only when no bound row shows the text; the message names the missing title so
        // the failure says which one.
        throw new AssertionError("no row " + text);
    }

    /** Home -> search a column's name -> the column row -> its video list (VideoListActivity, ListVideoFragment). */
    @Test
    public void searchedColumnOpensItsVideoList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchTest.view(main, R.id.to_search).performClick();
        SeachActivity search = follow(main, SeachActivity.class);
        ((EditText) search.findViewById(R.id.edt_search_content)).setText("股市");
        search.findViewById(R.id.imgv_search).performClick();
        SearchTest.row((RecyclerView) search.findViewById(R.id.rv_search_result), "股市").performClick();

        VideoListActivity list = follow(search, VideoListActivity.class);
        assertEquals("股市", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        Fragment page = list.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_host);
        RecyclerView videos = HomeTest.loadedList(page);
        // The column's list must hold none of another column's videos and at least one of its own.
        assertEquals(0, HomeTest.rowsShowing(videos, "新款手机上手体验"));
        assertTrue(HomeTest.rowsShowing(videos, "港股打新指南") > 0);
        // Every row with the wanted headline gets its whole-column area clicked, since the loop
        // does not stop at the first, and the check below reads whichever start was queued first.
        for (int i = 0; i < videos.getAdapter().getItemCount(); i++) {
            View row = bind(videos, i);
            if (withTextContaining(row, "A股早盘：三大指数集体高开") != null) {
                row.findViewById(R.id.rl_wholecolumn).performClick();
            }
        }
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("vid"));
    }

    /** Hot tab -> goods page -> 商品介绍: 猜你喜欢 (LikeAdapter) and 最近热门 (RecentHotAdapter) open their videos. */
    @Test
    public void goodsIntroTabListsVideosThatOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.hot_selector).performClick();
        // Running the main looper lets the tab switch finish before the goods list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView goods = main.findViewById(R.id.rv_shop_goods);
        // Goods arrive asynchronously, so the test waits for at least one row before tapping the
        // first.
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        bind(goods, 0).performClick();
        final ShopVideoPlayActivity page = follow(main, ShopVideoPlayActivity.class);
        ViewPager vp = page.findViewById(R.id.vpContent);
        // The pager gets its adapter only once the page's data is in; idling afterwards runs
        // pending work before the intro page's view is read.
        waitFor(() -> vp.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        View intro = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView();
        assertEquals("家用理财记账本", ((TextView) intro.findViewById(R.id.tv_detail_goods_name)).getText().toString());

        Intent open = titled(intro.findViewById(R.id.rv_detail_like), "港股收评：恒指涨1.2%", page);
        assertEquals(PlayVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("vid"));
        // 最近热门 lists the most viewed first
        RecyclerView hot = intro.findViewById(R.id.rv_detail_hot);
        // Row 0 is checked first because the list is expected to be ordered by views, so this
        // title leads it.
        assertEquals("央行最新政策解读", ((TextView) bind(hot, 0).findViewById(R.id.tv_title)).getText().toString());
        open = titled(hot, "央行最新政策解读", page);
        assertEquals(PlayVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("vid"));
    }
}
