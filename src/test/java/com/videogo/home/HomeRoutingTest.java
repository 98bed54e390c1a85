/*
 * Checks where HomePageClickPresenter's handlers lead. Two handlers start activities from the
 * view's context, read back through the activity's next started intent. The third posts a
 * CameraListSchemaEvent, which the test itself receives through EventBus. It registers before and
 * unregisters after each test, so events are not delivered to an instance left over from an
 * earlier test.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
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

import java.util.ArrayList;
import java.util.Collections;

/** The home page's taps lead to the group list, the area sorting and the other card layout. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest {
    private Activity activity;
    private View view;
    private CameraListSchemaEvent schemaEvent;

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // The view is built on a real activity, so an intent started from the view's context lands
        // on this activity's shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on each posted event. Only the latest is kept for the assertions.
     */
    @Subscribe
    public void onEvent(CameraListSchemaEvent event) {
        schemaEvent = event;
    }

    @Test
    public void groupButtonOpensTheGroupList() {
        new HomePageClickPresenter().onGroupClick(view);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.videogo.home.view.GroupInfoListActivity", intent.getComponent().getClassName());
    }

    @Test
    public void longPressOnAnAreaHeaderOpensTheSortingOfThatGroup() {
        new HomePageClickPresenter().onDeviceListAreaHeaderLongClick(view, 12);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.videogo.home.view.DeviceListAreaSortActivity", intent.getComponent().getClassName());
        // The default -2 makes a missing extra fail instead of matching.
        assertEquals(12, intent.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2));
    }

    @Test
    public void layoutButtonSwitchesBigCardsToSmallOnes() {
        DeviceListCameraListHeaderVM header = new DeviceListCameraListHeaderVM();
        // The header is set up with an empty card list and the value 1. The click must then post 2
        // for the same group id.
        header.setCameraCardVMS(new ArrayList<DeviceListCameraCardVM>(), 1, false);
        header.setGroupId(3);

        new HomePageClickPresenter().onHomeVideoModelClick(header);

        assertEquals(3, schemaEvent.groupId);
        assertEquals(2, schemaEvent.cameraListSchema);
    }
}
