package com.videogo.playbackcomponent.http.model;

/**
 * Where an activity's page is found: the hybrid card bundle ({@code biz}, {@code entry}) and what
 * it is opened with.
 */
public class ActivityLinkInfo {

    private Object param;

    private String type;

    private String biz;

    private String entry;

    private String cf;

    private String fromKey;

    private int dclogKey;

    public Object getParam() {
        return param;
    }

    public String getType() {
        return type;
    }

    public String getBiz() {
        return biz;
    }

    public String getEntry() {
        return entry;
    }

    public String getCf() {
        return cf;
    }

    public String getFromKey() {
        return fromKey;
    }

    public int getDclogKey() {
        return dclogKey;
    }
}
