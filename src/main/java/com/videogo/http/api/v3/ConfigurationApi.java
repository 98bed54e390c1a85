package com.videogo.http.api.v3;

import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.model.v3.configuration.ClientConfigInfo;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.P2PServerInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's configuration of the app: gray switches, system values, versions.
 */
public interface ConfigurationApi {

    /** The gray switches named (comma-separated), under "data". */
    @GET("v3/configurations/gray")
    OblatixCall<DataRespV3<List<GrayConfigInfo>>> getGrayConfig(@Query("keys") String keys);

    @GET("v3/configurations/system")
    OblatixCall<DataRespV3<SystemConfigInfo>> getSystemConfig();

    /** The newest version of the app for this client version, under "data". */
    @GET("v3/configurations/client/version")
    OblatixCall<DataRespV3<ClientVersionInfo>> checkClientVersion(@Query("clientVersion") String clientVersion);

    @GET("v3/configurations/client/list")
    OblatixCall<DataRespV3<List<ClientConfigInfo>>> getClientConfigList();

    @GET("v3/configurations/device/upgrade")
    OblatixCall<DataRespV3<List<DeviceUpgradeConfig>>> getDeviceUpgradeInfos();

    @GET("v3/configurations/p2p")
    OblatixCall<DataRespV3<List<P2PServerInfo>>> getP2PConfigInfo();

    /** The page that an SMS link leads to (JSON text), under "data". */
    @GET("v3/configurations/smslink")
    OblatixCall<DataRespV3<String>> getSmsLinkInfo(@Query("pageId") int pageId);
}
