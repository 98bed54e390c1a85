/*
 * Holds three scene lists behind getters and setters. The getters for manual and automatic scenes
 * hand back a new empty list when their field is unset, so callers can iterate without a null
 * check; getTemplateSceneVos returns its field as it stands.
 */
package com.videogo.http.bean.v3.smart;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.smart.AutoSceneInfo;
import com.videogo.model.v3.smart.SceneInfo;
import com.videogo.model.v3.smart.TemplateSceneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart page: the user's manual scenes, automatic scenes, and the pager's cards.
 */
public class ScenePageResp extends BaseRespV3 {
    private List<SceneInfo> sceneVos;
    private List<AutoSceneInfo> automationVos;
    private List<TemplateSceneInfo> templateSceneVos;

    /**
     * The empty list is created per call and not stored, so items a caller adds to it are lost.
     */
    public List<SceneInfo> getSceneVos() {
        return sceneVos == null ? new ArrayList<SceneInfo>() : sceneVos;
    }

    public void setSceneVos(List<SceneInfo> sceneVos) {
        this.sceneVos = sceneVos;
    }

    public List<AutoSceneInfo> getAutomationVos() {
        return automationVos == null ? new ArrayList<AutoSceneInfo>() : automationVos;
    }

    public void setAutomationVos(List<AutoSceneInfo> automationVos) {
        this.automationVos = automationVos;
    }

    /**
     * Unlike the two getters above, this one may return null.
     */
    public List<TemplateSceneInfo> getTemplateSceneVos() {
        return templateSceneVos;
    }

    public void setTemplateSceneVos(List<TemplateSceneInfo> templateSceneVos) {
        this.templateSceneVos = templateSceneVos;
    }
}
