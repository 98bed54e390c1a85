/*
 * Event record passed to BaseEvent under the name "app_full_action". Gson writes it with short
 * JSON keys: an app key that defaults to "videogo", a device model and serial, an int type, and an
 * xpath string. Every field is public and also has a plain getter and setter.
 */
package com.videogo.yssdk.log;

import com.oblatix.ezvizlog.BaseEvent;
import com.google.gson.annotations.SerializedName;

public class AppFullAction extends BaseEvent {
    @SerializedName("appKey")
    public String appKey = "videogo";

    @SerializedName("dm")
    public String deviceModel;

    @SerializedName("did")
    public String deviceSerial;

    @SerializedName("type")
    public int type;

    @SerializedName("xpath")
    public String xpath;

    public AppFullAction() {
        super("app_full_action");
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceSerial() {
        return this.deviceSerial;
    }

    public int getType() {
        return this.type;
    }

    public String getXpath() {
        return this.xpath;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }
}
