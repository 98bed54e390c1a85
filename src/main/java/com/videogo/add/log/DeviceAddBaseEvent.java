/*
 * Holds the fields shared by device-add analytics events, each filled once when the object is
 * built: client type, OS version, brand and model, and app and client version. Both version fields
 * read the context held by LocalInfo, so building an event depends on LocalInfo already holding a
 * context. The serialized-name annotations fix the JSON keys that Gson writes.
 */
package com.videogo.add.log;

import android.os.Build;

import com.oblatix.ezvizlog.CommonEvent;
import com.oblatix.ezvizlog.Utils;
import com.google.gson.annotations.SerializedName;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LocalInfo;

public class DeviceAddBaseEvent extends CommonEvent {

    @SerializedName("clientType")
    public int clientType = 13;
    //操作系统版本
    @SerializedName("osVer")
    public String osVer = "Android " + Build.VERSION.RELEASE;
    @SerializedName("osBrand")
    public String osBrand = PrivacyMethod.brand();
    @SerializedName("osModel")
    public String osModel = PrivacyMethod.model();
    @SerializedName("appVer")
    public String appVer = Utils.getVersionName(LocalInfo.getInstance().getContext());
    @SerializedName("clientVer")
    public String clientVer = Utils.getVersionName(LocalInfo.getInstance().getContext());

    /**
     * The event id is passed to CommonEvent unchanged.
     */
    public DeviceAddBaseEvent(String eventId) {
        super(eventId);
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getOsBrand() {
        return osBrand;
    }

    public void setOsBrand(String osBrand) {
        this.osBrand = osBrand;
    }

    public String getOsModel() {
        return osModel;
    }

    public void setOsModel(String osModel) {
        this.osModel = osModel;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }
}
