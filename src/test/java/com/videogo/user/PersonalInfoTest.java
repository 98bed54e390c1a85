/*
 * Checks two account rules through the presenter and the repositories, without any screens.
 * signedIn, which the other account tests also call, registers a fresh phone, logs it in and
 * stores the session in LocalInfo.
 */
package com.videogo.user;

import static org.junit.Assert.assertEquals;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.personalinfo.http.data.PersonalRepository;
import com.videogo.personalinfo.mine.UserAccountContract;
import com.videogo.personalinfo.mine.UserAccountPresenter;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under the signed-in user's own screens (the jobs from the start: MeTabJobsTest): a wrong
 * old password changes nothing, and a code serves one phone move only.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends AccountTestBase {

    /**
     * Records which presenter callback fires. A test waits until either the flag or the error is
     * set.
     */
    static class PasswordView implements UserAccountContract.PswSecurityView {
        boolean changed;
        VideoGoNetSDKException error;

        @Override public void modPasswordSuccess() { changed = true; }
        @Override public void modPasswordFail(VideoGoNetSDKException e) { error = e; }
    }

    /** A new account, signed in. */
    static String signedIn(String password) throws Exception {
        String phone = newPhone();
        AccountRulesTest.register(phone, password);
        // The password is sent as its MD5 hash, and get() blocks until the session id is returned.
        String sessionId = UserOperationRepository.login(phone, MD5Util.md5Crypto(password), "", "").get();
        // kept as the login screen keeps a sign-in (UserLoginPresenter): the account's calls name it
        LocalInfo.getInstance().setLoginInfo(sessionId, phone, password, "");
        return phone;
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        signedIn("Secret123");
        PasswordView view = new PasswordView();
        new UserAccountPresenter(view).modPassword("NotIt", "Better456");
        // The wait ends on either outcome. If the change wrongly succeeds, error stays null and
        // the next line fails with a NullPointerException.
        await(() -> view.changed || view.error != null);
        assertEquals(101014, view.error.getErrorCode());
    }

    @Test
    public void moveToANewPhoneWithTheCodeOfTheOldOne() throws Exception {
        String phone = signedIn("Secret123");
        String code = AccountRulesTest.sendCode(phone, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
        // The code is checked first, as the screens do before the second step.
        PersonalRepository.checkCode(phone, code, "UPDATE_PHONE_VALIDATE_OLD_PHONE").remote();
        String newPhone = newPhone();
        PersonalRepository.changePhone(phone, code, newPhone).remote();
        assertEquals(newPhone, UserRepository.getUserInfo().remote().getPhone());
        // Reusing the code to move back is refused with 101011, so a code serves only one move.
        AccountRulesTest.assertRefused(101011, () -> PersonalRepository.changePhone(newPhone, code, phone).remote());
    }
}
