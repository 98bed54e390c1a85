/*
 * Analytics event logged under the name "app_cloud_repeat_play_info", carrying a device serial,
 * channel and three other values under the serialized keys shown, with two string keys optional.
 */
package com.videogo.playback.log.event;

import com.oblatix.ezvizlog.CommonEvent;
import com.google.gson.annotations.SerializedName;

public class SnackBarEvent extends CommonEvent {

    @SerializedName("did")
    public String did;

    @SerializedName("cn")
    public int cn;

    @SerializedName("frc")
    public int frc ;

    @SerializedName("fbt")
    public String fbt;

    @SerializedName("fet")
    public String fet;

    @SerializedName("ic")
    public int ic ;

    public SnackBarEvent(String did, int cn, int frc, String fbt, String fet, int ic) {
        super("app_cloud_repeat_play_info");
        this.did = did;
        this.cn = cn;
        this.frc = frc;
        this.fbt = fbt;
        this.fet = fet;
        this.ic = ic;
    }

    /**
     * Shorter form leaves fbt and fet null.
     */
    public SnackBarEvent(String did, int cn, int frc, int ic) {
        super("app_cloud_repeat_play_info");
        this.did = did;
        this.cn = cn;
        this.frc = frc;
        this.ic = ic;
    }
}
