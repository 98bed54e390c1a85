package com.videogo.message.log;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.BaseEvent;

/** Logged as "app_msg_read" when a message of the list is opened: its message sub type. */
public class MsgReadEvent extends BaseEvent {
    @SerializedName("subType")
    public int subType;

    public MsgReadEvent(int subType) {
        super("app_msg_read");
        this.subType = subType;
    }
}
