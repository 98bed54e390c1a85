/*
 * Describes the ad-close report event for the logging library. The constructor hands CommonEvent
 * the key app_ad_close_report and fills the Gson-named fields, adding the app version, the client
 * type and the signed-in user's id at build time.
 */
package com.videogo.statistics;

import com.oblatix.ezvizlog.CommonEvent;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.Utils;
import com.google.gson.annotations.SerializedName;
import com.videogo.util.LocalInfo;

public class AdReasonEvent extends CommonEvent {

    @SerializedName("adp")
    public int adp = 0;

    @SerializedName("adid")
    public String adid = "";

    @SerializedName("rct")
    public int rct = 0;

    /**
     * Read once when the event is built, from whatever context OblatixLog holds at that moment.
     */
    @SerializedName("appVer")
    public String appVer = Utils.getVersionName(OblatixLog.getContext());

    @SerializedName("clientType")
    public String clientType = String.valueOf(OblatixLog.getClientType());

    @SerializedName("uid")
    public String uid;

    /**
     * Field initializers run after the super call and before this body, so the zero and empty
     * defaults above are replaced by the arguments, null included.
     */
    public AdReasonEvent(int adp, String adid, int rct) {
        super("app_ad_close_report");
        this.adp = adp;
        this.adid = adid;
        this.rct = rct;
        this.uid = LocalInfo.getInstance().getUserID();
    }

}
