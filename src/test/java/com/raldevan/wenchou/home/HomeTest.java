/*
 * Robolectric tests of the home tab and the screens it opens. They cover the channels and the
 * first feed page, pull to refresh and load more, and routing of the feed's item kinds to detail
 * screens. They also cover adding a channel through the channel manager, a failed load with its
 * retry panel, and the category, news, column and banner screens. main waits for more than one
 * channel page, and loadedList waits until a page's list has more than one item. tapRow and
 * rowsShowing bind every adapter position rather than only laid-out children. The Before method
 * removes the cached channel keys, so an added channel cannot carry into the next test.
 */
package com.raldevan.wenchou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AllChannelActivity;
import com.raldevan.wenchou.activity.BannerAcitivity;
import com.raldevan.wenchou.activity.CompanyMainActivity;
import com.raldevan.wenchou.activity.FilterActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.PolymerizationActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.fragment.CompanyMainFragment;
import com.raldevan.wenchou.utils.CacheHelper;
import com.raldevan.wenchou.fragment.homeFragment.HomeFragment;
import com.raldevan.wenchou.fragment.homeFragment.RecommendListFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    // ---- helpers ----

    /** The channel cache outlives a test (CacheHelper keeps one instance), so each test starts without it. */
    @org.junit.Before
    public void clearChannelCache() {
        CacheHelper cache = CacheHelper.getInstance(RuntimeEnvironment.getApplication());
        cache.remove(AppKeys.topColumnKey);
        cache.remove(AppKeys.topColumnSelfKey);
    }

    public static MainActivity main() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait needs an adapter with more than one page, because tests index pages and read
        // their titles afterwards.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() > 1);
        return main;
    }

    public static ViewPager pager(Activity main) {
        return (ViewPager) main.findViewById(R.id.vp);
    }

    public static HomeFragment home(MainActivity main) {
        // Only the activity's top-level fragments are searched. The first HomeFragment found is
        // returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    public static RecyclerView list(Fragment page) {
        // This throws NullPointerException if the fragment has no view yet, which is why
        // loadedList checks the view first.
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    public static RecyclerView loadedList(final Fragment page) {
        // The checks are chained, so each one runs only after the one before it has found a
        // non-null object.
        waitFor(() -> page.getView() != null && list(page).getAdapter() != null && list(page).getAdapter().getItemCount() > 1);
        return list(page);
    }

    /** Binds each row of the list as the RecyclerView would and taps the first one that shows the text. */
    public static void tapRow(RecyclerView rv, String text) {
        // Every adapter position is bound, not only the visible children, so a row far down the
        // list can be found and tapped without scrolling.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = bind(rv, i);
            // The row only needs to contain the text. The first such row is clicked, and later
            // rows with the same text are never tapped.
            if (withTextContaining(row, text) != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static int rowsShowing(RecyclerView rv, String text) {
        int n = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Matching rows are counted, not matches: a row that shows the text twice counts once.
            n += withTextContaining(bind(rv, i), text) != null ? 1 : 0;
        }
        return n;
    }

    // ---- jobs ----

    @Test
    public void homeTabShowsChannelsFeedAndSecondPage() {
        MainActivity main = main();
        ViewPager vp = pager(main);
        // The home pager starts with four channels, titled in the backend's order.
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals("精选", vp.getAdapter().getPageTitle(0));
        assertEquals("财经", vp.getAdapter().getPageTitle(1));
        RecommendListFragment first = (RecommendListFragment) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(0);
        final RecyclerView rv = loadedList(first);
        // The second-page item is absent after the first load, so finding it later shows that load
        // more fetched a new page.
        assertEquals(0, rowsShowing(rv, "北京：地铁新线开通"));
        // after a pull to refresh, loading more still brings the second page
        final RecyclerView.Adapter<?> loaded = rv.getAdapter();
        first.onRefresh();
        waitFor(() -> rv.getAdapter() != loaded);
        // The count is taken after the refresh, so load more is measured against the refreshed
        // list.
        final int before = rv.getAdapter().getItemCount();
        first.onLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() > before);
        assertTrue(rowsShowing(rv, "北京：地铁新线开通") > 0);
    }

    @Test
    public void feedItemsOpenTheirDetailScreens() {
        MainActivity main = main();
        RecyclerView rv = loadedList(((android.support.v4.app.FragmentPagerAdapter) pager(main).getAdapter()).getItem(0));
        tapRow(rv, "新款手机上手体验");
        // getNextStartedActivity takes the intent out of the started queue, so each later check
        // sees only the activity its own tap started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        // Video items pass their id to PlayVideoActivity in the vid extra.
        assertEquals("6", next.getStringExtra("vid"));
        tapRow(rv, "走进一家百年老字号");
        assertEquals(PolymerizationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapRow(rv, "人工智能周报");
        assertEquals(UrlActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelAddedInManagerBecomesHomeTab() {
        MainActivity main = main();
        main.findViewById(R.id.icon_category).performClick();
        final AllChannelActivity manager = follow(main, AllChannelActivity.class);
        final RecyclerView three = (RecyclerView) manager.findViewById(R.id.rv_level_three);
        waitFor(() -> three.getAdapter().getItemCount() > 0);
        // Tapping the channel in the level-three list adds it. Back then closes the manager, and
        // the pager gains it as a fifth page, which becomes selected.
        tapRow(three, "上市公司");
        manager.findViewById(R.id.back_per_info).performClick();
        assertTrue(manager.isFinishing());
        ViewPager vp = pager(main);
        assertEquals(5, vp.getAdapter().getCount());
        assertEquals("上市公司", vp.getAdapter().getPageTitle(4));
        assertEquals(4, vp.getCurrentItem());
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(4);
        // The added channel's page is a CompanyMainFragment, not a plain feed list.
        assertTrue(page instanceof CompanyMainFragment);
        assertTrue(rowsShowing(loadedList(page), "走进一家百年老字号") > 0);
    }

    @Test
    public void failedLoadShowsRetryPanelThatReloads() {
        String navUrl = ApiUrls.proNavUrl;
        // The static nav address is swapped for one the load fails against, and restored in
        // finally so later tests that share the field are unaffected.
        ApiUrls.proNavUrl = "http://127.0.0.1:1/none";
        final MainActivity main;
        final View failed;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            failed = main.findViewById(R.id.loading_failed);
            waitFor(() -> {
                // Each check advances the main looper by one second, so work posted with a delay
                // gets to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return failed.getVisibility() == View.VISIBLE;
            });
        } finally {
            ApiUrls.proNavUrl = navUrl;
        }
        // The retry click comes after the address has been restored, so the reload succeeds and
        // brings back the four channels.
        failed.performClick();
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 4);
        // Once the reload succeeds, ll_ping must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_ping).getVisibility());
    }

    @Test
    public void categoryListShowsEntries() {
        // FilterActivity takes its title and category from the cate_name and cate_id extras.
        Intent in = new Intent().putExtra("cate_name", "股市").putExtra("cate_id", "111");
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, in).setup().get();
        RecyclerView rv = (RecyclerView) filter.findViewById(R.id.swipe_target);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals("股市", ((TextView) filter.findViewById(R.id.title_name)).getText().toString());
        assertTrue(rowsShowing(rv, "A股") > 0);
    }

    @Test
    public void newsAggregateLoadsMore() {
        PolymerizationActivity p = Robolectric.buildActivity(PolymerizationActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) p.findViewById(R.id.swipe_target);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        assertTrue(rowsShowing(rv, "港股收评") > 0);
    }

    @Test
    public void columnScreenShowsItsChannel() {
        Intent in = new Intent().putExtra("cate_name", "数码").putExtra("cate_id", "113");
        CompanyMainActivity c = Robolectric.buildActivity(CompanyMainActivity.class, in).setup().get();
        // The channel page is the fragment placed in fl_fragment_host.
        Fragment page = c.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_host);
        assertTrue(rowsShowing(loadedList(page), "新款手机上手体验") > 0);
    }

    @Test
    public void bannerPageLoadsTheAdAddress() throws Exception {
        BannerAcitivity b = Robolectric.buildActivity(BannerAcitivity.class, new Intent().putExtra("title", "广告")).setup().get();
        final ShadowWebView web = shadowOf((android.webkit.WebView) b.findViewById(R.id.aboutus_webview));
        // The ad address arrives asynchronously, so the last loaded URL is polled until it is set.
        waitFor(() -> web.getLastLoadedUrl() != null);
        assertTrue(web.getLastLoadedUrl().endsWith("/page/banner"));

        // a reply that is not a web address (here a page's HTML) is not loaded
        String adHost = System.getProperty("wenchou.adHost");
        // The property is cut at the first slash after index 7, keeping its scheme and host, and
        // then pointed at /page/. The ad reply then becomes an HTML page instead of an address.
        System.setProperty("wenchou.adHost", adHost.substring(0, adHost.indexOf('/', 7)) + "/page/");
        try {
            BannerAcitivity other = Robolectric.buildActivity(BannerAcitivity.class, new Intent().putExtra("title", "广告")).setup().get();
            settle();
            // After settle, no URL may have been loaded into the WebView.
            assertNull(shadowOf((android.webkit.WebView) other.findViewById(R.id.aboutus_webview)).getLastLoadedUrl());
        } finally {
            // Restoring the property in finally keeps the original ad host for the other tests,
            // even if the assertion fails.
            System.setProperty("wenchou.adHost", adHost);
        }
    }
}
