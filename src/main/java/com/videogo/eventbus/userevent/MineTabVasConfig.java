package com.videogo.eventbus.userevent;

/**
 * The value-added services of the "mine" tab changed.
 */
public class MineTabVasConfig {
    public MineTabVasConfig() {
    }
}
