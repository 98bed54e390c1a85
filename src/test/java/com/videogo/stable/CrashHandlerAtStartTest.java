/*
 * Checks that the application's start installs CrashHandler as the default uncaught-exception
 * handler. It then sends one worker thread's crash through it. The handler's own fallback handler
 * is swapped for a recorder, so the test can see that the crash is not passed on. It also checks
 * that the crash counter kept in MMKV under "CR-" plus the package name goes up by exactly one.
 */
package com.videogo.stable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.videogo.util.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job, from the start: the application's start installs the crash handler; a worker thread's crash
 * is captured and logged without ending the app, and counted as a crash soon after the start.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerAtStartTest {

    @Test
    public void startInstallsTheHandlerThatCapturesAWorkersCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installation may finish after the test begins, so the test polls for up to 10 seconds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler system = handler.mDefaultHandler;
        List<Throwable> passedToSystem = new ArrayList<>();
        // The recorder stands in for the fallback handler that was there before; it is put back in
        // the finally block whatever the outcome.
        handler.mDefaultHandler = (thread, e) -> passedToSystem.add(e);
        MMKV store = GlobalVariable.getSharedPreferences(app);
        String crashCount = "CR-" + app.getPackageName();
        // The count is read first, so the check stays right whatever earlier crashes were counted.
        int before = store.getInt(crashCount, 0);
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker failed");
            }, "worker");
            worker.start();
            // Joining waits for the worker to die, and the uncaught handler runs on the worker
            // before it does, so the results below are final.
            worker.join();

            assertTrue("the app goes on", passedToSystem.isEmpty());
            assertEquals(before + 1, store.getInt(crashCount, 0));
        } finally {
            handler.mDefaultHandler = system;
        }
    }
}
