package com.videogo.add.event;

/** Posted to move the add flow on to the configuration centre. */
public class PushConfigCenterEvent {
    public boolean supportSimCard;

    public PushConfigCenterEvent(boolean supportSimCard) {
        this.supportSimCard = supportSimCard;
    }
}
