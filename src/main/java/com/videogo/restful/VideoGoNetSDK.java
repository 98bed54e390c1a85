package com.videogo.restful;

import android.text.TextUtils;

import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.model.v3.configuration.ClientConfigInfo;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;

import java.util.Calendar;
import java.util.List;

/**
 * The app's entry to the cloud API for the calls that have no repository of their own. The session
 * is the signed-in user's (LocalInfo) unless one was set here; requests go through the repositories.
 */
public class VideoGoNetSDK {
    private static volatile VideoGoNetSDK instance;

    public Calendar serverTime;
    public int squareChannelList;
    public String squareTopicList;
    public String sessionID;

    public static VideoGoNetSDK getInstance() {
        if (instance == null) {
            synchronized (VideoGoNetSDK.class) {
                if (instance == null) {
                    instance = new VideoGoNetSDK();
                }
            }
        }
        return instance;
    }

    public String getSessionID() {
        if (!TextUtils.isEmpty(sessionID)) {
            return sessionID;
        }
        return LocalInfo.getInstance().getSessionID();
    }

    /** The server's time as "yyyy-MM-dd HH:mm:ss": the last one the server gave, else this device's clock. */
    public String getServerTime() {
        return DateTimeUtil.convert19Time(serverTime != null ? serverTime : Calendar.getInstance());
    }

    public int getSquareChannelList() {
        return squareChannelList;
    }

    public String getSquareTopicList() {
        return squareTopicList;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String configList;
    public Boolean squareMessageRead;

    public String getConfigList() {
        return configList;
    }

    /** The client configuration value under key, from the copy kept when the configuration was loaded; null when none. */
    public String getConfigValue(String key) {
        List<ClientConfigInfo> configs = SystemConfigRepository.getClientConfigList().local();
        if (configs != null) {
            for (ClientConfigInfo config : configs) {
                if (config != null && TextUtils.equals(key, config.getConfigKey())) {
                    return config.getConfigValue();
                }
            }
        }
        return null;
    }

    public void setSquareMessageRead(Boolean squareMessageRead) {
        this.squareMessageRead = squareMessageRead;
    }

}
