package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.videogo.data.user.UserRepository;
import com.videogo.emailbind.EmailAuthenticationSuccessActivity;
import com.videogo.emailbind.EmailBindActivity;
import com.videogo.emailbind.EmailBindAuthenticationActivity;
import com.videogo.emailbind.EmailBindSmsVerifyActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.terminalmanage.AccountSecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The e-mail step of MeTabJobsTest carried to its end: the code sent to the account's phone proves
 * this phone, then the address gets its mail, its link is opened and the address is bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class EmailBindJobTest extends AccountTestBase {

    @Test
    public void theEmailIsBoundAfterTheCodeSentToThePhone() throws Exception {
        String phone = PersonalInfoTest.signedIn("Secret123");
        MeTabJobsTest.meTab().showSafeSettingViewController();
        AccountSecurityActivity security = started(AccountSecurityActivity.class);
        security.findViewById(R.id.email_bind_layout).performClick();
        EmailBindSmsVerifyActivity verify = started(EmailBindSmsVerifyActivity.class);
        // the code screen knows the signed-in user's phone and stays open for the code
        assertFalse(verify.isFinishing());
        verify.verifyFragment.verifyCodeEdit.setText(StandIn.codeFor(phone, "UPDATE_EMAIL_VALIDATE_OLD_PHONE"));
        reopenClicks();
        verify.verifyFragment.nextButton.performClick();

        // the phone proved, the address is asked for; a mail goes to it and its page waits for the link
        EmailBindActivity bind = started(EmailBindActivity.class);
        String address = phone + "@example.com";
        bind.verifyFragment.verifyCodeEdit.setText(address);
        reopenClicks();
        bind.verifyFragment.nextButton.performClick();
        // the mail went out: its link is opened (the stand-in prints its code), and the page's check finds the address bound
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        String code = StandIn.codeFor(address, "EMAIL");
        assertTrue(code != null);
        assertTrue(StandIn.open("v3/standin/email/confirm?account=" + phone + "&email=" + address + "&code=" + code).contains("\"code\":200"));
        EmailBindAuthenticationActivity waiting = started(EmailBindAuthenticationActivity.class);
        assertEquals(address, waiting.getIntent().getStringExtra(EmailBindAuthenticationActivity.BIND_EMAIL_ADDRESS));
        EmailAuthenticationSuccessActivity done = started(EmailAuthenticationSuccessActivity.class);
        assertEquals(address, done.getIntent().getStringExtra(EmailAuthenticationSuccessActivity.AUTHENTICATION_EMAIL));
        assertEquals(address, UserRepository.getUserInfo().remote().getEmail());
    }
}
