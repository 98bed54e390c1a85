package com.videogo.restful;

public class NameValuePair {
    public String name;
    public int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

}
