package com.videogo.model.v3.message;

import java.util.List;

/** An action on messages ("read", "delete"), with the messages' ids by sub type. */
public class MsgActionData {
    public String action;
    public List<MsgIdInfo> data;

}
