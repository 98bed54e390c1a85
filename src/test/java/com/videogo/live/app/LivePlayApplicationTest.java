package com.videogo.live.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The live play module as the app starts it: in the main process it follows the sign-in, and
 * each signed-in user gets a store of their own, opened once per session.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayApplicationTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        mainProcess();
    }

    /** The app runs in its main process, named after the app id. */
    static void mainProcess() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo(
                "com.oblatix.enjoylife", android.os.Process.myPid(), null);
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(info));
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(LivePlayComponent.Companion.getINSTANCE())) {
            EventBus.getDefault().unregister(LivePlayComponent.Companion.getINSTANCE());
        }
        RxJavaPlugins.reset();
    }

    @Test
    public void signedInUserGetsOwnStoreOncePerSession() {
        LivePlayApplication application = new LivePlayApplication();
        application.attachBaseContext(RuntimeEnvironment.getApplication());
        application.onCreate();
        assertTrue(EventBus.getDefault().isRegistered(LivePlayComponent.Companion.getINSTANCE()));

        LocalInfo.getInstance().setUserID("abcdefgh");
        EventBus.getDefault().post(new LoginEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        MMKV first = LiveDataInstance.INSTANCE.getUserPersistStorage();
        assertNotNull(first);

        // a second login event in the same session changes nothing
        LocalInfo.getInstance().setUserID("zzzzzzzz");
        EventBus.getDefault().post(new LoginEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, LiveDataInstance.INSTANCE.getUserPersistStorage());

        // after a logout, the next user's login opens that user's store
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new LoginEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, LiveDataInstance.INSTANCE.getUserPersistStorage());
    }
}
