/*
 * Keeps camera groups in the local device store and records who belongs to them in two ways: each
 * camera row carries a group id, and each device gets DeviceGroupRelation rows whose type is the
 * group id. Every read and write runs through the DbDataSource base as a DbProcess on a session
 * from newSession. Writes use executeTransaction, so a refresh or a move is applied as one step.
 * getCameraGroup with a fetched list replaces all stored groups before it reads, while null only
 * reads. addCameraGroup and moveCameraGroup share putInGroup, and addCameraGroup can also make the
 * new group the current one.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.db.RealmManager;
import com.videogo.data.device.CameraGroupDataSource;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.List;

/**
 * The user's camera groups kept beside the devices: the groups, and which devices and cameras
 * each holds (the cameras' group id and the devices' group relations).
 */
public class CameraGroupRealmDataSource extends DbDataSource implements CameraGroupDataSource {

    public CameraGroupRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Opens the store named for "device" with false as the first argument. The camera, cloud
        // info and device sources here open the same name, so group ids on camera rows and device
        // relations can be matched against rows those sources write.
        return new RealmSession(RealmManager.getRealmName(false, "device"));
    }

    /** Stores the groups just fetched (when given) in place of the kept ones, then reads them. */
    @Override
    public List<CameraGroup> getCameraGroup(final List<CameraGroup> fetched) {
        return executeTransaction(new DbProcess<List<CameraGroup>>() {
            @Override
            public List<CameraGroup> process(DbSession session) {
                BaseDao<CameraGroup, Object> dao = session.dao(CameraGroup.class);
                if (fetched != null) {
                    // truncate empties the group table first so that groups missing from the
                    // fetched list do not stay behind. An empty fetched list therefore leaves no
                    // groups, while null skips the write entirely.
                    dao.truncate();
                    dao.insertOrUpdate(fetched);
                }
                // Sorted ascending (true) by the groups' index field.
                return dao.select(new Query().sort("index", true));
            }
        });
    }

    @Override
    public CameraGroup getCameraGroup(final int groupId) {
        return execute(new DbProcess<CameraGroup>() {
            @Override
            public CameraGroup process(DbSession session) {
                // null when no stored group has that id.
                return session.dao(CameraGroup.class).selectOne(new Query().equalTo("id", groupId));
            }
        });
    }

    /** The group of the device's first camera, or null when the device is not stored. */
    @Override
    public Integer getCameraGroupId(final String deviceSerial) {
        return execute(new DbProcess<Integer>() {
            @Override
            public Integer process(DbSession session) {
                // Sorting by channelNo ascending makes selectOne pick the lowest channel. For
                // example, a device with channels 2 and 1 reports channel 1's group.
                CameraInfo camera = session.dao(CameraInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)
                        .sort("channelNo", true));
                return camera == null ? null : camera.getGroupId();
            }
        });
    }

    /**
     * Writes membership inside the caller's transaction. For cameras, the stored row with the same
     * serial and channel gets groupId, and when none is stored the id is set on the passed object.
     * For devices, every relation of type 0 or more is deleted, keeping negative types such as the
     * experience type -3, and then one relation to groupId is added when groupId is 0 or more. A
     * negative groupId therefore only takes the device out of its user groups.
     */
    private static void putInGroup(DbSession session, int groupId, List<CameraInfo> cameras, List<DeviceInfo> devices) {
        if (cameras != null) {
            BaseDao<CameraInfo, Object> cameraDao = session.dao(CameraInfo.class);
            for (CameraInfo camera : cameras) {
                CameraInfo stored = cameraDao.selectOne(new Query().equalTo("deviceSerial", camera.getDeviceSerial())
                        .equalTo("channelNo", camera.getChannelNo()));
                (stored != null ? stored : camera).setGroupId(groupId);
            }
        }
        if (devices != null) {
            BaseDao<DeviceGroupRelation, Object> relationDao = session.dao(DeviceGroupRelation.class);
            for (DeviceInfo device : devices) {
                // Null entries in the device list are skipped.
                if (device == null) {
                    continue;
                }
                for (DeviceGroupRelation relation : relationDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial()))) {
                    if (relation.getType() >= 0) {
                        relationDao.delete(relation);
                    }
                }
                if (groupId >= 0) {
                    relationDao.insertOrUpdate(new DeviceGroupRelation(device.getDeviceSerial(), groupId));
                }
            }
        }
    }

    /** Keeps the group the server made, with the cameras and devices put in it. */
    @Override
    public CameraGroup addCameraGroup(final CameraGroup created, String name, final List<CameraInfo> cameraInfos,
                                      final List<DeviceInfo> deviceInfos, final boolean asCurrent) {
        // Nothing is stored when the server returned no group, and null is passed back to the
        // caller.
        if (created == null) {
            return null;
        }
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                session.dao(CameraGroup.class).insertOrUpdate(created);
                putInGroup(session, created.getId(), cameraInfos, deviceInfos);
                return null;
            }
        });
        // The current group id is set only after the transaction has run and only when asCurrent
        // is true.
        if (asCurrent) {
            CameraGroupHelper.INSTANCE.setCurrentGroupId(created.getId());
        }
        return created;
    }

    @Override
    public void moveCameraGroup(final int groupId, final List<CameraInfo> cameraInfos, final List<DeviceInfo> deviceInfos) {
        // Uses the same membership write as addCameraGroup, but leaves the group rows as they are.
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                putInGroup(session, groupId, cameraInfos, deviceInfos);
                return null;
            }
        });
    }
}
