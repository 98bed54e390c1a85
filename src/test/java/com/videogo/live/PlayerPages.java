package com.videogo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.videogo.live.base.item.PlayStatus;
import com.videogo.live.base.item.PlayerItemContract;
import com.videogo.live.base.operation.BasePlayerOperationPresenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The player pages' common steps in the job tests: the route taken from a top screen to the page,
 * the page created with its play held until its windows have their picture surfaces, and the
 * frames that let the player's reports through (the Choreographer is paused in these tests).
 */
public final class PlayerPages {

    /** A way to a page that the app takes (a route, a push). */
    public interface Route {
        void go() throws Exception;
    }

    private PlayerPages() {
    }

    /**
     * The route taken from the screen the user asks from, and the page it starts (waited for: the
     * router's interceptors run on their own thread before the page is started).
     */
    public static Intent routed(Route route) throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        route.go();
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        assertTrue("nothing started; last toast: " + ShadowToast.getTextOfLatestToast(), intent != null);
        return intent;
    }

    /**
     * The player page shown: it starts its windows' play in onCreate, on Rx's io threads; on a phone
     * the stream comes later than the first drawing gives the windows their picture surfaces, so the
     * io work is held until the surfaces are given as the platform does.
     */
    public static <T extends Activity> ActivityController<T> shown(Class<T> screen, Intent intent) {
        // an earlier test's click can leave ButterKnife's shared debounce shut (its reopening was
        // queued on a main looper that has been reset since)
        try {
            Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        List<Runnable> held = new ArrayList<>();
        ActivityController<T> page;
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            page = Robolectric.buildActivity(screen, intent).create();
            giveSurfaces(page.get().getWindow().getDecorView());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(Schedulers.io()::scheduleDirect);
        return page.start().postCreate(null).resume().visible();
    }

    /**
     * The page turned as the phone turns it: only the orientation changes, which the player pages
     * handle themselves (their manifest entries), as the platform then tells them.
     */
    public static void turn(ActivityController<?> page, int orientation) {
        Configuration config = new Configuration(page.get().getResources().getConfiguration());
        config.orientation = orientation;
        page.configurationChange(config);
    }

    /** The page's operation presenter (the one its windows' presenters hang on). */
    @SuppressWarnings("unchecked")
    public static <P> P operationPresenter(Activity page) throws ReflectiveOperationException {
        Field field = page.getClass().getDeclaredField("operationPresenter");
        field.setAccessible(true);
        return (P) field.get(page);
    }

    /** The page's current window once it plays (frames given until then): its presenter. */
    public static PlayerItemContract.ItemPresenter playing(Activity page) throws Exception {
        BasePlayerOperationPresenter<?> presenter = operationPresenter(page);
        frames(() -> presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        assertEquals(PlayStatus.STATUS_PLAY, presenter.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
        return presenter.getCurrentPresenter();
    }

    /**
     * Frames until done, for fifteen seconds at the most: the player stand-in reports from the io
     * thread, and the clock advances so that frames come and the drawing's sync barrier lets the
     * report through. Whether it was done.
     */
    public static boolean frames(BooleanSupplier done) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** The windows' picture surfaces, as the platform gives them once the page is drawn. */
    public static void giveSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(false);
            ((TextureView) view).setSurfaceTexture(surface);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
