/*
 * Opens three RN host activities with Robolectric, using intents from page(), which puts biz and
 * entry extras on an intent for the given host class. setUp initialises the React context manager
 * before each host is built. The trans host must load its biz page. The view-cache host must show
 * the root view held in RNCardViewCache and emit that view's root tag under the event name it was
 * given. The home-page guide must finish when an EventBus event arrives with its entry.
 */
package com.videogo.reactnative.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.eventbus.CloseHomePageGuideEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RNHostScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each host is built after the manager exists.
        RNActivityUtils.initReactContextManager(app);
    }

    private Intent page(Class<?> host, String biz, String entry) {
        return new Intent(app, host).putExtra("biz", biz).putExtra("entry", entry);
    }

    @Test
    public void transHostOpensItsPage() {
        ActivityController<EZTransReactBizActivity> controller =
                Robolectric.buildActivity(EZTransReactBizActivity.class, page(EZTransReactBizActivity.class, "DeviceIntelligent", "HandleScene")).setup();
        // The local class name ends with an underscore followed by the biz value.
        assertTrue(controller.get().getLocalClassName().endsWith("_DeviceIntelligent"));
        assertEquals("HandleScene", controller.get().getParamsBundle().getString("entry"));
        controller.pause().stop().destroy();
    }

    @Test
    public void cachedViewHostShowsTheCachedPageAndReportsItsRootTag() {
        // eventName is the extra that names the event the root tag is sent under.
        Intent intent = page(EZReactViewCacheActivity.class, "Mall", "index").putExtra("eventName", "kMallRootTag");
        ActivityController<EZReactViewCacheActivity> controller = Robolectric.buildActivity(EZReactViewCacheActivity.class, intent).setup();
        EZReactViewCacheActivity host = controller.get();

        // The cached root view is expected to be the first child of the host's container layout.
        ViewGroup container = host.containerLayout;
        ReactRootView rootView = (ReactRootView) container.getChildAt(0);
        // The same instance must come from RNCardViewCache for this host, biz and entry, so the
        // host shows the cached view.
        assertSame(rootView, com.videogo.reactnative.view.RNCardViewCache.getInstance().getReactRootView(host, "Mall", "index"));
        // The root tag is read from the React context of EZReactContextManager's host, where the
        // newest pending call is the emitted tag.
        ReactContext context = EZReactContextManager.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        ReactContext.JSCall last = context.getPendingJSCalls().get(context.getPendingJSCalls().size() - 1);
        assertEquals("kMallRootTag", last.args[0]);
        // The emitted rootTag must equal the tag of the view that sits in the container.
        assertEquals(rootView.getRootViewTag(), ((ReadableMap) last.args[1]).getInt("rootTag"));
        controller.pause().stop().destroy();
    }

    @Test
    public void homePageGuideClosesOnItsEvent() {
        ActivityController<HomePageGuideReactBizActivity> controller =
                Robolectric.buildActivity(HomePageGuideReactBizActivity.class, page(HomePageGuideReactBizActivity.class, "HomePageGuide", "other")).setup();
        // The event carries the same entry, other, that the page was opened with.
        EventBus.getDefault().post(new CloseHomePageGuideEvent("other"));
        assertTrue(controller.get().isFinishing());
        // The activity is already finishing, so it is only destroyed here.
        controller.destroy();
    }
}
