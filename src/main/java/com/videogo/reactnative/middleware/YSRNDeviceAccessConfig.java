/*
 * Finds the React Native module package for a device page, card or message page by building the
 * key category + "_" + suffix and scanning the static package list. For example, category "C" with
 * suffix "listCard" gives the key "C_listCard". The list is set with setPakages, and each lookup
 * method returns null for null input, a null list or no match.
 */
package com.videogo.reactnative.middleware;

import android.text.TextUtils;

import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;

import java.util.ArrayList;
import java.util.List;

public class YSRNDeviceAccessConfig {
    public static List<YSRNModulePakageInfo> pakages = new ArrayList<>();

    public static YSRNModulePakageInfo cardView(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        return findModulePackage(deviceInfo.getDeviceCategory(), "listCard");
    }

    public static YSRNModulePakageInfo detailPageViewController(DeviceInfo deviceInfo) {

        if (deviceInfo == null) {
            return null;
        }
        return findModulePackage(deviceInfo.getDeviceCategory(),"detailPage");
    }

    public static YSRNModulePakageInfo addSetupPageViewController(String deviceCategory) {
        if (TextUtils.isEmpty(deviceCategory)) {
            return null;
        }
        return findModulePackage(deviceCategory,"addSetupPage");
    }

    public static YSRNModulePakageInfo messageDetailPageViewController(AlarmMessage alarmMessage) {
        if (alarmMessage == null) {
            return null;
        }
        // The alarm type number is turned into a string and used as the category, so alarm types
        // share the same key scheme as device categories.
        return findModulePackage(alarmMessage.getAlarmType() + "","msgDetailPage");
    }

    public static YSRNModulePakageInfo addGuidePageViewController(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        return findModulePackage(deviceInfo.getDeviceCategory(),"addGuidePage");
    }

    public static void setPakages(List<YSRNModulePakageInfo> mPakages) {
        // Keeps the given list reference and makes no copy, so later changes to the caller's list
        // change what lookups see.
        pakages = mPakages;
    }

    public static YSRNModulePakageInfo findModulePackage(String category, String postFix) {
        // A null category becomes the text "null" here, giving a key such as "null_detailPage"
        // rather than an exception.
        String key = category + "_" + postFix;
        if (null == pakages) {
            return null;
        }
        // Returns the first entry whose key matches, so any later duplicates are never found. Any
        // null entry in the list throws when it is checked.
        for (YSRNModulePakageInfo pakage1 : pakages) {

            if (key.equals(pakage1.getRnKey())) {
                return pakage1;
            }
        }
        return null;
    }
}
