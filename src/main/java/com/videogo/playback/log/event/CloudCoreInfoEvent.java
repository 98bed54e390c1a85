/*
 * Analytics event, logged under the name "app_cloud_core_info", recording a device serial, channel
 * number and stay time, plus the app version name and the user ID read from LocalInfo when the
 * event is built. SerializedName fixes the JSON keys.
 */
package com.videogo.playback.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

public class CloudCoreInfoEvent extends CommonEvent {

    @SerializedName("did")
    public String did;

    @SerializedName("clv")
    public String clv;

    @SerializedName("cn")
    public int cn;

    @SerializedName("clt")
    public int clt;

    @SerializedName("uid")
    public String uid;

    @SerializedName("stayTime")
    public long stayTime;

    public CloudCoreInfoEvent(String deviceSerial, int channelNo, long stayTime) {
        super("app_cloud_core_info");
        did = deviceSerial;
        // Version and user are captured at construction, so an event built before login stores
        // whatever LocalInfo returns then.
        clv = CommonUtils.getVersionName(LocalInfo.getInstance().getContext());
        cn = channelNo;
        // clt is fixed at 3 for every instance.
        clt = 3;
        uid = LocalInfo.getInstance().getUserID();
        this.stayTime = stayTime;
    }
}
