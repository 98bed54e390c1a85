/*
 * Registers a reward ad for a fresh slot on the server that StandIn.start() provides. It then asks
 * EZRNAdModule, built on the shared React context, to load that slot. The test waits for a
 * RewardVideoAdLoadFail event among the context's pending JS calls. The registration has to return
 * 200 before the context is started and the module created. The failure message must not be "0",
 * which the test treats as an empty slot rather than the network's error.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A page's reward ad: the slot's ad comes from the app's ad service, the outside network has none, the page is told. */
@RunWith(RobolectricTestRunner.class)
public class EZRNAdModuleTest {

    @Test
    public void rewardAdOfAnOutsideNetworkWithNoAdTellsThePageItFailed() throws Exception {
        // The returned base URL ends in a slash, since API paths are appended to it directly.
        String server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // The slot is 70000 plus nanoTime modulo 9000, for example 70000 + 1234 = 71234, so
        // repeated runs seldom reuse a slot already registered.
        int slot = 70000 + (int) (System.nanoTime() % 9000);
        HttpURLConnection c = (HttpURLConnection) new URL(server + "api/ads/v2/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The ad is posted as URL-encoded form fields under the same slot number that is
            // loaded below.
            out.write(("slotId=" + slot + "&adType=6&adCategory=2&appId=1101&adId=9001").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        RNActivityUtils.initReactContextManager(app);
        ReactInstanceManager manager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
        // The context is created and then resumed with a set-up activity before the module is
        // constructed on it.
        manager.createReactContextInBackground();
        ReactContext context = manager.getCurrentReactContext();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        EZRNAdModule module = new EZRNAdModule((ReactApplicationContext) context);

        // The load answers asynchronously and is detected only through pending JS calls.
        module.loadRewardAd(slot);
        ReactContext.JSCall fail = null;
        // The loop runs up to 200 rounds of a 25 ms sleep plus a main-looper run, about 5 seconds,
        // rescanning all pending calls each round until a failure event is found.
        for (int i = 0; i < 200 && fail == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            for (ReactContext.JSCall call : context.getPendingJSCalls()) {
                // A call matches only if its first argument is the event name; if several match,
                // the last one scanned is kept.
                if (call.args.length > 0 && "RewardVideoAdLoadFail".equals(call.args[0])) {
                    fail = call;
                }
            }
        }
        assertNotNull("the page hears of the failed load", fail);
        // The failure must arrive as an emit call, with the message in the map passed as the
        // second argument.
        assertEquals("emit", fail.method);
        assertNotEquals("the network's error, not an empty slot (0)", "0",
                ((ReadableMap) fail.args[1]).getString("message"));
    }
}
