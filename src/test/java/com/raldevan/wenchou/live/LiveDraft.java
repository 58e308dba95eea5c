package com.raldevan.wenchou.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.live.LivePlayActivity;
import com.raldevan.wenchou.fragment.liveFragment.AllLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDraft extends AppTestSupport {

    /** The first view under root whose text is the given one, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row of the Live tab's list that shows the title. */
    static View row(final RecyclerView list, final String title) {
        waitFor(() -> rowOrNull(list, title) != null);
        return rowOrNull(list, title);
    }

    static View rowOrNull(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), title) != null && list.getChildAt(i).findViewById(R.id.imgv_live_pic) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static RecyclerView liveTab(MainActivity main) {
        main.findViewById(R.id.live_selector).performClick();
        waitFor(() -> true);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllLiveFragment) {
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no Live tab");
    }

    @Test
    public void liveTabOpensARoomWithTitleAndAudience() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = liveTab(main);
        View room = row(list, "午间盘面解读");
        room.findViewById(R.id.imgv_live_pic).performClick();
        final LivePlayActivity play = follow(main, LivePlayActivity.class);
        assertEquals("午间盘面解读", ((TextView) play.findViewById(R.id.tv_tltle_live)).getText().toString());
        waitFor(() -> ((TextView) play.findViewById(R.id.member_count)).getText().toString().contains("37"));
    }
}
