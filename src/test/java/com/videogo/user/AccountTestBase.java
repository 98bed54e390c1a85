package com.videogo.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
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

    /** Brings up the activity the app asked to start last, which must be of that type. */
    public <T extends Activity> T started(Class<T> type) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, not " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Reopens ButterKnife's shared debounce, which an earlier click may leave shut (its reopening is queued on a reset looper). */
    public static void reopenClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }
}
