/*
 * Log event for the result of fetching the dynamic React Native configuration; the annotations
 * give res and errCode their JSON names for Gson.
 */
package com.videogo.reactnative.log;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;

/**
 * RN 动态配置拉取结果上报: res 为结果, errCode 为错误码
 */
public class RnDynamicConfigError extends CommonEvent {

    @SerializedName("res")
    private long res;

    @SerializedName("errCode")
    private long errCode;

    public RnDynamicConfigError() {
        // Both numeric fields stay 0 until their setters are called.
        super("rn_dynamic_config");
    }

    public void setRes(long res) {
        this.res = res;
    }

    public void setErrCode(long errCode) {
        this.errCode = errCode;
    }
}
