/*
 * Describes the analytics event for a link that has opened its page. It stores the time, hardware
 * code and page id under SYSTEM_NAME, which differs from the open-app event's name.
 */
package com.videogo.applink;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;

/** Logged when a link has opened its page. */
public class AppLinkOpenPageEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_link_open_page";

    @SerializedName("time")
    public final long time;
    @SerializedName("hardwareCode")
    public final String hardwareCode;
    @SerializedName("pageId")
    public final int pageId;

    /**
     * The event name goes to the superclass; the three values are fixed once built.
     */
    public AppLinkOpenPageEvent(long time, String hardwareCode, int pageId) {
        super(SYSTEM_NAME);
        this.time = time;
        this.hardwareCode = hardwareCode;
        this.pageId = pageId;
    }
}
