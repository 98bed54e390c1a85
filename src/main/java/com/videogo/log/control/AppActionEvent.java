package com.videogo.log.control;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;

/**
 * A user action (a tap on a control), by its action id, serialized under the event name
 * "app_action".
 */
public class AppActionEvent extends CommonEvent {
    @SerializedName("key")
    public int key;

    @SerializedName("did")
    public String deviceSerial;
    @SerializedName("dm")
    public String deviceModel;

    public AppActionEvent(int key) {
        super("app_action");
        this.key = key;
    }

    /** The device of the page the action was taken on. */
    public void setDeviceInfo(String deviceSerial, String deviceModel) {
        this.deviceSerial = deviceSerial;
        this.deviceModel = deviceModel;
    }
}
