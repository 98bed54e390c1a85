package com.videogo.model.v3.message;

import java.util.List;

/** The ids of messages of one sub type, as an action (read, delete) sends them. */
public class MsgIdInfo {
    public int subType;
    public List<String> ids;

}
