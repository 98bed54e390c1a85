/*
 * Keeps cloud infos in the shared device store with one row per device serial and channel. replace
 * keeps that pair unique by deleting the old row before it inserts. getCloudInfo with a fetched
 * list writes the list and reads back inside one transaction. Single reads use execute, and the
 * save opens a transaction only for a non-null info.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.CloudInfoDataSource;
import com.videogo.model.v3.device.DeviceCloudInfo;

import java.util.List;

/** The cloud infos kept in the device store, one a camera (device serial and channel). */
public class CloudInfoRealmDataSource extends DbDataSource implements CloudInfoDataSource {

    public CloudInfoRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false, "device"));
    }

    /**
     * Must run in the caller's transaction. Deleting by serial and channel first keeps one row for
     * each pair, whatever key the new row has.
     */
    private static void replace(BaseDao<DeviceCloudInfo, Object> dao, DeviceCloudInfo cloudInfo) {
        dao.delete(new Query().equalTo("deviceSerial", cloudInfo.getDeviceSerial())
                .equalTo("channelNo", cloudInfo.getChannelNo()));
        dao.insertOrUpdate(cloudInfo);
    }

    /** Stores the infos just fetched (when given), then reads the device's. */
    @Override
    public List<DeviceCloudInfo> getCloudInfo(final List<DeviceCloudInfo> fetched, final String deviceSerial) {
        return executeTransaction(new DbProcess<List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> process(DbSession session) {
                BaseDao<DeviceCloudInfo, Object> dao = session.dao(DeviceCloudInfo.class);
                // Rows missing from fetched are kept, because only the pairs that appear are
                // replaced. An empty list changes nothing.
                if (fetched != null) {
                    for (DeviceCloudInfo cloudInfo : fetched) {
                        replace(dao, cloudInfo);
                    }
                }
                // Returns every stored channel of deviceSerial in ascending order. This can
                // include rows saved earlier, not only this batch.
                return dao.select(new Query().equalTo("deviceSerial", deviceSerial).sort("channelNo", true));
            }
        });
    }

    @Override
    public DeviceCloudInfo getCloudInfo(final String deviceSerial, final int channelNo) {
        return execute(new DbProcess<DeviceCloudInfo>() {
            @Override
            public DeviceCloudInfo process(DbSession session) {
                return session.dao(DeviceCloudInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                        .equalTo("channelNo", channelNo));
            }
        });
    }

    @Override
    public void saveCloudInfo(final DeviceCloudInfo cloudInfo) {
        // A null info returns before any transaction opens.
        if (cloudInfo == null) {
            return;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // The explicit type argument makes dao return the BaseDao<DeviceCloudInfo, Object>
                // that replace takes.
                replace(session.<DeviceCloudInfo>dao(DeviceCloudInfo.class), cloudInfo);
                return null;
            }
        });
    }
}
