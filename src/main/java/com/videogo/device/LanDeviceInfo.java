/*
 * Holds what a local-network search reported about one device, plus the login data that goes with
 * it. A searched device starts with loginId -1. DeviceInfoEx.loginDevice reads loginId and treats
 * any value that is not positive as a refused login.
 */
package com.videogo.device;

import com.hikvision.sadp.SADP_DEVICE_INFO;

public class LanDeviceInfo {
    public int byActivated;
    public int byChanNum;
    public int byIPChanNum;
    public int byStartChan;
    public int byStartDChan;
    public int dwPort;
    /**
     * Set to -1 by the search constructor; the empty constructor leaves it at 0.
     */
    public int loginId;
    public String loginName;
    public String loginPwd;
    public String szIPv4Address;
    public String szMAC;
    public String szSerialNO;
    public int wHttpPort;
    /** Whether the device is one of the maker's own (its PTZ ability comes from the device ability). */
    public boolean isOblatixDevice;

    public LanDeviceInfo() {
    }

    /** A device as the LAN search found it: not logged in yet (loginId -1), no channels known. */
    public LanDeviceInfo(SADP_DEVICE_INFO info) {
        // The search result keeps these fields as arrays. String.trim drops leading and trailing
        // characters up to U+0020, which includes NUL padding.
        szSerialNO = new String(info.szSerialNO).trim();
        szMAC = new String(info.szMAC).trim();
        szIPv4Address = new String(info.szIPv4Address).trim();
        dwPort = info.dwPort;
        wHttpPort = info.wHttpPort;
        // Channel counts, login name and login password are not taken from the search result, so
        // they stay 0 or null here.
        byActivated = info.byActivated;
        loginId = -1;
    }

    public String getSzMAC() {
        return szMAC;
    }

    public int getByActivated() {
        return byActivated;
    }

    public int getByChanNum() {
        return byChanNum;
    }

    public int getByIPChanNum() {
        return byIPChanNum;
    }

    public int getByStartChan() {
        return byStartChan;
    }

    public int getByStartDChan() {
        return byStartDChan;
    }

    public int getDwPort() {
        return dwPort;
    }

    public int getLoginId() {
        return loginId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getSzIPv4Address() {
        return szIPv4Address;
    }

    public String getSzSerialNO() {
        return szSerialNO;
    }

    public int getwHttpPort() {
        return wHttpPort;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

}
