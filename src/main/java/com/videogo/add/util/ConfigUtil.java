package com.videogo.add.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.videogo.add.AutoWifiLineConnectPrepareActivity;
import com.videogo.add.ChooseDeviceConfigModeActivity;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.add.wificonnecter.WiFi;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LocalInfo;

import java.util.List;

import org.parceler.Parcels;

public class ConfigUtil {

    /**
     * Returns 1 if any scan result matches ssid and 0 if none does. It returns -2 when the scan
     * list is null or empty, and -3 when getting the service or the results throws.
     */
    public static int ApExist(String ssid) {
        try {
            WifiManager wifiMgr = (WifiManager) LocalInfo.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // get WiFi scan results
            List<ScanResult> results = PrivacyMethod.getScanResults(wifiMgr);
            // An empty scan is kept apart from a miss, so a caller can tell "no scan data" (-2)
            // from "not found" (0).
            if (results == null || results.size() <= 0) {
                return -2;
            }

            for (ScanResult result : results) {
                if (WiFi.isSsidEquals(ssid, result.SSID, false)) {
                    return 1;
                }
            }
            return 0;
        } catch (Exception e) {
            return -3;
        }
    }

    /**
     * A null info counts as false; otherwise the result is true only for supportApMode 2.
     */
    public static boolean isDefaultAP(DeviceConfigInfo info){
        if(info == null){
            return false;
        }

        if(info.getSupportApMode() == 2){
            return true;
        }
        return false;
    }


    /**
     * Both conditions are required: a non-empty device version already recorded in
     * DeviceAddReport, and supportApModeScanWifi of 2.
     */
    public static boolean isScanAP(DeviceConfigInfo info){
        if(info == null){
            return false;
        }

        if(!TextUtils.isEmpty(DeviceAddReport.getInstance().getDevVersion()) && info.getSupportApModeScanWifi() == 2){
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: a serial starting with HAP, then entry 6, then a null config (false),
     * then the modes. With serial "X1", entry 0 and supportApMode 2, model "DS-A" gives true but
     * model "CS-A" gives false. supportApMode 3 gives true for any model.
     */
    public static boolean isHcAPconfig(String sn, String deviceModel, DeviceConfigInfo deviceConfigInfo){
        if(!TextUtils.isEmpty(sn) && sn.startsWith("HAP")){
            return true;
        }else if(AddStaticPrama.entry == 6){
            return true;
        }else if(deviceConfigInfo == null){
            return false;
        }else {
            return deviceConfigInfo.getSupportApMode() == 3
                    || (!TextUtils.isEmpty(deviceModel) && deviceModel.startsWith("DS-") && deviceConfigInfo.getSupportApMode() == 2);
        }
    }

    /**
     * The HC check comes first, so an HC device goes to AutoWifiNetConfigActivity even if it
     * reports wired only. Only the wired and chooser branches finish the calling activity.
     */
    public static void jumpPrepareNext(Activity activity, DeviceConfigInfo info, Bundle bundle) {
        if(isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5, AddStaticPrama.mDeviceType, info)){   //HC ap only
            AutoWifiNetConfigActivity.lunch(activity, bundle, null);
        }else if(info != null && (info.getSupportApMode() == 2 || info.getSupportWifi() == 3)){  //ap or wifi
            AutoWifiNetConfigActivity.lunch(activity, bundle, null);
        }else if(info != null && info.getSupportWired() == 1){  //wired only
            Intent intent = new Intent(activity, AutoWifiLineConnectPrepareActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(info));
            activity.startActivity(intent);
            activity.finish();
        }else {   //无能力集上报，用户手选
            // The chooser gets the flow bundle and, when present, the config info, so that the
            // user can pick a mode by hand.
            Intent intent = new Intent(activity, ChooseDeviceConfigModeActivity.class);
            intent.putExtras(bundle);
            if(info != null){
                intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(info));
            }
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
