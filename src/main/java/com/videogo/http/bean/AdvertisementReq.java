/*
 * Request holder of public fields sent when asking for advertisements, among them the ad type, a
 * feature code, language, MAC, connection type, carrier and Android ID.
 */
package com.videogo.http.bean;

public class AdvertisementReq {
    public int adType;
    public int pt;
    public int w;
    public int h;
    public int sw;
    public int sh;
    public String tp;
    public String brd;
    public String sn;
    public String nop;
    public int tm;
    public String myFeatureCode;
    public String language;
    public String mac;
    public int connectionType;
    public int carrier;
    public String androidId;

}
