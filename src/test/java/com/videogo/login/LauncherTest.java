/*
 * Drives the launcher through a run where the guide was seen but the privacy policy was not
 * agreed. The privacy dialog must show, and nothing may start until the user agrees. After the
 * agree tap, the test lets the main looper run in steps, answers each permission request the
 * launcher makes, and waits for the main screen to start. The answered field is shared between
 * helper calls so that each request is granted once.
 */
package com.videogo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.videogo.R;
import com.videogo.main.MainTabActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: privacy dialog on the first run, then on to the main screen once agreed. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void privacyDialogFirstThenMainScreenOnceAgreed() {
        // a user who has seen the guide but not yet agreed to the privacy policy
        LocalInfo.getInstance().setFirstUsed(false);
        // These flags are static shared state, so they are set here rather than trusting whatever
        // an earlier test left in them.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        GlobalVariable.NO_PRIVACY.set(false);
        // no main screen left open by an earlier test
        ActivityUtil.setMainTabActivityClassName("");

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        assertNull(nextStarted(loading));

        dialog.findViewById(R.id.agreeBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(GlobalVariable.PRIVACY_POLICY_AGREE.get());
        assertFalse(GlobalVariable.NO_PRIVACY.get());

        Intent next = null;
        // Up to 50 rounds of 100 ms give the launcher five seconds of looper time to reach the
        // main screen. Each round idles, answers any new permission request, and then looks for a
        // started screen.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            grantRequestedPermissions(loading);
            next = nextStarted(loading);
        }
        assertNotNull(next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The user allows what the system dialog asks for. */
    private ShadowActivity.PermissionsRequest answered;

    private void grantRequestedPermissions(LoadingActivity loading) {
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        // getLastRequestedPermission keeps returning the latest request, so a request that was
        // already answered is skipped instead of being granted again.
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array holds zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] results = new int[request.requestedPermissions.length];
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Looks for a started screen on the application's shadow first, then on the activity's.
     * getNextStartedActivity removes what it returns, so each start is seen once.
     */
    private static Intent nextStarted(LoadingActivity loading) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(loading).getNextStartedActivity();
    }

    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }
}
