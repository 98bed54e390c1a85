/*
 * Drives MultiPlayOperationPresenter with dynamic-proxy fakes for its data holder and its view,
 * with four cameras set up before each test. Each window's data holder writes its play state into
 * the shared states map by index, so the tests read progress there rather than through the
 * presenter. States change some time after the presenter call, so each step first calls idleUntil,
 * which pumps the main looper until the expected states appear, and then asserts them. A wait that
 * runs out returns quietly and leaves the failure to those asserts.
 */
package com.videogo.multiplay.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.live.base.item.GeneralCameraInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.multiplay.item.IMultiPlayItemContract;
import com.videogo.multiplay.item.IMultiPlayItemDataHolder;
import com.videogo.multiplay.item.IMultiPlayItemViewHolder;
import com.videogo.play.component.base.item.OperationInfo;
import com.videogo.play.component.base.item.OperationType;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.play.component.base.item.PlayerDataType;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The multi-screen page's play rules: the windows in the visible range play and the others stop,
 * a window comes back into range and plays again, and the page's stop and start bring back only
 * the windows that were playing. The page's view and the windows' data are recording fakes; the
 * windows play through the player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayOperationPresenterTest {

    // written from the main thread and from the players' threads
    private final Map<Integer, PlayStatus> states = java.util.Collections.synchronizedMap(new HashMap<>());
    /**
     * Records setStopByLifeCycle per window index; an index the page has never marked reads as
     * false.
     */
    private final Map<Integer, Boolean> stoppedByLifeCycle = new HashMap<>();
    /**
     * The page's camera list, filled in setUp. Its positions are the window indexes used by
     * window, getCameraInfo and the states map.
     */
    private final List<GeneralCameraInfo> cameras = new ArrayList<>();
    /**
     * Set in setUp from the Robolectric application. The item-view fakes hand it out as their
     * context and build their root views with it.
     */
    private Context context;

    /**
     * Default answer for fake methods without a case of their own: false or zero for boolean, int,
     * long and float returns, and null for every other return type, void included.
     */
    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    /**
     * Builds a java.lang.reflect.Proxy that implements just the given interface and sends every
     * call to the handler, toString, equals and hashCode included.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /**
     * Builds the data holder for camera index: the serial comes from the camera list, the channel
     * is 1 and the device is reported with status 1. Play state and the life-cycle flag are read
     * and written through the shared maps keyed by index.
     */
    private IMultiPlayItemDataHolder window(int index) {
        String serial = cameras.get(index).getDeviceSerial();
        CameraInfoEx camera = new CameraInfoEx(new CameraInfo(serial, 1));
        DeviceInfo deviceInfo = new DeviceInfo(serial);
        deviceInfo.setStatus(1);
        deviceInfo.setStatusInfo(new DeviceStatusInfo());
        DeviceInfoEx device = new DeviceInfoEx(deviceInfo);
        Map<OperationType, OperationInfo> operations = new EnumMap<>(OperationType.class);
        // Starts the window at STATUS_INIT, the state that the second test expects window 2 to
        // keep when it is added without play.
        states.put(index, PlayStatus.STATUS_INIT);
        return fake(IMultiPlayItemDataHolder.class, (proxy, method, args) -> {
            switch (method.getName()) {
                // Every holder built for the same index shares this entry, so a state the
                // presenter writes through one holder is what the tests read.
                case "getPlayStatus": return states.get(index);
                case "setPlayStatus": states.put(index, (PlayStatus) args[0]); return null;
                case "isStopByLifeCycle": return stoppedByLifeCycle.getOrDefault(index, false);
                case "setStopByLifeCycle": stoppedByLifeCycle.put(index, (Boolean) args[0]); return null;
                case "getDeviceStatus": return 1;
                // These boolean queries answer true; any boolean query without a case falls to
                // zero and answers false.
                case "isValid": case "isOpenSound": case "getScreenVertical": case "supportPlayLimitBuy": return true;
                case "getDeviceSerial": return serial;
                case "getChannelNo": return 1;
                case "getCameraKey": return serial + "-1";
                case "getCameraInfoEx": return camera;
                case "getDeviceInfoEx": return device;
                case "getPlayerDataType": return PlayerDataType.NORMAL;
                case "getLogId": return new String[]{"operate", "trace"};
                case "getOfflineTime": case "getVersion": case "getDeviceType": case "getCameraName": return "";
                // Returns a new list of the infos created so far, so a caller that changes it
                // leaves the map untouched.
                case "getOperationInfoList": return new ArrayList<>(operations.values());
                // The OperationInfo for a type is created on first request and kept in the
                // EnumMap, so later calls and getOperationInfoList see the same object.
                case "getOperationInfo": return operations.computeIfAbsent((OperationType) args[0], OperationInfo::new);
                case "getOperationStatus":
                    return operations.computeIfAbsent((OperationType) args[0], OperationInfo::new).getOperationStatus();
                default: return zero(method.getReturnType());
            }
        });
    }

    /**
     * Builds a presenter over two fakes: a data holder that answers from the camera list, and a
     * view that hands out a new item view for each request.
     */
    @SuppressWarnings("unchecked")
    private MultiPlayOperationPresenter page() {
        // A single texture that every item view of this page returns from getSurfaceTexture.
        SurfaceTexture surface = new SurfaceTexture(false);
        IMultiPlayOperationDataHolder<IMultiPlayItemDataHolder> data = fake(IMultiPlayOperationDataHolder.class,
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCameraInfo":
                            int position = (Integer) args[0];
                            // A position past the list answers null instead of throwing; with four
                            // cameras, position 4 reads as no camera.
                            return position < cameras.size() ? cameras.get(position) : null;
                        case "getAllCameraInfo": return cameras;
                        // Looks up the serial in the camera list and builds that window's holder.
                        // A serial not in the list answers null.
                        case "getPlayerDataHolder":
                            for (int i = 0; i < cameras.size(); i++) {
                                if (cameras.get(i).getDeviceSerial().equals(args[0])) {
                                    return window(i);
                                }
                            }
                            return null;
                        default: return zero(method.getReturnType());
                    }
                });
        IMultiPlayOperationContract.IView<IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>,
                IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>> view =
                fake(IMultiPlayOperationContract.IView.class, (proxy, method, args) -> {
                    // Only getPlayerItemView builds anything. Each call gets its own FrameLayout
                    // root and a holder that returns that root from getRootView; every other view
                    // call falls to zero.
                    if (method.getName().equals("getPlayerItemView")) {
                        View root = new FrameLayout(context);
                        IMultiPlayItemViewHolder holder = fake(IMultiPlayItemViewHolder.class,
                                (p, m, a) -> m.getName().equals("getRootView") ? root : zero(m.getReturnType()));
                        return fake(IMultiPlayItemContract.IView.class, (p, m, a) -> {
                            switch (m.getName()) {
                                case "getContext": return context;
                                case "getPlayerItemHolder": return holder;
                                // The item views report themselves as texture views and hand out
                                // the shared surface.
                                case "isTextureView": return true;
                                case "getSurfaceTexture": return surface;
                                default: return zero(m.getReturnType());
                            }
                        });
                    }
                    return zero(method.getReturnType());
                });
        return new MultiPlayOperationPresenter(data, view);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Initialises LocalInfo against the test application before each test, passing null as the
        // second argument.
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 4; i++) {
            // Four cameras with serials R10000000 to R10000003, all on channel 1, at list
            // positions 0 to 3.
            cameras.add(new GeneralCameraInfo("R1000000" + i, 1));
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until each window i shows expected[i] (null: any state), for at most
     * 10 s: the windows start on Rx's io threads and the player stand-in reports PLAY from there.
     */
    private void idleUntil(PlayStatus... expected) throws InterruptedException {
        // Ten seconds from now. With a 10 ms sleep each round, that is at most about a thousand
        // rounds of idling.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            boolean reached = true;
            for (int i = 0; i < expected.length; i++) {
                // A null in expected matches any state, and windows past expected.length are not
                // checked: idleUntil(PLAY, PLAY) waits on windows 0 and 1 only.
                reached &= expected[i] == null || expected[i] == states.get(i);
            }
            // Running out of time returns just as success does; the asserts that follow report the
            // state that was not reached.
            if (reached || System.currentTimeMillis() > deadline) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void onlyTheWindowsInTheVisibleRangePlay() throws InterruptedException {
        MultiPlayOperationPresenter page = page();
        for (int i = 0; i < 4; i++) {
            // Adds windows 0 to 3 in order, window 0 with the third argument true. All four get
            // the last argument true, and all are then expected to reach STATUS_PLAY.
            page.addPlayItem(new FrameLayout(context), i, i == 0, true);
        }
        idleUntil(PlayStatus.STATUS_PLAY, PlayStatus.STATUS_PLAY, PlayStatus.STATUS_PLAY, PlayStatus.STATUS_PLAY);
        for (int i = 0; i < 4; i++) {
            assertEquals("window " + i, PlayStatus.STATUS_PLAY, states.get(i));
        }

        // the list scrolled so that windows 0 and 1 show: 2 and 3 stop
        page.startItemsInRangeAndStopOthers(0, 1, false, true);
        idleUntil(PlayStatus.STATUS_PLAY, PlayStatus.STATUS_PLAY, PlayStatus.STATUS_STOP, PlayStatus.STATUS_STOP);
        assertEquals(PlayStatus.STATUS_PLAY, states.get(0));
        assertEquals(PlayStatus.STATUS_PLAY, states.get(1));
        assertEquals(PlayStatus.STATUS_STOP, states.get(2));
        assertEquals(PlayStatus.STATUS_STOP, states.get(3));

        // back to 2 and 3: they play again, 0 and 1 stop
        page.startItemsInRangeAndStopOthers(2, 3, false, true);
        idleUntil(PlayStatus.STATUS_STOP, PlayStatus.STATUS_STOP, PlayStatus.STATUS_PLAY, PlayStatus.STATUS_PLAY);
        assertEquals(PlayStatus.STATUS_STOP, states.get(0));
        assertEquals(PlayStatus.STATUS_STOP, states.get(1));
        assertEquals(PlayStatus.STATUS_PLAY, states.get(2));
        assertEquals(PlayStatus.STATUS_PLAY, states.get(3));
    }

    @Test
    public void thePageComingBackPlaysOnlyTheWindowsItStopped() throws InterruptedException {
        MultiPlayOperationPresenter page = page();
        for (int i = 0; i < 3; i++) {
            // Window 2 goes in with the last argument false and, as checked below, stays at
            // STATUS_INIT instead of playing.
            page.addPlayItem(new FrameLayout(context), i, i == 0, i != 2);
        }
        // Waits on windows 0 and 1 only, because window 2 is not expected to change.
        idleUntil(PlayStatus.STATUS_PLAY, PlayStatus.STATUS_PLAY);
        assertEquals(PlayStatus.STATUS_PLAY, states.get(0));
        assertEquals(PlayStatus.STATUS_INIT, states.get(2));

        // The life-cycle stop takes the two playing windows to STATUS_STOP.
        page.stopAllPlayByLifeCycle();
        idleUntil(PlayStatus.STATUS_STOP, PlayStatus.STATUS_STOP);
        assertEquals(PlayStatus.STATUS_STOP, states.get(0));
        assertEquals(PlayStatus.STATUS_STOP, states.get(1));

        // The life-cycle start must bring windows 0 and 1 back to STATUS_PLAY.
        page.startAllPlayByLifeCycle();
        idleUntil(PlayStatus.STATUS_PLAY, PlayStatus.STATUS_PLAY);
        assertEquals(PlayStatus.STATUS_PLAY, states.get(0));
        assertEquals(PlayStatus.STATUS_PLAY, states.get(1));
        // the window that showed its cover stays so
        assertNotEquals(PlayStatus.STATUS_PLAY, states.get(2));
    }
}
