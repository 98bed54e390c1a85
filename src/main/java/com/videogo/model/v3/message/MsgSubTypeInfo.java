package com.videogo.model.v3.message;

/** A message sub type, and the main type (see com.videogo.common.MsgType) it belongs to. */
public class MsgSubTypeInfo {
    public int subType;
    /** The main type's number. */
    public int type;
    public String name;
    /** How the list shows a message of this sub type (see MsgListAdapter); 1 by default. */
    public int showType = 1;

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getShowType() {
        return showType;
    }
}
