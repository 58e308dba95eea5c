/*
 * Robolectric tests of the Find tab and the platform screens reached from it. They cover the
 * featured list and its four filter columns, and a practitioner's profile with following and
 * ordering a free product. They also cover the vertical content feed with video, likes and paid
 * posts, and a long article with comments and photos. openProfile and openFeed each build a fresh
 * MainActivity, open the Find tab through openFind, pick a row through row, and return the started
 * activity from follow. Tests sign in first and confirm effects by asking the backend through ask,
 * not only by reading views.
 */
package com.raldevan.wenchou.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.SubscribeDialog;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.PhotoViewActivity;
import com.raldevan.wenchou.activity.PlatArticleActivity;
import com.raldevan.wenchou.activity.ViewPagerLayoutManagerActivity;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.activity.question.IndividualProductListActivity;
import com.raldevan.wenchou.activity.question.QuestionListFragment;
import com.raldevan.wenchou.adapter.platformadapter.PractitionerAdapter;
import com.raldevan.wenchou.fragment.platformfragment.PlatformMainListFragment;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.video.PlatVideoPlayer;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindTest extends AppTestSupport {

    /** MainActivity -> Find tab: the featured list of the platform, once it has arrived. */
    public static RecyclerView openFind(MainActivity main) {
        tap(main.findViewById(R.id.find_selector));
        // A one-element array carries the list out of the lambda, which may not assign to an
        // ordinary local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The list is looked up again on every check because swipe_target may not exist yet.
            // The null test keeps the wait going until it does.
            list[0] = main.findViewById(R.id.fl_discovery).findViewById(R.id.swipe_target);
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        // Laying the list out at a height of 1920 creates child views, and row scans only child
        // views.
        return layout(list[0], 1920);
    }

    /** The row of the list whose view textId shows text. */
    public static View row(RecyclerView rv, int textId, String text) {
        // Only child views are scanned, not adapter positions, so a row below the laid-out height
        // is never found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            // contentEquals compares against any CharSequence, including styled text, without
            // first converting it to a String.
            if (t != null && text.contentEquals(t.getText())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Find tab -> a featured post by the practitioner -> the practitioner's profile. */
    public static IndividualAnalystActivity openProfile(String author) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping author_pic in the author's row starts IndividualAnalystActivity, which follow
        // returns.
        tap(row(openFind(main), R.id.author_name, author).findViewById(R.id.author_pic));
        return follow(main, IndividualAnalystActivity.class);
    }

    /** Find tab -> a featured post -> the content feed. */
    public static ViewPagerLayoutManagerActivity openFeed(String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(row(openFind(main), R.id.title, title));
        // The feed's list is waited on until it has items and is then laid out, so callers can use
        // getChildAt(0) at once.
        ViewPagerLayoutManagerActivity feed = follow(main, ViewPagerLayoutManagerActivity.class);
        RecyclerView rv = feed.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        layout(rv, 1920);
        waitFor(() -> true);
        return feed;
    }

    @Test
    public void findTabShowsFeaturedListAndFilters() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = openFind(main);
        // The test backend's featured list holds exactly five items.
        assertEquals(5, rv.getAdapter().getItemCount());
        row(rv, R.id.title, "三分钟看懂降准");
        // The arrow and column arrays are matched by index, so openColumn always gets each arrow
        // together with its own column.
        int[] arrows = {R.id.imgv_btn1, R.id.imgv_btn2, R.id.imgv_btn3, R.id.imgv_btn4};
        int[] columns = {R.id.lvType1, R.id.lvType2, R.id.lvType3, R.id.lvType4};
        for (int i = 0; i < 4; i++) {
            openColumn(main.findViewById(arrows[i]), main.findViewById(columns[i]));
        }
    }

    @Test
    public void followedColumnWithoutFollowsShowsPractitionersAndNoMorePages() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFind(main);
        // tv_btn2 switches to the followed column. For a user with no follows, that column lists
        // practitioners.
        tap(main.findViewById(R.id.tv_btn2));
        PlatformMainListFragment[] shown = new PlatformMainListFragment[1];
        // The assignment inside the condition keeps the visible fragment that shownList found, for
        // use after the wait.
        waitFor(() -> (shown[0] = shownList(main.getSupportFragmentManager())) != null);
        RecyclerView rv = shown[0].getView().findViewById(R.id.swipe_target);
        waitFor(() -> rv.getAdapter() instanceof PractitionerAdapter && rv.getAdapter().getItemCount() > 0);
        // onLoadMore is called directly. With no further pages a toast appears, and after settle
        // the adapter must still be the practitioner one with the empty view hidden, so the failed
        // page does not replace the list.
        shown[0].onLoadMore();
        waitFor(() -> toast("没有更多了"));
        settle();
        assertTrue(rv.getAdapter() instanceof PractitionerAdapter);
        assertEquals(View.GONE, shown[0].getView().findViewById(R.id.nothing).getVisibility());
    }

    /** The Find tab's list fragment that is on screen, among the fragments under fm. */
    private static PlatformMainListFragment shownList(FragmentManager fm) {
        // The search is depth first. A visible list fragment at this level is returned at once;
        // otherwise the children of each added fragment are searched.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof PlatformMainListFragment && f.isVisible()) {
                return (PlatformMainListFragment) f;
            }
            PlatformMainListFragment inner = f.isAdded() ? shownList(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        // Returning null, rather than throwing, lets the caller keep polling until the list is on
        // screen.
        return null;
    }

    @Test
    public void profileShowsFourTabsAndFollowChangesFollowerCount() throws Exception {
        signIn("13800000001");
        IndividualAnalystActivity profile = openProfile("王明");
        TextView count = profile.findViewById(R.id.tv_attention_num);
        // The count is read only once it has text, because parseInt throws NumberFormatException
        // on an empty string.
        waitFor(() -> count.getText().length() > 0);
        assertEquals("王明", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(4, ((TabLayout) profile.findViewById(R.id.tabs)).getTabCount());
        int before = Integer.parseInt(count.getText().toString());
        tap(profile.findViewById(R.id.tv_attention_btn));
        // Following must add exactly one to the shown count. The backend then reports isabout as 1
        // for that practitioner.
        waitFor(() -> Integer.parseInt(count.getText().toString()) == before + 1);
        assertEquals(1, ask("plat/checkaboutpub", "{\"cuid\":\"10002\"}").getInt("isabout"));
    }

    @Test
    public void freeProductIsOrdered() throws Exception {
        signIn("13800000001");
        IndividualAnalystActivity profile = openProfile("李华");
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView[] products = new RecyclerView[1];
        waitFor(() -> {
            // Fragments are scanned on every check because the tab's fragment and its view appear
            // only after selection. If several match, the last one is kept.
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                if (f instanceof QuestionListFragment && f.getArguments().getInt("type") == 2 && f.getView() != null) {
                    products[0] = f.getView().findViewById(R.id.swipe_target);
                }
            }
            return products[0] != null && products[0].getAdapter() != null && products[0].getAdapter().getItemCount() > 0;
        });
        // The product list is laid out first, so its first row exists as a child to tap.
        tap(layout(products[0], 1920).getChildAt(0));
        IndividualProductListActivity product = follow(profile, IndividualProductListActivity.class);
        TextView subscribe = product.findViewById(R.id.tv_follow);
        waitFor(() -> "订阅".contentEquals(subscribe.getText()));
        tap(subscribe);
        waitFor(() -> "已订阅".contentEquals(subscribe.getText()));
        // Once subscribed, the first product in the backend's list reports isorder as 1.
        assertEquals(1, ask("plat/userpruduct", "{\"cuid\":\"10003\"}").getJSONArray("listinfo").getJSONObject(0).getInt("isorder"));
    }

    static int viewsOf(String platid) throws Exception {
        // Reads viewnum from the first listinfo entry, with platidstr sent empty.
        return ask("plat/detailinfo", "{\"platid\":\"" + platid + "\",\"platidstr\":\"\"}")
                .getJSONArray("listinfo").getJSONObject(0).getInt("viewnum");
    }

    @Test
    public void freeVideoPlaysAndPaidPostStaysBehindSubscribeDialog() throws Exception {
        signIn("13800000001");
        ViewPagerLayoutManagerActivity feed = openFeed("三分钟看懂降准");
        RecyclerView rv = feed.findViewById(R.id.recycler);
        PlatVideoPlayer player = rv.getChildAt(0).findViewById(R.id.video_view);
        // The free video is not tapped; the test waits for the player to reach the playing state
        // by itself.
        waitFor(() -> player.getCurrentState() == IJKVideoPlayer.CURRENT_STATE_PLAYING);
        tap(rv.getChildAt(0).findViewById(R.id.tv_cy_like));
        waitFor(() -> ask("plat/detailinfo", "{\"platid\":\"402\",\"platidstr\":\"\"}")
                .getJSONArray("listinfo").getJSONObject(0).getInt("isup") == 1);
        // back from the background the playing video is not started and counted again
        int views = viewsOf("402");
        // Pausing and resuming through the instrumentation, then idling one second and calling
        // settle, must leave viewnum unchanged.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(feed);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(feed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(views, viewsOf("402"));

        ViewPagerLayoutManagerActivity paid = openFeed("【内参】本周重点关注个股");
        // Opening the paid post is expected to show a SubscribeDialog, which is waited for as the
        // latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void articleOpensFromFeedWithPhotosAndComments() throws Exception {
        signIn("13800000002");
        StringBuilder text = new StringBuilder();
        // Forty paragraphs make the content long, and the feed is expected to fold it behind a
        // clickable span.
        for (int i = 0; i < 40; i++) {
            text.append("<p>第").append(i).append("段：仓位、估值与节奏。</p>");
        }
        ask("plat/addcontent", "{\"title\":\"长文：全年策略\",\"content\":\"" + text + "\",\"imgstr\":\"p401.png\",\"tag\":\"策略\"}");
        // One user writes the post and a second user reads it.
        signIn("13800000001");
        ViewPagerLayoutManagerActivity feed = openFeed("长文：全年策略");
        TextView folded = ((RecyclerView) feed.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.tv_article);
        Spanned shown = (Spanned) folded.getText();
        // The first ClickableSpan in the folded text is invoked directly, which opens
        // PlatArticleActivity.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(folded);
        PlatArticleActivity article = follow(feed, PlatArticleActivity.class);
        assertEquals("长文：全年策略", ((TextView) article.findViewById(R.id.tv_cy_title)).getText().toString());

        tap(article.findViewById(R.id.tv_article_comment));
        // The comment sheet is the latest dialog. Its edit box and send button are found inside
        // it, not in the activity.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_sheet_comment)).setText("写得清楚");
        tap(sheet.findViewById(R.id.tv_sheet_send));
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView pics = layout(article.findViewById(R.id.rv_pic), 1920);
        tap(pics.getChildAt(0).findViewById(R.id.imgv_plat_pic));
        PhotoViewActivity photos = follow(article, PhotoViewActivity.class);
        // The post has one image, so the photo counter reads 1/1.
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.tv_image_count)).getText().toString());
    }
}
