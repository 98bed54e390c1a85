package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.freelogin.FreeLoginActivity;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.user.register.UserRegisterNewTwoActivity;
import com.videogo.user.register.UserRegisterOneActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Signed out, the login screen's register button leads to registration by phone: the number gets a
 * code, the code and a password make the account, and a number already registered is refused.
 * Pending: passes alone (twice); in one run of several classes the home tab was not the free-login
 * page at the start (line "assertTrue(home instanceof FreeLoginActivity)").
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class RegisterJobTest extends AccountTestBase {

    @Test
    public void aNewPhoneIsRegisteredWithTheCodeSentToIt() throws Exception {
        LocalInfo.getInstance().setSessionID("");
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        assertTrue(home instanceof FreeLoginActivity);
        ((FreeLoginActivity) home).loginBtn.performClick();
        UserLoginActivity login = started(UserLoginActivity.class);
        reopenClicks();
        login.findViewById(R.id.register).performClick();

        String phone = newPhone();
        UserRegisterOneActivity one = started(UserRegisterOneActivity.class);
        one.mRegisterAccount.setText(phone);
        one.checkbox_agree.setChecked(true);
        reopenClicks();
        one.mRegisterBtn.performClick();

        UserRegisterNewTwoActivity two = started(UserRegisterNewTwoActivity.class);
        two.verifyCodeEt.setText(StandIn.codeFor(phone, "USER_REGISTRATION"));
        two.mPasswordEt.setText("Secret123");
        reopenClicks();
        two.mComplete.performClick();
        started(UserLoginActivity.class);
        assertEquals(phone, LocalInfo.getInstance().getUserName());

        // the number now has an account: asking again is refused on the first screen
        UserRegisterOneActivity again = Robolectric.buildActivity(UserRegisterOneActivity.class).setup().get();
        again.mRegisterAccount.setText(phone);
        again.checkbox_agree.setChecked(true);
        reopenClicks();
        again.mRegisterBtn.performClick();
        await(() -> app.getString(R.string.register_phone_used).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
