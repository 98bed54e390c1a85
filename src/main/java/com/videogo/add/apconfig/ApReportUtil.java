/*
 * Holds one shared record of timing marks and connection details for an AP configuration run,
 * reached through a lazily created singleton. Callers write each value as it happens, through the
 * setters or directly through the public fields. clear() restores the starting values before a new
 * run. The record counts as reportable only once t3 holds a positive value.
 */
package com.videogo.add.apconfig;

public class ApReportUtil {
    public static ApReportUtil instance;

    public static final int COREKEY = 6012;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApReportUtil getInstance() {
        if (instance == null) {
            instance = new ApReportUtil();
        }

        return instance;
    }

    /**
     * Timestamps go back to 0 and r2_1 and r2_2 to -1, matching the field initializers, so a
     * cleared record equals a fresh one and isAvailebleToReport returns false.
     */
    public void clear() {
        t1 = 0;
        t2 = 0;
        t2_1 = 0;
        t2_2 = 0;
        t3 = 0;
        t4 = 0;
        t5 = 0;

        r2_1 = -1;
        r2_2 = -1;

        wifiSSID = null;
        mac = null;
        speed = null;
        strength = null;
    }


    public long t1 = 0; // 选择配置设备方式的tab页时刻
    public long t2 = 0; // 点击"开始"配置按钮时刻
    public long t2_1 = 0; // 执行startSmartConfig时刻
    public long t2_2 = 0; // 开始连接设备时刻
    public long t3 = 0; // 连接设备成功时刻

    public long t4 = 0;

    /** 登录设备时刻 */
    public long t5 = 0;

    /**
     * Starts at -1 rather than 0, and clear() restores -1, so -1 marks this value as unset.
     */
    public long r2_1 = -1;

    public long r2_2 = -1;

    /**设备热点名*/
    public String wifiSSID;

    /**设备MAC地址*/
    public String mac;

    /**设备信号强度*/
    public String strength;

    /**连接速度*/
    public String speed;

    /**
     * True only for a positive t3; for example, after clear() t3 is 0 and this returns false.
     */
    public boolean isAvailebleToReport() {
        return t3 > 0;
    }



    /**
     * These accessors mirror the public fields one to one, so writing a field directly has the
     * same effect as calling its setter.
     */
    public long getT2_1() {
        return t2_1;
    }

    public void setT2_1(long t2_1) {
        this.t2_1 = t2_1;
    }

    public long getT1() {
        return t1;
    }

    public void setT1(long t1) {
        this.t1 = t1;
    }

    public long getT2() {
        return t2;
    }

    public void setT2(long t2) {
        this.t2 = t2;
    }

    public long getT3() {
        return t3;
    }

    public void setT3(long t3) {
        this.t3 = t3;
    }

    public long getT4() {
        return t4;
    }

    public void setT4(long t4) {
        this.t4 = t4;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String strSSID) {
        this.wifiSSID = strSSID;
    }


    public long getR2_1() {
        return r2_1;
    }

    public void setR2_1(long r2_1) {
        this.r2_1 = r2_1;
    }

    public long getR2_2() {
        return r2_2;
    }

    public void setR2_2(long r2_2) {
        this.r2_2 = r2_2;
    }

    public long getT2_2() {
        return t2_2;
    }

    public void setT2_2(long t2_2) {
        this.t2_2 = t2_2;
    }

    public long getT5() {
        return t5;
    }

    public void setT5(long t5) {
        this.t5 = t5;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
