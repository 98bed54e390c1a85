/*
 * Builds one request per system configuration read. The system config, client version, client
 * config list, device upgrade list and P2P server list requests allow both sources, return
 * CHAIN_PRE_RESULT from localAfterRemote and pass preResult straight through to the data source on
 * each side. The SMS link request is remote only. Every raw method creates a new source bound to
 * the singleton, and local reads wrap the query in a database session released in finally.
 */
package com.videogo.data.configuration;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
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
 * Requests on SystemConfigDataSource, each served by the local store (SystemConfigLocalDataSource) and the remote source (SystemConfigRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class SystemConfigRepository extends BaseRepository {

    /**
     * volatile so the instance published by getInstance is seen fully constructed by other
     * threads.
     */
    private static volatile SystemConfigRepository sInstance;

    /**
     * The second null check, inside the lock, keeps two threads that both saw null from creating
     * two repositories.
     */
    public static SystemConfigRepository getInstance() {
        if (sInstance == null) {
            synchronized (SystemConfigRepository.class) {
                if (sInstance == null) {
                    sInstance = new SystemConfigRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is ignored; others go to the singleton every source here is built with.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Takes no arguments; the only input either source gets is the preResult passed through.
     */
    public static DataRequest<SystemConfigInfo, VideoGoNetSDKException> getSystemConfig() {
        return new BaseDataRequest<SystemConfigInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            // Returns CHAIN_PRE_RESULT as this request's local-after-remote setting; whatever
            // preResult then reaches rawLocal is passed on as the local source's fetched argument.
            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public SystemConfigInfo rawLocal(SystemConfigInfo preResult) {
                // A new local source and session per call; the finally block releases the session
                // after the read returns or throws.
                SystemConfigLocalDataSource source = new SystemConfigLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getSystemConfig(preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public SystemConfigInfo rawRemote(SystemConfigInfo preResult) throws VideoGoNetSDKException {
                // The remote source receives preResult as well, so both sides see the value handed
                // to the request.
                return new SystemConfigRemoteDataSource(getInstance()).getSystemConfig(preResult);
            }

        };
    }

    /**
     * Same shape as getSystemConfig: both sources, CHAIN_PRE_RESULT, preResult passed through on
     * each side.
     */
    public static DataRequest<ClientVersionInfo, VideoGoNetSDKException> checkClientConfigVersion() {
        return new BaseDataRequest<ClientVersionInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public ClientVersionInfo rawLocal(ClientVersionInfo preResult) {
                SystemConfigLocalDataSource source = new SystemConfigLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.checkClientConfigVersion(preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public ClientVersionInfo rawRemote(ClientVersionInfo preResult) throws VideoGoNetSDKException {
                return new SystemConfigRemoteDataSource(getInstance()).checkClientConfigVersion(preResult);
            }

        };
    }

    /**
     * The list result follows the same chaining, so the local source gets any list handed on as
     * fetched.
     */
    public static DataRequest<List<ClientConfigInfo>, VideoGoNetSDKException> getClientConfigList() {
        return new BaseDataRequest<List<ClientConfigInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<ClientConfigInfo> rawLocal(List<ClientConfigInfo> preResult) {
                SystemConfigLocalDataSource source = new SystemConfigLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getClientConfigList(preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<ClientConfigInfo> rawRemote(List<ClientConfigInfo> preResult) throws VideoGoNetSDKException {
                return new SystemConfigRemoteDataSource(getInstance()).getClientConfigList(preResult);
            }

        };
    }

    /**
     * Same chaining for the device upgrade list.
     */
    public static DataRequest<List<DeviceUpgradeConfig>, VideoGoNetSDKException> getDeviceUpgradeInfos() {
        return new BaseDataRequest<List<DeviceUpgradeConfig>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<DeviceUpgradeConfig> rawLocal(List<DeviceUpgradeConfig> preResult) {
                SystemConfigLocalDataSource source = new SystemConfigLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDeviceUpgradeInfos(preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceUpgradeConfig> rawRemote(List<DeviceUpgradeConfig> preResult) throws VideoGoNetSDKException {
                return new SystemConfigRemoteDataSource(getInstance()).getDeviceUpgradeInfos(preResult);
            }

        };
    }

    /**
     * Same chaining for the P2P server list.
     */
    public static DataRequest<List<P2PServerInfo>, VideoGoNetSDKException> getP2PConfigInfo() {
        return new BaseDataRequest<List<P2PServerInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            protected int localAfterRemote() {
                return CHAIN_PRE_RESULT;
            }

            @Override
            public List<P2PServerInfo> rawLocal(List<P2PServerInfo> preResult) {
                SystemConfigLocalDataSource source = new SystemConfigLocalDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getP2PConfigInfo(preResult);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<P2PServerInfo> rawRemote(List<P2PServerInfo> preResult) throws VideoGoNetSDKException {
                return new SystemConfigRemoteDataSource(getInstance()).getP2PConfigInfo(preResult);
            }

        };
    }

    /**
     * Remote only, so there is no local read and no localAfterRemote override; pageId is captured
     * as a final for the request.
     */
    public static DataRequest<String, VideoGoNetSDKException> getSmsLinkInfo(final int pageId) {
        return new BaseDataRequest<String, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public String rawRemote(String preResult) throws VideoGoNetSDKException {
                // preResult is still forwarded as fetched, ahead of pageId, as the interface's
                // parameter order requires.
                return new SystemConfigRemoteDataSource(getInstance()).getSmsLinkInfo(preResult, pageId);
            }

        };
    }

}
