/*
 * Checks that EZReactActivity queues an onPause call to its page's React context when paused, and
 * that the static disableSendOnPause flag stops that call. The flag is static and outlives the
 * activity, so it is reset after each case.
 */
package com.videogo.ezhybridnativesdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.facebook.react.bridge.ReactContext;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EZReactActivityTest {

    @After
    public void reset() {
        // Without this reset, a true value left by one case would silence pause events in every
        // later case run in the same JVM.
        EZReactActivity.disableSendOnPause = false;
    }

    /**
     * Counts the pending JS calls whose first argument is "onPause". The case compares this count
     * against a baseline taken after setup, so only the pauses it drives are counted.
     */
    private long pauseEvents(ReactContext context) {
        return context.getPendingJSCalls().stream().filter(c -> "onPause".equals(c.args[0])).count();
    }

    @Test
    public void pageIsToldOfPauseUnlessAPushScreenCoversIt() {
        EZReactContextManager.initBasic(RuntimeEnvironment.getApplication(), new BundlePathInterfaceDef(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EZReactActivity.class)
                .putExtra("biz", "DeviceCatEye").putExtra("entry", "list");
        ActivityController<EZReactActivity> controller = Robolectric.buildActivity(EZReactActivity.class, intent).setup();
        ReactContext context = controller.get().getReactInstanceManager().getCurrentReactContext();
        long before = pauseEvents(context);

        controller.pause();
        assertEquals(before + 1, pauseEvents(context));

        controller.resume();
        // The flag is set after resume, so only the second pause is affected. The first pause
        // raises the count to before + 1, and the second leaves it there.
        EZReactActivity.disableSendOnPause = true;
        controller.pause();
        assertEquals(before + 1, pauseEvents(context));
        controller.stop().destroy();
    }
}
