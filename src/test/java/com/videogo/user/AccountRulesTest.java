package com.videogo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.data.UserOperationRepository;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account rules the sign-in, registration and password screens rest on, against the stand-in
 * cloud API: codes sent by SMS, accounts made with them, sign-in, a forgotten password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestBase {

    /** Sends a code to the phone (as the registration screen asks) and returns it. */
    static String sendCode(String phone, String bizType) throws Exception {
        UserRepository.sendCheckCode(phone, 1, bizType, "").remote();
        String code = StandIn.codeFor(phone, bizType);
        assertNotNull(code);
        return code;
    }

    /** A new account for the phone, registered with the code sent to it. */
    static void register(String phone, String password) throws Exception {
        String code = sendCode(phone, "USER_REGISTRATION");
        assertNotNull(UserOperationRepository.register(phone, MD5Util.getMD5String(password), "1", code, phone, 0, 0,
                "", null, null, null, null).remote().getSessionId());
    }

    static void assertRefused(int code, ThrowingRunnable call) {
        try {
            call.run();
            throw new AssertionError("not refused");
        } catch (VideoGoNetSDKException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    interface ThrowingRunnable {
        void run() throws VideoGoNetSDKException;
    }

    @Test
    public void signInKeepsTheSession() throws Exception {
        String phone = newPhone();
        register(phone, "Secret123");
        String sessionId = UserOperationRepository.login(phone, MD5Util.md5Crypto("Secret123"), "", "").get();
        assertEquals(sessionId, LocalInfo.getInstance().getSessionID());
        assertFalse(LocalInfo.getInstance().getRfSessionID().isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = newPhone();
        register(phone, "OldSecret1");
        ConfusedInfo info = UserOperationRepository.getConfusedInfo(phone).remote();
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), info.getConfusedPhone());
        // a new password may not be the account name, forwards or backwards
        assertTrue(CheckPswLevelUtils.isAlikeFromMD5(phone, info.getEncryptedUserName()));
        assertTrue(CheckPswLevelUtils.isAlikeFromMD5(new StringBuilder(phone).reverse().toString(),
                info.getEncryptedReverseUserName()));

        assertRefused(101011, () -> UserOperationRepository.reset(1, phone, MD5Util.md5Crypto("NewSecret2"), "12345x").remote());
        String code = sendCode(phone, "RETRIEVE_PASSWORD");
        UserOperationRepository.reset(1, phone, MD5Util.md5Crypto("NewSecret2"), code).remote();

        assertFalse(UserOperationRepository.login(phone, MD5Util.md5Crypto("NewSecret2"), "", "").get().isEmpty());
        assertRefused(101014, () -> UserOperationRepository.login(phone, MD5Util.md5Crypto("OldSecret1"), "", "").get());
    }
}
