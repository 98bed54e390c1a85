/*
 * Captures a snapshot of device state, typed "app_system_event", at construction. Network type,
 * model, hashed device identifier, music volume, notification state and CPU ABI are each read once
 * through Utils and PrivacyMethod and are not refreshed afterwards.
 */
package com.oblatix.ezvizlog;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.videogo.privacy.PrivacyMethod;

public class SystemEvent extends CommonEvent {
    @SerializedName("model")
    public String model;

    /**
     * 网络类型
     */
    @SerializedName("net")
    public String netType;

    @SerializedName("session")
    public String sessionId;

    /**
     * 系统事件：Action
     */
    @SerializedName("event")
    public String event;

    @SerializedName("did")
    public String device;

    @SerializedName("imei")
    public String imei;

    /**
     * 音量大小
     */
    @SerializedName("volume")
    public int volume;

    /**
     * 是否开启通知（0：关闭 1：开启 -1：获取失败）
     */
    @SerializedName("notification")
    public int notification;

    /**
     * 支持的CPU架构
     */
    @SerializedName("cpuabi")
    public String cpuabi;


    public SystemEvent(Context cxt, String event, String device, String session) {
        super("app_system_event");
        this.event = event;
        this.netType = Utils.getNetType(cxt);
        this.sessionId = session;
        this.model = PrivacyMethod.model();
        this.device = device;
        // Only the MD5 hex of the identifier is stored. getImei returns an empty string rather
        // than null when no identifier is available, so toMD5 always receives a string.
        this.imei = Utils.toMD5(Utils.getImei(cxt));
        volume = Utils.getStreamVolume(cxt);
        notification = Utils.isNotificationEnabled(cxt);
        this.cpuabi = Utils.getCPUABI();
    }
}
