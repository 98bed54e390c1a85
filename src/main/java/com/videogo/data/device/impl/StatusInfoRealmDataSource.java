/*
 * Keeps each device's status inside its DeviceInfo row in the "device" Realm store, with no
 * separate status table. Both the read and the save run in one executeTransaction, and each
 * transaction gets its session from newSession.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.StatusInfoDataSource;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;

/** The devices' statuses, each kept on its device in the device store. */
public class StatusInfoRealmDataSource extends DbDataSource implements StatusInfoDataSource {

    public StatusInfoRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    /**
     * Each transaction opens a session on the store name that RealmManager gives for "device" with
     * the false flag.
     */
    @Override
    public DbSession newSession() {
        return new RealmSession(RealmManager.getRealmName(false, "device"));
    }

    /** Stores the status just fetched (when given) on the device, then reads the device's. */
    @Override
    public DeviceStatusInfo getStatusInfo(final DeviceStatusInfo fetched, final String deviceSerial) {
        return executeTransaction(new DbProcess<DeviceStatusInfo>() {
            @Override
            public DeviceStatusInfo process(DbSession session) {
                BaseDao<DeviceInfo, Object> dao = session.dao(DeviceInfo.class);
                // A device that is not stored makes the method return the given status as it came,
                // without saving it anywhere.
                DeviceInfo device = dao.selectOne(new Query().equalTo("deviceSerial", deviceSerial));
                if (device == null) {
                    return fetched;
                }
                // With no fetched status this is a plain read of the stored status. Otherwise the
                // fetched status replaces the stored one and is written back inside the same
                // transaction.
                if (fetched != null) {
                    device.setStatusInfo(fetched);
                    dao.insertOrUpdate(device);
                }
                return device.getStatusInfo();
            }
        });
    }

    /** Stores the status on the device that holds it. */
    @Override
    public void saveStatusInfo(final DeviceStatusInfo statusInfo) {
        // A null status returns at once without opening a transaction.
        if (statusInfo == null) {
            return;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<DeviceInfo, Object> dao = session.dao(DeviceInfo.class);
                // Every stored device is scanned, and a device is rewritten only when it holds
                // this very status object (== compares references). An equal but separate status
                // object causes no write.
                for (DeviceInfo device : dao.selectAll()) {
                    if (device.getStatusInfo() == statusInfo) {
                        dao.insertOrUpdate(device);
                    }
                }
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public String updateEncryptInfo(String deviceSerial, int type, String oldPassword, String newPassword, String validateCode) {
        return null;
    }
}
