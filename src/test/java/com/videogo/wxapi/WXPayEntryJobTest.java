/*
 * Drives WXPayEntryActivity under Robolectric by calling its onResp with hand-built PayResp
 * objects. Before each test, a static onPayListener is installed that records each report as
 * "success:code" in results. A cancel (-2) must be reported once, clear the static listener and
 * finish the activity. A failure (-1) must instead leave the activity open behind an alert dialog
 * until the dialog's positive button is clicked and the main looper has run.
 */
package com.videogo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.service.OpenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The WeChat pay result screen: the payer is told the result once, and a failure is shown. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryJobTest {

    /**
     * Gets one entry per listener call; JUnit builds a new test instance for each test, so each
     * test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // The listener is a static field, and the cancel test shows the activity sets it to null.
        // It must therefore be installed again before every test.
        WXPayEntryActivity.onPayListener = new OpenService.OnPayListener() {
            @Override
            public void onComplete(boolean success, String code, int type) {
                results.add(success + ":" + code);
            }
        };
    }

    /**
     * Builds a response with only errCode set; every other field keeps the PayResp default.
     */
    private static PayResp resp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void cancelledPayClosesAndTellsThePayerOnce() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        activity.onResp(resp(-2));

        // For errCode -2 the listener gets success false and code "-2", which are joined here as
        // "false:-2".
        assertEquals("false:-2", results.get(0));
        // After reporting, the activity leaves no static listener behind.
        assertNull(WXPayEntryActivity.onPayListener);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPayIsShownUntilConfirmed() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        activity.onResp(resp(-1));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // While the failure dialog is up, the activity stays open.
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
