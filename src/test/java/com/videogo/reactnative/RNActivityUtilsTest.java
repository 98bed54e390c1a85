package com.videogo.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactContext;
import com.oblatix.xrouter.XRouter;
import com.videogo.model.advertisement.Advertisement;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.eventemitter.RNShareEventEmitter;
import com.videogo.utils.AdvertisementUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RNActivityUtilsTest {

    @Test
    public void jsonParamsOpenTheRnPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The React context manager must be ready before any page is opened or built.
        RNActivityUtils.initReactContextManager(app);
        JSONObject params = new JSONObject()
                .put("biz", "DeviceCatEye").put("entry", "helpInfo").put("channelNo", 2)
                .put("extra", new JSONObject().put("subSerial", "C1"));

        // The caller is the application rather than an activity, so the started intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        RNActivityUtils.startReactNaive(app, params);

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(EZReactBizActivity.class.getName(), started.getComponent().getClassName());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // channelNo travels as an int extra, and the nested extra object as a Bundle.
        assertEquals(2, started.getIntExtra("channelNo", 0));
        assertEquals("C1", started.getBundleExtra("extra").getString("subSerial"));

        // Building the page from the very intent that was started shows that its extras are enough
        // to set the page up.
        ActivityController<EZReactBizActivity> controller = Robolectric.buildActivity(EZReactBizActivity.class, started).setup();
        EZReactBizActivity page = controller.get();
        // The page's local class name ends with an underscore followed by the biz value.
        assertTrue(page.getLocalClassName().endsWith("_DeviceCatEye"));
        assertEquals("helpInfo", page.getParamsBundle().getString("entry"));

        // A share result reaches the running page as an event named after the share type.
        ReactContext context = page.getReactInstanceManager().getCurrentReactContext();
        RNShareEventEmitter.INSTANCE.sendShareEvent(RNShareEventEmitter.INSTANCE.getSEND_TYPE_QQ_SHARE_CANCEL(), "{\"id\":1}");
        // The share event is the newest pending call. Its first argument is the event name and its
        // second is a map holding the JSON under shareJson.
        ReactContext.JSCall last = context.getPendingJSCalls().get(context.getPendingJSCalls().size() - 1);
        assertEquals("QQShareCancel", last.args[0]);
        assertEquals("{\"id\":1}", ((ReadableMap) last.args[1]).getString("shareJson"));
        // The page is taken through pause, stop and destroy so its lifecycle ends within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void anAdWhoseLinkIsAnRnPageOpensItThroughTheRouter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RNActivityUtils.initReactContextManager(app);
        XRouter.init(app);
        // the page the ad shows on
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The ad page becomes the router's top activity, and the started intent is then read from
        // that page rather than from the application.
        XRouter.getRouter().getActivityManager().setTopActivity(page);
        Advertisement ad = new Advertisement();
        ad.redirectUrl = "RN://" + new JSONObject().put("biz", "Mall").put("entry", "index");

        AdvertisementUtil.onAdClickJump(page, ad);

        Intent started = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(EZReactBizActivity.class.getName(), started.getComponent().getClassName());
        // biz and entry arrive as string extras taken from that JSON.
        assertEquals("Mall", started.getStringExtra("biz"));
        assertEquals("index", started.getStringExtra("entry"));
    }
}
