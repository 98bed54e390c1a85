/*
 * Stand-in for the device LAN search SDK (SADP, a native library not served). The LAN here is a
 * list of devices kept in memory (addLanDevice): an inquiry reports each of them to the search
 * callback, activation sets a device's password, and network settings are written to the device
 * with the given MAC. Errors are kept for SADP_GetLastError.
 */
package com.hikvision.sadp;

import java.util.ArrayList;
import java.util.List;

public class Sadp {
    public static final int SADP_NO_ERROR = 0;
    public static final int SADP_NOT_START = 2001;
    public static final int SADP_DEVICE_NOT_FOUND = 2002;
    public static final int SADP_ALREADY_ACTIVATED = 2003;
    public static final int SADP_PASSWORD_TOO_WEAK = 2004;
    public static final int SADP_PASSWORD_ERROR = 2005;

    private static final Sadp INSTANCE = new Sadp();

    private final List<SADP_DEVICE_INFO> devices = new ArrayList<>();
    private final List<String> passwords = new ArrayList<>();
    private DeviceFindCallBack callBack;
    private int lastError;
    private String logPath;

    public static Sadp getInstance() {
        return INSTANCE;
    }

    /** Puts a device on the LAN (not activated, no password). */
    public synchronized SADP_DEVICE_INFO addLanDevice(String serial, String mac, String ip) {
        SADP_DEVICE_INFO info = new SADP_DEVICE_INFO();
        SADP_DEVICE_INFO.put(info.szSerialNO, serial);
        SADP_DEVICE_INFO.put(info.szMAC, mac);
        SADP_DEVICE_INFO.put(info.szIPv4Address, ip);
        info.byActivated = 1;
        info.byOBLATIXCode = 1;
        info.dwPort = 8000;
        info.wHttpPort = 80;
        devices.add(info);
        passwords.add(null);
        return info;
    }

    public synchronized void SADP_SetLogToFile(int level, String path, boolean autoDelete) {
        logPath = path;
    }

    public synchronized boolean SADP_Start_V30(DeviceFindCallBack findCallBack) {
        callBack = findCallBack;
        lastError = SADP_NO_ERROR;
        return true;
    }

    public synchronized boolean SADP_Stop() {
        callBack = null;
        return true;
    }

    /** Forgets what earlier inquiries reported; the devices stay on the LAN. */
    public synchronized boolean SADP_Clearup() {
        return true;
    }

    public boolean SADP_SendInquiry() {
        DeviceFindCallBack target;
        List<SADP_DEVICE_INFO> found;
        synchronized (this) {
            if (callBack == null) {
                lastError = SADP_NOT_START;
                return false;
            }
            target = callBack;
            found = new ArrayList<>(devices);
        }
        for (SADP_DEVICE_INFO info : found) {
            target.fDeviceFindCallBack(info);
        }
        return true;
    }

    /** 1 when the device took the password, 0 on failure (see SADP_GetLastError). */
    public synchronized int SADP_ActivateDevice(String serial, String password) {
        int index = find(serial, null);
        if (index < 0) {
            lastError = SADP_DEVICE_NOT_FOUND;
            return 0;
        }
        SADP_DEVICE_INFO info = devices.get(index);
        if (info.byActivated == 0) {
            lastError = SADP_ALREADY_ACTIVATED;
            return 0;
        }
        if (password == null || password.length() < 8) {
            lastError = SADP_PASSWORD_TOO_WEAK;
            return 0;
        }
        info.byActivated = 0;
        info.byOBLATIXCode = 0;
        passwords.set(index, password);
        lastError = SADP_NO_ERROR;
        return 1;
    }

    /** Writes the settings to the device with the MAC; 1 on success, 0 on failure. */
    public synchronized int SADP_ModifyDeviceNetParam(String mac, String password, SADP_DEV_NET_PARAM param) {
        int index = find(null, mac);
        if (index < 0) {
            lastError = SADP_DEVICE_NOT_FOUND;
            return 0;
        }
        if (password == null || !password.equals(passwords.get(index))) {
            lastError = SADP_PASSWORD_ERROR;
            return 0;
        }
        SADP_DEVICE_INFO info = devices.get(index);
        System.arraycopy(param.szIPv4Address, 0, info.szIPv4Address, 0, info.szIPv4Address.length);
        System.arraycopy(param.szIPv4SubnetMask, 0, info.szIPv4SubnetMask, 0, info.szIPv4SubnetMask.length);
        System.arraycopy(param.szIPv4Gateway, 0, info.szIPv4Gateway, 0, info.szIPv4Gateway.length);
        info.byDhcpEnabled = param.byDhcpEnabled;
        info.wHttpPort = param.wHttpPort;
        info.dwPort = param.wPort;
        lastError = SADP_NO_ERROR;
        return 1;
    }

    public synchronized int SADP_GetLastError() {
        return lastError;
    }

    private int find(String serial, String mac) {
        for (int i = 0; i < devices.size(); i++) {
            SADP_DEVICE_INFO info = devices.get(i);
            if ((serial != null && serial.equals(SADP_DEVICE_INFO.get(info.szSerialNO)))
                    || (mac != null && mac.equalsIgnoreCase(SADP_DEVICE_INFO.get(info.szMAC)))) {
                return i;
            }
        }
        return -1;
    }
}
