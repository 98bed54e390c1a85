/*
 * Stand-in for the device network SDK (com.neutral.netsdk.HCNetSDK, a native library not served).
 * The devices on the LAN are kept in memory (addDevice, the device side): a login needs a device at
 * that address with that user and password; a firmware upgrade sends the file to the logged-in
 * device, which takes it at WRITE_BYTES_PER_SECOND and then waits for the reboot. Errors are kept
 * for NET_DVR_GetLastError.
 */
package com.neutral.netsdk;

import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HCNetSDK {
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_PASSWORD_ERROR = 1;
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    public static final int NET_DVR_NOTLOGIN = 17;
    public static final int NET_DVR_OPENFILE_FAILED = 35;
    public static final int NET_DVR_UPGRADE_HANDLE_ERROR = 36;

    /** Upgrade states (NET_DVR_GetUpgradeState). */
    public static final int UPGRADE_SUCCESS = 1;
    public static final int UPGRADE_RUNNING = 2;
    public static final int UPGRADE_FAILED = 3;
    public static final int UPGRADE_NETWORK_DISCONNECT = 4;

    public static final long WRITE_BYTES_PER_SECOND = 1024 * 1024;

    private static HCNetSDK instance;

    private static class Device {
        final String ip;
        final int port;
        final String user;
        final String password;
        boolean rebooted;

        Device(String ip, int port, String user, String password) {
            this.ip = ip;
            this.port = port;
            this.user = user;
            this.password = password;
        }
    }

    private static class Upgrade {
        final Device device;
        final long size;
        final long start;

        Upgrade(Device device, long size, long start) {
            this.device = device;
            this.size = size;
            this.start = start;
        }
    }

    private final Map<String, Device> devices = new HashMap<>();
    private final Map<Integer, Device> logins = new HashMap<>();
    private final Map<Integer, Upgrade> upgrades = new HashMap<>();
    private int nextId = 1;
    private int lastError;
    private int recvTimeout = 5000;

    public static synchronized HCNetSDK getInstance() {
        if (instance == null) {
            instance = new HCNetSDK();
        }
        return instance;
    }

    /** Puts a device on the LAN at ip:port, with its login. */
    public synchronized void addDevice(String ip, int port, String user, String password) {
        devices.put(ip + ":" + port, new Device(ip, port, user, password));
    }

    /** Whether the device at ip:port was rebooted (after an upgrade). */
    public synchronized boolean isRebooted(String ip, int port) {
        Device device = devices.get(ip + ":" + port);
        return device != null && device.rebooted;
    }

    public synchronized boolean NET_DVR_SetRecvTimeOut(int timeout) {
        recvTimeout = timeout;
        return true;
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    /** The login id, or -1 (error set). */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
        Device device = devices.get(ip + ":" + port);
        if (device == null) {
            lastError = NET_DVR_NETWORK_FAIL_CONNECT;
            return -1;
        }
        if (!device.user.equals(user) || !device.password.equals(password)) {
            lastError = NET_DVR_PASSWORD_ERROR;
            return -1;
        }
        int id = nextId++;
        logins.put(id, device);
        lastError = NET_DVR_NOERROR;
        return id;
    }

    public synchronized boolean NET_DVR_Logout_V30(int userId) {
        if (logins.remove(userId) == null) {
            lastError = NET_DVR_NOTLOGIN;
            return false;
        }
        return true;
    }

    /** Starts sending the file to the logged-in device; the upgrade handle, or -1 (error set). */
    public synchronized int NET_DVR_Upgrade(int userId, String fileName) {
        Device device = logins.get(userId);
        if (device == null) {
            lastError = NET_DVR_NOTLOGIN;
            return -1;
        }
        File file = fileName == null ? null : new File(fileName);
        if (file == null || !file.isFile()) {
            lastError = NET_DVR_OPENFILE_FAILED;
            return -1;
        }
        int handle = nextId++;
        device.rebooted = false;
        upgrades.put(handle, new Upgrade(device, file.length(), SystemClock.elapsedRealtime()));
        lastError = NET_DVR_NOERROR;
        return handle;
    }

    private int percent(Upgrade upgrade) {
        long written = (SystemClock.elapsedRealtime() - upgrade.start) * WRITE_BYTES_PER_SECOND / 1000;
        return upgrade.size == 0 ? 100 : (int) Math.min(100, written * 100 / upgrade.size);
    }

    /** UPGRADE_RUNNING while the file is written, UPGRADE_SUCCESS once written, -1 for an unknown handle. */
    public synchronized int NET_DVR_GetUpgradeState(int handle) {
        Upgrade upgrade = upgrades.get(handle);
        if (upgrade == null) {
            lastError = NET_DVR_UPGRADE_HANDLE_ERROR;
            return -1;
        }
        if (!logins.containsValue(upgrade.device)) {
            lastError = NET_DVR_NETWORK_FAIL_CONNECT;
            return UPGRADE_NETWORK_DISCONNECT;
        }
        return percent(upgrade) < 100 ? UPGRADE_RUNNING : UPGRADE_SUCCESS;
    }

    /** Percent written, or -1 for an unknown handle. */
    public synchronized int NET_DVR_GetUpgradeProgress(int handle) {
        Upgrade upgrade = upgrades.get(handle);
        if (upgrade == null) {
            lastError = NET_DVR_UPGRADE_HANDLE_ERROR;
            return -1;
        }
        return percent(upgrade);
    }

    public synchronized boolean NET_DVR_CloseUpgradeHandle(int handle) {
        if (upgrades.remove(handle) == null) {
            lastError = NET_DVR_UPGRADE_HANDLE_ERROR;
            return false;
        }
        return true;
    }

    /** Reboots the logged-in device; its login ends. */
    public synchronized boolean NET_DVR_RebootDVR(long userId) {
        Device device = logins.get((int) userId);
        if (device == null) {
            lastError = NET_DVR_NOTLOGIN;
            return false;
        }
        device.rebooted = true;
        logins.values().remove(device);
        return true;
    }
}
