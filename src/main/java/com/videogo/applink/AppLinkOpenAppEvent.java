/*
 * Describes the analytics event for a link, carrying a page id, that opens the app. It stores the
 * time, hardware code and page id under the event name SYSTEM_NAME.
 */
package com.videogo.applink;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.CommonEvent;

/** Logged when a link (with a page id) opens the app. */
public class AppLinkOpenAppEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_link_open_app";

    @SerializedName("time")
    public final long time;
    @SerializedName("hardwareCode")
    public final String hardwareCode;
    @SerializedName("pageId")
    public final int pageId;

    /**
     * The event name goes to the superclass; the three values are fixed once built.
     */
    public AppLinkOpenAppEvent(long time, String hardwareCode, int pageId) {
        super(SYSTEM_NAME);
        this.time = time;
        this.hardwareCode = hardwareCode;
        this.pageId = pageId;
    }
}
