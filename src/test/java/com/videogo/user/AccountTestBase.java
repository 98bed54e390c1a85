package com.videogo.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Common ground of the account tests: the stand-in cloud API running, the app's settings set up,
 * and a way to wait for answers that arrive on the main thread.
 */
public abstract class AccountTestBase {
    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    public Application app;

    @Before
    public void setUpAccount() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ACCOUNTS.incrementAndGet()) % 100000000L);
    }

    /** Runs the main thread's work until done holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer in time");
            }
            Thread.sleep(20);
        }
    }
}
