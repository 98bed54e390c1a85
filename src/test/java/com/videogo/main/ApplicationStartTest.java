/*
 * Checks the application start as Robolectric runs it from the manifest. The delegate created at
 * start must hold the application, be the one TinkerManager returns, and carry the expected
 * process name. The test then checks that the module container holds 18 modules in non-decreasing
 * level order. Finally it waits on real time for the initializer's background work, which it
 * detects by the message module becoming registered with EventBus.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.videogo.applicationlike.IApplicationLike;
import com.videogo.message.app.MsgApplicationLike;
import com.videogo.tinker.util.TinkerManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application start as Android does it: VideoGoApplication, Tinker, CustomApplication. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startRegistersAndInitialisesTheModules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VideoGoApplication);
        // Tinker created the delegate and handed it the application
        assertNotNull(CustomApplication.INSTANCE);
        assertSame(app, CustomApplication.INSTANCE.getApplication());
        assertSame(CustomApplication.INSTANCE, TinkerManager.getTinkerApplicationLike());
        assertEquals("com.oblatix.enjoylife", CustomApplication.INSTANCE.mRunningProcessName);

        // every listed module once (the container itself is refused), lowest level first
        assertEquals(18, IApplicationLike.container.size());
        // Starting from Integer.MIN_VALUE lets the first module pass. Each later level must be at
        // least the one before it, so equal levels are allowed: levels 0, 0, 5 pass, but 5, 0
        // fails.
        int level = Integer.MIN_VALUE;
        for (IApplicationLike module : IApplicationLike.container) {
            assertTrue(module.getLevel() >= level);
            level = module.getLevel();
        }

        // the initializer's threads finish, then the modules get onApplicationInit
        ApplicationInitializer initializer = ApplicationInitializer.getInstance();
        assertTrue(initializer.mainProcess);
        MsgApplicationLike messages = null;
        // Keeps the last MsgApplicationLike found in the container; the assertion below needs at
        // least one.
        for (IApplicationLike module : IApplicationLike.container) {
            if (module instanceof MsgApplicationLike) {
                messages = (MsgApplicationLike) module;
            }
        }
        assertNotNull(messages);
        // Polls the wall clock every 50 ms for up to 20 seconds. The initialization runs on other
        // threads, so idling the main looper would not wait for it.
        long deadline = System.currentTimeMillis() + 20000;
        while (!EventBus.getDefault().isRegistered(messages) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // Checked only after the wait, because the flag is set by the same background work the
        // loop waits for.
        assertTrue(initializer.libraryInit);
        assertTrue("modules got onApplicationInit", EventBus.getDefault().isRegistered(messages));
    }
}
