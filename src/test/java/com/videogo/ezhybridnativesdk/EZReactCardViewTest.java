/*
 * Checks that EZReactCardView.initCard runs the bean's biz as a module on the host's shared React
 * instance manager. It also checks that the bean's fields and extra Bundle become the card's app
 * properties, and that reloadDevice merges new keys into them. Finally it checks that an event
 * sent through EZReactContextManager.sendEvent reaches the card's context.
 */
package com.videogo.ezhybridnativesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZReactCardViewTest {

    @Test
    public void cardStartsItsBizOnTheSharedInstanceAndEventsReachThePages() {
        Application app = RuntimeEnvironment.getApplication();
        // initBasic runs before the card is built, so the host whose instance manager is compared
        // below exists.
        EZReactContextManager.initBasic(app, new BundlePathInterfaceDef(), null);
        Bundle props = new Bundle();
        props.putInt("isAdv", 1);

        EZReactCardView card = EZReactCardView.initCard(app, new EZReactCardBean("https://server", "ServiceNetdisc",
                "collectionResHandle", "session-1", "D123", "Door", "6.0", "wifi", props));

        assertEquals("ServiceNetdisc", card.getJSModuleName());
        // assertSame shows the card reuses the host's manager rather than creating one of its own.
        assertSame(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), card.getReactInstanceManager());
        assertEquals("D123", card.getAppProperties().getString("deviceSerial"));
        // isAdv comes from the extra Bundle and sits in the same properties as deviceSerial, which
        // comes from the bean.
        assertEquals(1, card.getAppProperties().getInt("isAdv"));

        WritableMap update = Arguments.createMap();
        update.putString("advertisement", "{}");
        // reloadDevice adds the update's keys. The next check shows that sessionId, set from the
        // bean, survives the merge.
        card.reloadDevice(update);
        assertEquals("{}", card.getAppProperties().getString("advertisement"));
        assertEquals("session-1", card.getAppProperties().getString("sessionId"));

        EZReactContextManager.sendEvent("kSearchWordForVideo", "camera");
        ReactContext context = card.getReactInstanceManager().getCurrentReactContext();
        List<ReactContext.JSCall> calls = context.getPendingJSCalls();
        // The event is the last queued call. It is "emit" with the event name as the first
        // argument and the payload as the second.
        ReactContext.JSCall last = calls.get(calls.size() - 1);
        assertEquals("emit", last.method);
        assertEquals("kSearchWordForVideo", last.args[0]);
        assertEquals("camera", last.args[1]);
    }
}
