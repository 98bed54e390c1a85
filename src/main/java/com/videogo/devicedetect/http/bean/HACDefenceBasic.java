package com.videogo.devicedetect.http.bean;

import org.parceler.Parcel;

/** One period of a hub's defence plan: the days of the week it holds on, from start to end time. */
@Parcel
public class HACDefenceBasic {
    public String startTime;
    public String endTime;
    public String week;
}
