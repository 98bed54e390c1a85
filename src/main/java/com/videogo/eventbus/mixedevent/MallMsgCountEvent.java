package com.videogo.eventbus.mixedevent;

/**
 * The mall's badge counts changed.
 */
public class MallMsgCountEvent {
    public MallMsgCountEvent() {
    }
}
