/*
 * Holds a schedule as an int enablePlan flag plus begin-time, end-time and week strings. It is
 * serialized with Parceler, and the strings are never parsed or checked here.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class OfflinePlanInfo {
    public int enablePlan;
    public String onlineBeginTime;
    public String onlineEndTime;
    public String onlineWeek;

    public int getEnablePlan() {
        return enablePlan;
    }

    public String getOnlineBeginTime() {
        return onlineBeginTime;
    }

    public String getOnlineEndTime() {
        return onlineEndTime;
    }

    public String getOnlineWeek() {
        return onlineWeek;
    }

}
