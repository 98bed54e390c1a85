package com.videogo.user;

import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.forgotpassword.SetNewPasswordActivity;
import com.videogo.user.forgotpassword.VerifyAccountActivity;
import com.videogo.user.forgotpassword.VerifyCodeActivity;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A forgotten password, from the login screen that the signed-out home tab opens: the account
 * proved with the code mailed to it, then a new password set, which signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class ForgotPasswordJobTest extends AccountTestBase {

    @Test
    public void aNewPasswordIsSetWithTheCodeMailedToTheAccount() throws Exception {
        String email = "u" + newPhone() + "@example.com";
        AccountRulesTest.register(email, "Secret123");
        // registering signs the new account in: signed out again, as after a logout
        UserLoginActivity login = loginScreenFromStart();
        reopenClicks();
        login.findViewById(R.id.forgot_password).performClick();
        VerifyAccountActivity account = started(VerifyAccountActivity.class);
        account.mAccountEt.setText(email);
        reopenClicks();
        account.findViewById(R.id.next).performClick();

        VerifyCodeActivity code = started(VerifyCodeActivity.class);
        code.verifyCodeFragment.verifyCodeEditText.setText(StandIn.codeFor(email, "RETRIEVE_PASSWORD"));
        code.verifyCodeFragment.nextButton.performClick();

        SetNewPasswordActivity password = started(SetNewPasswordActivity.class);
        password.mPasswordEt.setText("Newer789x");
        reopenClicks();
        password.mComplete.performClick();
        started(UserLoginActivity.class);

        UserOperationRepository.login(email, MD5Util.md5Crypto("Newer789x"), "", "").get();
        AccountRulesTest.assertRefused(101014, () -> UserOperationRepository.login(email, MD5Util.md5Crypto("Secret123"), "", "").get());
    }
}
