package com.videogo.model.v3.message;

public class MsgIdInfo {
    public String subType;
    public String ids;

}
