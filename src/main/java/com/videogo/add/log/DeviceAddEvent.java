/*
 * Builds the analytics event "app_device_add", which describes one device-add attempt: Wi-Fi
 * details, the configuration steps taken and their results, added to the client fields inherited
 * from the base event. Callers fill it field by field, and Gson writes each field under its
 * serialized name. Only some fields have getters and setters; the rest are public and set
 * directly. Several fields start at -1 instead of Java's default 0, so a value that was never set
 * stays distinct from an explicit 0.
 */
package com.videogo.add.log;

import com.google.gson.annotations.SerializedName;

/**
 * Extends the base event, so each instance also carries the OS, client and app version fields.
 */
public class DeviceAddEvent extends DeviceAddBaseEvent {
    /**
     * configMode has no initializer, so it reads 0 until a caller sets it; no value is checked
     * here.
     */
    @SerializedName("configMode")
    public int configMode;
    //wifi ssid
    @SerializedName("ssid")
    public String ssid;
    //mac
    @SerializedName("mac")
    public String mac;
    //是否5g
    @SerializedName("wifi5g")
    public int wifi5g = -1;
    //信号强度
    @SerializedName("strength")
    public String strength;
    //速度
    @SerializedName("speed")
    public String speed;
    //运营商
    @SerializedName("carrier")
    public String carrier;
    //配网开始时间
    @SerializedName("startTime")
    public long startTime;
    /**
     * wifimd5 has no accessor and is set through the public field.
     */
    @SerializedName("wifimd5")
    public String wifimd5;
    /**
     * addResult and wifiResult default to 0, so an unset result reads the same as a stored 0.
     */
    @SerializedName("addResult")
    public int addResult;
    //用户配网结果
    @SerializedName("wifiResult")
    public int wifiResult;
    //设备wifi连结
    @SerializedName("deviceWifiFound")
    public int deviceWifiFound = -1;
    //AP设备型号
    @SerializedName("devModel")
    public String devModel;
    //AP设备系列
    @SerializedName("devSeries")
    public String devSeries;
    //AP设备版本
    @SerializedName("devVersion")
    public String devVersion;
    //是否bonjour AP配网
    @SerializedName("bonjour")
    public int bonjour;
    //AP是否登入成功
    @SerializedName("apLoginStatus")
    public int apLoginStatus;
    //AP是否发送wifi信息
    @SerializedName("apSendWifiInfo")
    public int apSendWifiInfo;
    /**
     * Kept as a string and set directly, since devBetweenError has no accessor.
     */
    @SerializedName("devBetweenError")
    public String devBetweenError;
    //设备上报lbs地址
    @SerializedName("devLBSIp")
    public String devLBSIp;
    //邮件帮助 -1未走，0失败 1成功
    @SerializedName("emailHelp")
    public int emailHelp = -1;
    //特殊字符
    @SerializedName("specialChar")
    public int specialChar;
    //设备是否返回验证码
    @SerializedName("hasVerifyCode")
    public int hasVerifyCode;
    //连接方式
    @SerializedName("isAutoLink")
    public int isAutoLink;
    //离线配网
    @SerializedName("offlineConfig")
    public int offlineConfig;
    //网络电信运营商和设备地址匹配
    @SerializedName("netLocation")
    public String netLocation;
    /**
     * This float starts at -1 until set, and wifi_len and wifiUserErr below also start at -1.
     */
    @SerializedName("wifi_levenshtein")
    public float wifi_levenshtein = -1;
    @SerializedName("wifi_len")
    public int wifi_len = -1;
    @SerializedName("wifiUserErr")
    public int wifiUserErr = -1;
    /**
     * wifiCount starts at 0, not -1, so an unset count and a zero count look the same.
     */
    @SerializedName("wifiCount")
    public int wifiCount = 0;
    //获取 ap wifi信息
    @SerializedName("apGetWifiInfo")
    public int apGetWifiInfo = 0;
    //是否门锁配网授权 0 未授权 1 已授权
    @SerializedName("doorAuth")
    public int doorAuth = 0;
    /**
     * SC and AC are set only through their public fields and serialize under the keys "SC" and
     * "AC".
     */
    @SerializedName("SC")
    public int SC = 0;
    @SerializedName("AC")
    public int AC = 0;
    //是否wifi密码错误
    @SerializedName("wifiPwdErr")
    public int wifiPwdErr = 0;
    //是否wifi密码复杂
    @SerializedName("wifiComplex")
    public int wifiComplex = 0;
    //ping dev:局域网设备网络连 ping net:手机可访问公网
    @SerializedName("pingDev")
    public int pingDev;
    /**
     * pingNet and pingDev have no initializer, so both read 0 until set.
     */
    @SerializedName("pingNet")
    public int pingNet;
    /**
     * This is independent of AddOblatixSceneLog.bid. The constructor leaves it null until it is set.
     */
    @SerializedName("bid")
    public String bid;
    //ap模式是否是服务器连接AP
    @SerializedName("serverGoAp")
    public int serverGoAp = 0;
    /**
     * clickedBlue and manualClicked start at -1, as manualFoundAp does.
     */
    @SerializedName("clickedBlue")
    public int clickedBlue = -1;
    @SerializedName("manualClicked")
    public int manualClicked = -1;
    //手动配网是否找到ap
    @SerializedName("manualFoundAp")
    public int manualFoundAp = -1;
    //是否下发config给设备
    @SerializedName("sendToken")
    public int sendToken;

    /**
     * Fixes the event id to "app_device_add". The base class fills the device and app fields
     * during this super call.
     */
    public DeviceAddEvent() {
        super("app_device_add");
    }

    /**
     * The accessors below are plain reads and writes with no checks; fields without accessors are
     * used directly.
     */
    public int getConfigMode() {
        return configMode;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    /**
     * Returns -1 until setWifi5g runs, because of the field's initializer.
     */
    public int getWifi5g() {
        return wifi5g;
    }

    public void setWifi5g(int wifi5g) {
        this.wifi5g = wifi5g;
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

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    /**
     * Returns 0 until set; the unit is whatever the caller stores.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getAddResult() {
        return addResult;
    }

    public void setAddResult(int addResult) {
        this.addResult = addResult;
    }

    public int getWifiResult() {
        return wifiResult;
    }

    public void setWifiResult(int wifiResult) {
        this.wifiResult = wifiResult;
    }

    /**
     * Returns -1 until set, which separates "not checked" from an explicit 0.
     */
    public int getDeviceWifiFound() {
        return deviceWifiFound;
    }

    public void setDeviceWifiFound(int deviceWifiFound) {
        this.deviceWifiFound = deviceWifiFound;
    }

    public String getDevModel() {
        return devModel;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public String getDevSeries() {
        return devSeries;
    }

    public void setDevSeries(String devSeries) {
        this.devSeries = devSeries;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public int getApLoginStatus() {
        return apLoginStatus;
    }

    public void setApLoginStatus(int apLoginStatus) {
        this.apLoginStatus = apLoginStatus;
    }

    public int getApSendWifiInfo() {
        return apSendWifiInfo;
    }

    public void setApSendWifiInfo(int apSendWifiInfo) {
        this.apSendWifiInfo = apSendWifiInfo;
    }

    /**
     * Returns null until set, since ssid has no default.
     */
    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getBonjour() {
        return bonjour;
    }

    public void setBonjour(int bonjour) {
        this.bonjour = bonjour;
    }

    /**
     * Returns -1 until set, because emailHelp is initialized to -1.
     */
    public int getEmailHelp() {
        return emailHelp;
    }

    public void setEmailHelp(int emailHelp) {
        this.emailHelp = emailHelp;
    }

    public int getSpecialChar() {
        return specialChar;
    }

    public void setSpecialChar(int specialChar) {
        this.specialChar = specialChar;
    }

    public int getHasVerifyCode() {
        return hasVerifyCode;
    }

    public void setHasVerifyCode(int hasVerifyCode) {
        this.hasVerifyCode = hasVerifyCode;
    }

    public int getIsAutoLink() {
        return isAutoLink;
    }

    public void setIsAutoLink(int isAutoLink) {
        this.isAutoLink = isAutoLink;
    }

    public int getOfflineConfig() {
        return offlineConfig;
    }

    public void setOfflineConfig(int offlineConfig) {
        this.offlineConfig = offlineConfig;
    }

    /**
     * Returns the -1 default unchanged until setWifi_levenshtein runs.
     */
    public float getWifi_levenshtein() {
        return wifi_levenshtein;
    }

    public void setWifi_levenshtein(float wifi_levenshtein) {
        this.wifi_levenshtein = wifi_levenshtein;
    }

    public int getWifi_len() {
        return wifi_len;
    }

    public void setWifi_len(int wifi_len) {
        this.wifi_len = wifi_len;
    }

    /**
     * Returns -1 until set, as wifi_len does.
     */
    public int getWifiUserErr() {
        return wifiUserErr;
    }

    public void setWifiUserErr(int wifiUserErr) {
        this.wifiUserErr = wifiUserErr;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
}
