package com.videogo.model.v3.message;

/** A push message kept by the cloud: a system notice (type 4) or a device-offline notice (type 3). */
public class PushMessage {
    public String msg;
    public int msgType;
    /** When it was pushed, in milliseconds. */
    public long pushTime;
    /** The page the notice opens; empty when it opens none. */
    public String url;

    public int getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }

    public long getPushTime() {
        return pushTime;
    }

    public String getUrl() {
        return url;
    }

    /** What kind of notice of its type it is (which screen NoticeMessageActivity opens for it). */
    public int msgSubType;

    public int getMsgSubType() {
        return msgSubType;
    }

}
