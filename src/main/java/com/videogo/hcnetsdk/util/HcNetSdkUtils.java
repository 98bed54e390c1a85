/*
 * Wraps the SDK's generic get and set configuration calls for camera, compression, audio input,
 * audio output and hard disk settings, each with its own command constant and JNA structure. Every
 * getter builds a fresh structure, sets dwSize to its byte size and passes it through get(), which
 * syncs it to and from native memory. The setters pass the caller's structure through set().
 * getCameraParamCfg records the channel it read so that setCameraParamCfg writes to the same one.
 * modifyLoginPwd instead sends an ISAPI XML request through NET_DVR_STDXMLConfig.
 */
package com.videogo.hcnetsdk.util;

import com.sun.jna.Structure;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.videogo.device.LanDeviceInfo;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads and writes the configurations of a logged-in LAN device through the device network SDK.
 * A get returns null when the call fails; the caller reads the SDK's last error.
 */
public class HcNetSdkUtils {
    /** The channel each login's camera parameters were read from, for setting them back. */
    private static final Map<Integer, Integer> CAMERA_CHANNELS = new ConcurrentHashMap<>();

    /**
     * The fields are written to native memory before the call, so the SDK sees dwSize. They are
     * read back only on success, and the value returned is the same struct that was passed in, now
     * filled by the device.
     */
    private static <T extends Structure> T get(int loginID, int command, int channel, T struct) {
        struct.write();
        IntByReference bytesReturned = new IntByReference();
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(loginID, command, channel,
                struct.getPointer(), struct.size(), bytesReturned)) {
            return null;
        }
        struct.read();
        return struct;
    }

    /**
     * The caller's fields are written to native memory first, so that changes made on the Java
     * side reach the SDK.
     */
    private static boolean set(int loginID, int command, int channel, Structure struct) {
        struct.write();
        return HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(loginID, command, channel,
                struct.getPointer(), struct.size());
    }

    public static HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG getCameraParamCfg(int loginID, LanDeviceInfo deviceInfo) {
        HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG cfg = new HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG();
        // dwSize tells the SDK which structure layout it receives; each getter sets it before the
        // call.
        cfg.dwSize = cfg.size();
        // The channel is stored before the read, so it is kept even if the read fails. A later
        // read with the same login id replaces it.
        CAMERA_CHANNELS.put(loginID, deviceInfo.getByStartChan());
        return get(loginID, HCNetSDKByJNA.NET_DVR_GET_CCDPARAMCFG, deviceInfo.getByStartChan(), cfg);
    }

    public static boolean setCameraParamCfg(int loginID, HCNetSDKByJNA.NET_DVR_CAMERAPARAMCFG cfg) {
        // Uses the channel recorded by getCameraParamCfg for this login, or channel 1 if none was
        // read. E.g. if start channel 33 was read earlier, the set goes to 33.
        return set(loginID, HCNetSDKByJNA.NET_DVR_SET_CCDPARAMCFG, CAMERA_CHANNELS.containsKey(loginID) ? CAMERA_CHANNELS.get(loginID) : 1, cfg);
    }

    public static HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 getCompressionCfg(int loginID, LanDeviceInfo deviceInfo) {
        // The overloads without a channel use the device's start channel.
        return getCompressionCfg(loginID, deviceInfo.getByStartChan(), deviceInfo);
    }

    public static HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 getCompressionCfg(int loginID, int channel, LanDeviceInfo deviceInfo) {
        HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 cfg = new HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30();
        cfg.dwSize = cfg.size();
        return get(loginID, HCNetSDKByJNA.NET_DVR_GET_COMPRESSCFG_V30, channel, cfg);
    }

    public static boolean setCompressionCfg(int loginID, int channel, HCNetSDKByJNA.NET_DVR_COMPRESSIONCFG_V30 cfg) {
        return set(loginID, HCNetSDKByJNA.NET_DVR_SET_COMPRESSCFG_V30, channel, cfg);
    }

    public static HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM getAudioInput(int loginID, LanDeviceInfo deviceInfo) {
        return getAudioInput(loginID, deviceInfo.getByStartChan(), deviceInfo);
    }

    public static HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM getAudioInput(int loginID, int channel, LanDeviceInfo deviceInfo) {
        HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM param = new HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM();
        param.dwSize = param.size();
        return get(loginID, HCNetSDKByJNA.NET_DVR_GET_AUDIO_INPUT, channel, param);
    }

    public static boolean setAudioInput(int loginID, int channel, HCNetSDKByJNA.NET_DVR_AUDIO_INPUT_PARAM param) {
        return set(loginID, HCNetSDKByJNA.NET_DVR_SET_AUDIO_INPUT, channel, param);
    }

    public static HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME getAudioOut(int loginID, LanDeviceInfo deviceInfo) {
        return getAudioOut(loginID, deviceInfo.getByStartChan(), deviceInfo);
    }

    public static HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME getAudioOut(int loginID, int channel, LanDeviceInfo deviceInfo) {
        HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME volume = new HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME();
        volume.dwSize = volume.size();
        return get(loginID, HCNetSDKByJNA.NET_DVR_GET_AUDIOOUT_VOLUME, channel, volume);
    }

    public static boolean setAudioOut(int loginID, int channel, HCNetSDKByJNA.NET_DVR_AUDIOOUT_VOLUME volume) {
        return set(loginID, HCNetSDKByJNA.NET_DVR_SET_AUDIOOUT_VOLUME, channel, volume);
    }

    /** The status of the device's first hard disk (1: not formatted), or -1 when it can't be read. */
    public static int getHardDiskStatus(LanDeviceInfo deviceInfo) {
        // A null device or a negative login id gets -1 without any SDK call.
        if (deviceInfo == null || deviceInfo.getLoginId() < 0) {
            return -1;
        }
        HCNetSDKByJNA.NET_DVR_HDCFG cfg = new HCNetSDKByJNA.NET_DVR_HDCFG();
        cfg.dwSize = cfg.size();
        // The call is made with channel −1. A failed read, a count of no disks or an empty first
        // entry all give -1.
        if (get(deviceInfo.getLoginId(), HCNetSDKByJNA.NET_DVR_GET_HDCFG, -1, cfg) == null
                || cfg.dwHDCount <= 0 || cfg.struHDInfo[0] == null) {
            return -1;
        }
        return cfg.struHDInfo[0].dwHdStatus;
    }

    private static String escapeXml(String s) {
        // & is replaced first, so the & of the entities added later is not escaped again; e.g.
        // a<b&c becomes a&lt;b&amp;c. A null password becomes the text null.
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Sets the login password of the logged-in device (its admin user) through ISAPI. */
    public static boolean modifyLoginPwd(int loginID, String newPwd) {
        // The ISAPI request line: the method and the path of user 1, which is the admin account
        // named in the body.
        String url = "PUT /ISAPI/Security/users/1";
        String body = "<User><id>1</id><userName>admin</userName><password>" + escapeXml(newPwd) + "</password></User>";
        // The bytes use the platform's default charset. The lengths passed on are byte counts, not
        // character counts.
        byte[] urlBytes = url.getBytes();
        byte[] bodyBytes = body.getBytes();
        HCNetSDKByJNA.BYTE_ARRAY ptrUrl = new HCNetSDKByJNA.BYTE_ARRAY(urlBytes.length);
        System.arraycopy(urlBytes, 0, ptrUrl.byValue, 0, urlBytes.length);
        // Each write() copies the Java-side fields or bytes into native memory before their
        // pointers are handed to the SDK.
        ptrUrl.write();
        HCNetSDKByJNA.BYTE_ARRAY ptrIn = new HCNetSDKByJNA.BYTE_ARRAY(bodyBytes.length);
        System.arraycopy(bodyBytes, 0, ptrIn.byValue, 0, bodyBytes.length);
        ptrIn.write();
        HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT in = new HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT();
        in.dwSize = in.size();
        in.lpRequestUrl = ptrUrl.getPointer();
        in.dwRequestUrlLen = urlBytes.length;
        in.lpInBuffer = ptrIn.getPointer();
        in.dwInBufferSize = bodyBytes.length;
        in.write();
        HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT out = new HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT();
        out.dwSize = out.size();
        // A 16 KB buffer for the device's XML reply, which the SDK may fill; only the call's
        // boolean is returned.
        HCNetSDKByJNA.BYTE_ARRAY ptrOut = new HCNetSDKByJNA.BYTE_ARRAY(16 * 1024);
        Pointer outBuffer = ptrOut.getPointer();
        out.lpOutBuffer = outBuffer;
        out.dwOutBufferSize = 16 * 1024;
        out.write();
        return HCNetSDKJNAInstance.getInstance().NET_DVR_STDXMLConfig(loginID, in, out);
    }
}
