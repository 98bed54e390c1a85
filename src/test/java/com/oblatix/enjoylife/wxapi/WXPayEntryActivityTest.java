/*
 * Checks the app's WeChat pay entry screen as a Robolectric activity: a listener kept in a static
 * field must hear a paid result exactly once, and the screen must then clear that listener and
 * finish.
 */
package com.oblatix.enjoylife.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job: the app's WeChat pay entry tells the payer the result once and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void paidResultReachesThePayerOnceAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        List<String> results = new ArrayList<>();
        // Static, so it outlives the activity; each call appends "success:code", e.g. "true:0".
        WXPayEntryActivity.onPayListener = (success, code, type) -> results.add(success + ":" + code);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;

        activity.onResp(resp);
        // The second response must not reach the listener, which the single entry asserted below
        // shows.
        activity.onResp(resp);

        assertEquals("[true:0]", results.toString());
        assertNull(WXPayEntryActivity.onPayListener);
        assertTrue(activity.isFinishing());
    }
}
