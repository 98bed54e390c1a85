/*
 * Runs BasePlayerItemPresenter, through an empty anonymous subclass, against dynamic-proxy fakes.
 * The data holder answers from this class's fields; the item view records every method name into
 * viewCalls; the page callback records each playStatusChanged state into pageStates. setUp swaps
 * RxJava's io scheduler for trampoline so io-scheduled work runs on the calling thread, and idling
 * the main looper then delivers results. Each test checks the status last stored through the fake
 * holder and which view and page calls happened, for a device status of 1 and of 2.
 */
package com.videogo.play.component.base.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.play.component.base.operation.PlayerOperationCallBack;
import com.videogo.util.LocalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The live view job as one player item runs it: the item presenter starts the camera's stream
 * (the player SDK is the stand-in) and the item's view and page see its play states. The view,
 * the page's callback and the item's data are recording fakes.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePlayerItemPresenterTest {

    /**
     * Every ItemView method the presenter called, in call order, getters such as getContext
     * included.
     */
    private final List<String> viewCalls = new ArrayList<>();
    /**
     * The second argument of each playStatusChanged call, in order; the live test reads the first,
     * the second and the last entries.
     */
    private final List<Object> pageStates = new ArrayList<>();
    /**
     * One OperationInfo per OperationType, made on first request, so every later request for that
     * type returns the same object and any state set on it persists.
     */
    private final Map<OperationType, OperationInfo> operations = new EnumMap<>(OperationType.class);
    /**
     * Backs the holder's getPlayStatus and setPlayStatus, so the test reads whatever status the
     * presenter set last.
     */
    private PlayStatus status = PlayStatus.STATUS_INIT;
    /**
     * Answered by the holder's getDeviceStatus; the offline test changes it to 2 before building
     * the presenter.
     */
    private int deviceStatus = 1;
    private CameraInfoEx camera;
    private DeviceInfoEx device;
    /**
     * The single texture the view hands out for every getSurfaceTexture call, with isTextureView
     * answering true.
     */
    private final SurfaceTexture surface = new SurfaceTexture(false);

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /**
     * Default answer for unhandled proxy calls: false or zero for boolean, int, long and float,
     * and null for every other type, void included.
     */
    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    private PlayerItemDataHolder holder() {
        return fake(PlayerItemDataHolder.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getPlayStatus": return status;
                case "setPlayStatus": status = (PlayStatus) args[0]; return null;
                case "getDeviceStatus": return deviceStatus;
                // Every item reads as valid, sound on and selected.
                case "isValid": case "isOpenSound": case "isSelected": return true;
                case "getDeviceSerial": return camera.getDeviceID();
                case "getChannelNo": return 1;
                // Serial plus "-1", matching channel 1 returned above; for example, serial
                // C1a2b3c4d gives C1a2b3c4d-1.
                case "getCameraKey": return camera.getDeviceID() + "-1";
                case "getCameraInfoEx": return camera;
                case "getDeviceInfoEx": return device;
                case "getPlayerDataType": return PlayerDataType.NORMAL;
                case "getLogId": return new String[]{"operate", "trace"};
                case "getOfflineTime": case "getVersion": case "getDeviceType": case "getCameraName": return "";
                case "getOperationInfo":
                    // OperationInfo::new is the constructor taking the OperationType key, so a new
                    // entry is built for the requested type.
                    return operations.computeIfAbsent((OperationType) args[0], OperationInfo::new);
                case "getOperationStatus":
                    return operations.computeIfAbsent((OperationType) args[0], OperationInfo::new).getOperationStatus();
                default: return zero(method.getReturnType());
            }
        });
    }

    private BasePlayerItemPresenter presenter() {
        // The name is recorded before the call is answered, so getters appear in viewCalls as
        // well.
        PlayerItemContract.ItemView<?> view = fake(PlayerItemContract.ItemView.class, (proxy, method, args) -> {
            viewCalls.add(method.getName());
            if (method.getName().equals("getContext")) {
                return RuntimeEnvironment.getApplication();
            }
            if (method.getName().equals("isTextureView")) {
                return true;
            }
            if (method.getName().equals("getSurfaceTexture")) {
                return surface;
            }
            return zero(method.getReturnType());
        });
        PlayerOperationCallBack page = fake(PlayerOperationCallBack.class, (proxy, method, args) -> {
            if (method.getName().equals("playStatusChanged")) {
                pageStates.add(args[1]);
            }
            return zero(method.getReturnType());
        });
        // The anonymous subclass overrides nothing, so every behaviour under test is the base
        // class's own.
        return new BasePlayerItemPresenter(holder(), view, page) {
        };
    }

    @Before
    public void setUp() {
        // With trampoline, io-scheduled work runs synchronously inside startPlay; only main-thread
        // delivery still needs the looper idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Each run gets a fresh serial: C followed by the first eight characters of a random UUID.
        String serial = "C" + UUID.randomUUID().toString().substring(0, 8);
        camera = new CameraInfoEx(new CameraInfo(serial, 1));
        DeviceInfo deviceInfo = new DeviceInfo(serial);
        // The stored device's status 1 matches the holder's default deviceStatus of 1.
        deviceInfo.setStatus(1);
        deviceInfo.setStatusInfo(new DeviceStatusInfo());
        device = new DeviceInfoEx(deviceInfo);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the trampoline swap does not leak into other
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void liveViewStartsAndThenPlays() {
        BasePlayerItemPresenter presenter = presenter();

        presenter.startPlay(null, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayStatus.STATUS_PLAY, status);
        assertTrue(viewCalls.contains("playSuccess"));
        // The page must see INIT first, START second and PLAY last; any states in between are not
        // checked.
        assertEquals(PlayStatus.STATUS_INIT, pageStates.get(0));
        assertEquals(PlayStatus.STATUS_START, pageStates.get(1));
        assertEquals(PlayStatus.STATUS_PLAY, pageStates.get(pageStates.size() - 1));
    }

    @Test
    public void offlineDeviceIsShownOfflineAndNotPlayed() {
        // This test expects status 2 to end in STATUS_FAIL with deviceOffline shown and
        // playSuccess never called.
        deviceStatus = 2;
        BasePlayerItemPresenter presenter = presenter();

        presenter.startPlay(null, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayStatus.STATUS_FAIL, status);
        assertTrue(viewCalls.contains("deviceOffline"));
        assertFalse(viewCalls.contains("playSuccess"));
    }
}
