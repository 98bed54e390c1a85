package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.videogo.data.user.UserRepository;
import com.videogo.open.OpenAccessInfo;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.login.AccountConfirmActivity;
import com.videogo.user.login.BindAccountOneStepActivity;
import com.videogo.user.login.BindAccountTwoStepActivity;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.user.login.UserLoginFragment;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Signed out, the login screen's WeChat sign-in: a WeChat account bound to no account is bound to
 * an account's phone by the code sent to it, and then signs in to that account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class AccountBindTest extends AccountTestBase {

    @Test
    public void aWeChatSignInIsBoundToAPhoneAccount() throws Exception {
        String phone = newPhone();
        AccountRulesTest.register(phone, "Secret123");
        UserLoginActivity login = loginScreenFromStart();
        UserLoginFragment form = login.loginFragment;
        form.checkbox_agree.setChecked(true);
        reopenClicks();
        login.findViewById(R.id.weixin).performClick();
        // the WeChat app and its token server can't be had: their answer reaches the screen as the SDK's task hands it
        OpenAccessInfo weChat = new OpenAccessInfo("wechat");
        weChat.setUserId("wx" + phone);
        weChat.setAccessToken("token");
        form.onComplete(weChat);

        AccountConfirmActivity confirm = started(AccountConfirmActivity.class);
        confirm.findViewById(R.id.bind_btn).performClick();
        BindAccountOneStepActivity one = started(BindAccountOneStepActivity.class);
        one.mAccountEt.setText(phone);
        reopenClicks();
        one.findViewById(R.id.oblatix_user_next_btn).performClick();
        BindAccountTwoStepActivity two = started(BindAccountTwoStepActivity.class);
        two.verifyCodeFragment.verifyCodeEditText.setText(StandIn.codeFor(phone, "BIND_OAUTH"));
        reopenClicks();
        two.verifyCodeFragment.nextButton.performClick();

        // bound: the login screen opens again and signs in with WeChat by itself
        started(UserLoginActivity.class);
        await(() -> LocalInfo.getInstance().getIsLogin());
        assertEquals(phone, UserRepository.getUserInfo().remote().getPhone());
    }

    @Test
    public void theBindCodeGoesToTheNumberTypedWithSpaces() throws Exception {
        String phone = newPhone();
        Intent intent = new Intent(app, BindAccountOneStepActivity.class).putExtra("com.videogo.EXTRA_LOGIN_OAUTH", "wechat");
        BindAccountOneStepActivity one = Robolectric.buildActivity(BindAccountOneStepActivity.class, intent).setup().get();
        one.mAccountEt.setText(PhoneNoUtil.getDisplayNo(phone));
        reopenClicks();
        one.findViewById(R.id.oblatix_user_next_btn).performClick();

        started(BindAccountTwoStepActivity.class);
        assertNotNull("the code went to " + phone, StandIn.codeFor(phone, "BIND_OAUTH"));
    }
}
