package com.videogo.model.v3.message;

public class MsgSubTypeInfo {
    public MsgTypeInfo type;

    public MsgTypeInfo getType() {
        return type;
    }

}
