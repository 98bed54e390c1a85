package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/**
 * Logged when a login has or has not registered the account for the push long connection.
 */
public class EzPushLoginEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_push_login";

    public final String userName;
    /** 0 failed, 1 succeeded. */
    public final int status;
    public final String session;
    public final String phone;
    /** What happened, in words (with the server's error on failure). */
    public final String desc;

    public EzPushLoginEvent(String userName, int status, String session, String phone, String desc) {
        super(SYSTEM_NAME);
        this.userName = userName;
        this.status = status;
        this.session = session;
        this.phone = phone;
        this.desc = desc;
    }
}
