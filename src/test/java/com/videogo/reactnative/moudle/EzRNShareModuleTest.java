/*
 * addGroupShareMember asks the router to start the friend picker. The module then hears an
 * AddGroupMemberEvent on the default EventBus and emits "addGroupShareMemberSuccess" to JS. Events
 * to JS are recorded as pending JS calls on the React context, so the module is built on the real
 * context from the instance manager. LocalInfo, XRouter and the React context manager are set up
 * in that order before the context is created.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.oblatix.xrouter.XRouter;
import com.videogo.eventbus.friendevent.AddGroupMemberEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A page adds members to a share group: the friend picker opens, and the page hears when they were added. */
@RunWith(RobolectricTestRunner.class)
public class EzRNShareModuleTest {

    @Test
    public void groupMembersArePickedAndThePageIsTold() {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the other tests, the package name is passed here.
        LocalInfo.init(app, app.getPackageName());
        XRouter.init(app);
        RNActivityUtils.initReactContextManager(app);
        // the page's screen, on top: the router starts the picker from it
        Robolectric.buildActivity(Activity.class).setup();
        ReactInstanceManager manager = EZReactContextManager.getReactNativeHost().getReactInstanceManager();
        // The module is built on this context, so the JS events it sends are recorded there.
        manager.createReactContextInBackground();
        ReactContext context = manager.getCurrentReactContext();
        EzRNShareModule module = new EzRNShareModule((ReactApplicationContext) context);

        module.addGroupShareMember("G1", Arrays.asList("friend-1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The router starts the picker through the application, so the next intent is read from
        // its shadow.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertNotNull(picker);
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().endsWith(".SelectFriendActivity"));

        // Posting the event acts as the picker reporting that members were added. The module
        // receives it because it is registered on the default bus.
        EventBus.getDefault().post(new AddGroupMemberEvent());
        boolean told = false;
        // Any pending call whose first argument is the event name counts as the page being told.
        for (ReactContext.JSCall call : context.getPendingJSCalls()) {
            told |= call.args.length > 0 && "addGroupShareMemberSuccess".equals(call.args[0]);
        }
        assertTrue("the page hears the members were added", told);
        // The default bus is shared across the process, so unregistering keeps this module from
        // hearing events in later tests.
        EventBus.getDefault().unregister(module);
    }
}
