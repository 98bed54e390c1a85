package com.videogo.valueadd.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;
import com.videogo.util.LocalInfo;
import com.videogo.applicationlike.ValueAddApplication;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The value-added module joins the start: its component listens for sign-in in the main process only. */
@RunWith(RobolectricTestRunner.class)
// the module started on its own, not by the app's start (which creates it once already)
@Config(application = android.app.Application.class)
public class ValueAddApplicationTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LocalInfo.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        ValueAddDataInstance.INSTANCE.setUserPersistStorage(null);
        // the app's start in an earlier test may have registered the shared component already,
        // and a sign-in there left it signed in
        tearDown();
        ValueAddComponent.Companion.getINSTANCE().onLogoutEvent(new LogoutEvent());
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(ValueAddComponent.Companion.getINSTANCE())) {
            EventBus.getDefault().unregister(ValueAddComponent.Companion.getINSTANCE());
        }
    }

    @Test
    public void mainProcessRegistersComponentAndSignInOpensUserStorage() throws Exception {
        ValueAddDataInstance.INSTANCE.setProcessName("com.oblatix.enjoylife");
        new ValueAddApplication().onCreate();
        assertTrue(EventBus.getDefault().isRegistered(ValueAddComponent.Companion.getINSTANCE()));

        EventBus.getDefault().post(new LoginEvent(0));
        for (int i = 0; i < 100 && ValueAddDataInstance.INSTANCE.getUserPersistStorage() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(ValueAddDataInstance.INSTANCE.getUserPersistStorage());
    }

    @Test
    public void otherProcessLeavesComponentUnregistered() {
        ValueAddDataInstance.INSTANCE.setProcessName("com.oblatix.enjoylife:push");
        new ValueAddApplication().onCreate();
        assertFalse(EventBus.getDefault().isRegistered(ValueAddComponent.Companion.getINSTANCE()));
        assertNull(ValueAddDataInstance.INSTANCE.getUserPersistStorage());
    }
}
