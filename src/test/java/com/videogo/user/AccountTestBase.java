package com.videogo.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.login.LoadingActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.user.freelogin.FreeLoginActivity;
import com.videogo.user.login.UserLoginActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.ServiceNavigator;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Common ground of the account tests: the stand-in cloud API running, the app's settings set up,
 * and a way to wait for answers that arrive on the main thread.
 */
public abstract class AccountTestBase {
    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    public Application app;

    /** The screens brought up by started(), closed after the test so their pending work stops with them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUpAccount() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
    }

    /** Signs out through the app's own logout, as the app does when the user leaves: no session left to renew. */
    public void signedOut() {
        XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(app, true);
    }

    /** Signed out, the main screen's home tab shows the free-login page; its button opens the login screen. */
    public UserLoginActivity loginScreenFromStart() throws Exception {
        signedOut();
        ActivityUtil.setLoadingActivityClassName(LoadingActivity.class.getName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.OBLATIX.name());
        if (!(home instanceof FreeLoginActivity)) {
            throw new AssertionError("signed out, the home tab shows " + home);
        }
        ((FreeLoginActivity) home).loginBtn.performClick();
        return started(UserLoginActivity.class);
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
        try {
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
        } catch (AssertionError none) {
            throw new AssertionError(type.getSimpleName() + " did not start; last message shown: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Intent intent = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, not " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // closed by the test itself
            }
        }
        screens.clear();
    }

    /** Reopens ButterKnife's shared debounce, which an earlier click may leave shut (its reopening is queued on a reset looper). */
    public static void reopenClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }
}
