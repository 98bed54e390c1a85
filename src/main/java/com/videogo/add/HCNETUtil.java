/*
 * Configures a device over the Wi-Fi hotspot it broadcasts, through a native network SDK reached
 * both through a Java wrapper and through JNA structures. The main path is loginSendLogout. It
 * binds the process to the Wi-Fi network, retries login for up to 20 seconds, pushes LBS and token
 * settings, copies the device log into the local log store, sends the target Wi-Fi credentials
 * with retries, and then logs out. The static loginId is shared state written by loginDevice and
 * read by every overload that takes no id, so those calls depend on an earlier successful login.
 * SDK failures become BaseException with the SDK error code plus 330000 and are recorded in
 * DeviceAddReport and the scene log.
 */
package com.videogo.add;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.hikvision.wifi.configuration.BaseUtil;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.INT_PTR;
import com.neutral.netsdk.NET_DVR_AP_INFO_LIST;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.neutral.netsdk.NET_DVR_WIFI_CFG;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.videogo.add.apconfig.ApReportUtil;
import com.videogo.add.apconfig.WiFiUtil;
import com.videogo.add.hcnetsdk.jna.HCNetSDKByJNA;
import com.videogo.add.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.videogo.add.http.bean.DeviceApInfo;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.log.SDLogUtil;
import com.videogo.add.log.StaticUtil;
import com.videogo.constant.Config;
import com.videogo.exception.BaseException;
import com.videogo.player.StreamClientManager;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.AddMD5Util;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.ByteUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class HCNETUtil {
	public static final   String TAG=HCNETUtil.class.getName();

    /**
     * Session handle from the most recent loginDevice call. It holds the raw login result, so it
     * is negative after a failed login and stays -1 until the first attempt; logout does not reset
     * it.
     */
    public static int loginId =-1;






    /**
     * 发送标准xml并获取数据
     *
     * @return 设备返回的json
     * @throws BaseException
     */
    public static String POST_STD_XML(int loginId, String requestUrl,String inputBuffer) throws BaseException {
        // The reply bytes are decoded with the platform default charset and logged in full before
        // they are returned.
        byte[] result = POST_STD_XML_BYTE(loginId, requestUrl, inputBuffer);
        String s = new String(result);
        LogUtil.errorLog(TAG,"result:" + s);
        return s;
    }

    /**
     * Wraps NET_DVR_STDXMLConfig: the request line (method, URL and optionally an inline body)
     * goes into a 1024-byte buffer, the optional body into a separate buffer, and the reply is
     * taken from a 10 MiB output buffer with a 16 KiB status buffer. On failure it throws the
     * exception built by getHCNetSdkException; on success it returns a fresh array of exactly
     * dwReturnedXMLSize bytes.
     */
    public static byte[] POST_STD_XML_BYTE(int loginId, String requestUrl,String inputBuffer) throws BaseException {
        HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT input = new HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT();
        input.dwSize = input.size();

        HCNetSDKByJNA.BYTE_ARRAY ptrUrl = new HCNetSDKByJNA.BYTE_ARRAY(1024);
        // The request line, including anything appended after the URL, must fit in the 1024-byte
        // buffer allocated above.
        System.arraycopy(requestUrl.getBytes(), 0, ptrUrl.byValue, 0, requestUrl.length());
        ptrUrl.write();
        input.lpRequestUrl = ptrUrl.getPointer();
        input.dwRequestUrlLen = requestUrl.length();

        // An empty or null body sends a null pointer with size 0, which every request in this
        // class uses by passing an empty string.
        if (!TextUtils.isEmpty(inputBuffer)) {
            HCNetSDKByJNA.BYTE_ARRAY ptrbuffer = new HCNetSDKByJNA.BYTE_ARRAY(10240);
            ptrbuffer.byValue = inputBuffer.getBytes();
            ptrbuffer.write();
            input.lpInBuffer = ptrbuffer.getPointer();
            input.dwInBufferSize = inputBuffer.length();
        } else {
            input.lpInBuffer = null;
            input.dwInBufferSize = 0;
        }
        // JNA write() copies the Java field values into native memory, so every field must be set
        // before this point.
        input.write();

        HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT output = new HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT();
        output.dwSize = output.size();

        HCNetSDKByJNA.BYTE_ARRAY ptrOutbyte = new HCNetSDKByJNA.BYTE_ARRAY(10485760);//10M

        output.lpOutBuffer = ptrOutbyte.getPointer();
        output.dwOutBufferSize = 10485760;

        HCNetSDKByJNA.BYTE_ARRAY ptrStatusByte = new HCNetSDKByJNA.BYTE_ARRAY(16384);

        output.lpStatusBuffer = ptrStatusByte.getPointer();
        output.dwStatusSize = 16384;

        output.write();
        // JNA reads a Structure argument back after the native call, which is how
        // dwReturnedXMLSize below holds the length the device returned.
        boolean result = HCNetSDKJNAInstance.getInstance().NET_DVR_STDXMLConfig(loginId, input, output);

        if (!result) {
            LogUtil.errorLog(TAG,"lpRequestUrl:" + requestUrl);
            LogUtil.errorLog(TAG,
                    "NET_DVR_STDXMLConfig POST failed with:" + HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            // The exception reads the last error from the wrapper SDK instance, so no other SDK
            // call may run between the failed call and this line.
            throw getHCNetSdkException();
        } else {
            int size = output.dwReturnedXMLSize;
            byte[] bytes = output.lpOutBuffer.getByteArray(0, size);
            byte[] copy = new byte[size];
            System.arraycopy(bytes, 0, copy, 0, output.dwReturnedXMLSize);
            return copy;
        }
    }

	/**
	 * Reads the device's list of visible access points with config command 305 on the shared
	 * loginId and wraps each entry with its index. A failure records the error code in the add
	 * report and rethrows with the same message and code; success records 1.
	 */
	public static List<DeviceApInfo> getDeviceApList() throws BaseException {
		NET_DVR_AP_INFO_LIST deviceAPInfo = new NET_DVR_AP_INFO_LIST();
		boolean getApListResult = HCNetSDK.getInstance()
				.NET_DVR_GetDVRConfig(loginId, 305, 0, deviceAPInfo);
		if (!getApListResult) {
            BaseException ex = getHCNetSdkException();
			DeviceAddReport.getInstance().setApGetWifiInfo(ex.getErrorCode());
			throw new BaseException(ex.getResultDes(), ex.getErrorCode());
		}
		DeviceAddReport.getInstance().setApGetWifiInfo(1);
		List<DeviceApInfo> deviceApInfos=new ArrayList<>();
		// Only the first dwCount slots of struApInfo are filled, so the loop stops there rather
		// than at the array length.
		int dwCount = deviceAPInfo.dwCount;// wifi数量
		for (int i = 0; i < dwCount; i++) {
            DeviceApInfo apInfo = new DeviceApInfo(i, deviceAPInfo.struApInfo[i]);
            deviceApInfos.add(apInfo);
		}
		return deviceApInfos;
	}

    /**
     * Fetches the same access point list through an ISAPI-style GET on the shared loginId and
     * returns the device's JSON text unparsed.
     */
    public static String getDeviceApListISAPI() throws BaseException {
        String apList = "GET /ISAPI/OBLATIX/IPC/System/Network/interfaces/2/wireless/accessPointList?format=json\r\n";
        return POST_STD_XML(loginId, apList, "");
    }

	/**
	 * Fetches the device-side setup log as JSON for the given session, adding the current bid as a
	 * query parameter when one is set. Any failure is logged and turns into a null result, which
	 * reportDeviceLog treats as nothing to report.
	 */
	public static String getDeviceApLog(int loginId) {
		String getOblatixLogUrl ="GET /ISAPI/OBLATIX/IPC/System/Log/oblatixLog2?format=json\r\n";
		if(!TextUtils.isEmpty(AddOblatixSceneLog.getBid())){
			getOblatixLogUrl ="GET /ISAPI/OBLATIX/IPC/System/Log/oblatixLog2?format=json&bid=" + AddOblatixSceneLog.getBid() + "\r\n";
		}
		try{
		 return POST_STD_XML(loginId, getOblatixLogUrl,"");
		}catch(Exception e){
			AddOblatixSceneLog.sceneLog("config_wifi-getApLog_fail");
            LogUtil.errorLog(TAG,e.getMessage());
            SDLogUtil.e("获取设备日志失败:" + e.getMessage());
			return null;
		}
	}


    /**
     * Builds, but does not throw, an exception from the SDK's last error. The code is offset by
     * 330000, so SDK error 1 becomes 330001, the value simpleLoginDevice checks. Because it reads
     * the last error, call it before any other SDK call.
     */
    public static BaseException getHCNetSdkException() {
        int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
        INT_PTR iPtr = new INT_PTR();
        iPtr.iValue = errorCode;
        String errorMsg = HCNetSDK.getInstance().NET_DVR_GetErrorMsg(iPtr);
        LogUtil.errorLog(TAG,"NET_DVR_Login is failed!Err:" + (330000 + errorCode) + ",errorMsg:" + errorMsg);
        return new BaseException(errorMsg, errorCode + 330000);
    }



    /**
     * 获取当前网络的IP地址
     */
    public static String getIPAddress(Context context) {
        String ip = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //检查网络连接，如果无网络可用，就不需要进行连网操作等
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                LogUtil.errorLog(TAG,"当前无网络连接,请在设置中打开网络");

            } else {
                //判断当前网络是否是移动数据网络
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // On mobile data it returns the first non-loopback IPv4 address found on any
                    // interface, in the order NetworkInterface enumerates them.
                    try {
                        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                            NetworkInterface networkInterface = en.nextElement();
                            for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                    ip = inetAddress.getHostAddress();
                                    return ip;
                                }
                            }
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    //判断当前网络是否是wifi网络
                    //获取当前网络的IP地址
                    ip = intIP2StringIP(PrivacyMethod.getIpAddress(PrivacyMethod.getConnectionInfo((WifiManager) context.getSystemService(Context.WIFI_SERVICE))));
                    return ip;
                } else {
                    LogUtil.errorLog(TAG,"网络类型：info.getType()：" + info.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 将int形式的IP地址转换为点分十进制字符串
     */
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * 通过反射获取移动数据开关状态
     */
    public static boolean getMobileDataState(Context context, Object[] arg) {
        // Calls the hidden getMobileDataEnabled method on the application's ConnectivityManager
        // through reflection. When arg is null it looks up the no-argument method; any reflection
        // or invocation failure returns false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) LocalInfo.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            Class[] argsClass = arg != null ? new Class[]{arg.getClass()} : null;
            Boolean isOpen = (Boolean) connectivityManager.getClass().getMethod("getMobileDataEnabled", argsClass).invoke(connectivityManager, arg);
            LogUtil.errorLog(TAG, "得到移动数据状态：" + (isOpen.booleanValue() ? "开启" : "关闭"));
            return isOpen;
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "得到移动数据状态出错：" + e.getMessage());
            return false;
        }
    }

    /**
     * 通过反射打开或关闭移动数据
     */
    public static void setMobileData(Context context, boolean enabled) {
        // Logs the current networks (and, on Android 6.0 and later, the process-bound network),
        // then calls the hidden setMobileDataEnabled(boolean) through reflection. Failures are
        // only logged, so callers cannot tell whether the switch took effect.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    LogUtil.errorLog(TAG, "ConnectivityManager.getAllNetworks(): " + network.toString());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network boundNetwork = connectivityManager.getBoundNetworkForProcess();
                    LogUtil.errorLog(TAG, "ConnectivityManager.boundNetworkProgress(): " + boundNetwork);
                }
            }
            connectivityManager.getClass().getMethod("setMobileDataEnabled", boolean.class).invoke(connectivityManager, enabled);
            LogUtil.errorLog(TAG, enabled ? "开启移动数据成功" : "关闭移动数据成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.errorLog(TAG, "移动数据设置错误: " + e.toString());
        }
    }



    /**
     * 切换SDK在LBS下的域名为平台LBS域
     */

    public static boolean configLBS(int UserId,String hcnovasLBSDomainName){
        // Queries capability 17 first and continues only if it succeeds. It then reads the access
        // config (0x0D46), replaces its domain name and writes it back (0x0D47). It returns the
        // result of the set call, or false if the capability query fails or an exception is
        // thrown.
        try{
            int OutBuffSize = 65536;
            byte[]  outBuff = new byte[ OutBuffSize];
            String inBuffStr = "<AccessProtocolAbility version=\"2.0\"><channelNO>0xff</channelNO></AccessProtocolAbility>";
            byte[] inBuffByte = inBuffStr.getBytes();
            if(HCNetSDK.getInstance().NET_DVR_GetDeviceAbility(UserId,
                    17,
                    inBuffByte,
                    inBuffByte.length, outBuff, OutBuffSize)){
                LogUtil.e(TAG, "获取能力集成功！！！" + UserId + new String(ByteUtil.getValidByte(outBuff)));
                HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG m_struOblatixAccessCfg = new HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG();
                Pointer FlowInfoPoint = m_struOblatixAccessCfg.getPointer();
                IntByReference pInt = new IntByReference( 0);
                LogUtil.e(TAG, "数字转换是否正确:-1");
                //获取当前的配置
                if(HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(UserId, 0x0D46, 1, FlowInfoPoint, m_struOblatixAccessCfg.size(),pInt)){
                    // The config was fetched through a raw pointer rather than a Structure
                    // argument, so read() is needed to copy native memory into the Java fields.
                    m_struOblatixAccessCfg.read();
                    LogUtil.e(TAG, "获取的设置：" + m_struOblatixAccessCfg.toString());
                }else {
                    int result = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
                    LogUtil.e(TAG, "获取设置失败：" + result);
                }
                LogUtil.e(TAG, "原来的域名的地址为：" +new String(ByteUtil.getValidByte(m_struOblatixAccessCfg.byDomainName)));
                String  domainName= new String(ByteUtil.getValidByte(m_struOblatixAccessCfg.byDomainName));
                // The new domain is either derived from the current one by a fixed substring
                // replacement or, when the device reports none, a fixed default; it is used only
                // when Config.LOGGING is off.
                if(!TextUtils.isEmpty(domainName)){
                    domainName = domainName.replace("ezvizlife", "ezvizru");
                }else {
                    domainName = "dev.ezvizru.com";
                }
                byte[] bytes = null;
                if (Config.LOGGING) {
                    bytes = hcnovasLBSDomainName.getBytes(Charsets.UTF_8);
                } else {
                    bytes = domainName.getBytes(Charsets.UTF_8);
                }
                // Zero-filling first ensures a shorter new name leaves no tail of the old one. A
                // name longer than the field makes arraycopy throw, and the outer catch turns that
                // into false.
                Arrays.fill(m_struOblatixAccessCfg.byDomainName,(byte)0);
                System.arraycopy(bytes, 0, m_struOblatixAccessCfg.byDomainName,
                        0, bytes.length);
                // Pushes the edited fields to native memory, because the set call below passes
                // only the raw pointer.
                m_struOblatixAccessCfg.write();
                LogUtil.e(TAG, "修改后的域名的地址为：" +new String(ByteUtil.getValidByte(m_struOblatixAccessCfg.byDomainName)));
                //配置进去
                boolean domainSet = HCNetSDKJNAInstance.getInstance()
                        .NET_DVR_SetDVRConfig(UserId,0x0D47,1,m_struOblatixAccessCfg.getPointer(),m_struOblatixAccessCfg.size());
                if(  domainSet){
                    LogUtil.e(TAG, "是否设置域名成功："+domainSet);
                }else {
                    LogUtil.e(TAG, "设置域名失败，errorCode:"+HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
                }


                // The read-back only logs the stored value; the return value still reflects the
                // set call alone.
                if(HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(UserId, 0x0D46, 1, FlowInfoPoint, m_struOblatixAccessCfg.size(),pInt)){
                    m_struOblatixAccessCfg.read();
                    LogUtil.e(TAG, "获取的设置2："+m_struOblatixAccessCfg.toString());
                    LogUtil.e(TAG, "获取的设置dname："+new String(m_struOblatixAccessCfg.byDomainName));
                    LogUtil.e(TAG, "修改后的域名的地址为：" +new String(ByteUtil.getValidByte(m_struOblatixAccessCfg.byDomainName)));
                }else {
                    int result = HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError();
                    LogUtil.e(TAG, "获取设置失败2："+result);
                }
                return domainSet;
            }else{
                LogUtil.e(TAG, "获取LBS切换能力失败！！！错误码：" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            }
        }catch (Exception e){
            LogUtil.debugLog(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Logs in through the JNA login-info structure using a fixed user name, the given address,
     * password and port. It returns the SDK user id, or -1 for any negative result. The address
     * and password are copied by character count, so both are expected to be single-byte text.
     */
    public static int loginV40(String mDeviceIP, int device_port, String password) {
        HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO  m_strLoginInfo = new HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO();
        byte[] byIp = mDeviceIP.getBytes(); // 设备ip地址或者域名
        System.arraycopy(byIp, 0, m_strLoginInfo.sDeviceAddress, 0, mDeviceIP.length());

        byte[] byUser = "admin".getBytes(); // 设备用户名
        System.arraycopy(byUser, 0, m_strLoginInfo.sUserName, 0, 5);

        byte[] byPwd = password.getBytes(); // 设备密码
        System.arraycopy(byPwd, 0, m_strLoginInfo.sPassword, 0, password.length());

        m_strLoginInfo.wPort = (short) device_port; // 设备服务端口号
        Structure m_strDeviceInfo = new HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40();
        m_strLoginInfo.write();

        // The device-info structure is filled through its pointer, so it is read back only after a
        // successful login.
        int userId = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(m_strLoginInfo.getPointer(), m_strDeviceInfo.getPointer());
        if (userId <0) {
            LogUtil.e(TAG, "NET_DVR_Login_V40 failed with:" +
                    HCNetSDKJNAInstance.getInstance().NET_DVR_GetLastError());
            return -1;
        }
        m_strDeviceInfo.read();
        LogUtil.e(TAG, "NET_DVR_Login_V40 succ with:$lUserID" +
                ":" + userId);
        return userId;
    }

    /**
     * Logs out the shared loginId through the stream client's SDK instance and returns the SDK
     * result.
     */
    public static boolean logout() {
        boolean result = StreamClientManager.getInstance().getHcNetSDK().NET_DVR_Logout_V30(loginId);
        SDLogUtil.e("NET_DVR_Logout_V30：" + result);
        return result;
    }

    /**
     * Runs the system ping twice, each with one packet and a 3-second deadline. Exit status 0
     * means a reply arrived; results are only logged, and exceptions are swallowed.
     */
    public static void runPingIPprocess(String ip) {
        try {
            LogUtil.errorLog(TAG,"ping start ip:" + ip);
            for (int i = 0; i < 2; i++) {
                Process process = Runtime.getRuntime().exec("ping -c 1 -w 3 " + ip);
                int processResult = process.waitFor();
                process.destroy();
                if (processResult == 0) {
                    LogUtil.errorLog(TAG,"ping success ip:" + ip);
                } else {
                    LogUtil.errorLog(TAG,"ping failed status:" + processResult + ", ip:" + ip);
                }
            }
            LogUtil.errorLog(TAG,"ping end ip:" + ip);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getLocalizedMessage());
        }

    }

    /**
     * 先用admin登录，失败后用本地用户和加密后的密码再登录一次
     */
    public static int sdkLoginV30(String deviceIp, int port, String userName, String password, NET_DVR_DEVICEINFO_V30 deviceinfo) {
        // If the first login gives a negative id, it makes one more attempt with a fixed local
        // user name and the password passed through AddMD5Util.encrypt16. It returns that second
        // result as is, so the caller still has to check for a negative value.
        int userId = HCNetSDK.getInstance().NET_DVR_Login_V30(deviceIp, port, userName, password, deviceinfo);
        if (userId < 0) {
            return HCNetSDK.getInstance().NET_DVR_Login_V30(deviceIp, port, "EZ_LOCAL_USER", AddMD5Util.encrypt16(password), deviceinfo);
        }
        return userId;
    }


    /**
     * Binds the process to Wi-Fi first so the SDK connection goes over the device hotspot. It then
     * logs in at the fixed hotspot address on port 8000 and stores the raw result in loginId. A
     * failure is logged with the SDK error and returns -1.
     */
    public static int loginDevice(String devicePassword) {

        NET_DVR_DEVICEINFO_V30 deviceinfo = new NET_DVR_DEVICEINFO_V30();
        boolean bindResult = bindDeviceWifi();
        LogUtil.errorLog(TAG, "bindResult:" + bindResult);
        loginId = sdkLoginV30("192.168.8.1", 8000, "admin", devicePassword, deviceinfo);

		/*
		 * 设备登陆
		 */
        if (loginId >= 0) {
            SDLogUtil.e("hcnetLogin  success:" + loginId+",currentwifi:" + BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication()));
        } else {
            BaseException ex = getHCNetSdkException();
            SDLogUtil.e("hcnetLogin   failed  , result:" + loginId + ",error:" + ex.toString());
            return -1;
        }
        return loginId;

    }

    /**
     * 在设备热点下循环登录设备，最多20秒
     */
    public static int simpleLoginDevice(String apName, String verifyCode) {
        // An empty verify code falls back to a fixed default password; otherwise the code is
        // uppercased before use.
        String devicePassword = TextUtils.isEmpty(verifyCode) ? "smile" : verifyCode.toUpperCase();
        long startTime = System.currentTimeMillis();
        // Each pass takes about one second of sleep plus the login time, so the number of attempts
        // within the 20000 ms window varies.
        while (System.currentTimeMillis() - startTime < 20000) {
            SDLogUtil.e("simpleLoginDevice....currentWifi：" + BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication()));
            String currentWifiSSID = BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication());
            // Android reports the placeholder SSID when the name cannot be read, so only a
            // readable SSID that differs from the hotspot name stops the loop early.
            if (!apName.equals(currentWifiSSID) && !"<unknown ssid>".equals(currentWifiSSID)) {
                SDLogUtil.e("登录设备失败：wifi已经断开，currentWifi：" + BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication()));
                return -1;
            }
            int loginResult = loginDevice(devicePassword);
            if (loginResult >= 0) {
                return loginResult;
            }
            // 330001 is SDK error 1 after the offset in getHCNetSdkException; that error ends
            // retrying at once instead of waiting for the timeout.
            if (getHCNetSdkException().getErrorCode() == 330001) {
                return -1;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        SDLogUtil.e("login device failed within 20000 seconds.");
        return -1;
    }

    /**
     * 登录设备，下发lbs和wifi信息后登出
     */
    public static boolean loginSendLogout(String apName, String mac, String wifiName, String wifiPassword, String verifyCode) throws BaseException {
        StaticUtil.loginStart = System.currentTimeMillis();
        int userId = simpleLoginDevice(apName, verifyCode);
        if (userId < 0) {
            BaseException ex = getHCNetSdkException();
            DeviceAddReport.getInstance().setApLoginStatus(ex.getErrorCode());
            AddOblatixSceneLog.sceneLog("config_wifi-login_device_fail", ex.getErrorCode(), WiFiUtil.getCurrentWifi());
            throw ex;
        }
        DeviceAddReport.getInstance().setApLoginStatus(1);
        AddOblatixSceneLog.sceneLog("config_wifi-login_device_succ");
        LogUtil.errorLog(TAG, "NET_DVR_Login is Successful!");
        setLBSIP(userId, AddStaticPrama.lbsIp, AddStaticPrama.devToken, AddStaticPrama.devRegisterUrl);
        reportDeviceLog(userId);
        boolean sendResult = sendWifiInfo(userId, apName, mac, wifiName, wifiPassword);
        LogUtil.errorLog(TAG, "send wifi info result:" + sendResult);
        // The send error must be captured before logout, because the logout call would replace the
        // SDK's last error.
        BaseException sendEx = sendResult ? null : getHCNetSdkException();
        // Logout happens on both the success and failure paths, before any exception is thrown.
        StreamClientManager.getInstance().getHcNetSDK().NET_DVR_Logout_V30(userId);
        StaticUtil.sendEnd = System.currentTimeMillis();
        if (sendResult) {
            ApReportUtil.getInstance().setR2_2(0L);
            DeviceAddReport.getInstance().setApSendWifiInfo(1);
            AddOblatixSceneLog.sceneLog("config_wifi-send_wifiinfo_succ");
            return true;
        }
        BaseException ex = sendEx;
        DeviceAddReport.getInstance().setApSendWifiInfo(ex.getErrorCode());
        ApReportUtil.getInstance().setR2_2(ex.getErrorCode());
        AddOblatixSceneLog.sceneLog("config_wifi-send_wifiinfo_fail", ex.getErrorCode());
        throw ex;
    }

    /**
     * Uses the shared loginId, so it depends on an earlier loginDevice call.
     */
    public static void reportDeviceLog() {
        reportDeviceLog(loginId);
    }

    /**
     * 获取设备日志并写入日志库
     */
    public static void reportDeviceLog(int loginId) {
        String deviceLog = getDeviceApLog(loginId);
        LogUtil.debugLog(TAG, deviceLog);
        if (!TextUtils.isEmpty(deviceLog)) {
            try {
                JSONArray logArray = new JSONObject(deviceLog).getJSONArray("OblatixLog");
                for (int i = 0; i < logArray.length(); i++) {
                    JSONObject logObject = logArray.optJSONObject(i);
                    logObject.put("bid", AddOblatixSceneLog.getBid());
                    logObject.put("systemName", "device_ap_network");
                    OblatixLog.log(new String[]{logObject.toString()});
                    LogUtil.debugLog(TAG, "设备日志插入数据库：" + logObject.toString());
                }
                AddOblatixSceneLog.sceneLog("config_wifi-getApLog_succ");
            } catch (Exception e) {
                LogUtil.errorLog(TAG, e.getMessage());
            }
        }
    }

    /**
     * Below Android 6.0 it returns true without binding anything. Otherwise it polls every 500 ms
     * for up to 10 seconds for a Wi-Fi network, then binds the whole process to the last one
     * found. Once bound, new sockets use the hotspot even though it has no internet.
     */
    public static boolean bindDeviceWifi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android 6.0以前（6.0以下包括5.0等）

            return true;
        }
        SDLogUtil.e("bindDeviceWifi  start ...........................");
        try {


            ConnectivityManager connectivityManager = (ConnectivityManager) LocalInfo.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                SDLogUtil.e("bindDeviceWifi mConnectivityManager 为空");
                return false;
            }
            long startTime = System.currentTimeMillis();
            NetworkInfo networkInfo = null;
            Network network = null;

            // The loop ends when the Wi-Fi network reports CONNECTED or the time runs out. A
            // network found but never connected is still bound below.
            while ((networkInfo == null || networkInfo.getState() != NetworkInfo.State.CONNECTED)
                    && System.currentTimeMillis() - startTime < 10000) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                network = findWifiNetwork(connectivityManager);
                if (network != null) {
                    networkInfo = connectivityManager.getNetworkInfo(network);
                    if (Config.LOGGING) {
                        SDLogUtil.e("bindProcessToNetwork ,networkInfo:" + (networkInfo != null ? networkInfo.toString() : "") +
                                ",current wifi ssid:" + BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication()));
                    }
                }else{
                    if (Config.LOGGING) {
                        SDLogUtil.e("bindProcessToNetwork :net is null" +
                                BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication()));
                    }
                }
            }

            if (network != null) {
                boolean result = connectivityManager.bindProcessToNetwork(network);
                if (Config.LOGGING) {
                    SDLogUtil.e("bindProcessToNetwork result:" + result+",net:"+network);
                }
                return result;

            } else {
                return false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            SDLogUtil.e(ex.getMessage());
        } finally {
            SDLogUtil.e("bindDeviceWifi  end ...........................");

        }
        return false;

    }

    /**
     * Passing null clears the process binding so later traffic uses the system default network
     * again. Call it after the hotspot setup that used bindDeviceWifi.
     */
    public static void unbindDeviceWifi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0以后

            ConnectivityManager connectivityManager = (ConnectivityManager) LocalInfo.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                connectivityManager.bindProcessToNetwork(null);
            }
        }
        SDLogUtil.e("unbindDeviceWifi  ...........................");
    }

    /**
     * Returns the first network of Wi-Fi type in the order getAllNetworks lists them, or null if
     * there is none.
     */
    public static Network findWifiNetwork(ConnectivityManager connectivityManager) {

        final Network[] buckets = connectivityManager.getAllNetworks();
        for (Network bucket: buckets) {
            NetworkInfo networkInfo =  connectivityManager.getNetworkInfo(bucket);
            if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI){
                return bucket;
            }
        }
        return null;
    }






    //设置lbs参数
    public static boolean setLBSIP(int loginId, String lbsIp, String token, String devRegisterUrl) {

        if (TextUtils.isEmpty(lbsIp) && TextUtils.isEmpty(token)) {
            return false;
        }
        if (lbsIp == null) {
            lbsIp = "";
        }
        if (token == null) {
            token = "";
        }
        if (devRegisterUrl == null) {
            devRegisterUrl = "";
        }

        // Values are inserted into the JSON text as is, and the PUT line plus this JSON travel
        // together in the 1024-byte request buffer of POST_STD_XML_BYTE.
        String lbsIPInfo = String.format("{\"NetConfigInfo\":{\"token\":\"%s\",\"lbs\":{\"domain\":\"%s\",\"ip\":\"%s\"}}}",token,devRegisterUrl,lbsIp);
        // 日志中不输出token
        LogUtil.errorLog(TAG,String.format("{\"NetConfigInfo\":{\"token\":\"%s\",\"lbs\":{\"domain\":\"%s\",\"ip\":\"%s\"}}}","***",devRegisterUrl,lbsIp));
        String getLogUrl = "PUT /ISAPI/OBLATIX/IPC/System/netConfigInfo?format=json\r\n" + lbsIPInfo + "\r\n";
        try {
            String result = POST_STD_XML(loginId, getLogUrl, "");
            AddOblatixSceneLog.sceneLog("config_setLBSIP_success",result);
           DeviceAddReport.getInstance().setDevLBSIp(lbsIp);
           DeviceAddReport.getInstance().setSendToken(TextUtils.isEmpty(token)? 0:1);
            return true;
        } catch (Exception e) {
          AddOblatixSceneLog.sceneLog("config_setLBSIP_failed",e.getMessage());
            if (e instanceof BaseException) {
               // A BaseException stores its SDK-derived code in both report fields; any other
               // exception stores -1.
               DeviceAddReport.getInstance().setDevLBSIp(""+((BaseException) e).getErrorCode());
                DeviceAddReport.getInstance().setSendToken(((BaseException) e).getErrorCode());
            }else{
               DeviceAddReport.getInstance().setDevLBSIp(-1 + "");
                DeviceAddReport.getInstance().setSendToken(-1);
            }
            return false;
        }

    }


    /**
     * Sends the Wi-Fi credentials only while the phone is still on the device hotspot, retrying up
     * to 3 times with a 2-second pause after each failure. From the second failure on, it checks
     * the SSID again: a different SSID returns true, the same one keeps retrying, and three
     * failures return false.
     */
    public static boolean sendWifiInfo(int lDeviceID, String apName, String mac, String wifiName, String wifiPassword) {
        if(TextUtils.isEmpty(apName)){
            SDLogUtil.e("sendWifiInfo 设备ap名称为空 数据异常");
            return false;
        }

        //在发送wifi信息之前判断当前的wifi名称
        String currentWifiSSID = BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication());
        if(!apName.equals(currentWifiSSID)){
            SDLogUtil.e("sendWifiInfo 刚开始 wifi 已经断开,target:"+apName+",currentWifi:"+currentWifiSSID);
            return false;
        }

        for (int i = 0; i < 3; i++) {
            boolean result = sendWifiInfo(lDeviceID, mac, wifiName, wifiPassword);
            if (result) {
                return true;
            } else {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // After the first failure the SSID check is skipped, so at least two send attempts
            // happen before a disconnect can end the loop.
            if(i<1){
                continue;
            }
            currentWifiSSID = BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication());
            if(!apName.equals(currentWifiSSID)){
                SDLogUtil.e("wifi 已经断开,target:"+apName+",currentWifi:"+currentWifiSSID);
                return true;
            }
        }
        return false;
    }

     /**
      * Turns a colon-separated hex MAC string into bytes; for example, a part "ff" becomes (byte)
      * 255, that is -1. Fewer than six parts leave the remaining bytes zero. More than six parts,
      * or a part that is not hex, throws.
      */
     public static byte[] parseMacAddress(String macStr) {
        String[] macAddressParts = macStr.split(":");
        // convert hex string to byte values
        byte[] macAddressBytes = new byte[6];
        for (int i = 0; i < macAddressParts.length; i++) {
            int hex = Integer.parseInt(macAddressParts[i], 16);
            macAddressBytes[i] = (byte) hex;
        }
        return macAddressBytes;
    }


    /**
     * Uses the shared loginId, so it depends on an earlier loginDevice call.
     */
    public static boolean sendWifiInfo(String macAddress, String wifiName, String wifiPassword) {
       return sendWifiInfo(loginId,macAddress,wifiName,wifiPassword);
    }

   /**
    * Reads the device's current Wi-Fi config (command 307) first, so fields not changed here keep
    * the device's own values. It then overwrites mode, SSID, security, key and MAC and writes the
    * config back with command 306. A successful read alone already records success in both reports
    * before the send.
    */
   public static boolean sendWifiInfo(int lDeviceID, String macAddress, String wifiName, String wifiPassword) {

       NET_DVR_WIFI_CFG config = new NET_DVR_WIFI_CFG();
       if (!StreamClientManager.getInstance().getHcNetSDK().NET_DVR_GetDVRConfig(lDeviceID, 307, -1, config)) {
           SDLogUtil.e("获取设备wifi配置信息 失败");
           SDLogUtil.e("获取设备wifi配置信息 失败：" + getHCNetSdkException().getErrorCode());
           return false;
       }
       ApReportUtil.getInstance().setR2_1(0L);
       DeviceAddReport.getInstance().setApSendWifiInfo(1);

       SDLogUtil.e("获取设备wifi配置信息 成功");
       config.dwMode = 0;
       Arrays.fill(config.sEssid, (byte) 0);

       byte[] essidBytes = wifiName.getBytes();
       // The SSID is zero-filled and then truncated to the field length, so a long name is cut
       // rather than rejected.
       System.arraycopy(essidBytes, 0, config.sEssid, 0, essidBytes.length > config.sEssid.length ? config.sEssid.length : essidBytes.length);
       if (TextUtils.isEmpty(wifiPassword)) {
           config.dwSecurity = 0;

       } else {
           // With a password, security mode 4 is used and the key is stored with its byte length.
           // The key is not truncated, so it must fit in sKeyInfo.
           config.dwSecurity = 4;
           byte[] keyBytes = wifiPassword.getBytes();
           Arrays.fill(config.wpa_psk.sKeyInfo, (byte) 0);
           System.arraycopy(keyBytes, 0, config.wpa_psk.sKeyInfo, 0, keyBytes.length);

           config.wpa_psk.dwKeyLength = keyBytes.length;
       }
       LogUtil.debugLog(TAG, "mac:" + macAddress);
       // The MAC field is cleared every time, so an empty macAddress sends an all-zero MAC rather
       // than the one read from the device.
       Arrays.fill(config.struEtherNet.byMACAddr, (byte) 0);
       if (!TextUtils.isEmpty(macAddress)) {
           byte[] macAddressBytes = parseMacAddress(macAddress);
           System.arraycopy(macAddressBytes, 0, config.struEtherNet.byMACAddr, 0, macAddressBytes.length);
       }

       // This timestamp is taken just before the set call, so it marks when the credentials were
       // sent to the device.
       ApReportUtil.getInstance().setT2_2(System.currentTimeMillis());
       boolean result = StreamClientManager.getInstance().getHcNetSDK().NET_DVR_SetDVRConfig(lDeviceID, 306, -1, config);
        if(result){
            SDLogUtil.e("发送wifi信息结果成功" );
        }else{
            SDLogUtil.e("发送wifi信息结果失败：" + getHCNetSdkException().getErrorCode());
        }

       return  result;

   }



}
