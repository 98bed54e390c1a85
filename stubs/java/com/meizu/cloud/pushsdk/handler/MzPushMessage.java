// Stand-in for Meizu's push SDK: a notification the service showed.
package com.meizu.cloud.pushsdk.handler;

/**
 * Nothing in this class sets the fields, so getters return null.
 */
public class MzPushMessage {
    private String title;
    private String content;
    private String selfDefineContentString;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    @Override
    public String toString() {
        return "MzPushMessage{title=" + title + ", content=" + content + "}";
    }
}
