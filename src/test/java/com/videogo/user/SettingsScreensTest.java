package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.videogo.home.HomeJobsFromStartTest;
import com.videogo.login.LoadingActivity;
import com.videogo.permission.PermissionsRequest;
import com.videogo.personalmanage.personalabout.GuideActivity;
import com.videogo.personalmanage.personalset.PersonalSettingActivity;
import com.videogo.personalmanage.personalset.SetNoticeVoiceActivity;
import com.videogo.pushui.androidpn.NoticeVoiceUtil;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.util.LocalInfo;
import com.videogo.util.GlobalVariable;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The guide on the first launch, and the settings opened from the "Me" tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends AccountTestBase {

    /** The first launch shows the guide; the button of its last page goes on to the launcher. */
    @Test
    public void theGuideShowsOnTheFirstLaunch() throws Exception {
        // a first launch has no session: an earlier test's sign-in would have the launcher's login run on into the next test
        signedOut();
        LocalInfo.getInstance().setFirstUsed(true);
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        for (PermissionsRequest request : PermissionsRequest.values()) {
            shadowOf(app).grantPermissions(request.getPermission());
        }
        Robolectric.buildActivity(LoadingActivity.class).setup();
        GuideActivity guide = started(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(View.GONE, guide.enterButton.getVisibility());
        // swiped to the last page: the button shows once the page has settled
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, true);
        for (int i = 0; i < 100 && guide.enterButton.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        assertEquals(View.VISIBLE, guide.enterButton.getVisibility());
        guide.enterButton.performClick();
        assertTrue(guide.isFinishing());
        started(LoadingActivity.class);
        assertFalse(LocalInfo.getInstance().getFirstUsed());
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
        SetNoticeVoiceActivity sounds = started(SetNoticeVoiceActivity.class);
        // the strong sound is picked, marked and played
        HomeJobsFromStartTest.tapText(sounds.getWindow().getDecorView(), "Strong sound");
        assertEquals(2, LocalInfo.getInstance().getNoticeVoiceMode());
        assertTrue(sounds.noticeCheckStrong.isShown() && !sounds.noticeCheckSlight.isShown());
        assertNotNull(NoticeVoiceUtil.mediaPlayer);
    }

    /** The settings' message push switch turns the alarm pushes off. */
    @Test
    @Config(shadows = ShadowSdkSandboxActivityAuthority.class)
    public void messagePushIsTurnedOffInSettings() throws Exception {
        PersonalInfoTest.signedIn("Secret123");
        LocalInfo.getInstance().setIsMessagePush(true);
        EZRNBusinessMoudle me = MeTabJobsTest.meTab();
        new OblatixRNManager(me.getReactApplicationContext()).openRouterPage("/personalManage/PersonalSettingActivity");
        PersonalSettingActivity settings = started(PersonalSettingActivity.class);
        reopenClicks();

        settings.mMessagePushBtn.performClick();
        assertFalse(LocalInfo.getInstance().isMessagePush());
        assertFalse(settings.mMessagePushBtn.isSelected());
    }
}
