/*
 * Reads devices and per-device records from the cloud device API and sends device settings back to
 * it; the device reads, and a few record reads, also write their results to the local store
 * through DeviceRepository's local side. A device list arrives as one DeviceListResp whose cameras
 * and per-serial info maps devicesOf stitches onto each DeviceInfo, and group reads also turn the
 * answer's camera resources into CameraResourceInfo rows through cameraResourcesOf. Single records
 * go through record, which re-types the answer's untyped data with Gson. Settings go through
 * config, which turns alternating key and value arguments into a string map for setConfig. The
 * single-serial, per-channel and paged getDevice overloads all end in the serial-list getDevice,
 * which both sends the request and does the local save.
 */
package com.videogo.data.device.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.file.FileRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.http.bean.v3.DataRespV3;
import com.videogo.http.bean.v3.device.DeviceListResp;
import com.videogo.http.bean.v3.device.DeviceNamesResp;
import com.videogo.http.bean.v3.device.SubDeviceListRsp;
import com.videogo.http.bean.v3.device.ValueAddInfoResp;
import com.videogo.http.core.RetrofitFactory;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Devices from the cloud API. A device list or device read here is joined with the infos that
 * the answer carries beside it (cameras, status, cloud, share ...) and kept in the local store.
 */
public class DeviceRemoteDataSource extends BaseDataSource implements DeviceDataSource {

    /** Group type of the user's whole device list. */
    public static final int TYPE_ALL = -1;

    /**
     * The v3 Retrofit proxy, built once in the constructor. Every request in this class goes
     * through it and is awaited with execute() on the calling thread, and request failures surface
     * as VideoGoNetSDKException.
     */
    private final DeviceApi mDeviceApi;
    /**
     * Used only by record, to turn the untyped data of an answer into a concrete bean or list
     * type.
     */
    private final Gson mGson = new Gson();

    public DeviceRemoteDataSource(BaseRepository repository) {
        super(repository);
        mDeviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
    }

    /**
     * Builds the filter query value: enum names joined by commas with no trailing comma, so two
     * filters give "NAME1,NAME2" and one gives just its name. A null or empty array gives an empty
     * string, and each element must be non-null because name() is called on it.
     */
    static String filterNames(DeviceFilter... filters) {
        StringBuilder sb = new StringBuilder();
        if (filters != null) {
            for (DeviceFilter filter : filters) {
                // The builder's length decides whether a comma goes first, so the first item gets
                // no leading separator.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(filter.name());
            }
        }
        return sb.toString();
    }

    /**
     * Joins serials into one comma-separated value for a request, so ["A", "B"] becomes "A,B". A
     * null list gives an empty string, and a null element is appended as the text "null" by
     * StringBuilder.
     */
    static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * The answer's devices, each joined with its cameras and the infos keyed by its serial (the cloud
     * info also to the camera of its channel).
     */
    static List<DeviceInfo> devicesOf(DeviceListResp resp) {
        // The answer's own list is returned when present, so its DeviceInfo objects are filled in
        // place and not copied. A missing list gives a new empty list and the loop does nothing.
        List<DeviceInfo> devices = resp.deviceInfos == null ? new ArrayList<DeviceInfo>() : resp.deviceInfos;
        for (DeviceInfo device : devices) {
            String serial = device.getDeviceSerial();
            // Each device gets a fresh camera list even when no camera matches, so setCameraInfos
            // never receives null from here.
            List<CameraInfo> cameras = new ArrayList<>();
            if (resp.cameraInfos != null) {
                for (CameraInfo camera : resp.cameraInfos) {
                    // A camera joins a device only when their serials are equal. equals is called
                    // on the device's serial, so a camera with a null serial just fails to match,
                    // and a device with a null serial gets no cameras.
                    if (serial != null && serial.equals(camera.getDeviceSerial())) {
                        cameras.add(camera);
                        // A device's cloud info is copied to one camera only, the one whose
                        // channel number equals the cloud info's channelNo. For example, if serial
                        // S has cameras on channels 1 and 2 and its cloud info names channel 2,
                        // only the channel 2 camera gets it.
                        if (resp.cloudInfos != null && resp.cloudInfos.get(serial) != null
                                && resp.cloudInfos.get(serial).getChannelNo() == camera.getChannelNo()) {
                            camera.setCloudInfo(resp.cloudInfos.get(serial));
                        }
                    }
                }
            }
            // Set on every device, replacing any camera list the device already held.
            device.setCameraInfos(cameras);
            // Each map below is looked up by the device's serial. A missing map or a missing entry
            // leaves that field of the device as it was, without clearing it.
            if (resp.statusInfos != null && resp.statusInfos.get(serial) != null) {
                device.setStatusInfo(resp.statusInfos.get(serial));
            }
            if (resp.cloudInfos != null && resp.cloudInfos.get(serial) != null) {
                device.setCloudInfo(resp.cloudInfos.get(serial));
            }
            if (resp.shareInfos != null && resp.shareInfos.get(serial) != null) {
                device.setShareInfo(resp.shareInfos.get(serial));
            }
            if (resp.connectionInfos != null && resp.connectionInfos.get(serial) != null) {
                device.connectionInfo = resp.connectionInfos.get(serial);
            }
            if (resp.wifiInfos != null && resp.wifiInfos.get(serial) != null) {
                device.wifiInfo = resp.wifiInfos.get(serial);
            }
            // Product info is looked up by device type, not by serial, so devices of the same type
            // get the same product info object.
            if (resp.productInfos != null && resp.productInfos.get(device.getDeviceType()) != null) {
                device.productInfo = resp.productInfos.get(device.getDeviceType());
            }
            if (resp.switchStatusInfos != null && resp.switchStatusInfos.get(serial) != null) {
                device.switchStatusInfos = resp.switchStatusInfos.get(serial);
            }
            if (resp.upgradeExtInfos != null && resp.upgradeExtInfos.get(serial) != null) {
                device.upgradeExtInfos = resp.upgradeExtInfos.get(serial);
            }
            if (resp.alarmNodisturbInfos != null && resp.alarmNodisturbInfos.get(serial) != null) {
                device.setAlarmNoDisturb(resp.alarmNodisturbInfos.get(serial));
            }
        }
        return devices;
    }

    /** The answer's resources that are cameras, as camera resources (a device's channel in its group). */
    static List<CameraResourceInfo> cameraResourcesOf(DeviceListResp resp) {
        // Only resources whose isCamera flag is exactly 1 are kept. The five copied fields go into
        // new objects, so the result shares no objects with resp.resources. A missing resource
        // list gives an empty result.
        List<CameraResourceInfo> cameraResources = new ArrayList<>();
        if (resp.resources != null) {
            for (ResourceInfo resource : resp.resources) {
                if (resource.getIsCamera() == 1) {
                    CameraResourceInfo cameraResource = new CameraResourceInfo();
                    cameraResource.resourceId = resource.getResourceId();
                    cameraResource.deviceSerial = resource.getDeviceSerial();
                    cameraResource.channelNo = resource.getChannelNo();
                    cameraResource.groupId = resource.getGroupId();
                    cameraResource.conceal = resource.getConceal();
                    cameraResources.add(cameraResource);
                }
            }
        }
        return cameraResources;
    }

    /**
     * The data arrives untyped. It is written to a JSON tree and read back as the given type,
     * which turns Gson's generic maps and lists into the target bean. T is whatever the caller
     * assigns, so the given type must match the variable it is assigned to. No data gives null.
     */
    private <T> T record(String deviceSerial, String name, Type type) throws VideoGoNetSDKException {
        Object data = mDeviceApi.getRecord(deviceSerial, name).execute().data;
        return data == null ? null : mGson.<T>fromJson(mGson.toJsonTree(data), type);
    }

    /**
     * The arguments are read in pairs, key then value, and String.valueOf turns numbers into
     * decimal text and null into "null". For example, ("channelNo", 1, "sound", 2) becomes
     * {channelNo="1", sound="2"}. The loop bound drops an unpaired last argument, a repeated key
     * keeps its later value, and the answer's body is ignored.
     */
    private void config(String deviceSerial, String key, Object... keysAndValues) throws VideoGoNetSDKException {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            values.put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
        }
        mDeviceApi.setConfig(deviceSerial, key, values).execute();
    }

    @Override
    public DeviceInfo addDevice(String deviceSerial, String validateCode) throws VideoGoNetSDKException {
        // When the add answer carries a device, it is fetched again. That second read goes through
        // getDevice, so it is also saved locally, and the answer from the add is only a fallback.
        DataRespV3<DeviceInfo> resp = mDeviceApi.addDevice(deviceSerial, validateCode).execute();
        DeviceInfo deviceInfo = resp.data;
        if (deviceInfo != null) {
            // the new device's channels come with a fresh read of the device
            DeviceInfo full = getDevice(deviceInfo.getDeviceSerial());
            // A re-read that finds nothing still returns the device from the add answer, and no
            // data at all in the add answer gives null.
            return full != null ? full : deviceInfo;
        }
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceInfo> getDevice(Query query, DeviceFilter... filters) {
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceInfo> getDownloadUpgradeDevice() {
        return null;
    }

    @Unimplemented
    @Override
    public List<DeviceInfo> getUpgradeDevice() {
        return null;
    }

    @Unimplemented
    @Override
    public void saveDevice(DeviceInfo deviceInfo, DeviceFilter... filters) {
    }

    @Unimplemented
    @Override
    public void saveDevice(List<DeviceInfo> deviceInfos, DeviceFilter... filters) {
    }

    @Unimplemented
    @Override
    public void saveDevice(List<DeviceInfo> deviceInfos, int type, boolean clear, DeviceFilter... filters) {
    }

    @Unimplemented
    @Override
    public void saveDevice(List<DeviceInfo> deviceInfos, List<ResourceInfo> resources, int type, boolean clear, DeviceFilter... filters) {
    }

    @Unimplemented
    @Override
    public void saveDeviceBatchStatus(List<DeviceChannelStatus> deviceBatchStatusList) {
    }

    @Override
    public List<DeviceInfo> getDevice(List<String> deviceSerials, int pageNo, DeviceFilter... filters) throws VideoGoNetSDKException {
        // Asks for all listed serials in one request through the overload below.
        return getDevice(deviceSerials, filters);
    }

    @Override
    public List<DeviceInfo> getDevice(List<String> deviceSerials, DeviceFilter... filters) throws VideoGoNetSDKException {
        // Sends the joined serials and filter names in one request, stitches the answer together,
        // and saves the devices locally with the same filters before returning them. A failing
        // request throws before anything is saved.
        List<DeviceInfo> devices = devicesOf(mDeviceApi.getDevices(join(deviceSerials), filterNames(filters)).execute());
        DeviceRepository.saveDevice(devices, filters).local();
        return devices;
    }

    @Override
    public DeviceInfo getDevice(String deviceSerial, DeviceFilter... filters) throws VideoGoNetSDKException {
        List<String> serials = new ArrayList<>();
        serials.add(deviceSerial);
        // The single serial is wrapped in a list. An empty answer gives null, and only the first
        // device of the answer is returned.
        List<DeviceInfo> devices = getDevice(serials, filters);
        return devices.isEmpty() ? null : devices.get(0);
    }

    @Override
    public DeviceConfigInfo devicesConfiguration(String deviceSerial, String keyValue) throws VideoGoNetSDKException {
        // The record name is "configuration_" followed by keyValue, so keyValue "x" reads the
        // record "configuration_x". No data gives null.
        return record(deviceSerial, "configuration_" + keyValue, DeviceConfigInfo.class);
    }

    @Override
    public void deleteDevice(String deviceSerial) throws VideoGoNetSDKException {
        mDeviceApi.deleteDevice(deviceSerial).execute();
    }

    @Override
    public void uploadLeXinData(String deviceSerial, String name, String value, String version) throws VideoGoNetSDKException {
        // Sends the three values under the "lexin" key. String.valueOf passes a null value on as
        // "null".
        config(deviceSerial, "lexin", "name", name, "value", value, "version", version);
    }

    @Override
    public String encryptKey(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // Reads the config entry named "encryptKey_" followed by the channel number, so channel 1
        // reads "encryptKey_1". It returns that entry's "key" value, or null when there is no data
        // or no such value.
        Map<String, String> values = mDeviceApi.getConfig(deviceSerial, "encryptKey_" + channelNo).execute().data;
        return values == null ? null : values.get("key");
    }

    @Override
    public void deviceWhitelist(String deviceId) throws VideoGoNetSDKException {
        // The integer 1 goes out as the text "1", as config does for every value.
        config(deviceId, "whitelist", "enable", 1);
    }

    @Override
    public BabyMachineInfo getBabyMachineInfo(String deviceSerial) throws VideoGoNetSDKException {
        // The requested serial is set on the record before it is saved locally. A null record is
        // neither changed nor saved.
        BabyMachineInfo info = record(deviceSerial, "babyMachine", BabyMachineInfo.class);
        if (info != null) {
            info.setDeviceSerial(deviceSerial);
            DeviceRepository.saveBabyMachineInfo(info).local();
        }
        return info;
    }

    @Unimplemented
    @Override
    public void saveBabyMachineInfo(BabyMachineInfo babyMachineInfo) {
    }

    @Override
    public void updateBabyMachineInfo(String deviceSerial, String eventId, String kindergarten, String classroom, String name) throws VideoGoNetSDKException {
        config(deviceSerial, "babyMachine", "eventId", eventId, "kindergarten", kindergarten, "classroom", classroom, "name", name);
    }

    @Override
    public void setBabyMachineSongVol(String deviceSerial, int songVolume) throws VideoGoNetSDKException {
        config(deviceSerial, "songVolume", "volume", songVolume);
    }

    @Override
    public void uploadBabyMachineAvatar(String deviceSerial, File file) throws VideoGoNetSDKException {
        // The file is uploaded first, through the file repository's remote side. Its URL is then
        // sent together with the file's name and its size in bytes from File.length(). If the
        // upload throws, no config is sent.
        String fileUrl = FileRepository.uploadFile(file).remote().getFileUrl();
        config(deviceSerial, "babyAvatar", "fileName", file.getName(), "size", file.length(), "fileUrl", fileUrl);
    }

    @Override
    public void setCustomVoiceVolume(String deviceSerial, int channelNo, int volume) throws VideoGoNetSDKException {
        config(deviceSerial, "customVoiceVolume", "channelNo", channelNo, "volume", volume);
    }

    @Override
    public void configCurtainType(String deviceSerial, int curtainType) throws VideoGoNetSDKException {
        config(deviceSerial, "curtainType", "type", curtainType);
    }

    @Override
    public void reversalCurtainDirection(String deviceSerial) throws VideoGoNetSDKException {
        config(deviceSerial, "curtainDirection", "reverse", 1);
    }

    @Override
    public void correctCurtainTrack(String deviceSerial) throws VideoGoNetSDKException {
        config(deviceSerial, "curtainTrack", "correct", 1);
    }

    @Override
    public void deleteDevice(DeviceInfo deviceInfo) throws VideoGoNetSDKException {
        // Deletes by the device's serial, so deviceInfo must not be null.
        deleteDevice(deviceInfo.getDeviceSerial());
    }

    @Unimplemented
    @Override
    public void clearExperienceDevice() {
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getResources(int type) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getResourceListBySerial(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getResourceSubListBySerial(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public ResourceInfo getResource(String deviceSerial, String serviceDomain) {
        return null;
    }

    @Unimplemented
    @Override
    public ResourceInfo getResource(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public ResourceInfo getResourceById(String id) {
        return null;
    }

    @Unimplemented
    @Override
    public List<ResourceInfo> getAllResources() {
        return null;
    }

    @Unimplemented
    @Override
    public void saveResources(int type, List<ResourceInfo> resources, boolean clear) {
    }

    @Unimplemented
    @Override
    public void clearDeviceAndCameraByGroupId(int type) {
    }

    @Unimplemented
    @Override
    public void updateResourceGatherInfo(ResourceGatherInfo resourceGatherInfo) {
    }

    @Unimplemented
    @Override
    public List<DeviceGroupRelation> getDeviceGroupRelations(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<CameraResourceInfo> getAllCameraResources() {
        return null;
    }

    @Unimplemented
    @Override
    public void saveCameraResource(CameraResourceInfo cameraResourceInfo) {
    }

    @Unimplemented
    @Override
    public CameraResourceInfo getCameraResources(String deviceSerial, String ezDomain) {
        return null;
    }

    @Unimplemented
    @Override
    public List<CameraResourceInfo> getCameraResources(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<CameraResourceInfo> getCameraResources(int type) {
        return null;
    }

    @Unimplemented
    @Override
    public CameraResourceInfo getCameraResources(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public void deleteCameraResources(List<CameraResourceInfo> cameraResourceRs) {
    }

    @Unimplemented
    @Override
    public void saveCameraResources(int type, List<CameraResourceInfo> cameraResources, boolean needClear) {
    }

    @Unimplemented
    @Override
    public List<AiResourceInfo> getAiResources(int type) {
        return null;
    }

    @Unimplemented
    @Override
    public List<AiResourceInfo> getAiResources(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public AiResourceInfo getAiResource(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public AiResourceInfo getAiResourceById(String id) {
        return null;
    }

    @Unimplemented
    @Override
    public AiResourceInfo getAiResource(String deviceSerial, String id) {
        return null;
    }

    @Unimplemented
    @Override
    public List<AiResourceInfo> getAllAiResources() {
        return null;
    }

    @Unimplemented
    @Override
    public void saveAiResources(int type, List<AiResourceInfo> aiResourceInfos, boolean needClear) {
    }

    @Unimplemented
    @Override
    public void saveAiResource(AiResourceInfo aiResourceInfo, boolean needClear) {
    }

    @Unimplemented
    @Override
    public void deleteAiResources(List<AiResourceInfo> aiResourceInfos) {
    }

    @Unimplemented
    @Override
    public void saveAiGahterInfos(int type, boolean needClear) {
    }

    @Unimplemented
    @Override
    public void saveAiGather(AiGatherInfo aiGatherInfo, boolean needClear) {
    }

    @Unimplemented
    @Override
    public AiGatherInfo getAiGather(String deviceSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public List<AiGatherInfo> getAiGather(int type) {
        return null;
    }

    @Unimplemented
    @Override
    public void deleteAiGather(AiGatherInfo aiGatherInfo) {
    }

    /**
     * The device list of a group type from the server; it replaces the group's list (and the
     * group's camera resources) in the local store.
     */
    @Override
    public List<DeviceInfo> getDevice(int type, DeviceFilter... filters) throws GroupDeviceException {
        // Any request failure is rethrown as GroupDeviceException carrying the group type. In that
        // case neither save below runs and the locally stored group is left as it was.
        try {
            // The request's two numeric arguments are both 0.
            DeviceListResp resp = mDeviceApi.getDeviceList(type, 0, 0, filterNames(filters)).execute();
            List<DeviceInfo> devices = devicesOf(resp);
            // Both saves pass clear = true, so the group's stored devices and resources are
            // replaced, not merged. The devices are saved first, then the camera resources built
            // from the same answer.
            DeviceRepository.saveDevice(devices, resp.resources, type, true, filters).local();
            DeviceRepository.saveCameraResources(type, cameraResourcesOf(resp), true).local();
            return devices;
        } catch (VideoGoNetSDKException e) {
            throw new GroupDeviceException(e, type);
        }
    }

    @Override
    public List<DeviceInfo> getDevice(int type, int modeFlag, DeviceFilter... filters) throws GroupDeviceException {
        return getDevice(type, filters);
    }

    @Unimplemented
    @Override
    public List<DeviceInfo> getAllDevice(DeviceFilter... filters) {
        return null;
    }

    @Override
    public DeviceInfo getDevice(String deviceSerial, int channelNo, DeviceFilter... filters) throws VideoGoNetSDKException {
        // Reads the whole device, so channelNo does not narrow the result.
        return getDevice(deviceSerial, filters);
    }

    @Override
    public List<DeviceInfo> getExperienceDevice(DeviceFilter... filters) throws VideoGoNetSDKException {
        // Same request and device save as the group read, but no camera resources are saved and a
        // failure is not wrapped in GroupDeviceException.
        DeviceListResp resp = mDeviceApi.getDeviceList(DeviceRealmDataSource.TYPE_EXPERIENCE, 0, 0, filterNames(filters)).execute();
        List<DeviceInfo> devices = devicesOf(resp);
        DeviceRepository.saveDevice(devices, resp.resources, DeviceRealmDataSource.TYPE_EXPERIENCE, true, filters).local();
        return devices;
    }

    @Override
    public void auditionReq(String deviceSerial, int channelNo, int type, int vodTime) throws VideoGoNetSDKException {
        // The three integers go out as decimal text under the "audition" key.
        config(deviceSerial, "audition", "channelNo", channelNo, "type", type, "vodTime", vodTime);
    }

    @Override
    public UpgradePackageInfo getUpgradePackageInfo(String deviceSerial, String userId) throws VideoGoNetSDKException {
        // The serial is set on the package info, but unlike the baby machine read nothing is saved
        // locally.
        UpgradePackageInfo info = record(deviceSerial, "upgradePackage", UpgradePackageInfo.class);
        if (info != null) {
            info.setDeviceSerial(deviceSerial);
        }
        return info;
    }

    @Unimplemented
    @Override
    public void saveUpgradePackageInfo(UpgradePackageInfo upgradePackageInfo) {
    }

    @Override
    public void ipcBind(String deviceSerial, String token, String pass, String role, int channelNo) throws VideoGoNetSDKException {
        // Sends the four binding values under the "ipcBind" key, with channelNo as decimal text.
        config(deviceSerial, "ipcBind", "token", token, "pass", pass, "role", role, "channelNo", channelNo);
    }

    @Unimplemented
    @Override
    public void clearSubDevice(String deviceSerial) {
    }

    @Override
    public BroadCastInfo getDeviceBroadcast(String deviceSerial) throws VideoGoNetSDKException {
        // Returns null when the answer has no data.
        return record(deviceSerial, "broadcast", BroadCastInfo.class);
    }

    @Override
    public List<CanLinkedCamera> canLinkedCameras(String deviceSerial) throws VideoGoNetSDKException {
        // The anonymous TypeToken subclass keeps the full List<CanLinkedCamera> type, so Gson
        // builds CanLinkedCamera elements and not generic maps. No data gives an empty list, so
        // callers never get null.
        List<CanLinkedCamera> list = record(deviceSerial, "canLinkedCameras", new TypeToken<List<CanLinkedCamera>>() {
        }.getType());
        return list == null ? new ArrayList<CanLinkedCamera>() : list;
    }

    @Override
    public List<LinkedCamera> linkedCameras(String deviceSerial, String channelNos) throws VideoGoNetSDKException {
        // Same typed-list read and empty-list fallback as canLinkedCameras, under the record name
        // "linkedCameras".
        List<LinkedCamera> list = record(deviceSerial, "linkedCameras", new TypeToken<List<LinkedCamera>>() {
        }.getType());
        return list == null ? new ArrayList<LinkedCamera>() : list;
    }

    /** The online state of the device's channels, from its cameras as the server lists them. */
    @Override
    public List<DeviceChannelStatus> getDeviceBatchStatus(String productNo) throws VideoGoNetSDKException {
        List<DeviceChannelStatus> result = new ArrayList<>();
        // One full device read, which also saves the device locally. Every channel gets the
        // device's overall status, one entry per camera. For example, a device with cameras on
        // channels 1 and 2 yields two entries with the same status. An unknown device or one with
        // no cameras gives an empty list.
        DeviceInfo device = getDevice(productNo);
        if (device != null && device.getCameraInfos() != null) {
            for (CameraInfo camera : device.getCameraInfos()) {
                DeviceChannelStatus status = new DeviceChannelStatus();
                status.setDeviceSerial(productNo);
                status.setChannelNo(camera.getChannelNo());
                status.setStatus(device.getStatus());
                result.add(status);
            }
        }
        return result;
    }

    @Override
    public List<DeviceBatchStatus> getDeviceBatchStatus(List<String> deviceSerials) throws VideoGoNetSDKException {
        List<DeviceBatchStatus> result = new ArrayList<>();
        // One request per serial, sent one after another. Records with no data are skipped, so the
        // result can be shorter than the input and its positions need not match the input's. The
        // first failure throws and the results gathered so far are lost.
        for (String serial : deviceSerials) {
            DeviceBatchStatus status = record(serial, "batchStatus", DeviceBatchStatus.class);
            if (status != null) {
                result.add(status);
            }
        }
        return result;
    }

    @Override
    public void configAlarmSound(String deviceSerial, int channelNo, int sound) throws VideoGoNetSDKException {
        // Channel and sound go out as decimal text under "alarmSound".
        config(deviceSerial, "alarmSound", "channelNo", channelNo, "sound", sound);
    }

    @Override
    public void hubLinkNormalDetector(String productNo, String password, String detectorSerial, String channelNo, String linkedCamera) throws VideoGoNetSDKException {
        // The detector serial becomes part of the config key, while the settings are sent against
        // the hub's productNo.
        config(productNo, "hubDetector_" + detectorSerial, "password", password, "channelNo", channelNo, "linkedCamera", linkedCamera);
    }

    @Override
    public void updateHubChildDevName(String channelName, String linkedCamera) throws VideoGoNetSDKException {
        // The linkedCamera argument is used as the serial the name is sent to.
        config(linkedCamera, "hubChildName", "name", channelName);
    }

    @Override
    public ProcessResp updateProcess(String times) throws VideoGoNetSDKException {
        return record(times, "updateProcess", ProcessResp.class);
    }

    @Override
    public DeviceNamesResp getRecommendDeviceNames(String productNo) throws VideoGoNetSDKException {
        DeviceNamesResp resp = record(productNo, "recommendNames", DeviceNamesResp.class);
        // No data gives a new empty DeviceNamesResp, so callers never get null.
        return resp == null ? new DeviceNamesResp() : resp;
    }

    @Override
    public int getStoryUnReadCount(String productNo, int channelNo) throws VideoGoNetSDKException {
        // Reads the config entry named "storyUnRead_" followed by the channel number and parses
        // its "count" value. A missing value gives 0, and text that is not an integer throws
        // NumberFormatException.
        Map<String, String> values = mDeviceApi.getConfig(productNo, "storyUnRead_" + channelNo).execute().data;
        return values == null || values.get("count") == null ? 0 : Integer.parseInt(values.get("count"));
    }

    @Override
    public void setStoryVideoMode(String productNo, int channelNo, int model) throws VideoGoNetSDKException {
        // Channel and mode are sent as decimal text under "storyVideoMode".
        config(productNo, "storyVideoMode", "channelNo", channelNo, "mode", model);
    }

    @Override
    public void setVideoRecordMode(String productNo, int channelNo, int model) throws VideoGoNetSDKException {
        config(productNo, "videoRecordMode", "channelNo", channelNo, "mode", model);
    }

    @Override
    public void setTalkSpeakerVolume(String productNo, int channelNo, int model) throws VideoGoNetSDKException {
        // The model argument is sent as the "volume" value.
        config(productNo, "talkSpeakerVolume", "channelNo", channelNo, "volume", model);
    }

    @Override
    public SubDeviceListRsp getSubdeviceListInfos(List<String> productNos, String type) throws VideoGoNetSDKException {
        // All product serials are joined into one comma-separated value, and the type is appended
        // to the record name, so type "t" reads "subDevices_t".
        return record(join(productNos), "subDevices_" + type, SubDeviceListRsp.class);
    }

    @Override
    public void setDeviceDefence(String tempProductNo, int temperatureDefence) throws VideoGoNetSDKException {
        config(tempProductNo, "temperatureDefence", "enable", temperatureDefence);
    }

    @Override
    public List<DeviceInfo> getSubDevice(String productNo, DeviceFilter... filters) throws VideoGoNetSDKException {
        List<DeviceInfo> devices = new ArrayList<>();
        // The read also saves everything it returns locally. Devices are kept only if they are
        // children and their serial starts with productNo, so the match is by prefix, not by
        // equality.
        for (DeviceInfo device : getDevice(new ArrayList<String>(), filters)) {
            if (device.isChild() && device.getDeviceSerial() != null && device.getDeviceSerial().startsWith(productNo)) {
                devices.add(device);
            }
        }
        return devices;
    }

    @Override
    public DeviceInfo getSubDevice(String productNo, int modeFlag, DeviceFilter... filters) throws VideoGoNetSDKException {
        // Returns the device whose serial is productNo itself.
        return getDevice(productNo, filters);
    }

    @Unimplemented
    @Override
    public boolean hasNewDevice(String[] arrs) {
        return false;
    }

    @Unimplemented
    @Override
    public boolean hasAlarmDevice() {
        return false;
    }

    @Unimplemented
    @Override
    public boolean hasLeaveMessageDevice() {
        return false;
    }

    @Unimplemented
    @Override
    public boolean isNewDevice(String entry, String[] arrs) {
        return false;
    }

    @Unimplemented
    @Override
    public void clearDirtyDevice() {
    }

    @Override
    public void setStoryMachineLight(String productNo, int channelNo) throws VideoGoNetSDKException {
        // Only the channel number is sent under "storyMachineLight".
        config(productNo, "storyMachineLight", "channelNo", channelNo);
    }

    /**
     * The record name is "valueAdd_" followed by modeFlag, so modeFlag 2 reads "valueAdd_2". No
     * data gives null.
     */
    @Override
    public ValueAddInfoResp getDeviceValueAddInfo(String productNo, int modeFlag, String channelNo) throws VideoGoNetSDKException {
        // callers pass the device serial, its channel and what the user was shown of the services before
        return record(productNo, "valueAdd_" + modeFlag, ValueAddInfoResp.class);
    }

    @Override
    public List<ValueAddInfo> getDeviceValueAddInfo(String productNo, int modeFlag) throws VideoGoNetSDKException {
        // Read as a typed list through TypeToken, with an empty list when there is no data.
        List<ValueAddInfo> list = record(productNo, "valueAddList", new TypeToken<List<ValueAddInfo>>() {
        }.getType());
        return list == null ? new ArrayList<ValueAddInfo>() : list;
    }

    /**
     * Only the answer's searchDeviceInfo part is returned.
     */
    @Override
    public SearchDeviceInfo searchDevice(String channelNo, String searchCode) throws VideoGoNetSDKException {
        // callers pass the device serial first (the search code is the phone's wifi or a verify code);
        // a refused search keeps its answer (SearchDeviceResp) on the exception
        return mDeviceApi.searchDevice(channelNo, searchCode).execute().searchDeviceInfo;
    }
}
