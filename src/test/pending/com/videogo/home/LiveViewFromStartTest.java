package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import com.videogo.home.view.HomePageActivity;
import com.videogo.liveplay.R;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.liveplay.ui.YsLivePlayPlugin;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The live view from the app's start: the home page lists the camera, and tapping it opens the
 * preview page, whose live window plays the camera through the player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class LiveViewFromStartTest {
    private HomeFromStart start;
    private ActivityController<PreviewBackActivity> page;

    @After
    public void close() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void cameraTappedInTheHomeListPlaysInThePreviewPage() throws Exception {
        // the page's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);
        start = new HomeFromStart().camera("P10000001");
        HomePageActivity home = start.signIn();
        View list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains("P10000001"));

        HomeJobsFromStartTest.tapText(list, "P10000001");
        Intent[] found = new Intent[1];
        HomeFromStart.await(() -> {
            for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                if (i.getComponent() != null && PreviewBackActivity.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertEquals("P10000001", found[0].getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertEquals(1, found[0].getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1));

        // the page opens on the live view; its window's picture surface comes once it is drawn
        page = Robolectric.buildActivity(PreviewBackActivity.class, found[0]).create();
        PreviewBackActivity preview = page.get();
        TextureView window = preview.findViewById(R.id.texture_view);
        SurfaceTexture surface = new SurfaceTexture(false);
        window.setSurfaceTexture(surface);
        window.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        page.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isFinishing());

        // the live window's play button plays the camera: the player stand-in reports it playing
        preview.findViewById(R.id.liveplay_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayStatus.STATUS_PLAY, livePresenter(preview).getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    /** The live plugin's page presenter, which holds the window's play state. */
    private static YsLiveOperationPresenter livePresenter(PreviewBackActivity preview) throws Exception {
        Field plugins = PreviewBackActivity.class.getDeclaredField("mPlugins");
        plugins.setAccessible(true);
        for (Object plugin : (List<?>) plugins.get(preview)) {
            if (plugin instanceof YsLivePlayPlugin) {
                Field presenter = YsLivePlayPlugin.class.getDeclaredField("operationPresenter");
                presenter.setAccessible(true);
                return (YsLiveOperationPresenter) presenter.get(plugin);
            }
        }
        throw new AssertionError("no live plugin on the page");
    }
}
