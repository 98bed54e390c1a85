/*
 * Rewrites alarm picture addresses received in a push into download URLs that carry the alarm id
 * and the current session id, and stores them on the AlarmLogInfoEx's AlarmMessage. Two source
 * forms are recognised: one containing "/p/", and one split at "/c/" into a host and a code that
 * becomes a susdownload query. Anything else is passed through. The single-picture method also
 * sets the encryption flag and the video marker. The group method reuses its result as the first
 * entry, so it must run after it.
 */
package com.videogo.alarm;

import android.text.TextUtils;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 生成报警图片的URL
 */
public class AlarmPicUrlManager {
    public static void getAlarmPicUrlFromPush(String alarmId, String alarmPicUrl,
                                              AlarmLogInfoEx alarmLogInfoEx) {
        // Empty input leaves picUrl and the encryption flag untouched.
        if (TextUtils.isEmpty(alarmPicUrl)) {
            return;
        }
        LogUtil.infoLog("AlarmPicUrlManager", alarmPicUrl);
        String sessionId = VideoGoNetSDK.getInstance()
                .getSessionID();
        boolean encrypt = false;
        //判断是否加密，加密图片url后面会添加"_e"
        if (alarmPicUrl.length() > 2 && alarmPicUrl.endsWith("_e")) {
            encrypt = true;
            // The length check before this keeps at least one character after removing the
            // two-character suffix.
            alarmPicUrl = alarmPicUrl.substring(0, alarmPicUrl.length() - 2);
        }
        String AlarmPicUrl = null;
        if (alarmPicUrl.contains("/p/")) {
            if (alarmPicUrl.contains("://")) {
                AlarmPicUrl = alarmPicUrl + "_" + alarmId + "_" + sessionId;
            } else {
                AlarmPicUrl = "https://" + alarmPicUrl + "_" + alarmId + "_" + sessionId;
            }
        } else {
            String picHost = null;
            String susCode = null;
            int index;
            index = alarmPicUrl.indexOf("/c/");
            // index > 1 needs at least two characters of host before "/c/". Otherwise both parts
            // stay null and the address is not rewritten.
            if (index > 1) {
                picHost = alarmPicUrl.substring(0, index);
                susCode = alarmPicUrl.substring(index + 3);
            }
            if (picHost != null && susCode != null) {
                String sessionEncode = null;
                try {
                    sessionEncode = URLEncoder.encode("SUS_SESSION_PREFIX_PLACEHOLDER", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String downloadURL =
                        picHost + "/api/cloud?method=susdownload" + "&sus=" + susCode + "_" + alarmId + "_" + sessionId + "&session="
                                + sessionEncode +
                                sessionId;
                if (downloadURL.contains("://")) {
                    AlarmPicUrl = downloadURL;
                } else {
                    AlarmPicUrl = "https://" + downloadURL;
                }
            }
        }
        // Addresses that were not rewritten keep their stripped form, and can still be flagged as
        // encrypted by an isEncrypted=1 query part.
        if (AlarmPicUrl == null) {
            if(alarmPicUrl.contains("isEncrypted=1")){
                encrypt = true;
            }
        } else {
            alarmPicUrl = AlarmPicUrl;
        }
        if(alarmLogInfoEx.getAlarmVideoFlag() == 1) {
            String connectionDevice = "isDevVideo=1";
            StringBuilder alarmPicUrlSb = new StringBuilder();
            // Uses & when the URL already has a query, and ? otherwise.
            alarmPicUrlSb.append(alarmPicUrl).append(alarmPicUrl.contains("?")?"&":"?").append(connectionDevice);
            alarmPicUrl = alarmPicUrlSb.toString();
        }
        alarmLogInfoEx.getAlarmMessage().setPicUrl(alarmPicUrl);
        // getAlarmMessage is dereferenced without a check, so the AlarmMessage must already exist.
        alarmLogInfoEx.setAlarmIsEncyption(encrypt);
        LogUtil.infoLog("AlarmPicUrlManager", "AlarmPicUrl=" + alarmLogInfoEx.getAlarmMessage().getPicUrl());
    }

    /**
     * 初始化图片组信息
     */
    public static void getAlarmPicUrlGroupFromPush(String alarmId, String alarmPicUrlGroup,
                                                   AlarmLogInfoEx alarmLogInfoEx) {
        if (TextUtils.isEmpty(alarmPicUrlGroup)) {
            return;
        }
        LogUtil.infoLog("AlarmPicUrlManager", alarmPicUrlGroup);
        // Input entries are separated by ";" while the stored group is joined with ",". For
        // example, "a/p/1;b/p/2" yields three entries: the existing picUrl followed by the two
        // rewritten ones.
        String [] urlList = alarmPicUrlGroup.split(";");
        String [] tempUrlList = new String[urlList.length + 1];
        // Slot 0 is the single picture already set, which may be null or carry the isDevVideo
        // suffix.
        tempUrlList[0] = alarmLogInfoEx.getAlarmMessage().getPicUrl();
        String sessionId = VideoGoNetSDK.getInstance()
                .getSessionID();
        String alarmPicUrl = null;
        for (int i = 0; i < urlList.length; i++) {
            alarmPicUrl = urlList[i];
            //判断是否加密，加密图片url后面会添加"_e"
            if (alarmPicUrl.length() > 2 && alarmPicUrl.endsWith("_e")) {
                // Unlike the single-picture path, the "_e" suffix is only stripped here. No
                // encryption flag is recorded per entry, and isDevVideo is not appended.
                alarmPicUrl = alarmPicUrl.substring(0, alarmPicUrl.length() - 2);
            }
            if (alarmPicUrl.contains("/p/")) {
                if (alarmPicUrl.contains("://")) {
                    alarmPicUrl = alarmPicUrl + "_" + alarmId + "_" + sessionId;
                } else {
                    alarmPicUrl = "https://" + alarmPicUrl + "_" + alarmId + "_" + sessionId;
                }
            } else {
                String picHost = null;
                String susCode = null;
                int index;
                index = alarmPicUrl.indexOf("/c/");
                if (index > 1) {
                    picHost = alarmPicUrl.substring(0, index);
                    susCode = alarmPicUrl.substring(index + 3);
                }
                if (picHost != null && susCode != null) {
                    String sessionEncode = null;
                    try {
                        sessionEncode = URLEncoder.encode("SUS_SESSION_PREFIX_PLACEHOLDER", "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String downloadURL =
                            picHost + "/api/cloud?method=susdownload" + "&sus=" + susCode + "_" + alarmId + "_" + sessionId + "&session="
                                    + sessionEncode +
                                    sessionId;
                    if (downloadURL.contains("://")) {
                        alarmPicUrl = downloadURL;
                    } else {
                        alarmPicUrl = "https://" + downloadURL;
                    }
                }
            }
            // Entries matching neither form are stored as given, minus any "_e".
            tempUrlList[i + 1] = alarmPicUrl;
        }

        StringBuilder alarmPicUrlGroupSb = new StringBuilder();
        if (tempUrlList.length > 0) {
            for (int i = 0; i < tempUrlList.length; i++) {
                alarmPicUrlGroupSb.append(tempUrlList[i]);
                if(i < tempUrlList.length - 1){
                    alarmPicUrlGroupSb.append(",");
                }
            }
        }
        alarmPicUrlGroup = alarmPicUrlGroupSb.toString();
        alarmLogInfoEx.getAlarmMessage().setPicUrlGroup(alarmPicUrlGroup);
    }
}
