package com.videogo.model.v3.message;

public class PushMessage {
    public String msg;
    public int msgType;
    public int pushTime;
    public boolean url;

    public int getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }

    public int getPushTime() {
        return pushTime;
    }

    public boolean getUrl() {
        return url;
    }

    public String msgSubType;

    public String getMsgSubType() {
        return msgSubType;
    }

}
