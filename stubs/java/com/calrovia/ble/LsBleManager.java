/*
 * Stand-in for the wristband/scale BLE SDK's manager (com.calrovia.ble.LsBleManager), not served.
 * The radio is the phone's Bluetooth adapter (on or off); the devices in range are kept in memory
 * (addDevice, the device side). A search reports the devices in range of the asked types; the data
 * receive service connects the measured devices that are in range and hands what they send
 * (sendMeasureData, sendSportNotify) to the receive callback; settings are written to a connected
 * device and kept there (getSetting); a firmware upgrade needs the device in range and the file.
 * Callbacks come on the main thread.
 */
package com.calrovia.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calrovia.ble.bean.BehaviorRemindInfo;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerDialPeaceInfo;
import com.calrovia.ble.bean.PedometerEncourage;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerSedentaryInfo;
import com.calrovia.ble.bean.PedometerSportsInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.SportNotify;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BroadcastType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerPage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LsBleManager {
    private static final String TAG = "LsBleManager";
    /** A setting or read was sent to a device that is not connected. */
    public static final int ERROR_DEVICE_DISCONNECTED = 1;
    /** The manager was used before initialize. */
    public static final int ERROR_NOT_INITIALIZED = 2;
    /** The upgrade file is missing. */
    public static final int ERROR_FILE_NOT_FOUND = 3;
    /** The upgrade was interrupted. */
    public static final int ERROR_UPGRADE_CANCELED = 4;

    private static LsBleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Devices in radio range, by MAC address, with their battery level. */
    private final Map<String, LsDeviceInfo> inRange = new LinkedHashMap<>();
    private final Map<String, Integer> battery = new HashMap<>();
    /** Settings written to each device, by MAC address and setting name. */
    private final Map<String, Map<String, Object>> settings = new HashMap<>();
    /** Devices the receive service measures, by broadcast ID. */
    private final Map<String, LsDeviceInfo> measured = new LinkedHashMap<>();
    private final Map<String, DeviceConnectState> connectStates = new HashMap<>();
    private ManagerStatus status = ManagerStatus.FREE;
    private boolean initialized;
    private boolean writeLogs;
    private ReceiveDataCallback receiveCallback;
    private SearchCallback searchCallback;
    private String upgradingMac;
    private OnDeviceUpgradeListener upgradeListener;
    private WeightUserInfo productUserInfo;

    public static synchronized LsBleManager getInstance() {
        if (instance == null) {
            instance = new LsBleManager();
        }
        return instance;
    }

    // ---- the device side ----

    /** Puts a device in radio range (its MAC, broadcast ID and type set) with a battery level. */
    public synchronized void addDevice(LsDeviceInfo device, int batteryPercent) {
        inRange.put(device.getMacAddress(), device);
        battery.put(device.getMacAddress(), batteryPercent);
    }

    /** A setting the app wrote to the device with this MAC, or null. */
    public synchronized Object getSetting(String macAddress, String name) {
        Map<String, Object> values = settings.get(macAddress);
        return values == null ? null : values.get(name);
    }

    /** The device sends a measurement; it reaches the receive callback if the device is connected. */
    public synchronized boolean sendMeasureData(final String broadcastId, final Object data, final PacketProfile profile) {
        final LsDeviceInfo device = measured.get(broadcastId);
        if (device == null || connectStates.get(broadcastId) != DeviceConnectState.CONNECTED_SUCCESS) {
            return false;
        }
        final ReceiveDataCallback callback = receiveCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReceivePedometerMeasureData(data, profile, device.getMacAddress());
            }
        });
        return true;
    }

    /** The device tells that a sport started; it reaches the receive callback if the device is connected. */
    public synchronized boolean sendSportNotify(String broadcastId, final SportNotify notify) {
        final LsDeviceInfo device = measured.get(broadcastId);
        if (device == null || connectStates.get(broadcastId) != DeviceConnectState.CONNECTED_SUCCESS) {
            return false;
        }
        final ReceiveDataCallback callback = receiveCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPedometerSportsModeNotify(device.getMacAddress(), notify);
            }
        });
        return true;
    }

    // ---- the manager ----

    public synchronized boolean initialize(Context context) {
        initialized = true;
        return true;
    }

    public void registerBluetoothBroadcastReceiver(Context context) {
        Log.d(TAG, "bluetooth state receiver registered");
    }

    public void registerMessageService() {
        Log.d(TAG, "message service registered");
    }

    public void enableWriteDebugMessageToFiles(boolean enable, String tag) {
        writeLogs = enable;
    }

    public void setLogMessage(String message) {
        if (writeLogs) {
            Log.d(TAG, message);
        }
    }

    public synchronized ManagerStatus getLsBleManagerStatus() {
        return status;
    }

    public boolean isOpenBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Reports each device in range whose type is among deviceTypes. False before initialize or with Bluetooth off. */
    public synchronized boolean searchLsDevice(final SearchCallback callback, List<DeviceType> deviceTypes, BroadcastType broadcastType) {
        if (!initialized || callback == null || !isOpenBluetooth() || status != ManagerStatus.FREE) {
            return false;
        }
        status = ManagerStatus.DEVICE_SEARCH;
        searchCallback = callback;
        for (final LsDeviceInfo device : inRange.values()) {
            boolean wanted = false;
            for (DeviceType type : deviceTypes) {
                wanted |= type.getValue().equals(device.getDeviceType());
            }
            if (wanted) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback == callback) {
                            callback.onSearchResults(device);
                        }
                    }
                });
            }
        }
        return true;
    }

    public synchronized boolean stopSearch() {
        searchCallback = null;
        if (status != ManagerStatus.DEVICE_SEARCH) {
            return false;
        }
        status = ManagerStatus.FREE;
        return true;
    }

    public synchronized void cancelDevicePairing(LsDeviceInfo device) {
        if (status == ManagerStatus.DEVICE_PAIR) {
            status = ManagerStatus.FREE;
        }
    }

    public synchronized boolean addMeasureDevice(LsDeviceInfo device) {
        if (device == null || device.getBroadcastID() == null) {
            return false;
        }
        measured.put(device.getBroadcastID(), device);
        return true;
    }

    public synchronized boolean deleteMeasureDevice(String broadcastId) {
        connectStates.remove(broadcastId);
        return measured.remove(broadcastId) != null;
    }

    public synchronized void setProductUserInfo(WeightUserInfo userInfo) {
        productUserInfo = userInfo;
    }

    /** Connects the measured devices that are in range and reports their state. */
    public synchronized boolean startDataReceiveService(final ReceiveDataCallback callback) {
        if (!initialized || callback == null || measured.isEmpty() || !isOpenBluetooth() || status != ManagerStatus.FREE) {
            return false;
        }
        status = ManagerStatus.DATA_RECEIVE;
        receiveCallback = callback;
        for (final LsDeviceInfo device : measured.values()) {
            final String id = device.getBroadcastID();
            final boolean reachable = inRange.containsKey(device.getMacAddress());
            connectStates.put(id, reachable ? DeviceConnectState.CONNECTED_SUCCESS : DeviceConnectState.CONNECTING);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDeviceConnectStateChange(DeviceConnectState.CONNECTING, id);
                    if (reachable) {
                        callback.onDeviceConnectStateChange(DeviceConnectState.CONNECTED_SUCCESS, id);
                        callback.onReceiveDeviceInfo(inRange.get(device.getMacAddress()));
                    }
                }
            });
        }
        return true;
    }

    public synchronized boolean stopDataReceiveService() {
        for (String id : connectStates.keySet()) {
            connectStates.put(id, DeviceConnectState.DISCONNECTED);
        }
        receiveCallback = null;
        if (status != ManagerStatus.DATA_RECEIVE) {
            return false;
        }
        status = ManagerStatus.FREE;
        return true;
    }

    /** The state of the measured device with this MAC; DISCONNECTED when it is not measured. */
    public synchronized DeviceConnectState checkDeviceConnectState(String macAddress) {
        for (LsDeviceInfo device : measured.values()) {
            if (device.getMacAddress() != null && device.getMacAddress().equals(macAddress)) {
                DeviceConnectState state = connectStates.get(device.getBroadcastID());
                return state == null ? DeviceConnectState.DISCONNECTED : state;
            }
        }
        return DeviceConnectState.DISCONNECTED;
    }

    public void readDeviceVoltage(final String macAddress, final OnDeviceReadListener listener) {
        final Integer percent;
        synchronized (this) {
            percent = checkDeviceConnectState(macAddress) == DeviceConnectState.CONNECTED_SUCCESS ? battery.get(macAddress) : null;
        }
        if (percent == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A lithium cell: 3.4 V empty, 4.2 V full.
                float voltage = 3.4f + 0.8f * percent / 100f;
                listener.onDeviceVoltageValue(new byte[]{(byte) (int) percent}, 0, voltage, percent);
            }
        });
    }

    /** Writes a setting to a connected device; the listener (may be null) hears the result. */
    private void write(String macAddress, String name, Object value, final OnSettingListener listener) {
        final boolean done;
        synchronized (this) {
            done = initialized && checkDeviceConnectState(macAddress) == DeviceConnectState.CONNECTED_SUCCESS;
            if (done) {
                Map<String, Object> values = settings.get(macAddress);
                if (values == null) {
                    values = new HashMap<>();
                    settings.put(macAddress, values);
                }
                values.put(name, value);
            }
        }
        if (listener == null) {
            return;
        }
        final String characteristic = name;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    listener.onSuccess(characteristic);
                } else {
                    listener.onFailure(ERROR_DEVICE_DISCONNECTED);
                }
            }
        });
    }

    /** Sends a message object (a confirm, a quiet mode ...) to a device; it is kept under its class name. */
    public void pushDeviceMessage(String macAddress, Object message, OnSettingListener listener) {
        write(macAddress, message.getClass().getSimpleName(), message, listener);
    }

    public void updatePedometerSportsInfo(String macAddress, PedometerSportsInfo info, OnSettingListener listener) {
        write(macAddress, "sportsInfo", info, listener);
    }

    public void updatePedometerUserInfo(String macAddress, PedometerUserInfo info, OnSettingListener listener) {
        write(macAddress, "userInfo", info, listener);
    }

    public void updatePedometerDialPeace(String macAddress, PedometerDialPeaceInfo info, OnSettingListener listener) {
        write(macAddress, "dialPeace", info, listener);
    }

    public void updatePedometerEncourage(String macAddress, PedometerEncourage encourage, OnSettingListener listener) {
        write(macAddress, "encourage", encourage, listener);
    }

    public void updatePedometerStepGoal(String macAddress, Boolean enable, int stepGoal, OnSettingListener listener) {
        write(macAddress, "stepGoal", Boolean.TRUE.equals(enable) ? stepGoal : 0, listener);
    }

    public void updatePedometerEventReminder(String macAddress, PedometerEventReminder reminder, OnSettingListener listener) {
        write(macAddress, "eventReminder", reminder, listener);
    }

    public void updatePedometerPageSequence(String macAddress, List<PedometerPage> pages, OnSettingListener listener) {
        write(macAddress, "pageSequence", new ArrayList<>(pages), listener);
    }

    public void updatePedometerHeartDetectionMode(String macAddress, HeartRateDetectionMode mode, OnSettingListener listener) {
        write(macAddress, "heartRateDetection", mode, listener);
    }

    public void updatePedometerSedentary(String macAddress, Boolean enable, List<PedometerSedentaryInfo> infos, OnSettingListener listener) {
        write(macAddress, "sedentary", Boolean.TRUE.equals(enable) ? new ArrayList<>(infos) : new ArrayList<PedometerSedentaryInfo>(), listener);
    }

    public void updatePedometerHeartRateAlert(String macAddress, PedometerHeartRateAlert alert, OnSettingListener listener) {
        write(macAddress, "heartRateAlert", alert, listener);
    }

    /** The heart rate zones for a user of this age; explicit zone limits (may be null) replace the computed ones. */
    public void updateHeartRateRange(String macAddress, int userAge, int[] zoneLimits, OnSettingListener listener) {
        int max = 220 - userAge;
        int[] zones = zoneLimits != null ? zoneLimits : new int[]{max * 5 / 10, max * 6 / 10, max * 7 / 10, max * 8 / 10, max * 9 / 10};
        write(macAddress, "heartRateRange", zones, listener);
    }

    public void updateMessageRemind(String macAddress, boolean enable, MessageType type, OnSettingListener listener) {
        write(macAddress, "messageRemind:" + type, enable, listener);
    }

    public void updateDeviceTimeFormat(String macAddress, HourSystem hourSystem, OnSettingListener listener) {
        write(macAddress, "timeFormat", hourSystem, listener);
    }

    public void updatePedometerAlarmClock(String macAddress, Boolean enable, List<PedometerAlarmClock> clocks, OnSettingListener listener) {
        write(macAddress, "alarmClock", Boolean.TRUE.equals(enable) ? new ArrayList<>(clocks) : new ArrayList<PedometerAlarmClock>(), listener);
    }

    public void updateDeviceBehaviorReminder(String macAddress, BehaviorRemindInfo info, OnSettingListener listener) {
        write(macAddress, "behaviorReminder", info, listener);
    }

    // ---- firmware upgrade ----

    /** Upgrades a device in range from the file: connect, enter upgrade mode, write (progress), done. */
    public synchronized void upgradeDeviceFirmware(final String macAddress, final File file, final OnDeviceUpgradeListener listener) {
        if (!initialized || macAddress == null || !inRange.containsKey(macAddress) || file == null || !file.isFile()) {
            final int error = file == null || !file.isFile() ? ERROR_FILE_NOT_FOUND : ERROR_DEVICE_DISCONNECTED;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, error);
                }
            });
            return;
        }
        status = ManagerStatus.UPGRADE_FIRMWARE_VERSION;
        upgradingMac = macAddress;
        upgradeListener = listener;
        final long size = file.length();
        final DeviceUpgradeStatus[] steps = {DeviceUpgradeStatus.SEARCH_DEVICE, DeviceUpgradeStatus.CONNECT_DEVICE,
                DeviceUpgradeStatus.ENTER_UPGRADE_MODE, DeviceUpgradeStatus.UPGRADING};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceUpgradeStatus step : steps) {
                    if (!isUpgrading(macAddress, listener)) {
                        return;
                    }
                    listener.onDeviceUpdradeStateChange(macAddress, step, 0);
                }
                // The file is written in 20-byte packets.
                long packets = Math.max(1, (size + 19) / 20);
                int reported = -1;
                for (long i = 1; i <= packets; i++) {
                    int percent = (int) (i * 100 / packets);
                    if (percent != reported) {
                        if (!isUpgrading(macAddress, listener)) {
                            return;
                        }
                        reported = percent;
                        listener.onDeviceUpgradeProcess(percent);
                    }
                }
                synchronized (LsBleManager.this) {
                    if (!isUpgrading(macAddress, listener)) {
                        return;
                    }
                    status = ManagerStatus.FREE;
                    upgradingMac = null;
                    upgradeListener = null;
                }
                listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADE_SUCCESS, 0);
            }
        });
    }

    private synchronized boolean isUpgrading(String macAddress, OnDeviceUpgradeListener listener) {
        return status == ManagerStatus.UPGRADE_FIRMWARE_VERSION && macAddress.equals(upgradingMac) && upgradeListener == listener;
    }

    public void interruptUpgradeProcess(String macAddress) {
        OnDeviceUpgradeListener listener;
        synchronized (this) {
            if (macAddress == null || !macAddress.equals(upgradingMac)) {
                return;
            }
            listener = upgradeListener;
            status = ManagerStatus.FREE;
            upgradingMac = null;
            upgradeListener = null;
        }
        listener.onDeviceUpdradeStateChange(macAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, ERROR_UPGRADE_CANCELED);
    }

    public void cancelAllUpgradeProcess() {
        String mac;
        synchronized (this) {
            mac = upgradingMac;
        }
        if (mac != null) {
            interruptUpgradeProcess(mac);
        }
    }
}
