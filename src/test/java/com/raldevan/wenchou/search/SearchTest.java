/*
 * Runs the three search screens against the backend: video search with its persisted history,
 * platform search with typed suggestions, and stock search feeding the watch list. The static
 * helpers poll with waitFor until a row or a shown view exists, then look it up once more to
 * return it. History and watch-list state are checked by building fresh activity instances, so
 * they pass only if that state outlives the first activity.
 */
package com.raldevan.wenchou.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.PlatSearchActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.SeachActivity;
import com.raldevan.wenchou.activity.SeachStockActivity;
import com.raldevan.wenchou.activity.StockActivity;
import com.raldevan.wenchou.activity.ViewPagerLayoutManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /** Waits for the list row showing the text and returns the row. */
    public static View row(final RecyclerView list, final String text) {
        // The condition only detects the row; the row is looked up again to return it, which
        // assumes the list does not change between the two calls.
        waitFor(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    public static View rowOrNull(RecyclerView list, String text) {
        // RecyclerView has child views only for laid-out items, so the list is laid out with 8000
        // before scanning; only rows within that layout are searched, and the first child that
        // contains the text is returned.
        layout(list, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the activity shows a view with the id, and returns it. */
    public static View view(final Activity a, final int id) {
        // Unlike findViewById, this skips views with the id that are not on screen, so a hidden
        // copy in another tab or fragment is never returned.
        waitFor(() -> shown(a.getWindow().getDecorView(), id) != null);
        return shown(a.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first pre-order search; isShown requires the view and all of its ancestors to be
     * visible, so a match inside a hidden subtree is passed over and the search continues.
     */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String toast() {
        // String.valueOf turns a missing toast into the string "null", so the equals comparisons
        // in the tests never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoSearchFindsOpensAndKeepsHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(main, R.id.to_search).performClick();
        SeachActivity search = follow(main, SeachActivity.class);
        // The hot list must load first; its rows show a rank, two spaces and the term.
        row((RecyclerView) search.findViewById(R.id.rv_search_hot), "1  降准");

        search.findViewById(R.id.imgv_search).performClick();
        assertEquals("请输入关键词", toast());

        ((EditText) search.findViewById(R.id.edt_search_content)).setText("芯片");
        search.findViewById(R.id.imgv_search).performClick();
        View hit = row((RecyclerView) search.findViewById(R.id.rv_search_result), "芯片产业链全景");
        // While results are shown, the nested scroll view is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.neste_scrollview).getVisibility());
        hit.performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), open.getComponent().getClassName());
        // Tapping a result opens the player with the video id passed as a string extra.
        assertEquals("7", open.getStringExtra("vid"));

        // 重新打开后历史仍在，清空后不再出现
        SeachActivity again = Robolectric.buildActivity(SeachActivity.class).setup().get();
        row((RecyclerView) again.findViewById(R.id.rv_search_history), "芯片");
        again.findViewById(R.id.clear).performClick();
        assertNull(rowOrNull((RecyclerView) again.findViewById(R.id.rv_search_history), "芯片"));
        // A third instance with an empty history adapter shows that clearing removed the stored
        // entries, not just the rows on screen.
        SeachActivity third = Robolectric.buildActivity(SeachActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) third.findViewById(R.id.rv_search_history)).getAdapter().getItemCount());
    }

    @Test
    public void platformSearchSuggestsAndOpensContent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.find_selector).performClick();
        view(main, R.id.to_search).performClick();
        final PlatSearchActivity search = follow(main, PlatSearchActivity.class);
        row((RecyclerView) search.findViewById(R.id.rv_search_hot), "1  策略");

        search.findViewById(R.id.imgv_search).performClick();
        assertEquals("请输入关键词", toast());

        final AutoCompleteTextView edit = (AutoCompleteTextView) search.findViewById(R.id.edt_search_content);
        // 窗口把焦点给输入框(Robolectric 的 getCurrentFocus 只返回测试设的视图)
        edit.requestFocus();
        shadowOf(search).setCurrentFocus(edit);
        edit.setText("王");
        // A single typed character is enough to fill the suggestion adapter; the test waits until
        // at least one suggestion exists.
        waitFor(() -> edit.getAdapter() != null && edit.getAdapter().getCount() > 0);
        edit.setText("策略");
        search.findViewById(R.id.imgv_search).performClick();
        // Results live in the swipe_target list inside the fl container, and the later search
        // reuses the same list.
        RecyclerView results = (RecyclerView) search.findViewById(R.id.fl).findViewById(R.id.swipe_target);
        row(results, "下半年A股策略：结构性机会").performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ViewPagerLayoutManagerActivity.class.getName(), open.getComponent().getClassName());
        // Content results open the pager screen with the platform id as a string extra.
        assertEquals("401", open.getStringExtra("platid"));

        edit.setText("王明");
        search.findViewById(R.id.imgv_search).performClick();
        row(results, "王明");

        // A fresh instance lists the earlier query in its history.
        PlatSearchActivity again = Robolectric.buildActivity(PlatSearchActivity.class).setup().get();
        row((RecyclerView) again.findViewById(R.id.rv_search_history), "策略");
    }

    @Test
    public void stockSearchAddsToWatchListAndDeletes() {
        signIn("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(main, R.id.index_linearlayout).performClick();
        final StockActivity stock = follow(main, StockActivity.class);
        // The index strip must hold three entries and the empty-list notice must show, so the
        // watch list starts out empty for this user.
        waitFor(() -> ((ViewGroup) stock.findViewById(R.id.ll_stock_index)).getChildCount() == 3);
        waitFor(() -> stock.findViewById(R.id.tv_stock_empty).getVisibility() == View.VISIBLE);

        stock.findViewById(R.id.title_right_btn).performClick();
        SeachStockActivity search = follow(stock, SeachStockActivity.class);
        row((RecyclerView) search.findViewById(R.id.rv_search_hot), "1. 贵州茅台");
        ((EditText) search.findViewById(R.id.edt_search_content)).setText("不存在的股");
        // Stock search runs on text change alone, with no tap on the search button; an unknown
        // term ends in the no-result toast.
        waitFor(() -> "没有搜到相关信息".equals(toast()));
        ((EditText) search.findViewById(R.id.edt_search_content)).setText("宁德");
        View hit = row((RecyclerView) search.findViewById(R.id.fl).findViewById(R.id.rv_search_result), "宁德时代");
        // The extra view in a result row adds that stock to the watch list.
        hit.findViewById(R.id.tv_row_extra).performClick();
        waitFor(() -> "已加入自选".equals(toast()));

        StockActivity back = Robolectric.buildActivity(StockActivity.class).setup().get();
        View mine = row((RecyclerView) back.findViewById(R.id.rv_stock), "宁德时代");
        // A new StockActivity lists the added stock with the change percentage supplied by the
        // backend.
        assertEquals("-1.26%", ((TextView) mine.findViewById(R.id.tv_updownfu)).getText().toString());
        // A long press asks for confirmation; the positive button deletes the entry, after which
        // the list is empty.
        mine.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已删除".equals(toast()));
        assertEquals(0, ((RecyclerView) back.findViewById(R.id.rv_stock)).getAdapter().getItemCount());
    }
}
