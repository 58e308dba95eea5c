package com.raldevan.wenchou.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldevan.wenchou.AppTestSupport;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.MainActivity;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindDraft extends AppTestSupport {

    /** MainActivity -> Find tab: the featured list of the platform. */
    static RecyclerView openFind(MainActivity main) {
        main.findViewById(R.id.find_selector).performClick();
        final View[] list = new View[1];
        waitFor(() -> {
            list[0] = main.findViewById(R.id.fl_discovery).findViewById(R.id.swipe_target);
            return list[0] != null && ((RecyclerView) list[0]).getAdapter().getItemCount() > 0;
        });
        RecyclerView rv = (RecyclerView) list[0];
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void findTabShowsFeaturedListAndFilters() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = openFind(main);
        assertEquals(5, rv.getAdapter().getItemCount());
        TextView title = rv.getChildAt(0).findViewById(R.id.title);
        assertTrue(title.getText().length() > 0);
        waitFor(() -> ((ListView) main.findViewById(R.id.lvType1).findViewById(R.id.lvSingleRow)).getAdapter() != null);
    }

    @Test
    public void profileFollowChangesFollowerCount() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = openFind(main);
        rv.getChildAt(0).findViewById(R.id.author_pic).performClick();
        IndividualAnalystActivity profile = follow(main, IndividualAnalystActivity.class);
        TextView count = profile.findViewById(R.id.tv_attention_num);
        waitFor(() -> count.getText().length() > 0);
        int before = Integer.parseInt(count.getText().toString());
        profile.findViewById(R.id.tv_attention_btn).performClick();
        waitFor(() -> Integer.parseInt(count.getText().toString()) == before + 1);
    }
}
