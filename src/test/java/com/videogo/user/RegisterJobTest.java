package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.user.register.UserRegisterNewTwoActivity;
import com.videogo.user.register.UserRegisterOneActivity;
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
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class RegisterJobTest extends AccountTestBase {

    @Test
    public void aNewPhoneIsRegisteredWithTheCodeSentToIt() throws Exception {
        UserLoginActivity login = loginScreenFromStart();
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
