package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.bean.v3.smart.ScenePageResp;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.smart.SceneInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The user's smart scenes. */
public interface SmartSceneApi {

    /** The manual scenes of one camera group. */
    @GET("v3/smarthome/scenes")
    OblatixCall<DataRespV3<List<SceneInfo>>> getSceneList(@Query("groupId") int groupId);

    /** The smart page: manual and automatic scenes with the template cards. */
    @GET("v3/smarthome/scenes/page")
    OblatixCall<ScenePageResp> getScenePage();

    /** Runs a manual scene on its devices. */
    @PUT("v3/smarthome/scenes/{sceneId}/execute")
    OblatixCall<BaseRespV3> executeScene(@Path("sceneId") int sceneId);
}
