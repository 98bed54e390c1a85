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
import com.videogo.user.login.UserLoginFragment;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Signed out, the main screen's home tab shows the free-login page; its button leads to the login
 * screen, where a wrong password is answered and the right one signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class FreeLoginJobTest extends AccountTestBase {

    @Test
    public void signInFromTheFreeLoginPage() throws Exception {
        String phone = PersonalInfoTest.signedIn("Secret123");
        // signed out as the user leaves: a new start of the app finds no session
        signedOut();
        assertFalse(LocalInfo.getInstance().getIsLogin());

        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        assertTrue(home instanceof FreeLoginActivity);

        ((FreeLoginActivity) home).loginBtn.performClick();
        UserLoginActivity login = started(UserLoginActivity.class);
        UserLoginFragment form = login.loginFragment;
        form.mUserNameEt.setText(phone);
        form.mPasswordEt.setText("NotIt999");
        form.checkbox_agree.setChecked(true);
        reopenClicks();
        form.mLoginButton.performClick();
        // the screen's text for the server's code, with the code (work of other screens may show its own message too)
        await(() -> ShadowToast.showedToast(app.getString(R.string.login_password_error) + " (101014)"));
        assertFalse(LocalInfo.getInstance().getIsLogin());

        reopenClicks();
        form.mPasswordEt.setText("Secret123");
        form.mLoginButton.performClick();
        await(() -> LocalInfo.getInstance().getIsLogin());
        assertEquals(phone, LocalInfo.getInstance().getUserName());
    }
}
