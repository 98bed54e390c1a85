/*
 * Runs the home page's features end to end: each test builds a HomeFromStart with cameras and
 * groups on the server, signs in, and waits until the shown pager page lists them. It then opens
 * the next page from the intent the app recorded and drives it by taps, long presses or typed
 * text. The view helpers read only views that are shown, so what the tests check matches what a
 * user would see. The starts are closed after each test, and this object is unregistered from
 * EventBus if a test had registered it.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.event.OnDeviceListFragmentRefresh;
import com.videogo.home.promptarea.PromptAreaFragment;
import com.videogo.home.view.DeviceListAreaSortActivity;
import com.videogo.home.view.GroupInfoListActivity;
import com.videogo.home.view.HomePageActivity;
import com.videogo.home.view.SearchResourceActivity;
import com.videogo.homepage.databinding.HomePageActivityBindingImpl;
import com.videogo.home.viewholder.DeviceListCameraListHeaderVH;

import androidx.recyclerview.widget.RecyclerView;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.HomePageCatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home page's jobs, run from the app's start with a signed-in account: its cameras listed by
 * group, a group chosen from the group list, the areas of a group sorted, and a camera searched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class HomeJobsFromStartTest {
    /**
     * Every start made through `start()`, kept so that `closeScreens` can close each one's tracked
     * screens after the test.
     */
    private final java.util.List<HomeFromStart> starts = new java.util.ArrayList<>();

    private HomeFromStart start() throws Exception {
        HomeFromStart start = new HomeFromStart();
        starts.add(start);
        return start;
    }

    @org.junit.After
    public void closeScreens() {
        for (HomeFromStart start : starts) {
            start.close();
        }
    }

    /**
     * The last list-refresh event received; only the sorting test registers for it.
     */
    private OnDeviceListFragmentRefresh refreshed;

    @Subscribe
    public void onEvent(OnDeviceListFragmentRefresh event) {
        refreshed = event;
    }

    @After
    public void tearDown() {
        // Only the sorting test registers, so unregistering without this check would fail for
        // every other test.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Lists the texts of all shown non-empty TextViews under the view, depth-first in child order;
     * the sorting test relies on that order.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped along with its whole subtree, so hidden pages and views marked
        // gone add nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown text as a user would: the nearest clickable view holding it takes the tap. */
    public static void tapText(View root, String text) {
        // Unlike `texts`, this needs an exact match and returns the first shown TextView found,
        // depth-first.
        View view = findText(root, text);
        assertNotNull("no " + text + " shown", view);
        // Walks up the parents until a clickable one is found, e.g. from a group tile's label to
        // the tile itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted to the main thread before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page of the home page's pager that is shown: the current group's device list. */
    private static View shownList(HomePageActivity home) {
        // The pager's current fragment is the list of the group that is shown, so after a group
        // change this returns that group's list.
        return home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
    }

    @Test
    public void homePageListsTheCamerasUnderItsGroupTabsAndTheGroupListShowsAGroup() throws Exception {
        HomeFromStart start = start().camera("H10000001").camera("H10000002").camera("H10000003")
                .group("Garden", "H10000003");
        HomePageActivity home = start.signIn();
        // With no group chosen, the shown page lists all three cameras.
        HomeFromStart.await(() -> texts(shownList(home)).containsAll(Arrays.asList("H10000001", "H10000002", "H10000003")));
        // the group tabs and their button sit above the pages, not under them
        HomePageActivityBindingImpl binding = (HomePageActivityBindingImpl) home.coordinatorLayout.viewDataBinding;
        // Each array receives [x, y] in window coordinates; only y (index 1) is compared.
        int[] tabs = new int[2];
        int[] button = new int[2];
        int[] pages = new int[2];
        binding.homePageGroupTabScrollView.getLocationInWindow(tabs);
        binding.mboundView1.getLocationInWindow(button);
        binding.viewPager.getLocationInWindow(pages);
        assertTrue(binding.homePageGroupTabScrollView.getHeight() > 0 && binding.mboundView1.getHeight() > 0);
        // The bottom edges of the tab strip and of the group button must lie at or above the
        // pager's top.
        assertTrue(tabs[1] + binding.homePageGroupTabScrollView.getHeight() <= pages[1]
                && button[1] + binding.mboundView1.getHeight() <= pages[1]);

        // the group button opens the group list, where the account's group has its tile
        binding.mboundView1.performClick();
        // The button's click only records the intent, so the group list page is built from it by
        // hand.
        Intent next = start.nextStarted();
        assertEquals(GroupInfoListActivity.class.getName(), next.getComponent().getClassName());
        GroupInfoListActivity groups = Robolectric.buildActivity(GroupInfoListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // its tile makes the group the home page's shown one
        tapText(groups.getWindow().getDecorView(), "Garden");
        assertTrue(groups.isFinishing());
        // The id that the server returned when the group was made in `group`.
        int garden = start.groupIds.get("Garden");
        // The change is asynchronous, so the test waits until the pager's current page belongs to
        // Garden's id.
        HomeFromStart.await(() -> home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().groupId == garden);
        assertEquals(garden, CameraGroupHelper.INSTANCE.getCurrentGroupId());
        // the group's page lists its camera, and only it
        HomeFromStart.await(() -> texts(shownList(home)).contains("H10000003"));
        List<String> shown = texts(shownList(home));
        // The failure message shows the whole list, so a stray serial can be seen.
        assertFalse(shown.toString(), shown.contains("H10000001") || shown.contains("H10000002"));
    }

    @Test
    public void longPressOnTheCameraAreaOpensTheAreaSortingAndItsOrderIsKept() throws Exception {
        HomeFromStart start = start().camera("H20000001");
        HomePageActivity home = start.signIn();
        HomeFromStart.await(() -> texts(shownList(home)).contains("H20000001"));

        // a long press on the camera area's header opens the sorting of the areas of that group
        View areaTitle = findText(shownList(home), "摄像机");
        // Climbs to the RecyclerView's direct child so that its view holder, and that holder's
        // header binding, can be fetched.
        View item = areaTitle;
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        DeviceListCameraListHeaderVH header = (DeviceListCameraListHeaderVH) ((RecyclerView) item.getParent()).getChildViewHolder(item);
        header.binding.headerCl.performLongClick();
        Intent next = start.nextStarted();
        assertEquals(DeviceListAreaSortActivity.class.getName(), next.getComponent().getClassName());
        // Defaults to -2 when the extra is absent, so the later lookups would not match a real
        // group id.
        int groupId = next.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
        DeviceListAreaSortActivity sort = Robolectric.buildActivity(DeviceListAreaSortActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A new group starts with two areas in the order 1, 2.
        assertEquals(Arrays.asList(1, 2), sort.sortInfoList);

        // the video area is dragged below the smart device area
        View first = sort.sortGridView.getChildAt(0);
        View second = sort.sortGridView.getChildAt(1);
        sort.sortGridView.getOnItemLongClickListener().onItemLongClick(sort.sortGridView, first, 0, 0);
        long now = SystemClock.uptimeMillis();
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        sort.sortGridView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        sort.sortGridView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the drop the order is swapped to 2, 1, and the labels read in the new order
        // between the hint and the Done button.
        assertEquals(Arrays.asList(2, 1), sort.sortInfoList);
        assertEquals(Arrays.asList("Drag to order the areas", "智能设备", "视频", "Done"), texts(sort.getWindow().getDecorView()));

        // done: the order is kept for the group and its list is told to redraw
        EventBus.getDefault().register(this);
        sort.completeButton.performClick();
        assertTrue(sort.isFinishing());
        // The saved order is stored per group id, and the refresh event names that same group.
        assertEquals(Arrays.asList(2, 1), HomePageCatch.DEVICE_LIST_AREA_SORT.get().get(groupId));
        assertEquals(groupId, refreshed.groupId);
    }

    @Test
    public void searchFromTheHomePageFindsAGroupByName() throws Exception {
        HomeFromStart start = start().camera("H30000001").camera("H30000002").group("Garden", "H30000002");
        HomePageActivity home = start.signIn();
        HomeFromStart.await(() -> texts(shownList(home)).contains("H30000002"));

        PromptAreaFragment header = (PromptAreaFragment) home.getSupportFragmentManager()
                .findFragmentByTag(PromptAreaFragment.class.getName());
        header.binding.loadingHeaderSearchLayout.searchResourceHeader.performClick();
        Intent next = start.nextStarted();
        assertEquals(SearchResourceActivity.class.getName(), next.getComponent().getClassName());
        // No idle after setup is needed here, because `await` idles the main looper on every poll.
        SearchResourceActivity search = Robolectric.buildActivity(SearchResourceActivity.class, next).setup().get();

        // Lower-case "gard" must match the group named "Garden".
        search.binding.headerSearch.searchResourceEt.setText("gard");
        HomeFromStart.await(() -> texts(search.binding.searchResourceRecyclerView).contains("Garden"));
    }

    @Test
    public void homePageReachingTheServerShowsNoNetworkBanner() throws Exception {
        HomeFromStart start = start().camera("H40000001");
        HomePageActivity home = start.signIn();
        HomeFromStart.await(() -> texts(shownList(home)).contains("H40000001"));

        PromptAreaFragment header = (PromptAreaFragment) home.getSupportFragmentManager()
                .findFragmentByTag(PromptAreaFragment.class.getName());
        // past the header's refresh (a second after it opens), which reads the network
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // the phone is online: the header knows it, and its network bar and text stay hidden
        assertFalse(header.headerVm.isShowNetError());
        // Both the view model's flag and the on-screen visibility of the error text are checked.
        assertFalse(header.getView().findViewById(com.videogo.R.id.net_error_tv).isShown());
    }
}
