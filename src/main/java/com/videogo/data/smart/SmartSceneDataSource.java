package com.videogo.data.smart;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.videogo.data.smart.impl.SmartSceneRealmDataSource;
import com.videogo.data.smart.impl.SmartSceneRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.smart.ScenePageResp;
import com.videogo.model.v3.smart.SceneInfo;
import com.videogo.model.v3.smart.TemplateSceneInfo;

import java.util.List;

/**
 * Smart scenes: the scenes of a camera group, the smart page and running a scene. Local reads take
 * what the last remote call fetched (passed in as fetched, null to only read).
 */
@DataSource(local = SmartSceneRealmDataSource.class, remote = SmartSceneRemoteDataSource.class)
public interface SmartSceneDataSource {

    List<SceneInfo> getSmartSceneList(int groupId, List<SceneInfo> fetched) throws VideoGoNetSDKException;

    ScenePageResp getSmartScenePage(ScenePageResp fetched) throws VideoGoNetSDKException;

    void executeSmartScene(int sceneId) throws VideoGoNetSDKException;

    void saveTemplateSceneInfo(TemplateSceneInfo templateSceneInfo);
}
