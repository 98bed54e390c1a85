package com.videogo.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.videogo.live.PlayerPages;
import com.videogo.baseplay.BasePlayerActivity;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.play.component.base.item.OperationType;
import com.videogo.liveplay.ui.YsLivePlayCallBack;
import com.videogo.liveplay.ui.YsLivePlayPlugin;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The live view of a camera as the preview page hosts it: its plugin makes the play window, the
 * operation grid and the bus area; the window plays through the player stand-in and the page hears
 * the play states; the grid's PTZ button opens the PTZ panel in the bus area, and its capture
 * button leaves the picture. (Once PreviewBackActivity builds, this is to start from the home list's
 * camera, which opens that page.)
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewJobTest {

    /** The page that hosts the live plugin, as the preview page does. */
    public static class Host extends BasePlayerActivity {
        static String serial;
        static final List<Integer> states = new ArrayList<>();
        FrameLayout main;
        YsLivePlayPlugin plugin;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            main = new FrameLayout(this);
            main.addView(column);
            setContentView(main);
            plugin = new YsLivePlayPlugin(this, serial, 1, new YsLivePlayCallBack() {
                @Override public void onPlayItemChanged(String deviceSerial, Integer cameraNo) {}
                @Override public void onLivePlayStatusChanged(int status) { states.add(status); }
                @Override public void playRatioChanged(int width, int height) {}
                @Override public void onPlayWindowVerticalDragStatusChange(int scrollState) {}
                @Override public void beforeJumpToMultiPlay() {}
                @Override public void onShowTimeLine() {}
            });
            LayoutInflater inflater = getLayoutInflater();
            column.addView(plugin.createPlayView(inflater, column));
            column.addView(plugin.createControlView(inflater, column));
            column.addView(plugin.createBusView(inflater, column, ""));
            column.addView(plugin.createOtherView(inflater, column));
            main.addView(plugin.createLandscapeView(inflater, main));
            plugin.setPluginOn(true);
            plugin.onCreate();
        }

        @Override
        protected void onStart() {
            super.onStart();
            plugin.onStart();
        }

        @Override
        protected void onStop() {
            plugin.onStop();
            super.onStop();
        }

        @Override
        public View getMainLayout() {
            return main;
        }

        /** The frame-rate meter asks for every frame, which a test's main looper would run without end. */
        @Override
        public boolean isPerformanceMonitorEnable() {
            return false;
        }
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
        PlayDeviceManger.Companion.getINSTANCE().clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        Host.serial = "L" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        Host.states.clear();
        DeviceInfo device = new DeviceInfo(Host.serial);
        device.status = 1;
        device.setStatusInfo(new DeviceStatusInfo());
        // a camera whose head turns both ways and keeps presets (abilities 30, 31 and 34)
        String[] abilities = new String[40];
        java.util.Arrays.fill(abilities, "0");
        abilities[30 - 1] = "1";
        abilities[31 - 1] = "1";
        abilities[34 - 1] = "1";
        device.supportExtShort = String.join("|", abilities);
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo(Host.serial, 1)).local();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void cameraPlaysAndThePtzPanelOpens() {
        Host host = opened();

        // the window started as the page opened, before its picture surface was there: the player
        // stand-in failed it for want of a surface, and the window says so
        assertTrue(Host.states.toString(), Host.states.contains(PlayStatus.STATUS_START.ordinal()));
        assertEquals(PlayStatus.STATUS_FAIL.ordinal(), (int) Host.states.get(Host.states.size() - 1));

        // the play button plays it again, now on the surface: the page hears START, then PLAY
        Host.states.clear();
        host.findViewById(R.id.liveplay_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.states.toString(), Host.states.contains(PlayStatus.STATUS_START.ordinal()));
        assertEquals(PlayStatus.STATUS_PLAY.ordinal(), (int) Host.states.get(Host.states.size() - 1));

        // the grid's PTZ button opens the PTZ panel in the bus area
        View ptz = findIcon(host.findViewById(R.id.operation_layout), R.drawable.selector_ptz_btn);
        assertNotNull("no PTZ button", ptz);
        ((View) ptz.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.findViewById(R.id.ptz_control_circle_vertical));
        assertEquals(View.VISIBLE, host.findViewById(R.id.play_bus).getVisibility());
    }

    @Test
    public void captureFromTheGridLeavesThePicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Host host = opened();
        host.findViewById(R.id.liveplay_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View capture = findIcon(host.findViewById(R.id.operation_layout), R.drawable.selector_capture_btn);
        assertNotNull("no capture button", capture);
        ((View) capture.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        java.lang.reflect.Field field = YsLivePlayPlugin.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        YsLiveOperationPresenter page = (YsLiveOperationPresenter) field.get(host.plugin);
        String picture = page.getCurrentPresenter().getPlayerDataHolder()
                .getOperationInfo(OperationType.CAPTURE, false).getCapturePath();
        assertNotNull(picture);
        assertTrue(picture, new java.io.File(picture).exists());
    }

    @Test
    public void recordFromTheGridShowsItsTimeAndLeavesTheFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Host host = opened();
        host.findViewById(R.id.liveplay_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View record = findIcon(host.findViewById(R.id.operation_layout), R.drawable.selector_record_btn);
        assertNotNull("no record button", record);
        ((View) record.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the window marks the recording with the time recorded so far
        assertEquals(View.VISIBLE, host.findViewById(R.id.record_time_layout).getVisibility());
        assertEquals("00:00", ((android.widget.TextView) host.findViewById(R.id.record_time_text)).getText().toString());

        java.lang.reflect.Field field = YsLivePlayPlugin.class.getDeclaredField("operationPresenter");
        field.setAccessible(true);
        YsLiveOperationPresenter page = (YsLiveOperationPresenter) field.get(host.plugin);
        String file = page.getCurrentPresenter().getPlayerDataHolder()
                .getOperationInfo(OperationType.RECORD, false).getRecordPath();

        // tapped again, the recording stops and the mark goes; the file stays
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((View) record.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, host.findViewById(R.id.record_time_layout).getVisibility());
        assertNotNull(file);
        assertTrue(file, new java.io.File(file).exists());
    }

    /**
     * The page opened: created, its window's picture surface ready (as the platform gives it once
     * the view is drawn), then started and shown.
     */
    private static Host opened() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).create();
        Host host = controller.get();
        PlayerPages.giveSurfaces(host.findViewById(R.id.texture_view));
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The grid's button drawn with the icon. */
    /** The operation bar's icon that shows that drawable (the multi-screen bar's too). */
    public static View findIcon(View view, int icon) {
        if (view.getId() == R.id.operation_icon && view.getBackground() != null && view.getBackground().getConstantState()
                == view.getContext().getDrawable(icon).getConstantState()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findIcon(((android.view.ViewGroup) view).getChildAt(i), icon);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
