/*
 * Answers the smart-scene calls from SmartSceneApi, a Retrofit service made from the V3 factory
 * when the source is built. The fetched parameters are not used here, and saving a template card
 * is a store-only call.
 */
package com.videogo.data.smart.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.smart.SmartSceneDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.SmartSceneApi;
import com.videogo.http.bean.v3.smart.ScenePageResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.smart.SceneInfo;
import com.videogo.model.v3.smart.TemplateSceneInfo;

import java.util.ArrayList;
import java.util.List;

/** The smart scenes on the cloud API. */
public class SmartSceneRemoteDataSource extends BaseDataSource implements SmartSceneDataSource {

    private final SmartSceneApi mApi;

    public SmartSceneRemoteDataSource(BaseRepository repository) {
        super(repository);
        mApi = RetrofitFactory.createV3().create(SmartSceneApi.class);
    }

    @Override
    public List<SceneInfo> getSmartSceneList(int groupId, List<SceneInfo> fetched) throws VideoGoNetSDKException {
        // A missing data field becomes an empty list, so callers of this method never see null.
        List<SceneInfo> scenes = mApi.getSceneList(groupId).execute().data;
        return scenes != null ? scenes : new ArrayList<SceneInfo>();
    }

    @Override
    public ScenePageResp getSmartScenePage(ScenePageResp fetched) throws VideoGoNetSDKException {
        // The whole response is returned, since the store reads its scenes, automations and
        // template cards from it.
        return mApi.getScenePage().execute();
    }

    @Override
    public void executeSmartScene(int sceneId) throws VideoGoNetSDKException {
        // The response is not read; the call is made for its effect.
        mApi.executeScene(sceneId).execute();
    }

    @Unimplemented
    @Override
    public void saveTemplateSceneInfo(TemplateSceneInfo templateSceneInfo) {
    }
}
