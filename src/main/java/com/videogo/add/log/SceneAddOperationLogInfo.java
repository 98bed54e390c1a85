/*
 * Adds to the scene operation log record the same three device-add strings as the error record,
 * serialized by Gson as admode, configMode and wifiCount, with wifiCount held as a String.
 */
package com.videogo.add.log;

import com.google.gson.annotations.SerializedName;
import com.videogo.log.scene.SceneOperationLogInfo;

/**
 * Subcategory information from scene logs
 */

public class SceneAddOperationLogInfo extends SceneOperationLogInfo {
    public SceneAddOperationLogInfo() {
    }

    /**
     * 添加模式，QRCode/LAN/AP/Wave
     */
    @SerializedName(value = "admode")
    public String addDeviceMode;

    @SerializedName(value = "configMode")
    public String configMode;

    @SerializedName(value = "wifiCount")
    public String wifiCount;

}
