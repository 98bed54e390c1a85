package com.videogo.model.v3.message;

import java.util.List;

public class MsgActionData {
    public String action;
    public List<Object> data;

}
