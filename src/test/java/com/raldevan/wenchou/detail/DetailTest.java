/*
 * Robolectric tests of the video detail, article detail and full-screen player screens. The
 * interaction tests sign in and open a detail screen from the home feed through HomeTest helpers.
 * They act through taps and wait on the latest toast. Each then builds a second instance of the
 * same screen to check that likes, favourites, follows, subscriptions and comments come back from
 * the backend, not only from local view state. api reads a reply as a guest, and hits uses it to
 * read a video's play count, so a play can be detected by that count rising.
 */
package com.raldevan.wenchou.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.FullPlayerActivity;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.PolymerizationActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.home.HomeTest;
import com.raldevan.wenchou.search.SearchTest;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTestSupport {

    /** The body of a backend reply, asked as a guest (what a reload shows to everyone). */
    static JSONObject api(String path, String body) throws Exception {
        // Only the body object is returned. A reply without a body key makes getJSONObject throw
        // JSONException, which fails the calling test.
        return reply(path, "{}", body).getJSONObject("body");
    }

    static int hits(String vid) throws Exception {
        // The first videoinfo entry is read, so this relies on the detail reply listing the asked
        // video first.
        return api("cjv5/newvdetail", "{\"vid\":\"" + vid + "\"}").getJSONArray("videoinfo").getJSONObject(0).getInt("hits");
    }

    static int iconOf(android.app.Activity a, int id) {
        // Icons are compared by the resource id the drawable was created from, read through the
        // Robolectric shadow, because an ImageView exposes no such id itself.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void waitForToast(final String text) {
        // Only the latest toast is compared, so the wait goes on if another toast replaces the
        // awaited one before a check.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static PlayVideoActivity loaded(final PlayVideoActivity p) {
        // The detail counts as loaded when rl_detail is visible and the related list has at least
        // one row, so tests can read detail fields without racing the load.
        waitFor(() -> p.findViewById(R.id.rl_detail).getVisibility() == View.VISIBLE
                && ((RecyclerView) p.findViewById(R.id.rv_related)).getAdapter().getItemCount() > 0);
        return p;
    }

    @Test
    public void videoDetailLikesFavouritesFollowsAndComments() throws Exception {
        signIn("13800000004");
        MainActivity main = HomeTest.main();
        RecyclerView feed = HomeTest.loadedList(((FragmentPagerAdapter) HomeTest.pager(main).getAdapter()).getItem(0));
        // The video is reached from the first page of the home feed, so the path from feed to
        // detail is covered as well.
        HomeTest.tapRow(feed, "新款手机上手体验");
        PlayVideoActivity p = loaded(follow(main, PlayVideoActivity.class));
        assertEquals("科技前沿", text(p, R.id.tv_name));
        // The backend starts this video at 12 votes, and a successful like later shows 13.
        assertEquals("12", text(p, R.id.tv_votenum));
        // The empty-comments marker must show before anything is sent, so any comment found later
        // is the one this test wrote.
        waitFor(() -> p.findViewById(R.id.tv_commentnull).getVisibility() == View.VISIBLE);

        tap(p, R.id.iv_vote);
        waitForToast("点赞成功！");
        assertEquals("13", text(p, R.id.tv_votenum));
        tap(p, R.id.iv_videocollect);
        waitForToast("收藏成功！");
        tap(p, R.id.iv_follow);
        waitForToast("已关注");
        tap(p, R.id.send);
        // An empty box fails at once with a toast, so no wait is needed before the check.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) p.findViewById(R.id.et_hint)).setText("讲得清楚");
        tap(p, R.id.send);
        waitForToast("评论成功");
        RecyclerView comments = (RecyclerView) p.findViewById(R.id.rv_swipe_target);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertTrue(HomeTest.rowsShowing(comments, "讲得清楚") > 0);
        // The play count is taken before starting the player. Waiting for it to rise shows that
        // playback was reported to the backend.
        final int hits = hits("6");
        ((ijkvideoplayer.IJKVideoPlayer) p.findViewById(R.id.video_item_player)).getStartButton().performClick();
        waitFor(() -> hits("6") > hits);

        // This instance is built from the vid extra alone, so every state it shows is re-read from
        // the backend. The unchanged count and the selected icons show that the like, favourite
        // and follow were stored.
        PlayVideoActivity again = loaded(Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("vid", "6")).setup().get());
        // Comments load separately from the detail, so the test waits for them before checking the
        // stored comment.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rv_swipe_target)).getAdapter().getItemCount() > 0);
        assertEquals("13", text(again, R.id.tv_votenum));
        assertEquals(R.mipmap.heart_sel, iconOf(again, R.id.iv_vote));
        assertEquals(R.mipmap.collection_sel, iconOf(again, R.id.iv_videocollect));
        assertEquals(R.mipmap.al_follow, iconOf(again, R.id.iv_follow));
        RecyclerView stored = (RecyclerView) again.findViewById(R.id.rv_swipe_target);
        assertTrue(HomeTest.rowsShowing(stored, "讲得清楚") > 0);

        // 回复 shows the reply under its comment; the arrow folds the replies away and opens them again
        tap(SearchTest.row(stored, "讲得清楚").findViewById(R.id.tv_reply));
        ((TextView) again.findViewById(R.id.et_hint)).setText("补充一句");
        tap(again, R.id.send);
        // The reply is looked for inside the reply list under its comment row, not among the
        // top-level comments.
        waitFor(() -> withText(replies(stored, "讲得清楚"), "补充一句") != null);
        assertEquals(View.VISIBLE, replies(stored, "讲得清楚").getVisibility());
        // Each tap on the arrow toggles the reply list, first to GONE and then back to VISIBLE.
        tap(SearchTest.row(stored, "讲得清楚").findViewById(R.id.iv_down));
        assertEquals(View.GONE, replies(stored, "讲得清楚").getVisibility());
        tap(SearchTest.row(stored, "讲得清楚").findViewById(R.id.iv_down));
        assertEquals(View.VISIBLE, replies(stored, "讲得清楚").getVisibility());
    }

    /** The reply list under the comment row that shows text, laid out. */
    static View replies(RecyclerView comments, String text) {
        return SearchTest.row(comments, text).findViewById(R.id.rv_reply_list);
    }

    @Test
    public void articleOpensSubscribesAndTakesAComment() throws Exception {
        signIn("13800000004");
        MainActivity main = HomeTest.main();
        RecyclerView feed = HomeTest.loadedList(((FragmentPagerAdapter) HomeTest.pager(main).getAdapter()).getItem(0));
        HomeTest.tapRow(feed, "走进一家百年老字号");
        // The article is reached through the news aggregate list, where tapping the same title
        // opens UrlActivity.
        final PolymerizationActivity news = follow(main, PolymerizationActivity.class);
        final RecyclerView list = (RecyclerView) news.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        HomeTest.tapRow(list, "走进一家百年老字号");
        final UrlActivity article = follow(news, UrlActivity.class);
        waitFor(() -> "走进一家百年老字号".equals(text(article, R.id.big_title)));
        assertEquals(View.VISIBLE, article.findViewById(R.id.ll_comentvis).getVisibility());
        assertEquals("订阅", text(article, R.id.subcribe));
        assertEquals(View.VISIBLE, article.findViewById(R.id.tv_commenthint).getVisibility());

        // the subscribe list's row button subscribes, and a second tap unsubscribes
        TextView rowButton = SearchTest.row(article.findViewById(R.id.rv_subscribe_list), "科技前沿")
                .findViewById(R.id.subcirbe_btn);
        // The row button's label is polled because the change appears only after the backend
        // answers each tap.
        tap(rowButton);
        waitFor(() -> "已订阅".equals(rowButton.getText().toString()));
        tap(rowButton);
        waitFor(() -> "订阅".equals(rowButton.getText().toString()));
        assertEquals(1, api("cjv5/subscribe_list", "{}").getJSONArray("subscribe_list").getJSONObject(1)
                .getInt("is_subscribe"));

        // The header subscribe button is checked apart from the subscribe list's row button.
        tap(article, R.id.subcribe);
        waitFor(() -> "已订阅".equals(text(article, R.id.subcribe)));
        tap(article, R.id.send);
        // As on the video screen, an empty comment gives an immediate toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) article.findViewById(R.id.tv_commenthint)).setText("老字号值得一看");
        tap(article, R.id.send);
        waitForToast("评论成功");
        // 回复 under the new comment shows beneath it
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        RecyclerView page = article.findViewById(R.id.swipe_target);
        // The new comment is first found in the page list, then in that row's nested swipe_target
        // comment list, where its reply button is tapped.
        tap(SearchTest.row(SearchTest.row(page, "老字号值得一看").findViewById(R.id.swipe_target), "老字号值得一看")
                .findViewById(R.id.tv_reply));
        ((TextView) article.findViewById(R.id.tv_commenthint)).setText("同感");
        tap(article, R.id.send);
        // rowOrNull lets the wait keep polling without failing while the reply has not arrived.
        waitFor(() -> SearchTest.rowOrNull(page, "同感") != null);
        assertEquals(View.VISIBLE, replies(SearchTest.row(page, "同感").findViewById(R.id.swipe_target), "老字号值得一看")
                .getVisibility());
        tap(article, R.id.iv_vote);
        waitForToast("点赞成功！");
        tap(article, R.id.iv_videocollect);
        waitForToast("收藏成功！");

        // Reopening with vid 3 and the title re-reads the subscription, favourite and like from
        // the backend.
        final UrlActivity again = Robolectric.buildActivity(UrlActivity.class,
                new Intent().putExtra("vid", "3").putExtra("title", "走进一家百年老字号")).setup().get();
        waitFor(() -> "已订阅".equals(text(again, R.id.subcribe)));
        assertEquals(R.mipmap.tab_collect_sel, iconOf(again, R.id.iv_videocollect));
        assertEquals(R.mipmap.tab_heart_sel, iconOf(again, R.id.iv_vote));
        // The comment is also checked in the guest comment list, which shows it was stored on the
        // server.
        assertTrue(api("cjv5/v_comment_list", "{\"vid\":\"3\",\"fs\":\"0\"}").toString().contains("老字号值得一看"));
    }

    @Test
    public void fullScreenPlayerPlaysThePathAndClosesAtTheEnd() {
        // The path extra points at a media file served by the test server.
        FullPlayerActivity full = Robolectric.buildActivity(FullPlayerActivity.class,
                new Intent().putExtra("path", server().baseUrl() + "media/v6.mp4")).setup().get();
        assertTrue(!full.isFinishing());
        // The activity is not finishing right after setup. After 30 minutes of main-looper time it
        // is expected to have finished once playback ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(full.isFinishing());
    }
}
