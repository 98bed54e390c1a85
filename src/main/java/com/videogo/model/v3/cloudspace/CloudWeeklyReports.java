/*
 * Read-only view of one weekly report entry: a title, pictures for the read and unread states, an
 * audio resource and clickRN, plus read-status and visibility flags.
 */
package com.videogo.model.v3.cloudspace;

public class CloudWeeklyReports {
    public String audioResource;
    public String clickRN;
    public String readedPicResource;
    public String title;
    public String unreadPicResource;
    /**
     * There are no setters, so all these public fields are written directly.
     */
    public boolean isReadStatus;
    public boolean isVisible;

    public String getAudioResource() {
        return audioResource;
    }

    public String getClickRN() {
        return clickRN;
    }

    public String getReadedPicResource() {
        return readedPicResource;
    }

    public String getTitle() {
        return title;
    }

    public String getUnreadPicResource() {
        return unreadPicResource;
    }

    public boolean isReadStatus() {
        return isReadStatus;
    }

    public boolean isVisible() {
        return isVisible;
    }

}
