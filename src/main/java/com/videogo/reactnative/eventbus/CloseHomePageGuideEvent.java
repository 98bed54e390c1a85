package com.videogo.reactnative.eventbus;

/**
 * The home page guide page asks its host screen to close; type names which guide was shown.
 */
public class CloseHomePageGuideEvent {
    public String type;

    public CloseHomePageGuideEvent(String type) {
        this.type = type;
    }
}
