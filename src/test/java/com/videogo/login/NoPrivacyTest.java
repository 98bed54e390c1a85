/*
 * Follows the privacy refusal path from the launcher. The cancel tap on the privacy dialog records
 * the refusal, finishes the launcher and opens the no-privacy page. That page is built from the
 * intent the launcher sent. Its own cancel opens the refusal page, and its agree clears the
 * refusal and starts the launcher again.
 */
package com.videogo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.videogo.R;
import com.videogo.personalmanage.personalabout.PrivacyRefuseActivity;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's refusal path: refusing the privacy policy opens the page that offers to agree. */
@RunWith(RobolectricTestRunner.class)
public class NoPrivacyTest {

    @Test
    public void refusingOpensNoPrivacyPageWhichLeadsBackToTheLauncherOnAgree() {
        // a user who has seen the guide but not yet answered the privacy policy
        LocalInfo.getInstance().setFirstUsed(false);
        // Both flags are set false first, so the outcome does not depend on what an earlier test
        // left in them.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
        GlobalVariable.NO_PRIVACY.set(false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);

        dialog.findViewById(R.id.cancelBtn).performClick();
        assertTrue(GlobalVariable.NO_PRIVACY.get());
        assertFalse(GlobalVariable.PRIVACY_POLICY_AGREE.get());
        Intent next = nextStarted(loading);
        assertNotNull(next);
        assertEquals(NoPrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        // Built from the launcher's own intent, so the page gets whatever extras the launcher sent
        // with it.
        NoPrivacyActivity page = Robolectric.buildActivity(NoPrivacyActivity.class, next).setup().get();
        page.findViewById(R.id.cancelBtn).performClick();
        next = nextStarted(page);
        assertEquals(PrivacyRefuseActivity.class.getName(), next.getComponent().getClassName());

        page.findViewById(R.id.agreeBtn).performClick();
        // Runs the work the agree tap posted to the main looper before the flag and the next
        // screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GlobalVariable.NO_PRIVACY.get());
        next = nextStarted(page);
        assertNotNull(next);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity).getNextStartedActivity();
    }
}
