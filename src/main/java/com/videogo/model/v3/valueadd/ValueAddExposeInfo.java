package com.videogo.model.v3.valueadd;

public class ValueAddExposeInfo {
    public String exposeInfo;

    public String getExposeInfo() {
        return exposeInfo;
    }

}
