/*
 * Turns a JSON string into a biz name plus an entry string and eib flag for each of four sections:
 * card, settings, after and detail.
 */
package com.videogo.ysmp.data.model;

import com.videogo.ysmp.core.ExceptionHandler;

import org.json.JSONObject;

/**
 * 入口配置信息
 */
public class EntryConfigInfo {

    public String biz;
    /**
     * 自定义卡片
     */
    public String customCardEntry;
    /**
     * 设置
     */
    public String settingsEntry;
    public String afterEntry;
    /**
     * rn详情
     */
    public String detailEntry;

    /**
     * Each flag stays false unless its section exists and sets eib to true.
     */
    public boolean useEibCard;
    public boolean useEibSetting;
    public boolean useEibAfter;
    public boolean useEibDetail;

    public static EntryConfigInfo parse(String result) {
        EntryConfigInfo info = new EntryConfigInfo();
        try {
            JSONObject json = new JSONObject(result);
            info.biz = json.getString("rn_name");
            // config holds its JSON as a string value, so it is parsed a second time.
            JSONObject config = new JSONObject(json.getString("config"));
            // A missing or null section leaves its entry null; a present one without entry gives
            // an empty string.
            if (!config.isNull("card")) {
                info.customCardEntry = config.getJSONObject("card").optString("entry");
                info.useEibCard = config.getJSONObject("card").optBoolean("eib");
            }
            if (!config.isNull("settings")) {
                info.settingsEntry = config.getJSONObject("settings").optString("entry");
                info.useEibSetting = config.getJSONObject("settings").optBoolean("eib");
            }
            if (!config.isNull("after")) {
                info.afterEntry = config.getJSONObject("after").optString("entry");
                info.useEibAfter = config.getJSONObject("after").optBoolean("eib");
            }
            if (!config.isNull("detail")) {
                info.detailEntry = config.getJSONObject("detail").optString("entry");
                info.useEibDetail = config.getJSONObject("detail").optBoolean("eib");
            }
        } catch (Exception e) {
            // Any failure, such as missing rn_name, stops parsing; fields already set keep their
            // values and the object is still returned.
            ExceptionHandler.handleException(e);
        }
        return info;
    }
}
