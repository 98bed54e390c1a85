/*
 * Stand-in for the device network SDK (com.neutral.netsdk.HCNetSDK, a native library not served).
 * The devices on the LAN are kept in memory (addDevice, the device side): a login needs a device at
 * that address with that user and password; a firmware upgrade sends the file to the logged-in
 * device, which takes it at WRITE_BYTES_PER_SECOND and then waits for the reboot. Errors are kept
 * for NET_DVR_GetLastError. A device also keeps its configurations (bytes per command and channel)
 * and its ISAPI resources (answer per request line); a PUT to its users resource with a
 * <password> sets its login password. Formatting a disk takes FORMAT_MILLIS; a device answers an
 * ability request with the ability it was given for that type. A login fills the device
 * description with the serial number and channels the device was given (setDeviceInfo).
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
    public static final int NET_DVR_NOSUPPORT = 23;
    public static final int NET_DVR_NOENOUGH_BUF = 43;

    /** Upgrade states (NET_DVR_GetUpgradeState). */
    public static final int UPGRADE_SUCCESS = 1;
    public static final int UPGRADE_RUNNING = 2;
    public static final int UPGRADE_FAILED = 3;
    public static final int UPGRADE_NETWORK_DISCONNECT = 4;

    public static final long WRITE_BYTES_PER_SECOND = 1024 * 1024;
    public static final long FORMAT_MILLIS = 2000;

    private static HCNetSDK instance;

    private static class Device {
        final String ip;
        final int port;
        final String user;
        String password;
        boolean rebooted;
        /** What a login reports of the device: its serial number and analogue channel count. */
        String serial;
        int channels;
        final Map<String, byte[]> configs = new HashMap<>();
        final Map<String, byte[]> isapi = new HashMap<>();
        final Map<Integer, byte[]> abilities = new HashMap<>();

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
    /** Format handle -> {disk number, start time}. */
    private final Map<Integer, long[]> formats = new HashMap<>();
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

    /** Gives the device at ip:port its serial number and channels (from 1), which a login reports. */
    public synchronized void setDeviceInfo(String ip, int port, String serial, int channels) {
        Device device = devices.get(ip + ":" + port);
        device.serial = serial;
        device.channels = channels;
    }

    /** Whether the device at ip:port was rebooted (after an upgrade). */
    public synchronized boolean isRebooted(String ip, int port) {
        Device device = devices.get(ip + ":" + port);
        return device != null && device.rebooted;
    }

    /** Gives the device at ip:port a configuration (the native structure's bytes). */
    public synchronized void setDeviceConfig(String ip, int port, int command, int channel, byte[] data) {
        devices.get(ip + ":" + port).configs.put(command + "/" + channel, data.clone());
    }

    /** The configuration the device at ip:port holds, or null. */
    public synchronized byte[] getDeviceConfig(String ip, int port, int command, int channel) {
        Device device = devices.get(ip + ":" + port);
        return device == null ? null : device.configs.get(command + "/" + channel);
    }

    /** Gives the device at ip:port an ISAPI resource: its answer to that request line. */
    public synchronized void putIsapi(String ip, int port, String request, String answer) {
        devices.get(ip + ":" + port).isapi.put(request.trim(), answer.getBytes());
    }

    /** Gives the device at ip:port its answer to ability requests of that type. */
    public synchronized void putAbility(String ip, int port, int type, String xml) {
        devices.get(ip + ":" + port).abilities.put(type, xml.getBytes());
    }

    /** Copies the logged-in device's ability of that type into out (error set when it has none). */
    public synchronized boolean NET_DVR_GetDeviceAbility(int userId, int type, byte[] in, int inLength, byte[] out, int outLength) {
        Device device = logins.get(userId);
        if (device == null) {
            lastError = NET_DVR_NOTLOGIN;
            return false;
        }
        byte[] ability = device.abilities.get(type);
        if (ability == null) {
            lastError = NET_DVR_NOSUPPORT;
            return false;
        }
        if (ability.length > outLength) {
            lastError = NET_DVR_NOENOUGH_BUF;
            return false;
        }
        System.arraycopy(ability, 0, out, 0, ability.length);
        lastError = NET_DVR_NOERROR;
        return true;
    }

    /** Starts formatting disk diskNo of the logged-in device; the format handle, or -1 (error set). */
    public synchronized int NET_DVR_FormatDisk(int userId, int diskNo) {
        if (!logins.containsKey(userId)) {
            lastError = NET_DVR_NOTLOGIN;
            return -1;
        }
        int handle = nextId++;
        formats.put(handle, new long[]{diskNo, SystemClock.elapsedRealtime()});
        lastError = NET_DVR_NOERROR;
        return handle;
    }

    /** Fills the disk, percent done and status (0 formatting, 1 done) of a format handle. */
    public synchronized boolean NET_DVR_GetFormatProgress(int handle, INT_PTR diskNo, INT_PTR progress, INT_PTR status) {
        long[] format = formats.get(handle);
        if (format == null) {
            lastError = NET_DVR_UPGRADE_HANDLE_ERROR;
            return false;
        }
        long percent = Math.min(100, (SystemClock.elapsedRealtime() - format[1]) * 100 / FORMAT_MILLIS);
        diskNo.iValue = (int) format[0];
        progress.iValue = (int) percent;
        status.iValue = percent < 100 ? 0 : 1;
        lastError = NET_DVR_NOERROR;
        return true;
    }

    public synchronized boolean NET_DVR_CloseFormatHandle(int handle) {
        if (formats.remove(handle) == null) {
            lastError = NET_DVR_UPGRADE_HANDLE_ERROR;
            return false;
        }
        return true;
    }

    /** The logged-in device's configuration for command and channel, or null (error set). */
    public synchronized byte[] getConfig(int userId, int command, int channel) {
        Device device = logins.get(userId);
        if (device == null) {
            lastError = NET_DVR_NOTLOGIN;
            return null;
        }
        byte[] data = device.configs.get(command + "/" + channel);
        if (data == null) {
            lastError = NET_DVR_NOSUPPORT;
            return null;
        }
        lastError = NET_DVR_NOERROR;
        return data.clone();
    }

    /** The wifi networks the logged-in device sees (command 305). */
    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_AP_INFO_LIST out) {
        byte[] data = getConfig(userId, command, channel);
        return data != null && out.fromBytes(data);
    }

    /** The wifi the logged-in device is set to join (command 307). */
    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_WIFI_CFG out) {
        byte[] data = getConfig(userId, command, channel);
        return data != null && out.fromBytes(data);
    }

    /** How far the logged-in device got in joining its wifi (command 310). */
    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, NET_DVR_WIFI_CONNECT_STATUS out) {
        byte[] data = getConfig(userId, command, channel);
        return data != null && out.fromBytes(data);
    }

    /** Sets the wifi the logged-in device joins (command 306; kept under its get command 307). */
    public boolean NET_DVR_SetDVRConfig(int userId, int command, int channel, NET_DVR_WIFI_CFG in) {
        return setConfig(userId, command + 1, channel, in.toBytes());
    }

    /** Sets a configuration the logged-in device has for command and channel (error set when not). */
    public synchronized boolean setConfig(int userId, int command, int channel, byte[] data) {
        Device device = logins.get(userId);
        if (device == null) {
            lastError = NET_DVR_NOTLOGIN;
            return false;
        }
        if (!device.configs.containsKey(command + "/" + channel)) {
            lastError = NET_DVR_NOSUPPORT;
            return false;
        }
        device.configs.put(command + "/" + channel, data.clone());
        lastError = NET_DVR_NOERROR;
        return true;
    }

    /**
     * Sends an ISAPI request line (with a body or none) to the logged-in device: a body is stored as
     * the resource and answered back; without one the resource is answered, or null (error set).
     */
    public synchronized byte[] stdXmlConfig(int userId, String request, byte[] body) {
        Device device = logins.get(userId);
        if (device == null) {
            lastError = NET_DVR_NOTLOGIN;
            return null;
        }
        String key = request.trim();
        if (body != null && body.length > 0) {
            if (key.startsWith("PUT /ISAPI/Security/users")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<password>(.*?)</password>")
                        .matcher(new String(body));
                if (m.find()) {
                    device.password = m.group(1);
                }
            }
            device.isapi.put(key, body.clone());
            lastError = NET_DVR_NOERROR;
            return body.clone();
        }
        byte[] answer = device.isapi.get(key);
        if (answer == null) {
            lastError = NET_DVR_NOSUPPORT;
            return null;
        }
        lastError = NET_DVR_NOERROR;
        return answer.clone();
    }

    /** The text for the error code in code.iValue. */
    public String NET_DVR_GetErrorMsg(INT_PTR code) {
        switch (code.iValue) {
            case NET_DVR_NOERROR: return "no error";
            case NET_DVR_PASSWORD_ERROR: return "user name or password error";
            case NET_DVR_NETWORK_FAIL_CONNECT: return "failed to connect to the device";
            case NET_DVR_NOTLOGIN: return "not logged in";
            case NET_DVR_NOSUPPORT: return "not supported by the device";
            case NET_DVR_OPENFILE_FAILED: return "failed to open the file";
            case NET_DVR_UPGRADE_HANDLE_ERROR: return "wrong upgrade handle";
            case NET_DVR_NOENOUGH_BUF: return "buffer too small";
            default: return "error " + code.iValue;
        }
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
        if (device.serial != null && info != null) {
            java.util.Arrays.fill(info.sSerialNumber, (byte) 0);
            byte[] serial = device.serial.getBytes();
            System.arraycopy(serial, 0, info.sSerialNumber, 0, Math.min(serial.length, info.sSerialNumber.length));
            info.byChanNum = (byte) device.channels;
            info.byStartChan = 1;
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
