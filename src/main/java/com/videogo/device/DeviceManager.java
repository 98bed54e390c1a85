package com.videogo.device;

import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the older screens their DeviceInfoEx wrappers over the stored devices.
 */
public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** The wrapper of the stored device with this serial, or null when none is stored. */
    public DeviceInfoEx getDeviceInfoExById(String deviceSerial) {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial).local();
        return deviceInfo == null ? DeviceInfoEx.getCached(deviceSerial) : DeviceInfoEx.getInstance(deviceInfo);
    }

    /** Forgets the device: its stored record and its wrapper. */
    public void deleteDevice(String deviceSerial) {
        DeviceRepository.deleteDevice(deviceSerial).local();
        DeviceInfoEx.remove(deviceSerial);
    }

    /** The devices whose downloaded firmware waits to be installed. */
    public List<DeviceInfoEx> getDownloadUpgradeDeviceList() {
        List<DeviceInfoEx> list = new ArrayList<>();
        List<DeviceInfo> devices = DeviceRepository.getDownloadUpgradeDevice().local();
        if (devices != null) {
            for (DeviceInfo deviceInfo : devices) {
                list.add(DeviceInfoEx.getInstance(deviceInfo));
            }
        }
        return list;
    }

    /** Whether the device was found on the local network. */
    public boolean isLan(DeviceInfoEx ex) {
        return ex != null && ex.getLandevice() != null && ex.getInLan() != 0;
    }

    /** Ends every local-network login. */
    public void logoutAllDevice() {
        List<DeviceInfo> devices = DeviceRepository.getAllDevice().local();
        if (devices != null) {
            for (DeviceInfo deviceInfo : devices) {
                DeviceInfoEx ex = DeviceInfoEx.getCached(deviceInfo.getDeviceSerial());
                if (ex != null) {
                    ex.logoutDevice();
                }
            }
        }
    }
}
