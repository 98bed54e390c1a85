package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ez.stream.EZStreamClientManager;
import com.videogo.home.view.HomePageActivity;
import com.videogo.liveplay.R;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.liveplay.ui.YsLivePlayPlugin;
import com.videogo.play.component.base.item.OperationStatus;
import com.videogo.play.component.base.item.OperationType;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.player.StreamClientManager;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The live view from the app's start: the home page lists the camera, and tapping it opens the
 * preview page, whose live window plays the camera through the player stand-in; the page's
 * operation grid captures, opens the PTZ panel and starts a talk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class LiveViewFromStartTest {
    private static final String SERIAL = "P10000001";

    private HomeFromStart start;
    private ActivityController<PreviewBackActivity> page;
    private PreviewBackActivity preview;
    private YsLiveOperationPresenter live;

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
        playing();
        assertEquals(PlayStatus.STATUS_PLAY, live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    @Test
    public void captureOnThePreviewPageSavesThePicture() throws Exception {
        playing();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);

        tapGrid(R.drawable.selector_capture_btn);
        frames(() -> capturePath() != null);
        assertTrue(capturePath(), new File(capturePath()).exists());
    }

    @Test
    public void recordOnThePreviewPageRunsUntilTappedAgainAndLeavesTheFile() throws Exception {
        playing();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);

        tapGrid(R.drawable.selector_record_btn);
        frames(() -> preview.findViewById(R.id.record_time_layout).isShown());
        String file = live.getCurrentPresenter().getPlayerDataHolder().getOperationInfo(OperationType.RECORD, false).getRecordPath();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapGrid(R.drawable.selector_record_btn);
        frames(() -> !preview.findViewById(R.id.record_time_layout).isShown());
        assertNotNull(file);
        assertTrue(file, new File(file).exists());
    }

    @Test
    public void ptzPanelOnThePreviewPageTurnsTheHeadTheWayDragged() throws Exception {
        playing();
        tapGrid(R.drawable.selector_ptz_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View pad = preview.findViewById(R.id.ptz_control_circle_vertical);
        assertNotNull("no PTZ panel", pad);
        assertTrue("the PTZ panel is hidden", pad.isShown());

        // dragged right and let go: the head pans right, its tilt stays
        EZStreamClientManager device = StreamClientManager.getInstance().getEZStreamClientManager();
        int[] before = device.getPtzPosition(SERIAL, 1).clone();
        long time = SystemClock.uptimeMillis();
        float x = pad.getWidth() / 2f + 100;
        float y = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(() -> device.getPtzPosition(SERIAL, 1)[0] != before[0] || device.getPtzPosition(SERIAL, 1)[1] != before[1]);
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] after = device.getPtzPosition(SERIAL, 1);
        assertTrue(Arrays.toString(before) + " -> " + Arrays.toString(after), after[0] > before[0]);
        assertEquals(before[1], after[1]);
    }

    @Test
    public void talkStartsFromThePreviewPage() throws Exception {
        playing();
        tapGrid(R.drawable.selector_talk_btn);
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(StreamClientManager.getInstance().getEZStreamClientManager().isTalking(SERIAL, 1));
        // the talk panel (half duplex: press to speak) shows in the page's bus area
        View speak = preview.findViewById(R.id.talk_btn);
        assertNotNull("no talk panel", speak);
        assertTrue("the talk panel is hidden", speak.isShown());
    }

    @Test
    public void ptzPanelsPanoramaTabFollowsTheCameraTurnWhileMakingAPanorama() throws Exception {
        playing();
        tapGrid(R.drawable.selector_ptz_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        preview.findViewById(R.id.ptz_panorama).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the camera has no panorama yet: the page offers to make one
        TextView status = preview.findViewById(R.id.tv_download_status);
        assertNotNull("no panorama page", status);
        assertEquals(preview.getString(R.string.liveplay_panorama_none), status.getText().toString());

        // Reset starts the camera's turn; the page shows how far round the stand-in cloud says it is
        preview.findViewById(R.id.panoramic_reset_btn).performClick();
        TextView percent = preview.findViewById(R.id.panorama_progress_percent);
        frames(() -> "25%".equals(percent.getText().toString()));
        assertTrue(percent.isShown());
        // and asks again a while later
        frames(() -> "50%".equals(percent.getText().toString()));
    }

    /**
     * Signs in with a camera whose head turns both ways, keeps presets and talks (abilities 2, 30,
     * 31, 34), taps it in the home list and plays it on the preview page it opens.
     */
    private void playing() throws Exception {
        String[] abilities = new String[40];
        Arrays.fill(abilities, "0");
        abilities[2 - 1] = "3";
        abilities[30 - 1] = "1";
        abilities[31 - 1] = "1";
        abilities[34 - 1] = "1";
        start = new HomeFromStart().camera(SERIAL, String.join("|", abilities));
        shadowOf(start.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        HomePageActivity home = start.signIn();
        View list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains(SERIAL));
        // the preview page's performance profiler reposts its frame callback forever on a running
        // Choreographer: from here frames come as the test advances the clock
        ShadowChoreographer.setPaused(true);

        HomeJobsFromStartTest.tapText(list, SERIAL);
        Intent[] found = new Intent[1];
        HomeFromStart.await(() -> {
            for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                if (i.getComponent() != null && PreviewBackActivity.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertEquals(SERIAL, found[0].getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertEquals(1, found[0].getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1));

        // the page opens on the live view; its window's picture surface comes once it is drawn
        page = Robolectric.buildActivity(PreviewBackActivity.class, found[0]).create();
        preview = page.get();
        TextureView window = preview.findViewById(R.id.texture_view);
        SurfaceTexture surface = new SurfaceTexture(false);
        window.setSurfaceTexture(surface);
        window.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 320, 180);
        page.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isFinishing());

        // the live window's play button plays the camera: the player stand-in reports it playing
        preview.findViewById(R.id.liveplay_play).performClick();
        live = livePresenter(preview);
        // the play starts on Rx's io threads; its states come back on the main looper, behind the
        // frame that the window's relayout waits for
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() != PlayStatus.STATUS_START);
        assertEquals(PlayStatus.STATUS_PLAY, live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    private String capturePath() {
        return live.getCurrentPresenter().getPlayerDataHolder().getOperationInfo(OperationType.CAPTURE, false).getCapturePath();
    }

    /** Taps the button of the page's operation grid drawn with the icon. */
    private void tapGrid(int icon) {
        View button = findIcon(preview.findViewById(R.id.operation_layout), icon);
        assertNotNull("no such button in the grid", button);
        ((View) button.getParent()).performClick();
    }

    private static View findIcon(View view, int icon) {
        if (view.getId() == R.id.operation_icon && view.getBackground() != null && view.getBackground().getConstantState()
                == view.getContext().getDrawable(icon).getConstantState()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findIcon(((ViewGroup) view).getChildAt(i), icon);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets frames pass until done: with the Choreographer paused, a layout's sync barrier holds
     * the main looper's messages until the clock reaches the next frame.
     */
    private static void frames(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not done in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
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
