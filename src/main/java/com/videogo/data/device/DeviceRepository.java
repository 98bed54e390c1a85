/*
 * Exposes the device store and the device server as one set of static request factories. Each
 * method returns a BaseDataRequest that declares which sides it has through hasLocal and
 * hasRemote, and implements rawLocal, rawRemote or both. Every local side creates a new
 * DeviceRealmDataSource, opens its database session, delegates a single call and releases the
 * session in a finally block. Every remote side delegates to a new DeviceRemoteDataSource. Both
 * kinds of source are built on the one instance from getInstance, which also holds the listeners
 * added through registerListener. Only the two deleteDevice requests override localAfterRemote,
 * both returning CHAIN_WRITE.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.data.device.DeviceDataSource.GroupDeviceException;
import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.data.device.impl.DeviceRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.BroadCastInfo;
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
import java.util.List;

/**
 * Requests on DeviceDataSource, each served by the local store (DeviceRealmDataSource) and the remote source (DeviceRemoteDataSource) as the
 * request's caller chooses (see DataRequest). Methods a source marks @Unimplemented leave that source out.
 */
public class DeviceRepository extends BaseRepository {

    /**
     * volatile makes sure another thread never sees a non-null reference to a repository that is
     * still being constructed; the double-checked lock in getInstance depends on this.
     */
    private static volatile DeviceRepository sInstance;

    /**
     * Creates the repository lazily on the first call. The unlocked null check lets later calls
     * skip the lock. The second check inside the lock stops two threads that both saw null from
     * each creating an instance.
     */
    public static DeviceRepository getInstance() {
        if (sInstance == null) {
            synchronized (DeviceRepository.class) {
                if (sInstance == null) {
                    sInstance = new DeviceRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is ignored rather than passed on, so callers can hand over a listener that
     * may be absent without checking it first. Registration goes to the shared instance, the same
     * one every data source in this class is built with.
     */
    public static <T> void registerListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().addListener(listenerClass, listener);
        }
    }

    /**
     * Mirrors registerListener: a null listener is ignored, and removal goes to the same shared
     * instance the listener was added to.
     */
    public static <T> void unregisterListener(Class<T> listenerClass, T listener) {
        if (listener != null) {
            getInstance().removeListener(listenerClass, listener);
        }
    }

    /**
     * Remote only. The DeviceInfo that DeviceRemoteDataSource.addDevice returns is handed back
     * unchanged and is not written to the store here. A caller that wants the device stored has to
     * pass the result to saveDevice.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> addDevice(final String deviceSerial, final String validateCode) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public DeviceInfo rawRemote(DeviceInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).addDevice(deviceSerial, validateCode);
            }

        };
    }

    /**
     * Local only. The Query and the filters go straight to the store's getDevice, and there is no
     * server counterpart for this overload.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getDevice(final Query query, final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                // Each run creates its own source. initDbSession has to come before any read on
                // that source. The finally block below returns the session even when getDevice
                // throws, and the exception then reaches the caller.
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDevice(query, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only and takes no arguments. The store alone decides which devices belong in this
     * list, and the server is not asked.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getDownloadUpgradeDevice() {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDownloadUpgradeDevice();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Same shape as getDownloadUpgradeDevice, but it asks the store for a different list through
     * getUpgradeDevice. It is also local only.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getUpgradeDevice() {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getUpgradeDevice();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Writes one device to the store. The filters are passed on to choose what is written.
     * DefenceScheduleRepository uses this with DeviceFilter.DEFENCE_V2 after setting only the
     * device's schedule.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveDevice(final DeviceInfo deviceInfo, final DeviceFilter... filters) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    // TRUE is returned only once saveDevice has returned. If it throws, the
                    // finally block still releases the session and the exception propagates, so
                    // this request never reports false.
                    source.saveDevice(deviceInfo, filters);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * List version of the single-device save. The whole list is written through one source and one
     * session rather than one session per device.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveDevice(final List<DeviceInfo> deviceInfos, final DeviceFilter... filters) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveDevice(deviceInfos, filters);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Adds type and clear to the list save. Both are passed to the store unchanged, so whatever
     * clear removes before the write is decided there, not here.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveDevice(final List<DeviceInfo> deviceInfos, final int type, final boolean clear, final DeviceFilter... filters) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveDevice(deviceInfos, type, clear, filters);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Writes the devices and their ResourceInfo list in a single store call under one session.
     * Parameter order is devices, resources, type, clear, filters.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveDevice(final List<DeviceInfo> deviceInfos, final List<ResourceInfo> resources, final int type, final boolean clear, final DeviceFilter... filters) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveDevice(deviceInfos, resources, type, clear, filters);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local write for channel statuses. Its list type matches what getDeviceBatchStatus(productNo)
     * returns, so that remote result can be stored through here. The List<DeviceBatchStatus> from
     * the other overload does not fit this method.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveDeviceBatchStatus(final List<DeviceChannelStatus> deviceBatchStatusList) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveDeviceBatchStatus(deviceBatchStatusList);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Has both sides, and both receive the same serials, page number and filters. How pageNo picks
     * a page is left to each source.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getDevice(final List<String> deviceSerials, final int pageNo, final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDevice(deviceSerials, pageNo, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(deviceSerials, pageNo, filters);
            }

        };
    }

    /**
     * Unpaged variant: both sides take the serial list and filters as given. getDevice(serials)
     * with no filters resolves here, because the paged overload needs an int before the varargs.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getDevice(final List<String> deviceSerials, final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDevice(deviceSerials, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(deviceSerials, filters);
            }

        };
    }

    /**
     * Single-device lookup with both sides. DefenceScheduleRepository calls its local side with
     * ALL_FILTER and treats a null result as a device that is not stored. A call with only a
     * serial and filters resolves here. Adding an int, as in getDevice(serial, 0), selects the
     * channel overload instead.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> getDevice(final String deviceSerial, final DeviceFilter... filters) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public DeviceInfo rawLocal(DeviceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDevice(deviceSerial, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public DeviceInfo rawRemote(DeviceInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(deviceSerial, filters);
            }

        };
    }

    /**
     * Remote only. keyValue is sent as given, and the DeviceConfigInfo that comes back is not
     * stored.
     */
    public static DataRequest<DeviceConfigInfo, VideoGoNetSDKException> devicesConfiguration(final String deviceSerial, final String keyValue) {
        return new BaseDataRequest<DeviceConfigInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public DeviceConfigInfo rawRemote(DeviceConfigInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).devicesConfiguration(deviceSerial, keyValue);
            }

        };
    }

    /**
     * Deletes by serial on both sides. The remote side deletes on the server and the local side
     * removes the serial from the store.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteDevice(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            // CHAIN_WRITE is the mode DefenceScheduleRepository uses for its save to the server
            // followed by a write to the store. Here it ties the store delete to the server delete
            // in the same way.
            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.deleteDevice(deviceSerial);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                // TRUE only records that the server delete returned. A server failure surfaces as
                // VideoGoNetSDKException.
                new DeviceRemoteDataSource(getInstance()).deleteDevice(deviceSerial);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. The serial, name, value and version are sent in that order, and nothing is
     * stored locally.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> uploadLeXinData(final String deviceSerial, final String name, final String value, final String version) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).uploadLeXinData(deviceSerial, name, value, version);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. The key string comes straight from the server and is not cached, so every run
     * fetches it again.
     */
    public static DataRequest<String, VideoGoNetSDKException> encryptKey(final String deviceSerial, final int channelNo) {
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
                return new DeviceRemoteDataSource(getInstance()).encryptKey(deviceSerial, channelNo);
            }

        };
    }

    /**
     * Takes a deviceId rather than a serial. Remote only, it returns TRUE once the call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deviceWhitelist(final String deviceId) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).deviceWhitelist(deviceId);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Has both sides. The remote read does not store what it receives; saveBabyMachineInfo is the
     * matching local write that puts it in the store.
     */
    public static DataRequest<BabyMachineInfo, VideoGoNetSDKException> getBabyMachineInfo(final String deviceSerial) {
        return new BaseDataRequest<BabyMachineInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public BabyMachineInfo rawLocal(BabyMachineInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getBabyMachineInfo(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public BabyMachineInfo rawRemote(BabyMachineInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getBabyMachineInfo(deviceSerial);
            }

        };
    }

    /**
     * Local only. This is how a BabyMachineInfo from the remote read gets into the store.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveBabyMachineInfo(final BabyMachineInfo babyMachineInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveBabyMachineInfo(babyMachineInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Sends eventId, kindergarten, classroom and name to the server and leaves the stored
     * BabyMachineInfo untouched. A local read of getBabyMachineInfo afterwards can still show the
     * old values until saveBabyMachineInfo runs with new data.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateBabyMachineInfo(final String deviceSerial, final String eventId, final String kindergarten, final String classroom, final String name) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).updateBabyMachineInfo(deviceSerial, eventId, kindergarten, classroom, name);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. songVolume goes to the server as given, with no range check here.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setBabyMachineSongVol(final String deviceSerial, final int songVolume) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setBabyMachineSongVol(deviceSerial, songVolume);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. The File object is handed to the remote source as is, and this request does not
     * check that the file exists.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> uploadBabyMachineAvatar(final String deviceSerial, final File file) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).uploadBabyMachineAvatar(deviceSerial, file);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. Volume is per channel and is passed through unchecked. TRUE means the call
     * returned.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setCustomVoiceVolume(final String deviceSerial, final int channelNo, final int volume) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setCustomVoiceVolume(deviceSerial, channelNo, volume);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. curtainType is sent unchanged, and nothing is stored locally.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> configCurtainType(final String deviceSerial, final int curtainType) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).configCurtainType(deviceSerial, curtainType);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only and takes just the serial. Each run sends the call again; this request keeps no
     * state between runs.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> reversalCurtainDirection(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).reversalCurtainDirection(deviceSerial);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only and takes just the serial, like reversalCurtainDirection. It returns TRUE once
     * the call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> correctCurtainTrack(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).correctCurtainTrack(deviceSerial);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Overload of deleteDevice that takes the whole DeviceInfo. It has the same two sides and the
     * same CHAIN_WRITE setting as the serial version, but each source receives the object rather
     * than a serial string.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteDevice(final DeviceInfo deviceInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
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
                return CHAIN_WRITE;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.deleteDevice(deviceInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).deleteDevice(deviceInfo);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Local only and takes no arguments. The server is not contacted, whatever
     * clearExperienceDevice changes in the store.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> clearExperienceDevice() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.clearExperienceDevice();
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. The int type goes to the store unchanged and selects which resources come back.
     */
    public static DataRequest<List<ResourceInfo>, VideoGoNetSDKException> getResources(final int type) {
        return new BaseDataRequest<List<ResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getResources(type);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. It reads the resource list for one serial; getResourceSubListBySerial below asks
     * the store for a different list for the same serial.
     */
    public static DataRequest<List<ResourceInfo>, VideoGoNetSDKException> getResourceListBySerial(final String deviceSerial) {
        return new BaseDataRequest<List<ResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getResourceListBySerial(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. Same argument as getResourceListBySerial, but it calls the store's
     * getResourceSubListBySerial instead.
     */
    public static DataRequest<List<ResourceInfo>, VideoGoNetSDKException> getResourceSubListBySerial(final String deviceSerial) {
        return new BaseDataRequest<List<ResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getResourceSubListBySerial(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Overloaded with getResource(String, int). The second argument's type picks the overload:
     * getResource(serial, "x") resolves here, while getResource(serial, 1) resolves to the channel
     * lookup.
     */
    public static DataRequest<ResourceInfo, VideoGoNetSDKException> getResource(final String deviceSerial, final String serviceDomain) {
        return new BaseDataRequest<ResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public ResourceInfo rawLocal(ResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getResource(deviceSerial, serviceDomain);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Channel lookup for one serial. It is local only, and its result is a single ResourceInfo
     * rather than a list.
     */
    public static DataRequest<ResourceInfo, VideoGoNetSDKException> getResource(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<ResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public ResourceInfo rawLocal(ResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getResource(deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local lookup by the resource's id alone, with no serial needed.
     */
    public static DataRequest<ResourceInfo, VideoGoNetSDKException> getResourceById(final String id) {
        return new BaseDataRequest<ResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public ResourceInfo rawLocal(ResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getResourceById(id);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. It returns the store's full resource list without a type or serial filter.
     */
    public static DataRequest<List<ResourceInfo>, VideoGoNetSDKException> getAllResources() {
        return new BaseDataRequest<List<ResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<ResourceInfo> rawLocal(List<ResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAllResources();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Argument order here is type, resources, clear. saveDevice(deviceInfos, type, clear) takes
     * the list first, so these two are easy to mix up. clear is passed to the store unchanged.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveResources(final int type, final List<ResourceInfo> resources, final boolean clear) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveResources(type, resources, clear);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. The single int argument is handed to the store's method of the same name
     * unchanged.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> clearDeviceAndCameraByGroupId(final int type) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.clearDeviceAndCameraByGroupId(type);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. The ResourceGatherInfo is passed whole to the store's update, and TRUE follows
     * once that returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateResourceGatherInfo(final ResourceGatherInfo resourceGatherInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.updateResourceGatherInfo(resourceGatherInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. The relations come from the store for the serial given, and the server is not
     * queried.
     */
    public static DataRequest<List<DeviceGroupRelation>, VideoGoNetSDKException> getDeviceGroupRelations(final String deviceSerial) {
        return new BaseDataRequest<List<DeviceGroupRelation>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<DeviceGroupRelation> rawLocal(List<DeviceGroupRelation> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDeviceGroupRelations(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. It returns every stored CameraResourceInfo without a filter.
     */
    public static DataRequest<List<CameraResourceInfo>, VideoGoNetSDKException> getAllCameraResources() {
        return new BaseDataRequest<List<CameraResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<CameraResourceInfo> rawLocal(List<CameraResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAllCameraResources();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local write of a single camera resource. For the list form with a type and a clear flag, see
     * saveCameraResources.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCameraResource(final CameraResourceInfo cameraResourceInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveCameraResource(cameraResourceInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * One of four getCameraResources overloads that are told apart by their argument types.
     * (String, String) resolves here and returns a single item, while (String, int) picks the
     * channel lookup. getCameraResources(serial, 1) and getCameraResources(serial, "1") therefore
     * read different things.
     */
    public static DataRequest<CameraResourceInfo, VideoGoNetSDKException> getCameraResources(final String deviceSerial, final String ezDomain) {
        return new BaseDataRequest<CameraResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public CameraResourceInfo rawLocal(CameraResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCameraResources(deviceSerial, ezDomain);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Serial-only overload. It returns a list rather than a single item, since it has no domain or
     * channel to narrow the result.
     */
    public static DataRequest<List<CameraResourceInfo>, VideoGoNetSDKException> getCameraResources(final String deviceSerial) {
        return new BaseDataRequest<List<CameraResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<CameraResourceInfo> rawLocal(List<CameraResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCameraResources(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Overload that takes only an int type and returns a list. An int first argument selects it
     * over the serial forms.
     */
    public static DataRequest<List<CameraResourceInfo>, VideoGoNetSDKException> getCameraResources(final int type) {
        return new BaseDataRequest<List<CameraResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<CameraResourceInfo> rawLocal(List<CameraResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCameraResources(type);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * (String, int) overload: a local lookup by serial and channel number that returns one
     * CameraResourceInfo.
     */
    public static DataRequest<CameraResourceInfo, VideoGoNetSDKException> getCameraResources(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<CameraResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public CameraResourceInfo rawLocal(CameraResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getCameraResources(deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. The given CameraResourceInfo objects are removed through the store in one
     * session, and the server is not told.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteCameraResources(final List<CameraResourceInfo> cameraResourceRs) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.deleteCameraResources(cameraResourceRs);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Same argument order as saveResources: type, list, then needClear. The flag is handed to the
     * store unchanged.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveCameraResources(final int type, final List<CameraResourceInfo> cameraResources, final boolean needClear) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveCameraResources(type, cameraResources, needClear);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Overloaded with getAiResources(String). Passing an int type resolves here, and passing a
     * serial string resolves to the next method.
     */
    public static DataRequest<List<AiResourceInfo>, VideoGoNetSDKException> getAiResources(final int type) {
        return new BaseDataRequest<List<AiResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<AiResourceInfo> rawLocal(List<AiResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAiResources(type);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Serial overload of getAiResources. It is local only and returns the list the store holds for
     * that serial.
     */
    public static DataRequest<List<AiResourceInfo>, VideoGoNetSDKException> getAiResources(final String deviceSerial) {
        return new BaseDataRequest<List<AiResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<AiResourceInfo> rawLocal(List<AiResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAiResources(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Overloaded with getAiResource(String, String). An int second argument, such as
     * getAiResource(serial, 1), resolves to this channel lookup.
     */
    public static DataRequest<AiResourceInfo, VideoGoNetSDKException> getAiResource(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<AiResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public AiResourceInfo rawLocal(AiResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAiResource(deviceSerial, channelNo);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local lookup by id alone; the serial is not needed here.
     */
    public static DataRequest<AiResourceInfo, VideoGoNetSDKException> getAiResourceById(final String id) {
        return new BaseDataRequest<AiResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public AiResourceInfo rawLocal(AiResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAiResourceById(id);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * (String, String) overload, where the second string is an id. Compare getAiResourceById,
     * which takes the id without a serial.
     */
    public static DataRequest<AiResourceInfo, VideoGoNetSDKException> getAiResource(final String deviceSerial, final String id) {
        return new BaseDataRequest<AiResourceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public AiResourceInfo rawLocal(AiResourceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAiResource(deviceSerial, id);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. It returns every stored AiResourceInfo.
     */
    public static DataRequest<List<AiResourceInfo>, VideoGoNetSDKException> getAllAiResources() {
        return new BaseDataRequest<List<AiResourceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<AiResourceInfo> rawLocal(List<AiResourceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAllAiResources();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Argument order is type, list, needClear, as in the other bulk saves. Everything runs in one
     * store call and one session.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAiResources(final int type, final List<AiResourceInfo> aiResourceInfos, final boolean needClear) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveAiResources(type, aiResourceInfos, needClear);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Single-item AI resource save, which also takes needClear. The flag is passed to the store
     * unchanged.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAiResource(final AiResourceInfo aiResourceInfo, final boolean needClear) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveAiResource(aiResourceInfo, needClear);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. The listed AiResourceInfo objects are removed from the store, and the server is
     * not told.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteAiResources(final List<AiResourceInfo> aiResourceInfos) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.deleteAiResources(aiResourceInfos);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Passes no gather objects, only type and needClear. What gets saved is decided entirely by
     * the store's saveAiGahterInfos.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAiGahterInfos(final int type, final boolean needClear) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveAiGahterInfos(type, needClear);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Saves one AiGatherInfo with a needClear flag. It is local only, like every gather request in
     * this class.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveAiGather(final AiGatherInfo aiGatherInfo, final boolean needClear) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveAiGather(aiGatherInfo, needClear);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Serial overload. It returns a single AiGatherInfo, while getAiGather(int) returns a list.
     */
    public static DataRequest<AiGatherInfo, VideoGoNetSDKException> getAiGather(final String deviceSerial) {
        return new BaseDataRequest<AiGatherInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public AiGatherInfo rawLocal(AiGatherInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAiGather(deviceSerial);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Type overload of getAiGather. An int argument resolves here and returns a list.
     */
    public static DataRequest<List<AiGatherInfo>, VideoGoNetSDKException> getAiGather(final int type) {
        return new BaseDataRequest<List<AiGatherInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<AiGatherInfo> rawLocal(List<AiGatherInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAiGather(type);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. It removes the given AiGatherInfo from the store.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> deleteAiGather(final AiGatherInfo aiGatherInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.deleteAiGather(aiGatherInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Its error type is GroupDeviceException rather than VideoGoNetSDKException, and both sides
     * declare it. getDevice(1, filter) resolves here, while getDevice(1, 2, filter) picks the
     * modeFlag overload.
     */
    public static DataRequest<List<DeviceInfo>, GroupDeviceException> getDevice(final int type, final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, GroupDeviceException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDevice(type, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> preResult) throws GroupDeviceException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(type, filters);
            }

        };
    }

    /**
     * Like the type overload, with a modeFlag added. Both sides receive type, modeFlag and filters
     * unchanged, and both declare GroupDeviceException.
     */
    public static DataRequest<List<DeviceInfo>, GroupDeviceException> getDevice(final int type, final int modeFlag, final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, GroupDeviceException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDevice(type, modeFlag, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> preResult) throws GroupDeviceException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(type, modeFlag, filters);
            }

        };
    }

    /**
     * Local only. It returns every stored device, shaped by the filters; with no filters the array
     * is empty.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getAllDevice(final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getAllDevice(filters);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Serial-and-channel lookup. It has both sides, and both get the same serial, channel number
     * and filters.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> getDevice(final String deviceSerial, final int channelNo, final DeviceFilter... filters) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public DeviceInfo rawLocal(DeviceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getDevice(deviceSerial, channelNo, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public DeviceInfo rawRemote(DeviceInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDevice(deviceSerial, channelNo, filters);
            }

        };
    }

    /**
     * Has both sides. The local list reflects only what the store holds; clearExperienceDevice
     * works on the store only.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getExperienceDevice(final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getExperienceDevice(filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getExperienceDevice(filters);
            }

        };
    }

    /**
     * Remote only. channelNo, type and vodTime are sent as given, and TRUE follows once the call
     * returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> auditionReq(final String deviceSerial, final int channelNo, final int type, final int vodTime) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).auditionReq(deviceSerial, channelNo, type, vodTime);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Has both sides, keyed by serial and userId. The remote read does not store its result;
     * saveUpgradePackageInfo is the matching local write.
     */
    public static DataRequest<UpgradePackageInfo, VideoGoNetSDKException> getUpgradePackageInfo(final String deviceSerial, final String userId) {
        return new BaseDataRequest<UpgradePackageInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public UpgradePackageInfo rawLocal(UpgradePackageInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getUpgradePackageInfo(deviceSerial, userId);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public UpgradePackageInfo rawRemote(UpgradePackageInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getUpgradePackageInfo(deviceSerial, userId);
            }

        };
    }

    /**
     * Local only. This is the store-side write that pairs with the remote read of
     * getUpgradePackageInfo.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> saveUpgradePackageInfo(final UpgradePackageInfo upgradePackageInfo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.saveUpgradePackageInfo(upgradePackageInfo);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Remote only. The arguments go to the remote source in the order serial, token, pass, role,
     * channelNo. Because token, pass and role are all strings, a swap between them still compiles.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> ipcBind(final String deviceSerial, final String token, final String pass, final String role, final int channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).ipcBind(deviceSerial, token, pass, role, channelNo);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Local only. It changes the store for the given serial and sends nothing to the server.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> clearSubDevice(final String deviceSerial) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.clearSubDevice(deviceSerial);
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Remote only. The BroadCastInfo is returned as received and is not stored.
     */
    public static DataRequest<BroadCastInfo, VideoGoNetSDKException> getDeviceBroadcast(final String deviceSerial) {
        return new BaseDataRequest<BroadCastInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public BroadCastInfo rawRemote(BroadCastInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceBroadcast(deviceSerial);
            }

        };
    }

    /**
     * Remote only. It returns the server's list for the serial, and nothing is stored locally.
     */
    public static DataRequest<List<CanLinkedCamera>, VideoGoNetSDKException> canLinkedCameras(final String deviceSerial) {
        return new BaseDataRequest<List<CanLinkedCamera>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<CanLinkedCamera> rawRemote(List<CanLinkedCamera> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).canLinkedCameras(deviceSerial);
            }

        };
    }

    /**
     * channelNos is a single String that is sent as given; this request neither splits it nor
     * checks it.
     */
    public static DataRequest<List<LinkedCamera>, VideoGoNetSDKException> linkedCameras(final String deviceSerial, final String channelNos) {
        return new BaseDataRequest<List<LinkedCamera>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<LinkedCamera> rawRemote(List<LinkedCamera> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).linkedCameras(deviceSerial, channelNos);
            }

        };
    }

    /**
     * Overloaded by parameter type. A single productNo string resolves here and returns
     * DeviceChannelStatus items, which saveDeviceBatchStatus can store.
     */
    public static DataRequest<List<DeviceChannelStatus>, VideoGoNetSDKException> getDeviceBatchStatus(final String productNo) {
        return new BaseDataRequest<List<DeviceChannelStatus>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceChannelStatus> rawRemote(List<DeviceChannelStatus> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceBatchStatus(productNo);
            }

        };
    }

    /**
     * List overload of getDeviceBatchStatus. It returns DeviceBatchStatus items, a different type
     * from the single-string overload, and nothing in this class stores them.
     */
    public static DataRequest<List<DeviceBatchStatus>, VideoGoNetSDKException> getDeviceBatchStatus(final List<String> deviceSerials) {
        return new BaseDataRequest<List<DeviceBatchStatus>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceBatchStatus> rawRemote(List<DeviceBatchStatus> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceBatchStatus(deviceSerials);
            }

        };
    }

    /**
     * Remote only. The sound value is sent per channel without any check here.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> configAlarmSound(final String deviceSerial, final int channelNo, final int sound) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).configAlarmSound(deviceSerial, channelNo, sound);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Here channelNo is a String, not an int as in most other requests. All five strings are
     * passed in declared order, so a swap between them still compiles.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> hubLinkNormalDetector(final String productNo, final String password, final String detectorSerial, final String channelNo, final String linkedCamera) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).hubLinkNormalDetector(productNo, password, detectorSerial, channelNo, linkedCamera);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Takes no serial, only channelName and linkedCamera. It is remote only.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> updateHubChildDevName(final String channelName, final String linkedCamera) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).updateHubChildDevName(channelName, linkedCamera);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. times is a String sent as given, and the server's ProcessResp is returned
     * unchanged.
     */
    public static DataRequest<ProcessResp, VideoGoNetSDKException> updateProcess(final String times) {
        return new BaseDataRequest<ProcessResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public ProcessResp rawRemote(ProcessResp preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).updateProcess(times);
            }

        };
    }

    /**
     * Remote only. It returns the server's DeviceNamesResp for the productNo without storing it.
     */
    public static DataRequest<DeviceNamesResp, VideoGoNetSDKException> getRecommendDeviceNames(final String productNo) {
        return new BaseDataRequest<DeviceNamesResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public DeviceNamesResp rawRemote(DeviceNamesResp preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getRecommendDeviceNames(productNo);
            }

        };
    }

    /**
     * Remote only, and the count comes back as an Integer. Nothing here turns a null response into
     * zero.
     */
    public static DataRequest<Integer, VideoGoNetSDKException> getStoryUnReadCount(final String productNo, final int channelNo) {
        return new BaseDataRequest<Integer, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Integer rawRemote(Integer preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getStoryUnReadCount(productNo, channelNo);
            }

        };
    }

    /**
     * Remote only. model is sent unchanged; setVideoRecordMode and setTalkSpeakerVolume below have
     * the same shape.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setStoryVideoMode(final String productNo, final int channelNo, final int model) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setStoryVideoMode(productNo, channelNo, model);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Same argument shape as setStoryVideoMode, but it calls setVideoRecordMode on the remote
     * source.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setVideoRecordMode(final String productNo, final int channelNo, final int model) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setVideoRecordMode(productNo, channelNo, model);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * The third int is also named model here, and it goes to setTalkSpeakerVolume unchanged.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setTalkSpeakerVolume(final String productNo, final int channelNo, final int model) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setTalkSpeakerVolume(productNo, channelNo, model);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Remote only. The list of productNos and the type string are sent together in one call.
     */
    public static DataRequest<SubDeviceListRsp, VideoGoNetSDKException> getSubdeviceListInfos(final List<String> productNos, final String type) {
        return new BaseDataRequest<SubDeviceListRsp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public SubDeviceListRsp rawRemote(SubDeviceListRsp preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getSubdeviceListInfos(productNos, type);
            }

        };
    }

    /**
     * Remote only. temperatureDefence is sent for tempProductNo as given, and no stored device is
     * updated.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setDeviceDefence(final String tempProductNo, final int temperatureDefence) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setDeviceDefence(tempProductNo, temperatureDefence);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Has both sides, and both return a list for the productNo. The overload with a modeFlag
     * returns a single device instead.
     */
    public static DataRequest<List<DeviceInfo>, VideoGoNetSDKException> getSubDevice(final String productNo, final DeviceFilter... filters) {
        return new BaseDataRequest<List<DeviceInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<DeviceInfo> rawLocal(List<DeviceInfo> preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getSubDevice(productNo, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public List<DeviceInfo> rawRemote(List<DeviceInfo> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getSubDevice(productNo, filters);
            }

        };
    }

    /**
     * Adding the int modeFlag picks this overload, which returns one DeviceInfo rather than a
     * list.
     */
    public static DataRequest<DeviceInfo, VideoGoNetSDKException> getSubDevice(final String productNo, final int modeFlag, final DeviceFilter... filters) {
        return new BaseDataRequest<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public DeviceInfo rawLocal(DeviceInfo preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.getSubDevice(productNo, modeFlag, filters);
                } finally {
                    source.getDbSession().release();
                }
            }

            @Override
            public DeviceInfo rawRemote(DeviceInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getSubDevice(productNo, modeFlag, filters);
            }

        };
    }

    /**
     * Local only. The answer reflects only devices that are already stored, so a device not yet
     * saved locally cannot make it true.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> hasNewDevice(final String[] arrs) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.hasNewDevice(arrs);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. The yes/no answer comes from the store's hasAlarmDevice and reflects only stored
     * devices.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> hasAlarmDevice() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.hasAlarmDevice();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. It has the same shape as hasAlarmDevice, asking the store's
     * hasLeaveMessageDevice instead.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> hasLeaveMessageDevice() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.hasLeaveMessageDevice();
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. Both entry and arrs are handed to the store unchanged, and the store's Boolean
     * is returned as is.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> isNewDevice(final String entry, final String[] arrs) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    return source.isNewDevice(entry, arrs);
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Local only. It changes the store through clearDirtyDevice and does not contact the server.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> clearDirtyDevice() {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return true;
            }

            @Override
            protected boolean hasRemote() {
                return false;
            }

            @Override
            public Boolean rawLocal(Boolean preResult) {
                DeviceRealmDataSource source = new DeviceRealmDataSource(getInstance());
                source.initDbSession();
                try {
                    source.clearDirtyDevice();
                    return Boolean.TRUE;
                } finally {
                    source.getDbSession().release();
                }
            }

        };
    }

    /**
     * Remote only and takes just the productNo and channel. It returns TRUE once the call returns.
     */
    public static DataRequest<Boolean, VideoGoNetSDKException> setStoryMachineLight(final String productNo, final int channelNo) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                new DeviceRemoteDataSource(getInstance()).setStoryMachineLight(productNo, channelNo);
                return Boolean.TRUE;
            }

        };
    }

    /**
     * Overloaded by channelNo. With a channelNo string the result is a single ValueAddInfoResp;
     * without it, the next overload returns a List of ValueAddInfo.
     */
    public static DataRequest<ValueAddInfoResp, VideoGoNetSDKException> getDeviceValueAddInfo(final String productNo, final int modeFlag, final String channelNo) {
        return new BaseDataRequest<ValueAddInfoResp, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public ValueAddInfoResp rawRemote(ValueAddInfoResp preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceValueAddInfo(productNo, modeFlag, channelNo);
            }

        };
    }

    /**
     * Overload without a channel that returns a list. Like the other overload it is remote only
     * and its result is not stored.
     */
    public static DataRequest<List<ValueAddInfo>, VideoGoNetSDKException> getDeviceValueAddInfo(final String productNo, final int modeFlag) {
        return new BaseDataRequest<List<ValueAddInfo>, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public List<ValueAddInfo> rawRemote(List<ValueAddInfo> preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).getDeviceValueAddInfo(productNo, modeFlag);
            }

        };
    }

    /**
     * Remote only. channelNo and searchCode are both strings and are sent in that order; the
     * SearchDeviceInfo that comes back is not stored.
     */
    public static DataRequest<SearchDeviceInfo, VideoGoNetSDKException> searchDevice(final String channelNo, final String searchCode) {
        return new BaseDataRequest<SearchDeviceInfo, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public SearchDeviceInfo rawRemote(SearchDeviceInfo preResult) throws VideoGoNetSDKException {
                return new DeviceRemoteDataSource(getInstance()).searchDevice(channelNo, searchCode);
            }

        };
    }

}
