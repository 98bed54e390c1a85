/*
 * Starts the shared React context, attaches and initialises a ReactNativeApplication on the
 * Robolectric application, and checks that it is registered on EventBus. A posted LogoutEvent must
 * then reach the pages as a session-change event with an empty session id. onTerminate runs in
 * finally, whether or not the assertions pass.
 */
package com.videogo.reactnative.applicationlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeApplicationTest {

    @Test
    public void appProcessJoinsAndTellsThePagesOfALogout() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, null);
        RNActivityUtils.initReactContextManager(app);
        // The context is created first, so a current context exists to read pending calls from.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        ReactContext context = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        ReactNativeApplication rnApplication = new ReactNativeApplication();
        // attachBaseContext comes before onApplicationInit, and only after both is the EventBus
        // registration checked.
        rnApplication.attachBaseContext(app);
        rnApplication.onApplicationInit();
        try {
            assertTrue(EventBus.getDefault().isRegistered(rnApplication));

            EventBus.getDefault().post(new LogoutEvent());

            // The session change caused by the logout is expected to be the newest pending JS
            // call.
            List<ReactContext.JSCall> calls = context.getPendingJSCalls();
            ReactContext.JSCall last = calls.get(calls.size() - 1);
            assertEquals(RNActivityUtils.EVENT_SESSION_CHANGE, last.args[0]);
            // After a logout the sessionId that is sent is the empty string.
            assertEquals("", ((ReadableMap) last.args[1]).getString("sessionId"));
        } finally {
            rnApplication.onTerminate();
        }
    }
}
