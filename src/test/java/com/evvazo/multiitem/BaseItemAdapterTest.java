/*
 * Runs BaseItemAdapter inside a RecyclerView under Robolectric. One test checks that a row click
 * reaches the registered manager's listener with that row's holder, data and position. The other
 * checks that a load-more footer asks for more once it is bound, ignores clicks while loading and
 * after completion, and retries on a click after a failure.
 */
package com.evvazo.multiitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvazo.multiitem.adapter.BaseItemAdapter;
import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager;
import com.evvazo.multiitem.item.LoadMoreManager;
import com.evvazo.multiitem.listener.OnItemClickListener;
import com.videogo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseItemAdapterTest {
    private RecyclerView recyclerView;
    private BaseItemAdapter adapter;

    /** Shows a text item in the title bar layout. */
    private static class TextManager extends BaseViewHolderManager<String> {
        @Override
        public int getItemLayoutId() {
            // Any layout with a tv_title TextView serves here, since onBindViewHolder writes the
            // item string into it.
            return R.layout.layout_title_bar;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, String data) {
            ((TextView) getView(holder, R.id.tv_title)).setText(data);
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The RecyclerView is the activity's whole content view.
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        adapter = new BaseItemAdapter();
    }

    private void layout() {
        // Measured and laid out by hand at 1080 x 1920, so that rows are bound and present as
        // children before the test reads them.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    @Test
    public void itemClickReachesTheClickedItemsHolder() {
        List<BaseViewHolder> clicked = new ArrayList<>();
        TextManager manager = new TextManager();
        manager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
                clicked.add(holder);
            }
        });
        // Items are matched to managers by their class, so both String items use TextManager.
        adapter.register(String.class, manager);
        adapter.addDataItems(Arrays.asList("first", "second"));
        recyclerView.setAdapter(adapter);
        layout();

        // Rows are laid out in data order from the top, so index 1 is the second item.
        View second = recyclerView.getChildAt(1);
        assertEquals("second", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        second.performClick();

        assertEquals(1, clicked.size());
        assertEquals("second", clicked.get(0).getItemData());
        assertEquals(1, clicked.get(0).getItemPosition());
        assertSame(second, clicked.get(0).itemView);
    }

    @Test
    public void loadMoreAsksWhenShownAndRetriesOnClickAfterAFailure() {
        int[] asked = {0};
        List<Integer> states = new ArrayList<>();
        // The int array lets the lambda count its calls, and updateView is overridden to record
        // each state the footer is drawn in instead of touching its views.
        LoadMoreManager loadMore = new LoadMoreManager(() -> asked[0]++) {
            @Override
            public int getItemLayoutId() {
                return R.layout.layout_title_bar;
            }

            @Override
            protected void updateView(BaseViewHolder holder, int state) {
                states.add(state);
            }
        };
        adapter.register(String.class, new TextManager());
        adapter.addDataItems(Arrays.asList("first"));
        // The footer becomes the row after the single data item, at child index 1.
        adapter.enableLoadMore(loadMore);
        recyclerView.setAdapter(adapter);
        layout();

        // Binding the footer during layout asked for more once and put the footer in the loading
        // state.
        assertEquals(1, asked[0]);
        assertEquals(LoadMoreManager.STATE_LOADING, loadMore.getState());

        recyclerView.getChildAt(1).performClick(); // still loading: not asked again
        assertEquals(1, asked[0]);

        // After a failure, a click on the footer asks again; after loadCompleted(true), a click no
        // longer does.
        loadMore.loadFailed();
        recyclerView.getChildAt(1).performClick();
        assertEquals(2, asked[0]);

        loadMore.loadCompleted(true);
        recyclerView.getChildAt(1).performClick();
        assertEquals(2, asked[0]);
        // The last state the footer was drawn in is the completed one.
        assertEquals(LoadMoreManager.STATE_COMPLETED, (int) states.get(states.size() - 1));
    }
}
