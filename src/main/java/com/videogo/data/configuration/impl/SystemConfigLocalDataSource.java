/*
 * Caches system, client-version, client-config, device-upgrade and P2P server data in the
 * "configuration" Realm store that every account shares. Each getter hands its just-fetched value
 * to keepOne (one object) or keepAll (a list). Each helper works in one transaction: it wipes the
 * table, writes the new data and reads the table back. A null argument skips the write and returns
 * what was kept. The SMS link is not stored; its argument comes back as given.
 */
package com.videogo.data.configuration.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.configuration.SystemConfigDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.model.v3.configuration.ClientConfigInfo;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.P2PServerInfo;

import java.util.List;

/**
 * The system configuration last fetched. What is passed in was just fetched: it replaces what
 * was kept, and is then read back.
 */
public class SystemConfigLocalDataSource extends DbDataSource implements SystemConfigDataSource {

    public SystemConfigLocalDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // true names a store shared by every account, "configuration.realm", whoever is signed in.
        return new RealmSession(RealmManager.getRealmName(true, "configuration"));
    }

    /**
     * Returns one row of the table for clazz, after replacing the whole table with fetched when
     * fetched is not null.
     */
    private <T> T keepOne(final Class<T> clazz, final T fetched) {
        return executeTransaction(new DbProcess<T>() {
            @Override
            public T process(DbSession session) {
                BaseDao<T, Object> dao = session.dao(clazz);
                if (fetched != null) {
                    // Truncating first leaves only the fetched object in the table, so the
                    // selectOne below returns it.
                    dao.truncate();
                    dao.insertOrUpdate(fetched);
                }
                return dao.selectOne(null);
            }
        });
    }

    /**
     * List form of keepOne: an empty fetched list still truncates and leaves the table empty,
     * while null leaves it untouched.
     */
    private <T> List<T> keepAll(final Class<T> clazz, final List<T> fetched) {
        return executeTransaction(new DbProcess<List<T>>() {
            @Override
            public List<T> process(DbSession session) {
                BaseDao<T, Object> dao = session.dao(clazz);
                if (fetched != null) {
                    dao.truncate();
                    dao.insertOrUpdate(fetched);
                }
                // Returns what the table holds after the write, read through the same session,
                // rather than the fetched list object.
                return dao.select(null);
            }
        });
    }

    @Override
    public SystemConfigInfo getSystemConfig(SystemConfigInfo fetched) {
        return keepOne(SystemConfigInfo.class, fetched);
    }

    @Override
    public ClientVersionInfo checkClientConfigVersion(ClientVersionInfo fetched) {
        return keepOne(ClientVersionInfo.class, fetched);
    }

    @Override
    public List<ClientConfigInfo> getClientConfigList(List<ClientConfigInfo> fetched) {
        return keepAll(ClientConfigInfo.class, fetched);
    }

    @Override
    public List<DeviceUpgradeConfig> getDeviceUpgradeInfos(List<DeviceUpgradeConfig> fetched) {
        return keepAll(DeviceUpgradeConfig.class, fetched);
    }

    @Override
    public List<P2PServerInfo> getP2PConfigInfo(List<P2PServerInfo> fetched) {
        return keepAll(P2PServerInfo.class, fetched);
    }

    @Unimplemented
    @Override
    public String getSmsLinkInfo(String fetched, int pageId) {
        // Passes through what the remote source fetched; nothing is written.
        return fetched;
    }
}
