/*
 * Checks the group list page and a tile tap without any server. Before each test, local state is
 * reset and two groups (11 "Kitchen", 12 "Garage") are placed in CameraGroupHelper. The test
 * registers itself on the default EventBus to catch the GroupSelectEvent that a tile tap posts,
 * then checks the page's items and the result of the tap.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.event.GroupSelectEvent;
import com.videogo.home.presenter.GroupInfoListClickPresenter;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.GroupInfoListAddItemVM;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.home.view.GroupInfoListActivity;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The group list page shows a tile per group, and a tile shows its group on the home page. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoListTest {
    /**
     * The last GroupSelectEvent received; null until a tile is tapped.
     */
    private GroupSelectEvent selected;

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clears the Realm store and the helper's cached groups so that groups from an earlier
        // test cannot join the two set next.
        RealmSession.clearAll();
        CameraGroupHelper.resetCameraGroupData();
        CameraGroupHelper.INSTANCE.setCameraGroups(Arrays.asList(new CameraGroup(11, "Kitchen"), new CameraGroup(12, "Garage")));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus lives for the whole process, so a registration left behind would
        // keep delivering events to this finished test object.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(GroupSelectEvent event) {
        selected = event;
    }

    @Test
    public void listShowsEachGroupThenTheAddTileAndATileSelectsItsGroup() {
        GroupInfoListActivity activity = Robolectric.buildActivity(GroupInfoListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Two groups give four adapter items; in the view model's data, index 1 is Garage and
        // index 2 is the add tile.
        assertEquals(4, activity.binding.groupListRv.getAdapter().getItemCount());
        GroupInfoListItemVM garage = (GroupInfoListItemVM) activity.viewModel.data.get(1);
        assertEquals("Garage", garage.getGroupName());
        assertEquals(2, garage.getColumns());
        assertTrue(activity.viewModel.data.get(2) instanceof GroupInfoListAddItemVM);

        // The presenter is called directly with a bare View, so this checks its effect on shared
        // state rather than on the screen.
        new GroupInfoListClickPresenter().onGroupInfoClick(new View(activity), garage);

        // Garage's id (12) becomes the current group, the posted event carries the home page's
        // current index, and the list page finishes itself.
        assertEquals(12, CameraGroupHelper.INSTANCE.getCurrentGroupId());
        assertEquals(HomePageUtils.getCurrentIndex(), selected.position);
        assertTrue(activity.isFinishing());
    }
}
