package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.videogo.personalmanage.personalabout.GuideActivity;
import com.videogo.personalmanage.personalabout.play.PlaySettingModeActivity;
import com.videogo.personalmanage.personalset.PersonalSettingActivity;
import com.videogo.personalmanage.personalset.SetNoticeVoiceActivity;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.LocalInfo;
import com.videogo.util.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The guide pages, and the play settings of a device: the ways of connecting to it that are turned
 * off, kept when the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends AccountTestBase {

    @Test
    public void theGuideShowsItsPagesAndCloses() {
        Intent intent = new Intent(app, GuideActivity.class).putExtra("about", true);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.guide_pager);
        assertEquals(4, pager.getAdapter().getCount());
        View enter = activity.findViewById(R.id.enter_button);
        assertEquals(View.GONE, enter.getVisibility());
        enter.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playModesTurnedOffAreKept() {
        Intent intent = new Intent(app, PlaySettingModeActivity.class).putExtra("deviceSerial", "C12345678");
        ActivityController<PlaySettingModeActivity> controller = Robolectric.buildActivity(PlaySettingModeActivity.class, intent).setup();
        PlaySettingModeActivity activity = controller.get();
        // rows 1 and 3: no LAN direct connection, no P2P
        activity.modeView1.performClick();
        activity.modeView3.performClick();
        assertEquals(View.VISIBLE, activity.modeView1.findViewById(R.id.icon).getVisibility());
        assertEquals(View.INVISIBLE, activity.modeView2.findViewById(R.id.icon).getVisibility());
        activity.onBackPressed();
        assertEquals(Integer.valueOf(0x01 | 0x04), GlobalVariable.DEBUG_DEVICE_PLAY_MODE.get().get("C12345678"));

        // shown again as kept
        PlaySettingModeActivity again = Robolectric.buildActivity(PlaySettingModeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.modeView3.findViewById(R.id.icon).getVisibility());
        assertEquals(View.INVISIBLE, again.modeView4.findViewById(R.id.icon).getVisibility());
    }

    /** The "Me" tab's settings entry (its page opens the route): a switch kept in the settings, and the notice sounds. */
    @Test
    @Config(shadows = ShadowSdkSandboxActivityAuthority.class)
    public void settingsOpenFromTheMeTab() throws Exception {
        PersonalInfoTest.signedIn("Secret123");
        EZRNBusinessMoudle me = MeTabJobsTest.meTab();
        new OblatixRNManager(me.getReactApplicationContext()).openRouterPage("/personalManage/PersonalSettingActivity");
        PersonalSettingActivity settings = started(PersonalSettingActivity.class);
        reopenClicks();

        boolean before = LocalInfo.getInstance().isOpenSafeExponent();
        settings.mSafeExponentBtn.performClick();
        assertEquals(!before, LocalInfo.getInstance().isOpenSafeExponent());
        assertEquals(!before, settings.mSafeExponentBtn.isSelected());

        reopenClicks();
        settings.findViewById(R.id.message_push_follow_layout).performClick();
        started(SetNoticeVoiceActivity.class);
    }
}
