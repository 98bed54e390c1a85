/*
 * Starts PlayDataApplication as the app does, against a store that setUp empties. It then checks
 * which cameras PlayDeviceManger finds and that a logout event drops them. It also checks that a
 * value written to the module's persistent storage reads back through PlayDataVariable once the
 * memory cache is cleared. setUp initialises LocalInfo, Realm and MMKV and reports the main
 * process before any test runs. tearDown unregisters the application from EventBus and clears the
 * manager singleton, since both outlive a test.
 */
package com.videogo.playerdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playerdata.base.PlayDataInstance;
import com.videogo.playerdata.cache.PlayDataVariable;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.util.LocalInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The play data module as the app starts it: the stored cameras' play data is held, and a logout
 * drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDataApplicationTest {

    /**
     * A new instance per test; its base context is only attached inside the test that starts it.
     */
    private PlayDataApplication application;

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        application = new PlayDataApplication();
        // MMKV must be initialised before the module storage is used, as the prompt-time test
        // writes through it.
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        mainProcess();
    }

    /** The app runs in its main process, named after the app id. */
    static void mainProcess() {
        // The only running process reported carries this test's own pid, so looking up the current
        // process by pid yields that name.
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo(
                "com.oblatix.enjoylife", android.os.Process.myPid(), null);
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(info));
    }

    @After
    public void tearDown() {
        // Guarded because only the first test registers the application.
        if (EventBus.getDefault().isRegistered(application)) {
            EventBus.getDefault().unregister(application);
        }
        // The manager is a singleton, so play data held by one test would otherwise be seen by the
        // next.
        PlayDeviceManger.Companion.getINSTANCE().clear();
    }

    @Test
    public void storedCamerasArePlayableUntilLogout() {
        DeviceInfo device = new DeviceInfo("C40000001");
        device.setName("Hall");
        DeviceRepository.saveDevice(device).local();
        CameraInfo camera = new CameraInfo("C40000001", 1);
        camera.setCameraName("Hall camera");
        CameraRepository.saveCamera(camera).local();

        // The context is attached before onApplicationInit, which then registers on EventBus and
        // loads the stored cameras.
        application.attachBaseContext(RuntimeEnvironment.getApplication());
        application.onApplicationInit();
        assertTrue(EventBus.getDefault().isRegistered(application));

        PlayDeviceManger manager = PlayDeviceManger.Companion.getINSTANCE();
        assertTrue(manager.isCameraResource("C40000001", 1));
        // Only channel 1 was saved, so channel 2 is not a camera resource, and an unknown serial
        // gives null.
        assertFalse(manager.isCameraResource("C40000001", 2));
        IPlayDataInfo info = manager.getPlayDataInfo("C40000001", 1);
        assertEquals("Hall", info.getDeviceName());
        assertEquals("Hall camera", info.getName());
        assertEquals(1, info.getPlayChannelNo());
        assertNull(manager.getPlayDataInfo("C49999999", 1));

        // a logout forgets what is held: with the store emptied, nothing is found any more
        application.onLogoutEvent(new LogoutEvent());
        // The store is emptied after the logout; a null lookup then shows the manager no longer
        // holds the camera.
        RealmSession.clearAll();
        assertNull(manager.getPlayDataInfo("C40000001", 1));
    }

    /** The time the cloud backup prompt was shown, kept in the store, reads back after a restart. */
    @Test
    public void cloudBackupPromptTimeReadsBackAfterARestart() {
        // Writing to persistent storage and clearing the memory cache forces the read to come from
        // storage, as after a restart.
        PlayDataInstance.CacheContainer module = PlayDataInstance.INSTANCE.getCacheContainer(PlayDataApplication.MODULE_NAME);
        module.getModulePersistStorage().encode("CLOUDSPACE_BACKUP_POPUP", 1700000000000L);
        module.getModuleMemoryCache().clear();
        Long shown = PlayDataVariable.INSTANCE.getCLOUDSPACE_BACKUP_POPUP().get();
        assertEquals(Long.valueOf(1700000000000L), shown);
    }
}
