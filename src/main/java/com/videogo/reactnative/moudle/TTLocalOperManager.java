/*
 * Wraps the native network SDK for devices reached by IP: logging in, reading disk status, sending
 * ISAPI requests and logging out. Results reach callers through small callback interfaces, while
 * the raw XML helpers throw a BaseException built from the SDK's last error. Calls other than
 * apiLoginIp take the login handle it reports, and that handle is released by apiLoginOut. Every
 * call blocks on the native SDK, so the caller chooses the thread.
 */
package com.videogo.reactnative.moudle;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.INT_PTR;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.videogo.exception.BaseException;
import com.videogo.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.player.StreamClientManager;
import com.videogo.util.AddMD5Util;
import com.videogo.util.LogUtil;

public class TTLocalOperManager {
    public static final String TAG = "com.videogo.reactnative.moudle.TTLocalOperManager";

    /**
     * Receives either an ISAPI response body or an SDK error code with its description.
     */
    public interface ISAPICallBack {
        void success(String data);

        void failed(int errorCode, String errorMsg);
    }

    public interface HDCallBack {
        void success(HCNetSDKByJNA.NET_DVR_SINGLE_HD data);

        void failed(int errorCode, String errorMsg);
    }

    /**
     * Receives the login handle and device info on success, or -1, the last SDK error and null.
     */
    public interface LoginCallBack {
        void result(int loginId, int errorCode, NET_DVR_DEVICEINFO_V30 deviceInfo);
    }

    public interface BatchActivateCallBack {
        void result();
    }

    /**
     * 通过 NET_DVR_STDXMLConfig 发送 ISAPI 请求，返回响应字符串
     */
    public static String POST_STD_XML(int loginId, String url, String input)
            throws BaseException {
        // Decodes the bytes with the platform default charset and logs the full response at error
        // level.
        byte[] result = POST_STD_XML_BYTE(loginId, url, input);
        String resultStr = new String(result);
        LogUtil.errorLog(TAG, "result:" + resultStr);
        return resultStr;
    }

    /**
     * 通过 NET_DVR_STDXMLConfig 发送 ISAPI 请求，返回响应字节
     */
    public static byte[] POST_STD_XML_BYTE(int loginId, String url, String input)
            throws BaseException {
        // dwSize is filled with the struct's own size, as the SDK expects before it reads the
        // struct.
        HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT struInput = new HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT();
        struInput.dwSize = struInput.size();

        // The URL is copied into a fixed 1024-byte native buffer, and url.length() is passed as
        // its length.
        HCNetSDKByJNA.BYTE_ARRAY ptrUrl = new HCNetSDKByJNA.BYTE_ARRAY(1024);
        System.arraycopy(url.getBytes(), 0, ptrUrl.byValue, 0, url.length());
        ptrUrl.write();
        struInput.lpRequestUrl = ptrUrl.getPointer();
        struInput.dwRequestUrlLen = url.length();

        // A body is attached only when input is non-empty; the empty string that sendIsapi passes
        // results in a null buffer with size 0.
        if (!TextUtils.isEmpty(input)) {
            HCNetSDKByJNA.BYTE_ARRAY ptrInBuf = new HCNetSDKByJNA.BYTE_ARRAY(10 * 1024);
            ptrInBuf.byValue = input.getBytes();
            ptrInBuf.write();
            struInput.lpInBuffer = ptrInBuf.getPointer();
            struInput.dwInBufferSize = input.length();
        } else {
            struInput.lpInBuffer = null;
            struInput.dwInBufferSize = 0;
        }

        // write() copies the Java field values into native memory; without it, the SDK would not
        // see the pointers and sizes set above.
        struInput.write();

        HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT struOutput = new HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT();
        struOutput.dwSize = struOutput.size();
        // Each call allocates a response buffer of 10 MiB (10 * 1024 * 1024 = 10485760 bytes) and
        // a 16 KiB status buffer.
        HCNetSDKByJNA.BYTE_ARRAY ptrOutBuff = new HCNetSDKByJNA.BYTE_ARRAY(10 * 1024 * 1024);
        struOutput.lpOutBuffer = ptrOutBuff.getPointer();
        struOutput.dwOutBufferSize = 10 * 1024 * 1024;
        HCNetSDKByJNA.BYTE_ARRAY ptrStatusBuff = new HCNetSDKByJNA.BYTE_ARRAY(16 * 1024);
        struOutput.lpStatusBuffer = ptrStatusBuff.getPointer();
        struOutput.dwStatusSize = 16 * 1024;
        struOutput.write();

        // On failure, the URL and error code are logged and a BaseException carrying the SDK's
        // message is thrown.
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_STDXMLConfig(loginId, struInput, struOutput)) {
            LogUtil.errorLog(TAG, "lpRequestUrl:" + url);
            LogUtil.errorLog(TAG, "NET_DVR_STDXMLConfig POST failed with:" + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            throw getHCNetSdkException();
        }
        // Only dwReturnedXMLSize bytes are copied out, so a 512-byte reply yields a 512-byte
        // array, whatever the size of the native buffer.
        byte[] buffer = new byte[struOutput.dwReturnedXMLSize];
        System.arraycopy(struOutput.lpOutBuffer.getByteArray(0,
                struOutput.dwReturnedXMLSize), 0, buffer, 0, struOutput.dwReturnedXMLSize);
        return buffer;
    }

    public static void apiGetVideoConfigWithHandle(int loginId) {
    }

    /**
     * Tries the given credentials first. If the handle is negative, it retries with a fixed local
     * user name and the password passed through AddMD5Util.encrypt16, and reports the outcome of
     * that second attempt. The port must parse as an int, or NumberFormatException escapes.
     */
    public static void apiLoginIp(String ip, String port, String userName,
                                  String password, final LoginCallBack loginCallBack) {
        NET_DVR_DEVICEINFO_V30 deviceInfo_v30 = new NET_DVR_DEVICEINFO_V30();
        int handle = HCNetSDK.getInstance().NET_DVR_Login_V30(ip,
                Integer.parseInt(port), userName, password, deviceInfo_v30);
        if (handle < 0) {
            handle = HCNetSDK.getInstance().NET_DVR_Login_V30(ip,
                    Integer.parseInt(port), "EZ_LOCAL_USER", AddMD5Util.encrypt16(password), deviceInfo_v30);
        }
        if (handle >= 0) {
            loginCallBack.result(handle, 0, deviceInfo_v30);
        } else {
            loginCallBack.result(-1, HCNetSDK.getInstance().NET_DVR_GetLastError(), null);
        }
    }

    /**
     * The struct's own memory serves as the output buffer, and read() copies the native bytes back
     * into its fields. Only the first disk entry is reported, and a disk count of zero is reported
     * as failure with the last SDK error.
     */
    public static void getHardDiskStatus(int loginId, final HDCallBack hdCallBack) {
        HCNetSDKByJNA.NET_DVR_HDCFG net_dvr_hdcfg = new HCNetSDKByJNA.NET_DVR_HDCFG();
        net_dvr_hdcfg.dwSize = net_dvr_hdcfg.size();

        Pointer lpOutBuffer = net_dvr_hdcfg.getPointer();
        IntByReference lpBytesReturned = new IntByReference();

        net_dvr_hdcfg.write();
        boolean successful = HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(loginId, 1054, 0xFFFFFFFF, lpOutBuffer, net_dvr_hdcfg.size(), lpBytesReturned);
        if (!successful) {
            LogUtil.debugLog(TAG, "lastError: " + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            hdCallBack.failed(HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError(), "");
            return;
        }
        net_dvr_hdcfg.read();
        if (net_dvr_hdcfg.dwHDCount > 0 && net_dvr_hdcfg.struHDInfo.length > 0 && net_dvr_hdcfg.struHDInfo[0] != null) {
            hdCallBack.success(net_dvr_hdcfg.struHDInfo[0]);
        } else {
            hdCallBack.failed(HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError(), "");
        }
    }

    /**
     * Sends the ISAPI URL with an empty body and maps a BaseException to failed(code,
     * description); other exceptions reach the caller.
     */
    public static void sendIsapi(int loginID, String isapi, final ISAPICallBack isapiCallBack) {
        try {
            String result = POST_STD_XML(loginID, isapi, "");
            isapiCallBack.success(result);
        } catch (BaseException e) {
            isapiCallBack.failed(e.getErrorCode(), e.getResultDes());
        }
    }

    /**
     * Logs out through the SDK instance held by StreamClientManager and returns its success flag.
     */
    public static boolean apiLoginOut(int loginId) {
        boolean result = StreamClientManager.getInstance().getHcNetSDK().NET_DVR_Logout_V30(loginId);
        return result;
    }

    /**
     * Reads the last error code, asks the SDK for its message text, logs both and wraps them in a
     * BaseException. It has to run straight after the failing call, before another SDK call
     * replaces the last error.
     */
    public static BaseException getHCNetSdkException() {
        int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
        INT_PTR lpStatusListSize = new INT_PTR();
        lpStatusListSize.iValue = errorCode;
        String error = HCNetSDK.getInstance().NET_DVR_GetErrorMsg(lpStatusListSize);
        LogUtil.errorLog(TAG, "NET_DVR_Login is failed!Err:" + errorCode + ",errorMsg:" + error);
        return new BaseException(error, errorCode);
    }

    public static void batchActivateDevice(ReadableArray needActivitedDevices, String password) {
    }
}
