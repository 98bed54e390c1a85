package com.videogo.device;

import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.camera.CameraInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices found by the LAN search, in the order found, and for each device logged in to, the
 * device and camera models that the LAN screens (live view, playback, local settings) work on.
 * The found list is one instance for the life of the app, so an adapter may hold it.
 */
public class LanDeviceManage {
    private static final LanDeviceManage INSTANCE = new LanDeviceManage();

    private final List<LanDeviceInfo> landeviceList = new ArrayList<>();
    private final Map<String, DeviceInfoEx> devices = new HashMap<>();
    private final Map<String, List<CameraInfoEx>> cameras = new HashMap<>();

    private LanDeviceManage() {
    }

    public static LanDeviceManage getInstance() {
        return INSTANCE;
    }

    /** The devices found so far (the same list as getLandeviceList). */
    public List<LanDeviceInfo> getDeviceList() {
        return landeviceList;
    }

    public List<LanDeviceInfo> getLandeviceList() {
        return landeviceList;
    }

    /** Adds a found device; a device found again replaces its earlier record. */
    public synchronized void addDevice(LanDeviceInfo info) {
        for (int i = 0; i < landeviceList.size(); i++) {
            if (landeviceList.get(i).getSzSerialNO().equals(info.getSzSerialNO())) {
                landeviceList.set(i, info);
                return;
            }
        }
        landeviceList.add(info);
    }

    /**
     * Records a login to the found device whose serial the login reported: the login id, its
     * channels, and the device and camera models for them. Returns the record, or null when the
     * device is not in the found list.
     */
    public synchronized LanDeviceInfo updateDevice(NET_DVR_DEVICEINFO_V30 deviceInfo, int loginId) {
        LanDeviceInfo info = findBySerial(new String(deviceInfo.sSerialNumber).trim());
        if (info == null) {
            return null;
        }
        info.loginId = loginId;
        info.byChanNum = deviceInfo.byChanNum & 0xff;
        info.byStartChan = deviceInfo.byStartChan & 0xff;
        info.byIPChanNum = deviceInfo.byIPChanNum & 0xff;
        info.byStartDChan = deviceInfo.byStartDChan & 0xff;

        String serial = info.getSzSerialNO();
        DeviceInfo device = new DeviceInfo(serial);
        device.channelNumber = info.byChanNum + info.byIPChanNum;
        DeviceInfoEx deviceEx = new DeviceInfoEx(device);
        deviceEx.landevice = info;
        deviceEx.inLan = 1;
        deviceEx.deviceIP = info.getSzIPv4Address();
        deviceEx.localDeviceIp = info.getSzIPv4Address();
        deviceEx.localCmdPort = info.getDwPort();
        deviceEx.loginID = loginId;
        deviceEx.userName = info.getLoginName();
        deviceEx.password = info.getLoginPwd();
        devices.put(serial, deviceEx);

        List<CameraInfoEx> list = new ArrayList<>();
        for (int i = 0; i < info.byChanNum; i++) {
            list.add(new CameraInfoEx(new CameraInfo(serial, info.byStartChan + i)));
        }
        for (int i = 0; i < info.byIPChanNum; i++) {
            list.add(new CameraInfoEx(new CameraInfo(serial, info.byStartDChan + i)));
        }
        cameras.put(serial, list);
        return info;
    }

    public synchronized LanDeviceInfo getLanDeviceByMac(String mac) {
        for (LanDeviceInfo info : landeviceList) {
            if (info.getSzMAC() != null && info.getSzMAC().equalsIgnoreCase(mac)) {
                return info;
            }
        }
        return null;
    }

    /** The device logged in to with this serial, or null. */
    public synchronized DeviceInfoEx getLanDevice(String serial) {
        return devices.get(serial);
    }

    public DeviceInfo getLanDeviceInfo(String serial) {
        DeviceInfoEx deviceEx = getLanDevice(serial);
        return deviceEx == null ? null : deviceEx.getDeviceInfo();
    }

    /** The cameras of the device logged in to with this serial (empty when none). */
    public synchronized List<CameraInfoEx> getLanCameras(String serial) {
        List<CameraInfoEx> list = cameras.get(serial);
        return list == null ? new ArrayList<CameraInfoEx>() : new ArrayList<>(list);
    }

    public synchronized CameraInfoEx getLanCamera(String serial, int channelNo) {
        List<CameraInfoEx> list = cameras.get(serial);
        if (list != null) {
            for (CameraInfoEx camera : list) {
                if (camera.getChannelNo() == channelNo) {
                    return camera;
                }
            }
        }
        return null;
    }

    public CameraInfo getLanCameraInfo(String serial, int channelNo) {
        CameraInfoEx camera = getLanCamera(serial, channelNo);
        return camera == null ? null : camera.getCameraInfo();
    }

    /** The found devices as handed to pages (no credentials). */
    public synchronized List<SimpleLanDevInfo> getSimpleLanDevInfoList() {
        List<SimpleLanDevInfo> list = new ArrayList<>();
        for (LanDeviceInfo info : landeviceList) {
            list.add(SimpleLanDevInfo.toSimple(info));
        }
        return list;
    }

    /** Forgets every found device and every login record. */
    public synchronized void clear() {
        landeviceList.clear();
        devices.clear();
        cameras.clear();
    }

    private LanDeviceInfo findBySerial(String serial) {
        for (LanDeviceInfo info : landeviceList) {
            if (serial.equals(info.getSzSerialNO())) {
                return info;
            }
        }
        return null;
    }
}
