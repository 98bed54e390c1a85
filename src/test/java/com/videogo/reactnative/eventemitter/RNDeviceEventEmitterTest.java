/*
 * Opens a DeviceAdd page and sends GPS statuses through
 * RNDeviceEventEmitter.sendRNEventDeviceNameUpdated, checking that a repeated status is not sent
 * twice. Only JS calls added after the page is set up are counted. lastGpsStatus is static, so it
 * is reset before sending.
 */
package com.videogo.reactnative.eventemitter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.activity.EZReactBizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RNDeviceEventEmitterTest {

    @Test
    public void gpsStatusGoesToThePageOncePerChange() {
        Application app = RuntimeEnvironment.getApplication();
        RNActivityUtils.initReactContextManager(app);
        Intent intent = new Intent(app, EZReactBizActivity.class).putExtra("biz", "DeviceAdd").putExtra("entry", "index");
        ActivityController<EZReactBizActivity> controller = Robolectric.buildActivity(EZReactBizActivity.class, intent).setup();
        ReactContext context = controller.get().getReactInstanceManager().getCurrentReactContext();
        // Calls already pending from page start-up are skipped by remembering this count.
        int before = context.getPendingJSCalls().size();

        // -1 differs from both statuses sent below, so the first call is not taken as a repeat of
        // a value left by another test.
        RNDeviceEventEmitter.lastGpsStatus = -1;
        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(1);
        // This 1 equals the last status sent and adds no event, so 1, 1, 0 gives two events: 1 and
        // then 0.
        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(1);
        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(0);

        // subList keeps only the calls made after the count taken above.
        List<ReactContext.JSCall> calls = context.getPendingJSCalls().subList(before, context.getPendingJSCalls().size());
        assertEquals(2, calls.size());
        assertEquals(1, ((ReadableMap) calls.get(0).args[1]).getInt("status"));
        assertEquals(0, ((ReadableMap) calls.get(1).args[1]).getInt("status"));
        // The page's lifecycle is ended so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
