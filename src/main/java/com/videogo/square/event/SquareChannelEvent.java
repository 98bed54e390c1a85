/*
 * Event object that carries a single square channel id.
 */
package com.videogo.square.event;

public class SquareChannelEvent {
    public String channelId;
    public SquareChannelEvent(String channelId){
        this.channelId = channelId;
    }
}
