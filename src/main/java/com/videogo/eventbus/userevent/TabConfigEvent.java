package com.videogo.eventbus.userevent;

/**
 * The main screen's tab configuration was fetched.
 */
public class TabConfigEvent {
    public com.videogo.model.v3.configuration.TabConfig tabConfig;

    public TabConfigEvent(com.videogo.model.v3.configuration.TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }
}
