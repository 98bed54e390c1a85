/*
 * Builds the page-flow event, typed "app_page_flow" through the parent constructor, whose fields
 * Gson writes under the short keys named in the annotations.
 */
package com.oblatix.ezvizlog;

import com.google.gson.annotations.SerializedName;

public class PageActionEvent extends CommonEvent {

    @SerializedName("page")
    public String page;

    @SerializedName("type")
    public int type;
    @SerializedName("st")
    public long st;
    @SerializedName(value = "stayTime")
    public long stayTime;
    @SerializedName(value = "did")
    public String deviceSerial;
    @SerializedName(value = "dm")
    public String deviceModel;

    public PageActionEvent(String page, int type) {
        super("app_page_flow");
        this.page = page;
        this.type = type;
    }

    public PageActionEvent(String page, int type, long stayTime) {
        super("app_page_flow");
        this.page = page;
        this.type = type;
        // The stay time goes into both st and stayTime, so both keys carry the same value; the
        // two-argument constructor leaves both at 0.
        this.st = this.stayTime = stayTime;
    }

    public void setDeviceInfo(String deviceSerial, String deviceModel) {
        this.deviceSerial = deviceSerial;
        this.deviceModel = deviceModel;
    }
}
