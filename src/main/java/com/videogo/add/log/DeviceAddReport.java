/*
 * Gathers the diagnostics of one device-add attempt and sends them as a single DeviceAddEvent
 * through OblatixLog. A caller gets the shared object from getInstance and calls initTime when an
 * attempt starts. It then fills fields through the setters as configuration proceeds, and calls
 * report at the end. report copies the fields into the event, adds a special-character flag
 * derived from the Wi-Fi password and a carrier derived from netLocation, then resets the two
 * result flags. Integer flags use -1 for not recorded, and a few getters turn that into 0.
 */
package com.videogo.add.log;

import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.LogType;
import com.videogo.add.WifiConfigUtil;
import com.videogo.util.EncryptUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Device adding tracking point reporting class
 */
public class DeviceAddReport {

    // configuration method;
    public static final int CFG_MODE_SEARCH   = 0;
    public static final int CFG_MODE_SMART_CONFIG = 1;
    public static final int CFG_MODE_AP   = 2;
    public static final int CFG_MODE_SOUNDWAVE   = 3;
    public static final int CFG_MODE_WIRELESS   = 4;
    public static final int CFG_MODE_QRCODE   = 5;
    public static final int CFG_MODE_DEFAULT_AP = 6; // Factory default hotspot configuration through AP mode
    public static final int CFG_MODE_HC_AP = 7; // CFG_MOD_AP mode for zero consumption devices
    public static final int CFG_MODE_DEVICE_SCAN_AP = 8; // Devices scan for hotspots, and configuration is similar to CFG_MODE_QRCODE
    public static final int CFG_MODE_SIM_CARD = 9;// The device is configured in SIM card mode
    public static final int CFG_MODE_JOIN_MESH = 10; //  Device configured with mesh
    /**
     * Codes 0 through 11 are the values expected in configMode; report passes configMode to the
     * event as set, without checking it against this list.
     */
    public static final int CFG_MODE_DISTRIBUTION_DEVICE_BETWEEN = 11; // Device room transfer

    /**
     * Milliseconds since the epoch, set by initTime; it stays 0 until initTime runs.
     */
    public long    startTime   = 0;
    // default -1, 0: fail, 1: succeed
    public String  devSeries   ; // device serial number
    public String  devModel    ; // device type
    public String  devVersion  ; // device version number
    public String ssid;
    public String wifiPassword;
    public String mac;
    public String speed;
    public String strength;
    public String carrier;//运营商
    public String wifimd5;// wifi 身份标识
    public String  devLBSIp    ; // device IP

    public static String AES_SEED_WIFI     = EncryptUtils.SHA256.digest("aes_seed_wifi");

    /**
     * Each int flag below starts at -1, meaning not recorded; report sends whatever value is held,
     * -1 included.
     */
    public int apLoginStatus = -1; // mobile phone terminal succeeded/failed connect device SSID
    public int apSendWifiInfo = -1; // whether the mobile phone terminal sends WIFI information to the device
    public int offlineConfig = -1; //Whether to support offline network configuration
    public int configMode = -1; //current network configuration
    public int wifiResult = -1; // succeeded/failed to transfer wifi information
    public int addResult = -1; // add success Failure
    public int hasVerifyCode = -1; // has verification code
    public int bonjour       = -1;
    public int wifi5g        = -1;
    public int emailHelp        = -1;// whether the data source for remote help is email
    public int deviceWifiFound        = -1;// whether the device WiFi can be found in APP
    public int isAutoLink     = -1;//Whether to reconnect to the hotspot
    /**
     * Set only by setWifiInfo, to a score between 0 and 1; initTime does not reset it, so it keeps
     * the last computed value.
     */
    public float wifiLevenshtein = -1;//Wi-Fi similarity
    public int wifiLen = -1;//wifi password length
    public int wifiUserErr = -1;//wifi user or password incorrect
    public int wifiCount = -1;//number of wifi in the list
    public int apGetWifiInfo = -1;//device return wifi
    public int doorAuth = -1;//Whether to have door authorization
    public int smartConfigCount = -1;//Number of devices under smartConfigCount exists
    public int apConfigCount = -1; //number of Ap Configure
    public int wifiPwdErr = -1;//wifi password error
    public int wifiComplex = -1;//wifi high complexity
    public int serverGoAp = -1;//Cloud device
    public int sendToken = -1;//  sendToken
    public int pingDev = -1;//whether the network is communicating with the device
    public int pingNet = -1;//Whether the network can communicate with the extranet
    public String netLocation = "";//Network location
    public String devBetweenError;//Error message when adding the device to the room
    public int manualClicked = -1;//The application actively obtains the device hotspot
    public int clickedBlue = -1;//click device transfer
    public int manualFoundAp = -1;//Successfully obtain the device hotspot


    public DeviceAddReport() {
    }
    /**
     * Lazily creates one shared instance on the first call and returns that same object
     * afterwards; the public constructor and the public instance field still let callers make or
     * replace instances.
     */
    public static DeviceAddReport getInstance() {
        if (instance == null) {
            instance = new DeviceAddReport();
        }
        return instance;
    }

    public static DeviceAddReport instance = null;

    public long getStartTime() {
        return startTime;
    }

    public int getDeviceWifiFound(){
        return deviceWifiFound;

    }
    /**
     * Maps the unset -1, and any zero or negative count, to 0, so callers read 0 for an AP
     * configure count never recorded; report sends the raw field instead.
     */
    public int getAC() {
        int i = apConfigCount;
        if (i <= 0) {
            return 0;
        }
        return i;
    }

    public int getApGetWifiInfo(){
        return apGetWifiInfo;
    }

    public String getCarrier() {
        return carrier;
    }

    /**
     * True only when text is non-empty and holds nothing but ASCII letters, digits and '-'. An
     * empty string gives false.
     */
    public static boolean isNoSpecialChar(String text) throws PatternSyntaxException {
        // The '-' at the end of the character class is a literal hyphen, not a range.
        String regex = "^[A-Za-z0-9-]+$";
        return Pattern.compile(regex).matcher(text).matches();
    }

    public int getSendToken() {
        return sendToken;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public String getNetLocation() {
        return netLocation;
    }

    public String getDevBetweenError() {
        return devBetweenError;
    }
    public int getWifiCount(){return wifiCount;}

    public int getIsAutoLink() {
        return isAutoLink;
    }

    public int getConfigMode() {
        return configMode;
    }

    /**
     * Clamps negatives to 0 but returns 0 and positive values as stored, so the unset -1 reads as
     * 0.
     */
    public int getWifiUserErr(){
        int i  = wifiUserErr;
        if(i<0){
            return 0;
        }
        return i;
    }

    public int getWifiPwdErr(){
        return wifiPwdErr;
    }

    public int getWifiComplex(){return wifiComplex;}

    public int getEmailHelp(){
        return emailHelp;
    }

    public int getDoorAuth() {
        return doorAuth;
    }

    /**
     * Same clamping as getAC, applied to smartConfigCount.
     */
    public int getSC() {
        int i = smartConfigCount;
        if (i <= 0) {
            return 0;
        }
        return i;
    }

    public int getWifi5g() {
        return wifi5g;
    }

    public int getServerGoAp(){
        return serverGoAp;
    }

    public String getWifimd5() {
        return wifimd5;
    }

    public int getPingDev() {
        return pingDev;
    }

    public int getPingNet() {
        return pingNet;
    }

    public int getManualFoundAp() {
        return manualFoundAp;
    }


    public void setBonjour(int bonjour) {
        this.bonjour = bonjour;
    }

    /**
     * initTime does not reset any of these five fields, so they carry over across attempts until
     * this is called again.
     */
    public void setDeviceInfo(String devSeries, String devModel, String devVersion,int hasVerifyCode, int offlineConfig) {
        this.devSeries = devSeries;
        this.devModel = devModel;
        this.devVersion = devVersion;
        this.hasVerifyCode = hasVerifyCode;
        this.offlineConfig = offlineConfig;
    }

    public void setApLoginStatus(int apLoginStatus) {
        this.apLoginStatus = apLoginStatus;
    }

    public void setApSendWifiInfo(int apSendWifiInfo) {
        this.apSendWifiInfo = apSendWifiInfo;
    }

    public void setWifiResult(int wifiResult) {
        this.wifiResult = wifiResult;
    }

    public void setAddResult(int addResult) {
        this.addResult = addResult;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public void setWifi5g (int wifi5g) {
        this.wifi5g = wifi5g;
    }

    public void setEmailHelp(int emailHelp){
        this.emailHelp = emailHelp;
    }

    public void setWifimd5(String wifimd5) {
        this.wifimd5 = wifimd5;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setWifiCount(int i){
        this.wifiCount = i;
    }

    /**
     * Example: speed 72 and strength -45 are stored as the strings "72Mbps" and "-45dBm".
     */
    public void setWifiInfo(String ssid, String mac, int speed, int strength, String wifiPassword) {
        this.ssid = ssid;
        this.mac = mac;
        this.speed = speed + "Mbps";
        this.strength = strength + "dBm";
        this.wifiPassword = wifiPassword;

        /** wifi password similarity */
        this.wifiLevenshtein = LeveshteinUtil.levenshtein(WifiConfigUtil.getLastRealConfigWifiPassword(ssid), wifiPassword);

        // wifiLen is 0 for a null or empty password, otherwise its character count; the similarity
        // above compares the password WifiConfigUtil.getLastRealConfigWifiPassword returns for
        // this ssid with the new one, so an exact match scores 1.
        this.wifiLen = TextUtils.isEmpty(wifiPassword)?0:wifiPassword.length();
    }

    public void setWifiUserErr(int i){
        this.wifiUserErr = i;
    }

    public void setWifiPwdErr(int i){
        this.wifiPwdErr = i;
    }

    public void setWifiComplex(int i){
        this.wifiComplex = i;
    }

    public void setDoorAuth(int i){
        this.doorAuth = i;
    }

    public void setAC(int i){
        this.apConfigCount = i;
    }

    public void setSC(int i){
        this.smartConfigCount = i;
    }

    public void setApGetWifiInfo(int i){
        this.apGetWifiInfo = i;
    }

    public void setSSid(String ssid) {
        this.ssid = ssid;
    }

    public void setDeviceWifiFound(int deviceWifiFound) {
        this.deviceWifiFound = deviceWifiFound;
    }

    public void setIsAutoLink(int isAutoLink) {
        this.isAutoLink = isAutoLink;
    }

    public void setDevLBSIp(String devLBSIp) {
        this.devLBSIp = devLBSIp;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public void setServerGoAp(int serverGoAp) {
        this.serverGoAp = serverGoAp;
    }


    public void setSendToken(int sendToken) {
        this.sendToken = sendToken;
    }

    public void setPingDev(int pingDevSuccess) {
        this.pingDev = pingDevSuccess;
    }

    public void setPingNet(int pingNetSuccess) {
        this.pingNet = pingNetSuccess;
    }

    public void setNetLocation(String netLocation) {
        this.netLocation = netLocation;
    }

    public void setDevBetweenError(String devBetweenError) {
        this.devBetweenError = devBetweenError;
    }

    public void setManualClicked(int ac) {
        this.manualClicked = ac;
    }

    public void setClickedBlue(int i){
        this.clickedBlue = i;
    }

    public void setManualFoundAp(int i){
        this.manualFoundAp = i;
    }


    /**
     * Starts a new attempt: stamps startTime and resets the per-attempt flags to -1 and strings to
     * ""; the values from setDeviceInfo, configMode, bonjour, serverGoAp, carrier, wifimd5,
     * wifiPassword, wifiLevenshtein and wifiLen keep whatever they held.
     */
    public void initTime() {
        this.startTime = System.currentTimeMillis();
        this.wifiResult = -1;
        this.addResult = -1;
        this.apLoginStatus = -1;
        this.apSendWifiInfo = -1;
        this.ssid = "";
        this.mac = "";
        this.speed = "";
        this.strength = "";
        this.isAutoLink = -1;
        this.wifi5g = -1;
        this.emailHelp = -1;
        this.deviceWifiFound = -1;
        this.wifiUserErr = -1;
        this.wifiCount = -1;
        this.apGetWifiInfo = -1;
        this.doorAuth = -1;
        this.smartConfigCount = -1;
        this.apConfigCount = -1;
        this.wifiPwdErr = -1;
        this.wifiComplex = -1;
        this.devBetweenError = "";
        this.pingDev = -1;
        this.pingNet = -1;
        this.netLocation = "";
        this.clickedBlue = -1;
        this.manualClicked = -1;
        this.devLBSIp = "";
        this.manualFoundAp = -1;
        this.sendToken = -1;
    }

    public void clear() {
    }

    /**
     * Builds one DeviceAddEvent from the current field values and logs it with LogType.INSTANT;
     * call it after the setters for the attempt have run.
     */
    public void report() {
        DeviceAddEvent event = new DeviceAddEvent();
        event.setStartTime(startTime);
        event.setDevSeries(devSeries);
        event.setDevModel(devModel);
        event.setDevVersion(devVersion);
        event.setApLoginStatus(apLoginStatus);
        event.setApSendWifiInfo(apSendWifiInfo);
        event.setOfflineConfig(offlineConfig);
        event.setConfigMode(configMode);
        event.setWifiResult(wifiResult);
        event.setAddResult(addResult);
        event.setSsid(ssid);
        event.setMac(mac);
        event.setSpeed(speed);
        event.setStrength(strength);
        event.setHasVerifyCode(hasVerifyCode);
        // The bid comes from AddOblatixSceneLog rather than from any field of this object.
        event.setBid(AddOblatixSceneLog.getBid());
        event.setBonjour(bonjour);
        event.setWifi5g(wifi5g);
        event.setEmailHelp(emailHelp);
        event.setDeviceWifiFound(deviceWifiFound);
        event.setWifi_levenshtein(wifiLevenshtein);
        event.setWifi_len(wifiLen);
        event.setWifiUserErr(wifiUserErr);
        event.wifiCount = wifiCount;
        event.apGetWifiInfo = apGetWifiInfo;
        event.doorAuth = doorAuth;
        // The event names the two counts SC and AC; the raw fields go out, so unset counts are
        // sent as -1, unlike what getSC and getAC return.
        event.SC = smartConfigCount;
        event.AC = apConfigCount;
        event.wifiPwdErr = wifiPwdErr;
        event.wifiComplex = wifiComplex;
        event.serverGoAp = serverGoAp;
        event.devBetweenError = devBetweenError;
        event.pingDev = pingDev;
        event.pingNet = pingNet;
        event.netLocation = netLocation;
        event.manualClicked = manualClicked;
        event.clickedBlue = clickedBlue;
        event.manualFoundAp = manualFoundAp;
        event.devLBSIp = devLBSIp;
        event.sendToken = sendToken;
        try{
            // specialChar is 0 when the password holds only ASCII letters, digits and '-', and 1
            // otherwise, including an empty password since the pattern needs at least one
            // character; a null password makes Pattern.matcher throw NullPointerException, which
            // the catch turns into -1.
            boolean ns =  isNoSpecialChar(wifiPassword);
            event.setSpecialChar(ns?0:1);
        } catch (Exception e) {
            e.printStackTrace();
            event.setSpecialChar(-1);
        }

        // The event's carrier is derived from netLocation through ISPUtil.getISP and turned into a
        // String by the "" prefix; this object's carrier field is not copied, and an empty
        // netLocation leaves setCarrier uncalled.
        if (!TextUtils.isEmpty(netLocation)) {
            event.setCarrier("" + ISPUtil.getISP(netLocation));
        }

        event.setIsAutoLink(isAutoLink);
        OblatixLog.log(event, LogType.INSTANT);

        // Only the two result flags are reset after sending, so a later report without new results
        // carries -1 for them while every other field repeats its previous value.
        wifiResult = -1;
        addResult = -1;
    }

}
