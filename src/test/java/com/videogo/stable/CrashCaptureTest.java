/*
 * Tests the three paths of ApplicationExceptionHandler. A lifecycle crash goes through
 * CrashReportService to the default uncaught-exception handler, a bandage crash is reported
 * wrapped to CrashReport, and a possible black screen reaches the default handler wrapped, on the
 * main thread. setUp swaps in a default handler that records each exception and its thread, and
 * tearDown puts the old one back.
 */
package com.videogo.stable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.bugly.crashreport.CrashReport;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job: crash capture and report. */
@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {
    private Application app;
    private Thread.UncaughtExceptionHandler previous;
    private final List<Throwable> handled = new ArrayList<>();
    private final List<Thread> handledOn = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // Saved so tearDown can restore it; otherwise the recording handler would stay for every
        // test that runs afterwards.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            handledOn.add(thread);
            handled.add(e);
        });
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void lifecycleCrashGoesThroughReportServiceToDefaultHandler() {
        IllegalStateException crash = new IllegalStateException("onResume failed");
        // Robolectric only queues the service start; the test reads that intent back below.
        new ApplicationExceptionHandler(null).lifeCycleExceptionHappened(Looper.getMainLooper().getThread(), crash);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CrashReportService.class.getName(), started.getComponent().getClassName());
        // The service is started by hand with the queued intent, flags 0 and start id 1, and only
        // then passes the crash on.
        Robolectric.buildService(CrashReportService.class, started).create().startCommand(0, 1);

        assertEquals(1, handled.size());
        assertSame(crash, handled.get(0));
        assertSame(Looper.getMainLooper().getThread(), handledOn.get(0));
    }

    @Test
    public void reportServiceWithoutCrashInfoHandsNothingOn() {
        // An intent with no crash extras: the service must hand nothing to the default handler.
        Robolectric.buildService(CrashReportService.class, new Intent(app, CrashReportService.class))
                .create().startCommand(0, 1);
        assertTrue(handled.isEmpty());
    }

    @Test
    public void bandageCrashIsReportedWrapped() {
        RuntimeException crash = new RuntimeException("in safe mode");
        new ApplicationExceptionHandler(null).bandageExceptionHappened(crash);
        // The last exception reported so far is taken as the one from this call.
        List<Throwable> reported = CrashReport.getReportedExceptions();
        Throwable last = reported.get(reported.size() - 1);
        assertTrue(last instanceof BandageException);
        assertSame(crash, last.getCause());
    }

    @Test
    public void blackScreenGoesToDefaultHandlerOnMainThread() {
        // The recorder installed in setUp is passed directly as the handler for this case.
        Thread.UncaughtExceptionHandler recorder = Thread.getDefaultUncaughtExceptionHandler();
        RuntimeException crash = new RuntimeException("doFrame");
        new ApplicationExceptionHandler(recorder).mayBeBlackScreen(crash);
        assertEquals(1, handled.size());
        assertTrue(handled.get(0) instanceof BlackScreenException);
        assertSame(crash, handled.get(0).getCause());
        // The crash is delivered as if thrown on the main thread.
        assertSame(Looper.getMainLooper().getThread(), handledOn.get(0));
    }
}
