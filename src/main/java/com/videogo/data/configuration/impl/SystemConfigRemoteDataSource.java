/*
 * Reads system configuration from the cloud API through one ConfigurationApi proxy created at
 * construction. Every getter ignores its fetched argument and makes one blocking call. List
 * results go through orEmpty, so callers get an empty list instead of null. Single-object results
 * and the SMS link may be null.
 */
package com.videogo.data.configuration.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.configuration.SystemConfigDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ConfigurationApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.ClientConfigInfo;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.P2PServerInfo;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The system configuration from the cloud API.
 */
public class SystemConfigRemoteDataSource extends BaseDataSource implements SystemConfigDataSource {

    private final ConfigurationApi mApi;

    public SystemConfigRemoteDataSource(BaseRepository repository) {
        super(repository);
        // Built once and reused by every getter of this instance.
        mApi = RetrofitFactory.createV3().create(ConfigurationApi.class);
    }

    /**
     * Keeps the list getters from returning null when the response has no data.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    @Override
    public SystemConfigInfo getSystemConfig(SystemConfigInfo fetched) throws VideoGoNetSDKException {
        return mApi.getSystemConfig().execute().data;
    }

    @Override
    public ClientVersionInfo checkClientConfigVersion(ClientVersionInfo fetched) throws VideoGoNetSDKException {
        // Sends the version name held by LocalInfo; the result is whatever data the response
        // holds, null included.
        return mApi.checkClientVersion(LocalInfo.getInstance().getVersionName()).execute().data;
    }

    @Override
    public List<ClientConfigInfo> getClientConfigList(List<ClientConfigInfo> fetched) throws VideoGoNetSDKException {
        return orEmpty(mApi.getClientConfigList().execute().data);
    }

    @Override
    public List<DeviceUpgradeConfig> getDeviceUpgradeInfos(List<DeviceUpgradeConfig> fetched) throws VideoGoNetSDKException {
        return orEmpty(mApi.getDeviceUpgradeInfos().execute().data);
    }

    @Override
    public List<P2PServerInfo> getP2PConfigInfo(List<P2PServerInfo> fetched) throws VideoGoNetSDKException {
        return orEmpty(mApi.getP2PConfigInfo().execute().data);
    }

    @Override
    public String getSmsLinkInfo(String fetched, int pageId) throws VideoGoNetSDKException {
        // pageId chooses the page whose SMS link is asked for; fetched plays no part.
        return mApi.getSmsLinkInfo(pageId).execute().data;
    }
}
