/*
 * Checks LocalInfo, DevPwdUtil, PrivacyMethod and UserFeedBackUtils against the shared settings.
 * setUp initialises LocalInfo and then wipes GlobalVariable before each test, so every test starts
 * signed out with no values left from another. The sign-in test clears the in-memory values to act
 * as a restart and expects them back from the SecuritySpace store.
 */
package com.videogo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.videogo.personalmanage.userfeedback.UserFeedBackDialog;
import com.videogo.personalmanage.userfeedback.UserFeedBackUtils;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.security.SecuritySpace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: the shared settings (session, device passwords, privacy gate, review prompt) behave as their callers expect. */
@RunWith(RobolectricTestRunner.class)
public class SharedSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // a fresh install: nothing kept from another test
        GlobalVariable.clear();
    }

    @Test
    public void signInIsKeptEncryptedAndReadBackAfterRestart() {
        LocalInfo info = LocalInfo.getInstance();
        // Signed out here only because setUp cleared GlobalVariable.
        assertFalse(info.getIsLogin());
        info.setLoginInfo("session-42", "13800000000", "secret", "1");

        assertTrue(info.getIsLogin());
        assertEquals("session-42", GlobalVariable.SESSION_ID.get());
        assertEquals("13800000000", info.getPreUserName());
        // not in the clear in its store
        String stored = SecuritySpace.getInstance(app).getString(String.valueOf(GlobalVariable.SESSION_ID.getId()));
        assertFalse(stored.contains("session-42"));
        // a new process reads it back from the store
        GlobalVariable.values.clear();
        assertEquals("session-42", info.getSessionID());
        // the password is never stored
        GlobalVariable.values.clear();
        // A password was passed at sign-in, yet none comes back from memory or the store.
        assertEquals("", info.getPassword());
    }

    @Test
    public void devicePasswordsArePerUserAndMode() {
        GlobalVariable.USER_ID.set("user-a");
        LocalInfo.getInstance().setGlobalUserName("a");
        // Saved for the current user under mode 1; the same device under mode 0 gives null.
        DevPwdUtil.savePwd(app, "C123", "ABCDEF", 1);
        assertEquals("ABCDEF", DevPwdUtil.getPwd(app, "C123", 1));
        assertNull(DevPwdUtil.getPwd(app, "C123", 0));

        GlobalVariable.USER_ID.set("user-b");
        LocalInfo.getInstance().setGlobalUserName("b");
        // Changing both user id and name hides user a's password from user b.
        assertNull(DevPwdUtil.getPwd(app, "C123", 1));
    }

    @Test
    public void nothingPersonalIsReadBeforeThePrivacyPolicyIsAgreed() {
        // With consent off, model() gives an empty string and the package list is empty; with
        // consent on, model() returns a value.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        assertEquals("", PrivacyMethod.model());
        assertTrue(PrivacyMethod.getInstalledPackages(app.getPackageManager(), 0).isEmpty());

        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        assertNotEquals("", PrivacyMethod.model());
    }

    @Test
    public void theReviewPromptIsShownAtMostOnceAWeek() {
        LocalInfo info = LocalInfo.getInstance();
        info.setLoginInfo("session-42", "13800000000", "secret", "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        info.setIsNeedReview(true);
        UserFeedBackUtils.checkNeedReview(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof UserFeedBackDialog);
        prompt.dismiss();

        // the server asks for a review again the same day: the prompt waits for the week to pass
        info.setIsNeedReview(true);
        UserFeedBackUtils.checkNeedReview(activity);
        // The latest dialog is still the first prompt, so the second check opened no new one.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
