/*
 * Holds the scenes shared by every page as enum constants, each reporting one string as both its
 * scene name and its operate category.
 */
package com.videogo.log.scene;

/**
 * Scenes common to every page.
 */
public enum BaseScene implements SceneInfo {
    /** A page starting or stopping. */
    LIFE_CYCLE("life_cycle");

    private final String sceneName;

    BaseScene(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public String getOperateCategory() {
        return sceneName;
    }

    @Override
    public boolean isOriginalScene() {
        // Both flags are true for every constant.
        return true;
    }

    @Override
    public boolean isAutoGenerateId() {
        return true;
    }

    @Override
    public String getSceneName() {
        return sceneName;
    }
}
