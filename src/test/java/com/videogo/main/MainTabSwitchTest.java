/*
 * Opens the main tab screen as if reached from the launcher and taps its tabs, idling the main
 * looper after each step so posted work runs. The selected tab is the one that is disabled, and
 * GlobalVariable.MAIN_TAB_TAG holds its MainMenu ordinal. Each tab's page is an activity kept in
 * the local activity manager under the menu constant's name, and its window sits in the main
 * content area.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.R;
import com.videogo.login.LoadingActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen: a tab switch shows that tab's page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class MainTabSwitchTest {

    @Test
    public void tabSwitchShowsItsPage() {
        // reached from the launcher, as the app does
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Runs what the screen posted while starting, so the tap lands on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.tab_msg_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the message tab is the selected one, and its page is the one shown in the content area
        assertFalse(main.findViewById(R.id.tab_msg_layout).isEnabled());
        assertTrue(main.findViewById(R.id.tab_myvstone_layout).isEnabled());
        assertEquals(MainTabActivity.MainMenu.MESSAGE.ordinal(), (int) GlobalVariable.MAIN_TAB_TAG.get());
        // Pages are looked up by the MainMenu constant's name, here MESSAGE.
        Activity page = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MESSAGE.name());
        assertNotNull(page);
        View pageView = page.getWindow().getDecorView();
        assertEquals(View.VISIBLE, pageView.getVisibility());
        ViewGroup content = main.findViewById(R.id.main_content);
        // The page's decor view being a direct child of main_content shows that the content area
        // holds this page.
        assertEquals(content, pageView.getParent());
    }

    @Test
    public void messageTabTakesTapsAgainAfterTheServiceTab() {
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.tab_msg_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the service tab after the message tab checks that leaving a tab turns it back
        // on, not only that a chosen tab turns off.
        main.findViewById(R.id.tab_service_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the service tab is the selected one; the message tab can be tapped again
        assertEquals(MainTabActivity.MainMenu.OSHOP_SERVICE.ordinal(), (int) GlobalVariable.MAIN_TAB_TAG.get());
        assertFalse(main.findViewById(R.id.tab_service_layout).isEnabled());
        assertTrue(main.findViewById(R.id.tab_msg_layout).isEnabled());
    }
}
