package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/** Logged when the user keeps (collects) a video of a camera; source tells from which page. */
public class CollectSourceEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_collect_source";

    public final String deviceSerial;
    public final int channelNo;
    /** The page it was kept from, as a number each page passes. */
    public final int source;

    public CollectSourceEvent(String deviceSerial, int channelNo, int source) {
        super(SYSTEM_NAME);
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.source = source;
    }
}
