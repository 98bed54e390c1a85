package com.videogo.reactnative.log;

import com.videogo.log.scene.SceneInfo;

public enum RnUpdateScene implements SceneInfo {
    RNHotUpdateError("RNHotUpdateError");

    /**
     * Public and non-final, so a write here changes both values reported below.
     */
    public String sceneName;
    RnUpdateScene(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public String getOperateCategory() {
        return sceneName;
    }

    @Override
    public boolean isOriginalScene() {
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
