/*
 * Checks PullToRefreshListView as the list screens configure it: header and footer layouts come
 * from the creator, both ends may refresh, and every onRefresh is recorded. setUp gives the list a
 * fixed 480×800 size, and pull then feeds it a down, ten moves and an up. A long downward drag
 * must refresh from the header until onRefreshComplete, and a short drag must not refresh. With
 * footer loading off, the footer shows the no-more hint and an upward drag does not refresh.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: the shared pull-to-refresh list behaves as the app's list screens expect. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListTest {
    private PullToRefreshListView list;
    /**
     * One entry per onRefresh call, holding its headerOrFooter flag; true means the header fired.
     */
    private final List<Boolean> refreshes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new PullToRefreshListView(activity);
        // as the list screens set it up
        list.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                // The header is built without the time line, and the footer uses its plain form.
                return headerOrFooter ? new PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
                        : new PullToRefreshFooter(context);
            }
        });
        // BOTH lets a refresh start from either end.
        list.setMode(IPullToRefresh.Mode.BOTH);
        list.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean headerOrFooter) {
                refreshes.add(headerOrFooter);
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        activity.setContentView(list);
        // Measures and lays out at an exact 480×800 before any touch, so the list has a real size
        // when it handles drags.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Starts a drag at x 100, moves in ten even steps 10 ms apart, and lifts at toY 200 ms after
     * the down. For example, pull(50, 600) moves 55 px per step: 105, 160 and so on up to 600.
     */
    private void pull(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0);
        list.dispatchTouchEvent(down);
        for (int i = 1; i <= 10; i++) {
            MotionEvent move = MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0);
            list.dispatchTouchEvent(move);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullingDownFarEnoughRefreshesFromTheHeaderUntilComplete() {
        // A 550 px downward drag from near the top is long enough to fire the header.
        pull(50, 600);
        assertEquals(Arrays.asList(true), refreshes);
        assertTrue(list.isRefreshing());
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        // After completion the list scrolls back to 0, hiding the header again.
        assertEquals(0, list.getScrollY());
    }

    @Test
    public void fastPullPastTheHeaderRefreshes() {
        // Jumps 550 px in a single move and then 10 px more, so the refresh must not depend on
        // small steps.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 610, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 610, 0));
        assertEquals(Arrays.asList(true), refreshes);
    }

    @Test
    public void shortPullDoesNotRefresh() {
        // A 20 px drag is too short to start a refresh.
        pull(50, 70);
        assertTrue(refreshes.isEmpty());
        assertFalse(list.isRefreshing());
    }

    @Test
    public void footerSaysNoMoreWhenLoadingMoreIsOff() {
        list.setFooterRefreshEnabled(false);
        // Takes the first layout from the proxy and casts it to the footer created in setUp.
        PullToRefreshFooter footer = (PullToRefreshFooter) list.getLoadingLayoutProxy(false, true).getLayouts().iterator().next();
        assertEquals(list.getContext().getString(com.videogo.R.string.pull_to_refresh_no_more), footer.mHintView.getText().toString());
        // An upward drag from 600 to 50 would reach the footer end, but no refresh may fire while
        // loading more is off.
        pull(600, 50);
        assertTrue(refreshes.isEmpty());
    }
}
