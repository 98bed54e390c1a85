/*
 * Starts HomePageActivity on a cleared store and cleared group data. Once the main looper has run
 * its queued work, it checks that the activity's data binding, coordinator layout and group list
 * are set.
 */
package com.videogo.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.view.HomePageActivity;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page opens through its data bindings, showing its groups' pager. */
@RunWith(RobolectricTestRunner.class)
public class HomePageScreenTest {

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing the store and group data makes the activity open as it would for an account
        // with nothing saved.
        RealmSession.clearAll();
        CameraGroupHelper.resetCameraGroupData();
    }

    @Test
    public void homePageOpensWithItsBindings() {
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Runs the tasks posted during setup, so binding work queued on the main thread is done
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.viewDataBinding);
        assertNotNull(activity.coordinatorLayout);
        assertTrue(activity.homePageVM.groupInfos != null);
    }
}
