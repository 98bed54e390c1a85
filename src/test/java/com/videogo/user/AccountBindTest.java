package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.login.AccountBindContract;
import com.videogo.user.login.AccountBindPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding an outside sign-in (WeChat) to an account, as the account-bind screen does: once bound,
 * the outside sign-in opens the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest extends AccountTestBase {

    static class BindView implements AccountBindContract.View {
        boolean bound;
        VideoGoNetSDKException error;

        @Override public void showWaitingDialog(String message) { }
        @Override public void dismissWaitingDialog() { }
        @Override public void oAuthBindSuccess() { bound = true; }
        @Override public void oAuthBindFail(VideoGoNetSDKException e) { error = e; }
    }

    @Test
    public void bindWeChatToAnAccount() throws Exception {
        String phone = newPhone();
        AccountRulesTest.register(phone, "Secret123");
        String wechatId = "wx" + phone;
        BindView view = new BindView();
        new AccountBindPresenter(app, view).oAuthBind("wechat", wechatId, "token", phone, "Secret123");
        await(() -> view.bound || view.error != null);
        assertTrue(view.bound);
        assertFalse(UserOperationRepository.oauthLogin("wechat", wechatId, "token", "").get().isEmpty());
    }

    @Test
    public void aWrongPasswordBindsNothing() throws Exception {
        String phone = newPhone();
        AccountRulesTest.register(phone, "Secret123");
        BindView view = new BindView();
        new AccountBindPresenter(app, view).oAuthBind("wechat", "wx" + phone, "token", phone, "Wrong");
        await(() -> view.bound || view.error != null);
        assertEquals(101014, view.error.getErrorCode());
    }
}
