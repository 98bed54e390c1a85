// Stand-in for vivo's push SDK: a notification the service showed.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private long msgId;
    private String skipContent;

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
