package com.videogo.videoshare.http.bean;

/** The spoken announcement that a shared camera plays to the friends it is shared with. */
public class AnnouncementInfo {
    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
