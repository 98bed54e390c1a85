/*
 * Runs two Robolectric checks against state held in singletons rather than in the test. The first
 * registers the SDK's activity lifecycle callbacks and then drives an activity through setup,
 * expecting LifeCycleManager to report that activity and its local class name as current. The
 * second seeds a group id and a second-floor ad, then hands a logout event to HomeApplicationLike
 * and expects both to be cleared.
 */
package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.home.app.HomeApplicationLike;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.app.LifeCycleManager;
import com.videogo.yssdk.app.YsSdkActivityLifecycleCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home and SDK application parts that CustomApplication starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void sdkCallbacksTrackTheShownPage() {
        Application application = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the callbacks see its creation and resume;
        // registered after setup they would miss them.
        application.registerActivityLifecycleCallbacks(new YsSdkActivityLifecycleCallbacks());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        assertSame(controller.get(), LifeCycleManager.getInstance().getCurrentActivity());
        assertEquals(controller.get().getLocalClassName(), LifeCycleManager.getInstance().getCurrentPageName());
    }

    @Test
    public void logoutForgetsTheGroupsAndTheSecondFloorAd() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Any id other than -1 works here, so that reading -1 after logout shows the handler reset
        // it.
        CameraGroupHelper.INSTANCE.setCurrentGroupId(7);
        HomePageUtils.getInstance().setSecondFloorAd(new Advertisement());

        // The handler is called directly, with no event bus in between.
        new HomeApplicationLike().onLogoutEvent(new LogoutEvent());

        assertEquals(-1, CameraGroupHelper.INSTANCE.getCurrentGroupId());
        assertNull(HomePageUtils.getInstance().getSecondFloorAd());
    }
}
