package com.videogo.reactnative.eventbus;

/**
 * The mall asks its tab screen to switch to the tab at index.
 */
public class RNChangeMallTab {
    public String index;

    public RNChangeMallTab(String index) {
        this.index = index;
    }
}
