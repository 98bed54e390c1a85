/*
 * Holds a manual scene's id, group, name, icon, state and devices, with plain accessors. The
 * device list starts empty, and getSceneDevices never returns null.
 */
package com.videogo.model.v3.smart;

import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A manual (one-tap) smart scene of the user. sceneState: 0 idle, 1 executing, 2 executed.
 */
public class SceneInfo {
    /**
     * Realm primary key: each stored scene needs its own sceneId.
     */
    @PrimaryKey
    private int sceneId;
    private int groupId;
    private String sceneName;
    private String sceneIcon;
    /**
     * setSceneState stores any int; only 0, 1 and 2 carry the meanings in the class comment.
     */
    private int sceneState;
    /**
     * Starts as an empty list, so a new scene has devices to iterate before setSceneDevices is
     * called.
     */
    private List<SceneDevice> sceneDevices = new ArrayList<>();

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneIcon() {
        return sceneIcon;
    }

    public void setSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
    }

    public int getSceneState() {
        return sceneState;
    }

    public void setSceneState(int sceneState) {
        this.sceneState = sceneState;
    }

    public List<SceneDevice> getSceneDevices() {
        // When the field is null, a fresh empty list is returned on every call and is not stored,
        // so items added to it are lost; use setSceneDevices to change the devices.
        return sceneDevices == null ? new ArrayList<SceneDevice>() : sceneDevices;
    }

    public void setSceneDevices(List<SceneDevice> sceneDevices) {
        this.sceneDevices = sceneDevices;
    }
}
