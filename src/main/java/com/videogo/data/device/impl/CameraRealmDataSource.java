/*
 * Stores camera rows, one for each device serial and channel, in the shared device store. Reads
 * run through execute and writes through executeTransaction, on sessions from newSession. Every
 * save goes through store, which deletes rows with the same serial and channel before it inserts,
 * so that pair acts as the key. Lists come back sorted by channel. Ticket info is not kept here.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.CameraDataSource;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.TicketInfo;

import java.util.List;

/**
 * Local store of the cameras (channels), kept beside the devices.
 */
public class CameraRealmDataSource extends DbDataSource implements CameraDataSource {

    public CameraRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Uses the same store name as the device and group sources, so the CameraInfo rows written
        // here are the ones DeviceRealmDataSource attaches to devices.
        return new RealmSession(RealmManager.getRealmName(false, "device"));
    }

    @Override
    public CameraInfo getCamera(final String deviceSerial, final int channelNo) {
        return execute(new DbProcess<CameraInfo>() {
            @Override
            public CameraInfo process(DbSession session) {
                // null when that channel is not stored.
                return session.dao(CameraInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                        .equalTo("channelNo", channelNo));
            }
        });
    }

    @Override
    public List<CameraInfo> getCamera(final String deviceSerial) {
        return execute(new DbProcess<List<CameraInfo>>() {
            @Override
            public List<CameraInfo> process(DbSession session) {
                // Sorted by ascending channel. For example, channels stored as 3, 1, 2 come back
                // as 1, 2, 3.
                return session.dao(CameraInfo.class).select(new Query().equalTo("deviceSerial", deviceSerial).sort("channelNo", true));
            }
        });
    }

    @Override
    public CameraInfo getCameraById(final String cameraId) {
        return execute(new DbProcess<CameraInfo>() {
            @Override
            public CameraInfo process(DbSession session) {
                return session.dao(CameraInfo.class).selectOne(new Query().equalTo("cameraId", cameraId));
            }
        });
    }

    @Override
    public List<CameraInfo> getAllCamera() {
        return execute(new DbProcess<List<CameraInfo>>() {
            @Override
            public List<CameraInfo> process(DbSession session) {
                // Sorted by serial, then by channel within each serial.
                return session.dao(CameraInfo.class).select(new Query().sort("deviceSerial", true).sort("channelNo", true));
            }
        });
    }

    /**
     * Must run inside a transaction. Deleting the matches first means that at most one row per
     * serial and channel remains after a save, whatever the row's own key is.
     */
    private static void store(DbSession session, CameraInfo cameraInfo) {
        BaseDao<CameraInfo, Object> dao = session.dao(CameraInfo.class);
        dao.delete(dao.select(new Query().equalTo("deviceSerial", cameraInfo.getDeviceSerial())
                .equalTo("channelNo", cameraInfo.getChannelNo())));
        dao.insertOrUpdate(cameraInfo);
    }

    @Override
    public void saveCamera(final CameraInfo cameraInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // A null camera writes nothing, but the transaction still runs.
                if (cameraInfo != null) {
                    store(session, cameraInfo);
                }
                return null;
            }
        });
    }

    @Override
    public void saveCamera(final List<CameraInfo> cameraInfos) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // A null list writes nothing. Entries must not be null, because store reads their
                // serial and channel.
                if (cameraInfos != null) {
                    for (CameraInfo cameraInfo : cameraInfos) {
                        store(session, cameraInfo);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void deleteCamera(final String deviceSerial, final int channelNo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<CameraInfo, Object> dao = session.dao(CameraInfo.class);
                // Removes every row for that serial and channel. Nothing changes when none is
                // stored.
                dao.delete(dao.select(new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo)));
                return null;
            }
        });
    }

    @Override
    public void updateCameraName(final String deviceSerial, final int channelNo, final String cameraName) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // No insertOrUpdate follows, so the new name is set on the row object the session
                // returned inside the transaction. A camera that is not stored is ignored.
                CameraInfo cameraInfo = session.dao(CameraInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                        .equalTo("channelNo", channelNo));
                if (cameraInfo != null) {
                    cameraInfo.setCameraName(cameraName);
                }
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public TicketInfo getTicketInfo(String deviceSerial, int channelNo) {
        // Tickets are not stored locally, so this returns null.
        return null;
    }
}
