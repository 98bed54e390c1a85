/*
 * Holds devices, their cameras, resources, AI resources and gathers, baby machine infos and
 * upgrade packages in the shared device store. Group membership is a set of DeviceGroupRelation
 * rows (serial, type), and one device may belong to several types. A device leaves the store
 * through removeDevice only when its last relation is dropped, as in saveDevice with clear,
 * clearDeviceAndCameraByGroupId and clearDirtyDevice. Camera rows are kept apart from device rows:
 * storeDevice splits them out on write and withCameras joins them back, sorted by channel, on
 * device reads. Reads go through execute and writes through executeTransaction, and calls the
 * store cannot answer return null or 0, or do nothing.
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
import com.videogo.data.device.DeviceDataSource;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.BroadCastInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.model.v3.device.CanLinkedCamera;
import com.videogo.model.v3.device.DeviceBatchStatus;
import com.videogo.model.v3.device.DeviceChannelStatus;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.model.v3.device.ResourceGatherInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.device.SearchDeviceInfo;
import com.videogo.model.v3.device.UpgradePackageInfo;
import com.videogo.model.v3.device.ValueAddInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Local store of the devices, their channels and resources, and the groups they are listed in.
 * A device read from here carries its cameras.
 */
public class DeviceRealmDataSource extends DbDataSource implements DeviceDataSource {

    /** Group type of the experience (demo) devices. */
    public static final int TYPE_EXPERIENCE = -3;

    public DeviceRealmDataSource(BaseRepository baseRepository) {
        super(baseRepository);
    }

    @Override
    public DbSession newSession() {
        // Opens the same store name as the camera, group and cloud info sources, so the relations
        // and camera rows they write are visible here.
        return new RealmSession(RealmManager.getRealmName(false, "device"));
    }

    /**
     * Fills in the cameras of each device in place and returns the same list. The list must not be
     * null; null entries are passed through unchanged.
     */
    private static List<DeviceInfo> withCameras(DbSession session, List<DeviceInfo> devices) {
        for (DeviceInfo device : devices) {
            withCameras(session, device);
        }
        return devices;
    }

    /**
     * Replaces the device's camera list with the stored CameraInfo rows of its serial, in
     * ascending channel order. After a read, a device therefore carries the cameras in the store,
     * not the ones it was saved with. A null device is returned as null.
     */
    private static DeviceInfo withCameras(DbSession session, DeviceInfo device) {
        if (device != null) {
            device.setCameraInfos(session.dao(CameraInfo.class).select(
                    new Query().equalTo("deviceSerial", device.getDeviceSerial()).sort("channelNo", true)));
        }
        return device;
    }

    /**
     * Writes the device row, then each camera it carries, deleting any stored row with that
     * camera's serial and channel first. Only the cameras passed in are written; stored channels
     * that are missing from the list are kept.
     */
    private static void storeDevice(DbSession session, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        session.dao(DeviceInfo.class).insertOrUpdate(deviceInfo);
        if (deviceInfo.getCameraInfos() != null) {
            BaseDao<CameraInfo, Object> cameraDao = session.dao(CameraInfo.class);
            for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                cameraDao.delete(cameraDao.select(new Query().equalTo("deviceSerial", cameraInfo.getDeviceSerial())
                        .equalTo("channelNo", cameraInfo.getChannelNo())));
                cameraDao.insertOrUpdate(cameraInfo);
            }
        }
    }

    /**
     * Deletes everything matched by the serial: the device, its cameras, every group relation,
     * resources, camera resources and AI resources. The caller must hold a transaction. Rows of
     * other types, such as BabyMachineInfo or UpgradePackageInfo, are not touched.
     */
    private static void removeDevice(DbSession session, String deviceSerial) {
        Query bySerial = new Query().equalTo("deviceSerial", deviceSerial);
        session.dao(DeviceInfo.class).delete(session.dao(DeviceInfo.class).select(bySerial));
        session.dao(CameraInfo.class).delete(session.dao(CameraInfo.class).select(bySerial));
        session.dao(DeviceGroupRelation.class).delete(session.dao(DeviceGroupRelation.class).select(bySerial));
        session.dao(ResourceInfo.class).delete(session.dao(ResourceInfo.class).select(bySerial));
        session.dao(CameraResourceInfo.class).delete(session.dao(CameraResourceInfo.class).select(bySerial));
        session.dao(AiResourceInfo.class).delete(session.dao(AiResourceInfo.class).select(bySerial));
    }

    @Unimplemented
    @Override
    public DeviceInfo addDevice(String deviceSerial, String validateCode) {
        // Adding a device needs the server, so the store returns null.
        return null;
    }

    @Override
    public List<DeviceInfo> getDevice(final Query query, DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(DbSession session) {
                // The query runs as given on DeviceInfo, and the filters are not used. Each device
                // comes back with its cameras.
                return withCameras(session, session.dao(DeviceInfo.class).select(query));
            }
        });
    }

    /** Devices whose firmware package has been downloaded and waits to be installed. */
    @Override
    public List<DeviceInfo> getDownloadUpgradeDevice() {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(DbSession session) {
                List<DeviceInfo> result = new ArrayList<>();
                // select(null) reads every package row. Each package's device is kept only when it
                // is stored and hasUpgrade is true, so a package whose device is gone or has no
                // upgrade flag is skipped.
                for (UpgradePackageInfo info : session.dao(UpgradePackageInfo.class).select(null)) {
                    DeviceInfo device = session.dao(DeviceInfo.class).selectOne(new Query().equalTo("deviceSerial", info.getDeviceSerial()));
                    if (device != null && device.hasUpgrade()) {
                        result.add(withCameras(session, device));
                    }
                }
                return result;
            }
        });
    }

    /** Devices with a firmware upgrade available. */
    @Override
    public List<DeviceInfo> getUpgradeDevice() {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(DbSession session) {
                List<DeviceInfo> result = new ArrayList<>();
                // Reads every device and filters by hasUpgrade in memory. The order is whatever
                // the store returns.
                for (DeviceInfo device : session.dao(DeviceInfo.class).select(null)) {
                    if (device.hasUpgrade()) {
                        result.add(withCameras(session, device));
                    }
                }
                return result;
            }
        });
    }

    @Override
    public void saveDevice(final DeviceInfo deviceInfo, DeviceFilter... filters) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // storeDevice ignores null, so saving null opens a transaction and writes nothing.
                // Group relations are not touched, so a device saved this way shows up in
                // getDevice(type) only if some relation already lists it.
                storeDevice(session, deviceInfo);
                return null;
            }
        });
    }

    @Override
    public void saveDevice(final List<DeviceInfo> deviceInfos, DeviceFilter... filters) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // A null list writes nothing.
                if (deviceInfos != null) {
                    for (DeviceInfo deviceInfo : deviceInfos) {
                        storeDevice(session, deviceInfo);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void saveDevice(List<DeviceInfo> deviceInfos, int type, boolean clear, DeviceFilter... filters) {
        // Passes no resources, so with clear set the stored resources of the type are removed and
        // none are written in their place.
        saveDevice(deviceInfos, null, type, clear, filters);
    }

    /**
     * Stores the devices as the list of this group type. With clear, the devices that were in the
     * group before and are not in the new list leave the group (and the store, when no other group
     * lists them).
     */
    @Override
    public void saveDevice(final List<DeviceInfo> deviceInfos, final List<ResourceInfo> resources, final int type,
                           final boolean clear, DeviceFilter... filters) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<DeviceGroupRelation, Object> relationDao = session.dao(DeviceGroupRelation.class);
                // The serials of the new list decide which old members of the type leave.
                List<String> serials = new ArrayList<>();
                if (deviceInfos != null) {
                    for (DeviceInfo deviceInfo : deviceInfos) {
                        serials.add(deviceInfo.getDeviceSerial());
                    }
                }
                // Clearing runs before the new devices are stored. Example: type 0 held A and B
                // and the new list is B and C. A's type-0 relation is deleted, and A is removed
                // entirely when no other relation lists it; B stays, and C is added below. Every
                // stored resource of the type is dropped as well, so the resources passed in
                // become the full set.
                if (clear) {
                    for (DeviceGroupRelation relation : relationDao.select(new Query().equalTo("type", type))) {
                        if (!serials.contains(relation.getDeviceSerial())) {
                            relationDao.delete(relation);
                            // A device still listed under another type keeps all its rows.
                            if (relationDao.select(new Query().equalTo("deviceSerial", relation.getDeviceSerial())).isEmpty()) {
                                removeDevice(session, relation.getDeviceSerial());
                            }
                        }
                    }
                    BaseDao<ResourceInfo, Object> resourceDao = session.dao(ResourceInfo.class);
                    resourceDao.delete(resourceDao.select(new Query().equalTo("type", type)));
                }
                if (deviceInfos != null) {
                    for (DeviceInfo deviceInfo : deviceInfos) {
                        storeDevice(session, deviceInfo);
                        // A relation is added only when the device is not already in this type, so
                        // repeated saves do not duplicate it.
                        if (relationDao.select(new Query().equalTo("deviceSerial", deviceInfo.getDeviceSerial())
                                .equalTo("type", type)).isEmpty()) {
                            relationDao.insertOrUpdate(new DeviceGroupRelation(deviceInfo.getDeviceSerial(), type));
                        }
                    }
                }
                if (resources != null) {
                    for (ResourceInfo resource : resources) {
                        // Each resource is stamped with the type before it is saved, which
                        // overwrites its previous type and changes the caller's object.
                        // getResources(type) and the clear above depend on this stamp.
                        resource.type = type;
                        session.dao(ResourceInfo.class).insertOrUpdate(resource);
                    }
                    // Relations to user groups are rebuilt from the resources only for the
                    // TYPE_ALL list. Saves of other types leave those relations as they are.
                    if (type == DeviceRemoteDataSource.TYPE_ALL && deviceInfos != null) {
                        listInResourceGroups(relationDao, deviceInfos, resources);
                    }
                }
                return null;
            }
        });
    }

    /**
     * The whole device list names each resource's group: a device is listed in the user's groups
     * that its resources name, and in no other of them.
     */
    private static void listInResourceGroups(BaseDao<DeviceGroupRelation, Object> relationDao,
                                             List<DeviceInfo> deviceInfos, List<ResourceInfo> resources) {
        // For each device, collects the distinct group ids of 0 or more from resources with its
        // serial. For example, resources of serial A in groups 2, 2 and 5 give [2, 5]. A null
        // serial collects nothing.
        for (DeviceInfo deviceInfo : deviceInfos) {
            String serial = deviceInfo.getDeviceSerial();
            List<Integer> groupIds = new ArrayList<>();
            for (ResourceInfo resource : resources) {
                if (serial != null && serial.equals(resource.getDeviceSerial()) && resource.getGroupId() >= 0
                        && !groupIds.contains(resource.getGroupId())) {
                    groupIds.add(resource.getGroupId());
                }
            }
            // Deletes the device's relations of type 0 or more that are not in the collected set,
            // keeping negative types, and then adds the missing ones. In the example, A ends up in
            // groups 2 and 5 among its non-negative types.
            for (DeviceGroupRelation relation : relationDao.select(new Query().equalTo("deviceSerial", serial))) {
                if (relation.getType() >= 0 && !groupIds.contains(relation.getType())) {
                    relationDao.delete(relation);
                }
            }
            for (Integer groupId : groupIds) {
                // The check before the insert keeps one relation for each serial and group.
                if (relationDao.select(new Query().equalTo("deviceSerial", serial).equalTo("type", groupId)).isEmpty()) {
                    relationDao.insertOrUpdate(new DeviceGroupRelation(serial, groupId));
                }
            }
        }
    }

    /** Updates the online state of the devices' channels from a batch status query. */
    @Override
    public void saveDeviceBatchStatus(final List<DeviceChannelStatus> deviceBatchStatusList) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // A null list is ignored inside the transaction.
                if (deviceBatchStatusList == null) {
                    return null;
                }
                for (DeviceChannelStatus status : deviceBatchStatusList) {
                    // Only stored devices are updated, and statuses for unknown serials are
                    // dropped. The device-level status is set, so when several channel statuses
                    // share a serial, the last one in the list wins.
                    DeviceInfo device = session.dao(DeviceInfo.class).selectOne(new Query().equalTo("deviceSerial", status.getDeviceSerial()));
                    if (device != null) {
                        device.setStatus(status.getStatus());
                        session.dao(DeviceInfo.class).insertOrUpdate(device);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public List<DeviceInfo> getDevice(final List<String> deviceSerials, int pageNo, DeviceFilter... filters) {
        // The page number is not used; every match comes back at once.
        return getDevice(deviceSerials, filters);
    }

    @Override
    public List<DeviceInfo> getDevice(final List<String> deviceSerials, DeviceFilter... filters) {
        // Null or empty serials give an empty list without opening the store.
        if (deviceSerials == null || deviceSerials.isEmpty()) {
            return new ArrayList<>();
        }
        // No sort is applied, so the result does not follow the order of deviceSerials.
        return getDevice(new Query().in("deviceSerial", deviceSerials.toArray()), filters);
    }

    @Override
    public DeviceInfo getDevice(final String deviceSerial, DeviceFilter... filters) {
        return execute(new DbProcess<DeviceInfo>() {
            @Override
            public DeviceInfo process(DbSession session) {
                // selectOne gives null for an unknown serial, and withCameras passes that null
                // through.
                return withCameras(session, session.dao(DeviceInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial)));
            }
        });
    }

    @Unimplemented
    @Override
    public DeviceConfigInfo devicesConfiguration(String deviceSerial, String keyValue) {
        // Configuration needs the server, so this returns null.
        return null;
    }

    @Override
    public void deleteDevice(final String deviceSerial) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Removes all rows matched by the serial, no matter how many groups list the
                // device.
                removeDevice(session, deviceSerial);
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public void uploadLeXinData(String deviceSerial, String name, String value, String version) {
    }

    @Unimplemented
    @Override
    public String encryptKey(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public void deviceWhitelist(String deviceId) {
    }

    @Override
    public BabyMachineInfo getBabyMachineInfo(final String deviceSerial) {
        return execute(new DbProcess<BabyMachineInfo>() {
            @Override
            public BabyMachineInfo process(DbSession session) {
                // One row per serial, because saveBabyMachineInfo deletes the old one first.
                return session.dao(BabyMachineInfo.class).selectOne(new Query().equalTo("deviceSerial", deviceSerial));
            }
        });
    }

    @Override
    public void saveBabyMachineInfo(final BabyMachineInfo babyMachineInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<BabyMachineInfo, Object> dao = session.dao(BabyMachineInfo.class);
                // babyMachineInfo must not be null. Its serial's old row is deleted before the new
                // one is inserted.
                dao.delete(dao.select(new Query().equalTo("deviceSerial", babyMachineInfo.getDeviceSerial())));
                dao.insertOrUpdate(babyMachineInfo);
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public void updateBabyMachineInfo(String deviceSerial, String eventId, String kindergarten, String classroom, String name) {
    }

    @Unimplemented
    @Override
    public void setBabyMachineSongVol(String deviceSerial, int songVolume) {
    }

    @Unimplemented
    @Override
    public void uploadBabyMachineAvatar(String deviceSerial, File file) {
    }

    @Unimplemented
    @Override
    public void setCustomVoiceVolume(String deviceSerial, int channelNo, int volume) {
    }

    @Unimplemented
    @Override
    public void configCurtainType(String deviceSerial, int curtainType) {
    }

    @Unimplemented
    @Override
    public void reversalCurtainDirection(String deviceSerial) {
    }

    @Unimplemented
    @Override
    public void correctCurtainTrack(String deviceSerial) {
    }

    @Override
    public void deleteDevice(DeviceInfo deviceInfo) {
        // A null device is ignored.
        if (deviceInfo != null) {
            deleteDevice(deviceInfo.getDeviceSerial());
        }
    }

    @Override
    public void clearExperienceDevice() {
        // Experience devices are those related to type -3. Any of them that another group still
        // lists stays in the store.
        clearDeviceAndCameraByGroupId(TYPE_EXPERIENCE);
    }

    @Override
    public List<ResourceInfo> getResources(final int type) {
        // Matches the type that saveResources or saveDevice stamped on the rows.
        return select(ResourceInfo.class, new Query().equalTo("type", type));
    }

    @Override
    public List<ResourceInfo> getResourceListBySerial(String deviceSerial) {
        return select(ResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial));
    }

    /** The resources of the device's sub channels (channel above 1). */
    @Override
    public List<ResourceInfo> getResourceSubListBySerial(String deviceSerial) {
        List<ResourceInfo> result = new ArrayList<>();
        for (ResourceInfo info : getResourceListBySerial(deviceSerial)) {
            // Channels 0 and 1 are left out. For example, resources on channels 1, 2 and 3 give
            // the rows for 2 and 3.
            if (info.getChannelNo() > 1) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public ResourceInfo getResource(String deviceSerial, String serviceDomain) {
        // serviceDomain is matched against the resourceIdentifier field.
        List<ResourceInfo> list = select(ResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("resourceIdentifier", serviceDomain));
        // With several matches, the first row the store returns is used, and no match gives null.
        // The single lookups below follow the same pattern.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public ResourceInfo getResource(String deviceSerial, int channelNo) {
        List<ResourceInfo> list = select(ResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("channelNo", channelNo));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public ResourceInfo getResourceById(String id) {
        List<ResourceInfo> list = select(ResourceInfo.class, new Query().equalTo("resourceId", id));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<ResourceInfo> getAllResources() {
        // A null query reads every resource.
        return select(ResourceInfo.class, null);
    }

    @Override
    public void saveResources(final int type, final List<ResourceInfo> resources, final boolean clear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<ResourceInfo, Object> dao = session.dao(ResourceInfo.class);
                // With clear, every resource of the type is deleted first. Without it, passed rows
                // are added or updated by their own key and the older rows stay.
                if (clear) {
                    dao.delete(dao.select(new Query().equalTo("type", type)));
                }
                if (resources != null) {
                    for (ResourceInfo resource : resources) {
                        // Stamps the type onto each passed object, which changes the caller's
                        // instances.
                        resource.type = type;
                        dao.insertOrUpdate(resource);
                    }
                }
                return null;
            }
        });
    }

    /** Drops the devices of a group type (and their channels and resources) from the store. */
    @Override
    public void clearDeviceAndCameraByGroupId(final int type) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<DeviceGroupRelation, Object> relationDao = session.dao(DeviceGroupRelation.class);
                // For each relation of the type, the relation is deleted, and the device with all
                // its rows goes only when no relation of another type remains. Example: with
                // device A in types -3 and 0 and device B only in -3, clearing -3 keeps A and
                // removes B.
                for (DeviceGroupRelation relation : relationDao.select(new Query().equalTo("type", type))) {
                    relationDao.delete(relation);
                    if (relationDao.select(new Query().equalTo("deviceSerial", relation.getDeviceSerial())).isEmpty()) {
                        removeDevice(session, relation.getDeviceSerial());
                    }
                }
                // Resources stamped with the type are removed whether or not their devices stayed.
                session.dao(ResourceInfo.class).delete(session.dao(ResourceInfo.class).select(new Query().equalTo("type", type)));
                session.dao(CameraResourceInfo.class).delete(session.dao(CameraResourceInfo.class).select(new Query().equalTo("type", type)));
                session.dao(AiResourceInfo.class).delete(session.dao(AiResourceInfo.class).select(new Query().equalTo("type", type)));
                return null;
            }
        });
    }

    @Override
    public void updateResourceGatherInfo(final ResourceGatherInfo resourceGatherInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Older rows are not deleted first, so the object's primary key decides whether
                // this adds a row or replaces one.
                session.dao(ResourceGatherInfo.class).insertOrUpdate(resourceGatherInfo);
                return null;
            }
        });
    }

    @Override
    public List<DeviceGroupRelation> getDeviceGroupRelations(String deviceSerial) {
        // Every group the device is listed in, including negative types such as -3.
        return select(DeviceGroupRelation.class, new Query().equalTo("deviceSerial", deviceSerial));
    }

    @Override
    public List<CameraResourceInfo> getAllCameraResources() {
        return select(CameraResourceInfo.class, null);
    }

    @Override
    public void saveCameraResource(final CameraResourceInfo cameraResourceInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<CameraResourceInfo, Object> dao = session.dao(CameraResourceInfo.class);
                // One row per serial and channel: the old row is deleted before the new one is
                // inserted.
                dao.delete(dao.select(new Query().equalTo("deviceSerial", cameraResourceInfo.getDeviceSerial())
                        .equalTo("channelNo", cameraResourceInfo.getChannelNo())));
                dao.insertOrUpdate(cameraResourceInfo);
                return null;
            }
        });
    }

    @Override
    public CameraResourceInfo getCameraResources(String deviceSerial, String ezDomain) {
        List<CameraResourceInfo> list = select(CameraResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("ezDomain", ezDomain));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<CameraResourceInfo> getCameraResources(String deviceSerial) {
        // Sorted by ascending channel.
        return select(CameraResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial).sort("channelNo", true));
    }

    @Override
    public List<CameraResourceInfo> getCameraResources(int type) {
        return select(CameraResourceInfo.class, new Query().equalTo("type", type));
    }

    @Override
    public CameraResourceInfo getCameraResources(String deviceSerial, int channelNo) {
        List<CameraResourceInfo> list = select(CameraResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("channelNo", channelNo));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void deleteCameraResources(final List<CameraResourceInfo> cameraResourceRs) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Deletes exactly the objects passed, inside a transaction.
                session.dao(CameraResourceInfo.class).delete(cameraResourceRs);
                return null;
            }
        });
    }

    @Override
    public void saveCameraResources(final int type, final List<CameraResourceInfo> cameraResources, final boolean needClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<CameraResourceInfo, Object> dao = session.dao(CameraResourceInfo.class);
                // needClear deletes every camera resource of the type first. Each passed row is
                // then stamped with the type and replaces any row with the same serial and
                // channel, even one of another type.
                if (needClear) {
                    dao.delete(dao.select(new Query().equalTo("type", type)));
                }
                if (cameraResources != null) {
                    for (CameraResourceInfo info : cameraResources) {
                        info.type = type;
                        dao.delete(dao.select(new Query().equalTo("deviceSerial", info.getDeviceSerial())
                                .equalTo("channelNo", info.getChannelNo())));
                        dao.insertOrUpdate(info);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public List<AiResourceInfo> getAiResources(int type) {
        return select(AiResourceInfo.class, new Query().equalTo("type", type));
    }

    @Override
    public List<AiResourceInfo> getAiResources(String deviceSerial) {
        return select(AiResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial));
    }

    @Override
    public AiResourceInfo getAiResource(String deviceSerial, int channelNo) {
        List<AiResourceInfo> list = select(AiResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("channelNo", channelNo));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public AiResourceInfo getAiResourceById(String id) {
        List<AiResourceInfo> list = select(AiResourceInfo.class, new Query().equalTo("resourceId", id));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public AiResourceInfo getAiResource(String deviceSerial, String id) {
        List<AiResourceInfo> list = select(AiResourceInfo.class, new Query().equalTo("deviceSerial", deviceSerial)
                .equalTo("resourceId", id));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<AiResourceInfo> getAllAiResources() {
        return select(AiResourceInfo.class, null);
    }

    @Override
    public void saveAiResources(final int type, final List<AiResourceInfo> aiResourceInfos, final boolean needClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<AiResourceInfo, Object> dao = session.dao(AiResourceInfo.class);
                // AI resources are matched by resourceId instead: each passed row replaces any
                // stored row with the same id, of any type.
                if (needClear) {
                    dao.delete(dao.select(new Query().equalTo("type", type)));
                }
                if (aiResourceInfos != null) {
                    for (AiResourceInfo info : aiResourceInfos) {
                        info.type = type;
                        dao.delete(dao.select(new Query().equalTo("resourceId", info.getResourceId())));
                        dao.insertOrUpdate(info);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void saveAiResource(final AiResourceInfo aiResourceInfo, final boolean needClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<AiResourceInfo, Object> dao = session.dao(AiResourceInfo.class);
                // needClear deletes all of the device's AI resources, of any type, before this one
                // is inserted; otherwise only the row with the same resourceId goes.
                // aiResourceInfo must not be null.
                if (needClear) {
                    dao.delete(dao.select(new Query().equalTo("deviceSerial", aiResourceInfo.getDeviceSerial())));
                } else {
                    dao.delete(dao.select(new Query().equalTo("resourceId", aiResourceInfo.getResourceId())));
                }
                dao.insertOrUpdate(aiResourceInfo);
                return null;
            }
        });
    }

    @Override
    public void deleteAiResources(final List<AiResourceInfo> aiResourceInfos) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                session.dao(AiResourceInfo.class).delete(aiResourceInfos);
                return null;
            }
        });
    }

    /** Gathers the stored AI resources of the group type into one gather per device. */
    @Override
    public void saveAiGahterInfos(final int type, final boolean needClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<AiGatherInfo, Object> gatherDao = session.dao(AiGatherInfo.class);
                // Without needClear, a gather already stored for the serial and type is loaded,
                // and the resources are added to its existing list.
                if (needClear) {
                    gatherDao.delete(gatherDao.select(new Query().equalTo("type", type)));
                }
                // Builds one gather per serial from the type's AI resources. The first resource of
                // a serial creates the gather, with gatherId set to the serial and groupId taken
                // from that resource. Every resource, including that first one, is appended to the
                // list. Example: r1 and r2 of A and r3 of B give gather A [r1, r2] and gather B
                // [r3].
                for (AiResourceInfo info : session.dao(AiResourceInfo.class).select(new Query().equalTo("type", type))) {
                    AiGatherInfo gather = gatherDao.selectOne(new Query().equalTo("deviceSerial", info.getDeviceSerial())
                            .equalTo("type", type));
                    if (gather == null) {
                        gather = new AiGatherInfo();
                        gather.deviceSerial = info.getDeviceSerial();
                        gather.type = type;
                        gather.setGatherId(info.getDeviceSerial());
                        gather.setGroupId(info.getGroupId());
                        gather.setAiResourceInfoList(new ArrayList<AiResourceInfo>());
                    }
                    gather.getAiResourceInfoList().add(info);
                    // The gather is written after each resource, so the next resource of the same
                    // serial finds it through selectOne.
                    gatherDao.insertOrUpdate(gather);
                }
                return null;
            }
        });
    }

    @Override
    public void saveAiGather(final AiGatherInfo aiGatherInfo, boolean needClear) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<AiGatherInfo, Object> dao = session.dao(AiGatherInfo.class);
                // One row per gatherId. needClear is not used.
                dao.delete(dao.select(new Query().equalTo("gatherId", aiGatherInfo.getGatherId())));
                dao.insertOrUpdate(aiGatherInfo);
                return null;
            }
        });
    }

    @Override
    public AiGatherInfo getAiGather(String deviceSerial) {
        // The first gather of the serial, of any type.
        List<AiGatherInfo> list = select(AiGatherInfo.class, new Query().equalTo("deviceSerial", deviceSerial));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<AiGatherInfo> getAiGather(int type) {
        return select(AiGatherInfo.class, new Query().equalTo("type", type));
    }

    @Override
    public void deleteAiGather(final AiGatherInfo aiGatherInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                session.dao(AiGatherInfo.class).delete(aiGatherInfo);
                return null;
            }
        });
    }

    /** The devices listed in the group type, with their cameras. */
    @Override
    public List<DeviceInfo> getDevice(final int type, DeviceFilter... filters) {
        return execute(new DbProcess<List<DeviceInfo>>() {
            @Override
            public List<DeviceInfo> process(DbSession session) {
                List<DeviceInfo> result = new ArrayList<>();
                // The order follows the type's relation rows, and a relation whose device is no
                // longer stored is skipped.
                for (DeviceGroupRelation relation : session.dao(DeviceGroupRelation.class).select(new Query().equalTo("type", type))) {
                    DeviceInfo device = session.dao(DeviceInfo.class).selectOne(new Query().equalTo("deviceSerial", relation.getDeviceSerial()));
                    if (device != null) {
                        result.add(withCameras(session, device));
                    }
                }
                return result;
            }
        });
    }

    @Override
    public List<DeviceInfo> getDevice(int type, int modeFlag, DeviceFilter... filters) {
        // modeFlag is not used.
        return getDevice(type, filters);
    }

    @Override
    public List<DeviceInfo> getAllDevice(DeviceFilter... filters) {
        // Every device in ascending userDeviceCreateTime order, each with its cameras. The filters
        // are not used.
        return getDevice(new Query().sort("userDeviceCreateTime", true), filters);
    }

    @Override
    public DeviceInfo getDevice(String deviceSerial, int channelNo, DeviceFilter... filters) {
        // The channel is not used; the whole device is returned with all its cameras.
        return getDevice(deviceSerial, filters);
    }

    @Override
    public List<DeviceInfo> getExperienceDevice(DeviceFilter... filters) {
        // Devices listed under type -3.
        return getDevice(TYPE_EXPERIENCE, filters);
    }

    @Unimplemented
    @Override
    public void auditionReq(String deviceSerial, int channelNo, int type, int vodTime) {
    }

    @Override
    public UpgradePackageInfo getUpgradePackageInfo(String deviceSerial, String userId) {
        // The lookup is by serial only, and userId is not part of it.
        List<UpgradePackageInfo> list = select(UpgradePackageInfo.class, new Query().equalTo("deviceSerial", deviceSerial));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void saveUpgradePackageInfo(final UpgradePackageInfo upgradePackageInfo) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<UpgradePackageInfo, Object> dao = session.dao(UpgradePackageInfo.class);
                // Replaces the device's package so that one package per serial remains.
                // getDownloadUpgradeDevice then meets each device at most once, as long as
                // packages are only written here.
                dao.delete(dao.select(new Query().equalTo("deviceSerial", upgradePackageInfo.getDeviceSerial())));
                dao.insertOrUpdate(upgradePackageInfo);
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public void ipcBind(String deviceSerial, String token, String pass, String role, int channelNo) {
    }

    /** Drops the devices listed as sub devices (children) of the device. */
    @Override
    public void clearSubDevice(final String deviceSerial) {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                // Children are found by prefix: a device marked isChild whose serial starts with
                // deviceSerial but is not equal to it. For example, parent P1 matches P1-01 and
                // P1X but not P1 itself. Each match is removed with all its rows, regardless of
                // its groups. A null deviceSerial removes nothing.
                for (DeviceInfo device : session.dao(DeviceInfo.class).select(new Query().equalTo("isChild", true))) {
                    if (deviceSerial != null && device.getDeviceSerial() != null
                            && device.getDeviceSerial().startsWith(deviceSerial) && !deviceSerial.equals(device.getDeviceSerial())) {
                        removeDevice(session, device.getDeviceSerial());
                    }
                }
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public BroadCastInfo getDeviceBroadcast(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<CanLinkedCamera> canLinkedCameras(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<LinkedCamera> linkedCameras(String deviceSerial, String channelNos) {
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceChannelStatus> getDeviceBatchStatus(String productNo) {
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceBatchStatus> getDeviceBatchStatus(List<String> deviceSerials) {
        return null;
    }

    @Unimplemented
    @Override
    public void configAlarmSound(String deviceSerial, int channelNo, int sound) {
    }

    @Unimplemented
    @Override
    public void hubLinkNormalDetector(String productNo, String password, String detectorSerial, String channelNo, String linkedCamera) {
    }

    @Unimplemented
    @Override
    public void updateHubChildDevName(String channelName, String linkedCamera) {
    }

    @Unimplemented
    @Override
    public ProcessResp updateProcess(String times) {
        return null;
    }

    @Unimplemented
    @Override
    public DeviceNamesResp getRecommendDeviceNames(String productNo) {
        return null;
    }

    @Unimplemented
    @Override
    public int getStoryUnReadCount(String productNo, int channelNo) {
        // The store has no unread count, so this returns 0.
        return 0;
    }

    @Unimplemented
    @Override
    public void setStoryVideoMode(String productNo, int channelNo, int model) {
    }

    @Unimplemented
    @Override
    public void setVideoRecordMode(String productNo, int channelNo, int model) {
    }

    @Unimplemented
    @Override
    public void setTalkSpeakerVolume(String productNo, int channelNo, int model) {
    }

    @Unimplemented
    @Override
    public SubDeviceListRsp getSubdeviceListInfos(List<String> productNos, String type) {
        return null;
    }

    @Unimplemented
    @Override
    public void setDeviceDefence(String tempProductNo, int temperatureDefence) {
    }

    /** The child devices stored for the device (serials that extend the parent's). */
    @Override
    public List<DeviceInfo> getSubDevice(final String productNo, DeviceFilter... filters) {
        List<DeviceInfo> result = new ArrayList<>();
        // Uses the same prefix rule as clearSubDevice over the isChild devices, each read with its
        // cameras. A null productNo gives an empty list.
        for (DeviceInfo device : getDevice(new Query().equalTo("isChild", true), filters)) {
            if (productNo != null && device.getDeviceSerial() != null && device.getDeviceSerial().startsWith(productNo)
                    && !productNo.equals(device.getDeviceSerial())) {
                result.add(device);
            }
        }
        return result;
    }

    @Override
    public DeviceInfo getSubDevice(String productNo, int modeFlag, DeviceFilter... filters) {
        // modeFlag is not used, and productNo is looked up as a plain serial, so this returns that
        // device itself.
        return getDevice(productNo, filters);
    }

    /** Whether any device of the serials is among the stored devices marked new (not yet seen). */
    @Override
    public boolean hasNewDevice(String[] arrs) {
        // Returns true as soon as one stored device's serial is not in arrs. A null arrs counts as
        // nothing seen, so any stored device gives true, and an empty store gives false. Example:
        // with A and B stored and arrs [A], the result is true.
        List<DeviceInfo> devices = getAllDevice();
        List<String> seen = arrs == null ? new ArrayList<String>() : Arrays.asList(arrs);
        for (DeviceInfo device : devices) {
            if (!seen.contains(device.getDeviceSerial())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a stored device can send alarms (reports the message ability). */
    @Override
    public boolean hasAlarmDevice() {
        for (DeviceInfo device : getAllDevice()) {
            // True on the first stored device whose message support value is above 0. An empty
            // store gives false.
            if (device.getSupports().getSupportMessage() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether a stored device can leave messages (reports the talk ability). */
    @Override
    public boolean hasLeaveMessageDevice() {
        for (DeviceInfo device : getAllDevice()) {
            // True on the first stored device whose talk support value is above 0.
            if (device.getSupports().getSupportTalk() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether the device entry is not among the serials already seen. */
    @Override
    public boolean isNewDevice(String entry, String[] arrs) {
        // Example: entry B with arrs [A] is new, and with [A, B] it is not. A null entry is never
        // new, and a null arrs makes every non-null entry new.
        return entry != null && (arrs == null || !Arrays.asList(arrs).contains(entry));
    }

    /** Drops the devices that no group lists any more. */
    @Override
    public void clearDirtyDevice() {
        executeTransaction(new DbProcess<Void>() {
            @Override
            public Void process(DbSession session) {
                BaseDao<DeviceGroupRelation, Object> relationDao = session.dao(DeviceGroupRelation.class);
                // Each stored device with no relation row at all is removed together with its
                // cameras and resources. One example is a device saved through
                // saveDevice(DeviceInfo) without a group.
                for (DeviceInfo device : session.dao(DeviceInfo.class).select(null)) {
                    if (relationDao.select(new Query().equalTo("deviceSerial", device.getDeviceSerial())).isEmpty()) {
                        removeDevice(session, device.getDeviceSerial());
                    }
                }
                return null;
            }
        });
    }

    @Unimplemented
    @Override
    public void setStoryMachineLight(String productNo, int channelNo) {
    }

    @Unimplemented
    @Override
    public ValueAddInfoResp getDeviceValueAddInfo(String productNo, int modeFlag, String channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ValueAddInfo> getDeviceValueAddInfo(String productNo, int modeFlag) {
        return null;
    }

    @Unimplemented
    @Override
    public SearchDeviceInfo searchDevice(String channelNo, String searchCode) {
        return null;
    }

    /**
     * Runs one select on the given class in a read session; a null query returns all rows. Most
     * lookups above go through here and take the first element.
     */
    private <T> List<T> select(final Class<T> clazz, final Query query) {
        return execute(new DbProcess<List<T>>() {
            @Override
            public List<T> process(DbSession session) {
                return session.dao(clazz).select(query);
            }
        });
    }
}
