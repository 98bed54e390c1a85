package com.videogo.message.log;

import com.google.gson.annotations.SerializedName;
import com.oblatix.ezvizlog.BaseEvent;

/** Logged as "app_msg_type_sort" when the user reorders the message types: the new order. */
public class MsgTypeSortEvent extends BaseEvent {
    @SerializedName("sort")
    public String sort;

    public MsgTypeSortEvent(String sort) {
        super("app_msg_type_sort");
        this.sort = sort;
    }
}
