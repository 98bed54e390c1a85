/*
 * Drives YsLiveItemPresenter through three proxy fakes: a data holder backed by this test's fields
 * (play status, camera, device and an EnumMap with one OperationInfo per operation type), a view
 * that records every call with its arguments, and a page callback that records method names and
 * the statuses it gets for talk and record. Schedulers are rewired so io and single work runs
 * inline, while computation time only moves when a test advances the TestScheduler. Each test
 * calls presenter methods, idles the main looper so posted work runs, then reads back the fakes'
 * state.
 */
package com.videogo.liveplay.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;

import com.videogo.camera.CameraInfoEx;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.configuration.impl.SystemConfigLocalDataSource;
import com.videogo.device.DeviceInfoEx;
import com.videogo.liveplay.R;
import com.videogo.liveplay.operation.YsLiveOperationCallBack;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.play.component.base.item.OperationInfo;
import com.videogo.play.component.base.item.OperationStatus;
import com.videogo.play.component.base.item.OperationType;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.play.component.base.item.PlayerDataType;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * One camera window of the live view: a device over its connection limit shows the limit hint, and
 * the window records and talks while it plays through the player stand-in (the play-time limit's
 * countdown runs from the start in home/LiveViewFromStartTest). The window's view, the page and the
 * item's data are recording fakes.
 */
@RunWith(RobolectricTestRunner.class)
public class YsLiveItemPresenterTest {

    /**
     * Written into the system config as streamStopTimeMs in setUp.
     */
    private static final int STREAM_LIMIT = 600;

    /**
     * Each entry is {method name, argument array}; calls() filters it by name.
     */
    private final List<Object[]> viewCalls = new ArrayList<>();
    private final List<String> pageCalls = new ArrayList<>();
    private final List<OperationStatus> recordStates = new ArrayList<>();
    /**
     * Holds one OperationInfo per type, built on first access, so statuses the presenter sets
     * through the holder are the ones the asserts read back.
     */
    private final Map<OperationType, OperationInfo> operations = new EnumMap<>(OperationType.class);
    /**
     * Replaces the computation scheduler in setUp, so timed work fires only when advanceTimeBy
     * moves this clock.
     */
    private final TestScheduler clock = new TestScheduler();
    private final SurfaceTexture surface = new SurfaceTexture(false);
    private final List<OperationStatus> talkStates = new ArrayList<>();
    private android.content.Context context;
    /**
     * Changed only through the holder's setPlayStatus, so after a call it shows the last status
     * the presenter set.
     */
    private PlayStatus status = PlayStatus.STATUS_INIT;
    private CameraInfoEx camera;
    private DeviceInfoEx device;

    /**
     * Default answers for unhandled proxy methods: a proxy returning null for a primitive return
     * type throws, so boolean, int, long and float get zero values; other primitive types still
     * get null.
     */
    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // The proxy implements only the given interface and sends every call, including Object
        // methods, to handler.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @SuppressWarnings("unchecked")
    private YsLiveItemPresenter presenter() {
        YsItemDataHolder holder = fake(YsItemDataHolder.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getPlayStatus": return status;
                case "setPlayStatus": status = (PlayStatus) args[0]; return null;
                case "getDeviceStatus": return 1;
                // The window reports itself valid, selected, with sound on and in portrait.
                case "isValid": case "isOpenSound": case "isSelected": case "getScreenVertical": return true;
                case "getDeviceSerial": return camera.getDeviceID();
                case "getChannelNo": return 1;
                // The key is the serial plus "-1", in line with channel 1 from getChannelNo.
                case "getCameraKey": return camera.getDeviceID() + "-1";
                case "getCameraInfoEx": return camera;
                case "getDeviceInfoEx": return device;
                case "getPlayerDataType": return PlayerDataType.NORMAL;
                case "getLogId": return new String[]{"operate", "trace"};
                case "getOfflineTime": case "getVersion": case "getDeviceType": case "getCameraName": return "";
                case "getOperationInfo":
                    // OperationInfo::new takes the type as its argument, and the three operation
                    // cases share one entry per type through computeIfAbsent.
                    return operations.computeIfAbsent((OperationType) args[0], OperationInfo::new);
                case "getOperationStatus":
                    return operations.computeIfAbsent((OperationType) args[0], OperationInfo::new).getOperationStatus();
                case "setOperationStatus":
                    operations.computeIfAbsent((OperationType) args[0], OperationInfo::new).setOperationStatus((OperationStatus) args[1]);
                    return null;
                default: return zero(method.getReturnType());
            }
        });
        YsLiveItemContract.View<YsLiveItemContract.Presenter> view = fake(YsLiveItemContract.View.class, (proxy, method, args) -> {
            viewCalls.add(new Object[]{method.getName(), args});
            switch (method.getName()) {
                case "getContext": return context;
                // Reporting a texture view leads the presenter to getSurfaceTexture, which returns
                // the one surface built for this test.
                case "isTextureView": return true;
                case "getSurfaceTexture": return surface;
                default: return zero(method.getReturnType());
            }
        });
        YsLiveOperationCallBack page = fake(YsLiveOperationCallBack.class, (proxy, method, args) -> {
            pageCalls.add(method.getName());
            if (method.getName().equals("talkStatusChanged")) {
                // The second argument of talkStatusChanged and recordStatusChanged is the new
                // status, kept in arrival order.
                talkStates.add((OperationStatus) args[1]);
            }
            if (method.getName().equals("recordStatusChanged")) {
                recordStates.add((OperationStatus) args[1]);
            }
            return zero(method.getReturnType());
        });
        return new YsLiveItemPresenter(holder, view, page);
    }

    /**
     * Returns the argument arrays of every recorded view call with that name, in call order; empty
     * if the view never received it.
     */
    private List<Object[]> calls(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : viewCalls) {
            if (call[0].equals(name)) {
                found.add((Object[]) call[1]);
            }
        }
        return found;
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Timed computation work now waits for clock.advanceTimeBy, while io and single work above
        // runs inline.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        context = RuntimeEnvironment.getApplication();
        String serial = "C" + UUID.randomUUID().toString().substring(0, 8);
        camera = new CameraInfoEx(new CameraInfo(serial, 1));
        DeviceInfo deviceInfo = new DeviceInfo(serial);
        deviceInfo.setStatus(1);
        deviceInfo.setStatusInfo(new DeviceStatusInfo());
        device = new DeviceInfoEx(deviceInfo);
        SystemConfigInfo config = new SystemConfigInfo();
        config.streamStopTimeMs = STREAM_LIMIT;
        // The config is handed to the local data source inside an opened DB session; the finally
        // releases the session even if getSystemConfig throws.
        SystemConfigLocalDataSource store = new SystemConfigLocalDataSource(SystemConfigRepository.getInstance());
        store.initDbSession();
        try {
            store.getSystemConfig(config);
        } finally {
            store.getDbSession().release();
        }
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void ownDeviceOverItsConnectionLimitOffersRetry() {
        YsLiveItemPresenter presenter = presenter();

        // The presenter is expected to answer error 245546 with one playConnectionOutOfLimit call
        // carrying the common count-limit text, true, then false, and to leave the item in
        // STATUS_FAIL.
        presenter.handlePlayFail(245546, 0);
        shadowOf(Looper.getMainLooper()).idle();

        List<Object[]> limit = calls("playConnectionOutOfLimit");
        assertEquals(1, limit.size());
        // Compared with the app's string resource, so rewording the resource does not break the
        // test.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveplay_count_limit_common), limit.get(0)[0]);
        assertEquals(true, limit.get(0)[1]);
        assertEquals(false, limit.get(0)[2]);
        assertEquals(PlayStatus.STATUS_FAIL, status);
        assertTrue(pageCalls.contains("playStatusChanged"));
    }

    @Test
    public void recordingWhilePlayingRunsUntilStoppedAndLeavesTheFile() {
        // Mounted external storage with registered block counts (total, free, available) lets the
        // presenter's storage check pass before recording.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        YsLiveItemPresenter presenter = presenter();
        // Recording is tried on a playing window, so play starts first and the looper is idled to
        // deliver the player's result.
        presenter.startPlay(null, true);
        shadowOf(Looper.getMainLooper()).idle();

        presenter.startRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OperationStatus.OPERATING, operations.get(OperationType.RECORD).getOperationStatus());
        // recordStates holds what the page received in order; the first report must be OPERATING.
        assertEquals(OperationStatus.OPERATING, recordStates.get(0));
        // The path is read while recording so the file can be checked after the stop.
        String file = operations.get(OperationType.RECORD).getRecordPath();

        presenter.stopRecord();
        shadowOf(Looper.getMainLooper()).idle();
        // Three seconds on the test clock fire any timer ticks due after the stop, so the final
        // asserts also cover work running after stopRecord.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        // Ticks that post to the main thread run here, before the status is read.
        shadowOf(Looper.getMainLooper()).idle();

        // stopped for good: no tick or late report brings the recording back
        assertEquals(OperationStatus.STOPPED, operations.get(OperationType.RECORD).getOperationStatus());
        // The last status the page received must also be STOPPED, not only the holder's stored
        // one.
        assertEquals(OperationStatus.STOPPED, recordStates.get(recordStates.size() - 1));
        assertTrue(new File(file).exists());
    }

    @Test
    public void talkOnTheLiveScreenStartsWithTheMicrophoneAndStops() {
        // The view's getContext returns this Activity instead of the application for the talk
        // path.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting RECORD_AUDIO lets the microphone permission check succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        YsLiveItemPresenter presenter = presenter();
        presenter.startPlay(null, true);
        shadowOf(Looper.getMainLooper()).idle();

        presenter.startTalk();
        shadowOf(Looper.getMainLooper()).idle();
        // The page first hears REQUESTING, and once the looper has run the stored talk status is
        // OPERATING.
        assertEquals(OperationStatus.REQUESTING, talkStates.get(0));
        assertEquals(OperationStatus.OPERATING, operations.get(OperationType.TALK).getOperationStatus());

        presenter.stopTalk();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OperationStatus.STOPPED, operations.get(OperationType.TALK).getOperationStatus());
    }
}
