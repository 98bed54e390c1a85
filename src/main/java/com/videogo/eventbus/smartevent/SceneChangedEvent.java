package com.videogo.eventbus.smartevent;

/**
 * A smart scene was created or changed.
 */
public class SceneChangedEvent {
    public int sceneType;
    public boolean isCreate;

    public SceneChangedEvent(int sceneType, boolean isCreate) {
        this.sceneType = sceneType;
        this.isCreate = isCreate;
    }
}
