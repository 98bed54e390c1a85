package com.videogo.http.bean;

public class AdvertisementReq {
    public String adType;
    public String pt;
    public String w;
    public String h;
    public String sw;
    public String sh;
    public String tp;
    public String brd;
    public String sn;
    public String nop;
    public String tm;
    public String myFeatureCode;
    public String language;
    public String mac;
    public String connectionType;
    public String carrier;
    public String androidId;

}
