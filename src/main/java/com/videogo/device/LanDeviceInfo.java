package com.videogo.device;

public class LanDeviceInfo {
    public int byActivated;
    public int byChanNum;
    public int byIPChanNum;
    public String byStartChan;
    public String byStartDChan;
    public int dwPort;
    public int loginId;
    public String loginName;
    public String loginPwd;
    public int szIPv4Address;
    public String szSerialNO;
    public int wHttpPort;

    public int getByActivated() {
        return byActivated;
    }

    public int getByChanNum() {
        return byChanNum;
    }

    public int getByIPChanNum() {
        return byIPChanNum;
    }

    public String getByStartChan() {
        return byStartChan;
    }

    public String getByStartDChan() {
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

    public int getSzIPv4Address() {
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
