package com.videogo.ysmp.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A mini program as the user's list shows it: its business bundle (biz) and main entry, name,
 * picture, description and version, its ids, whether it is among the user's frequently used ones
 * (common 1), when it was added, and its quick entries.
 */
public class MiniAppInfo implements Serializable {
    public String biz;
    public String entry;
    public String name;
    public String pic;
    public String desc;
    public String version;
    public String appId;
    public String userAppId;
    public int common;
    public long createTime;
    public ArrayList<QuickEntry> entryList = new ArrayList<>();

    public ArrayList<QuickEntry> getEntryList() {
        return entryList == null ? new ArrayList<QuickEntry>() : entryList;
    }

    /** A page of the mini program that can be opened directly. */
    public static class QuickEntry implements Serializable {
        public String entry;
        public String name;
        public String icon;
    }
}
