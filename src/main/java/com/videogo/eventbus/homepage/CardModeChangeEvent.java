package com.videogo.eventbus.homepage;

/**
 * The card mode (large or small) of a group's device list changed.
 */
public class CardModeChangeEvent {
    public String key;
    public int groupId;

    public CardModeChangeEvent(String key, int groupId) {
        this.key = key;
        this.groupId = groupId;
    }

    public String getKey() {
        return key;
    }

    public int getGroupId() {
        return groupId;
    }
}
