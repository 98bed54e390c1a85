package com.videogo.model.v3.share;

import org.parceler.Parcel;

/** One period of a share's day: begin and end as "HH:mm" ("nHH:mm" when it ends the next day). */
@Parcel
public class ShareTimePlan {
    public String beginTime;
    public String endTime;

    public ShareTimePlan() {
    }

    public ShareTimePlan(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }


    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
