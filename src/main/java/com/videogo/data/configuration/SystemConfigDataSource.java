/*
 * Declares the system configuration reads that @DataSource binds to a local and a remote
 * implementation. Every method takes a @PreResult value named fetched first, so a source can
 * receive a result handed on from another, and throws VideoGoNetSDKException.
 */
package com.videogo.data.configuration;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.PreResult;
import com.videogo.data.configuration.impl.SystemConfigLocalDataSource;
import com.videogo.data.configuration.impl.SystemConfigRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.ClientConfigInfo;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.P2PServerInfo;

import java.util.List;

/**
 * 系统配置数据源接口
 */
@DataSource(local = SystemConfigLocalDataSource.class, remote = SystemConfigRemoteDataSource.class)
public interface SystemConfigDataSource {

    @Method
    SystemConfigInfo getSystemConfig(@PreResult SystemConfigInfo fetched) throws VideoGoNetSDKException;

    //客户端版本检查
    @Method
    ClientVersionInfo checkClientConfigVersion(@PreResult ClientVersionInfo fetched) throws VideoGoNetSDKException;

    @Method
    List<ClientConfigInfo> getClientConfigList(@PreResult List<ClientConfigInfo> fetched) throws VideoGoNetSDKException;

    @Method
    List<DeviceUpgradeConfig> getDeviceUpgradeInfos(@PreResult List<DeviceUpgradeConfig> fetched) throws VideoGoNetSDKException;

    @Method
    List<P2PServerInfo> getP2PConfigInfo(@PreResult List<P2PServerInfo> fetched) throws VideoGoNetSDKException;

    @Method
    String getSmsLinkInfo(@PreResult String fetched, int pageId) throws VideoGoNetSDKException;
}
