package com.videogo.camera;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.restful.bean.resp.DevicePreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.videogo.restful.bean.resp.ShareCameraItem;

/**
 * A camera (channel) as the older screens handle it: the stored CameraInfo with the state those
 * screens keep beside it (captures, ongoing operations, preset positions). One instance per
 * device serial and channel.
 */
public class CameraInfoEx {
    private static final Map<String, CameraInfoEx> CACHE = new HashMap<>();

    /** Main stream (high definition). */
    public static final int STREAM_MAIN = 1;
    /** Sub stream (smooth). */
    public static final int STREAM_SUB = 2;

    public CameraInfo cameraInfo;
    private List<DevicePreset> presets;
    /** When the presets were last read from the cloud API (0: never). */
    private long presetsReadTime;

    public String bigThumbnailUrl;
    public int coverMode;
    public int detectionRemindPermission;
    public ShareCameraItem shareCameraItem;
    public boolean isOperatiingEventDetection;
    public boolean isOperatiingPrivacy;
    public boolean captured;
    public boolean realPlayCaptured;
    public CameraAbility cameraAbility;

    public CameraAbility getCameraAbility() {
        return cameraAbility;
    }

    public String getCameraName() {
        return cameraInfo != null ? cameraInfo.getCameraName() : null;
    }

    public String getBigThumbnailUrl() {
        return bigThumbnailUrl;
    }

    public com.videogo.model.v3.device.CameraShareInfo getCameraShareInfo() {
        return cameraInfo.getShareInfo();
    }

    public int getCoverMode() {
        return coverMode;
    }

    public int getDetectionRemindPermission() {
        return detectionRemindPermission;
    }

    public ShareCameraItem getShareCameraItem() {
        return shareCameraItem;
    }

    public boolean isCaptured() {
        return captured;
    }

    public boolean isOperatiingEventDetection() {
        return isOperatiingEventDetection;
    }

    public boolean isOperatiingPrivacy() {
        return isOperatiingPrivacy;
    }

    public boolean isRealPlayCaptured() {
        return realPlayCaptured;
    }

    public void setCaptured(boolean captured) {
        this.captured = captured;
    }

    public void setRealPlayCaptured(boolean realPlayCaptured) {
        this.realPlayCaptured = realPlayCaptured;
    }

    public void setShareCameraItem(ShareCameraItem shareCameraItem) {
        this.shareCameraItem = shareCameraItem;
    }


    public CameraInfoEx() {
    }

    public CameraInfoEx(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    private static String key(CameraInfo cameraInfo) {
        return cameraInfo.getDeviceSerial() + "_" + cameraInfo.getChannelNo();
    }

    public static CameraInfoEx getInstance(CameraInfo cameraInfo) {
        return getInstance(cameraInfo, true);
    }

    /** The wrapper of the camera (one per serial and channel); with update it takes this CameraInfo. */
    public static CameraInfoEx getInstance(CameraInfo cameraInfo, boolean update) {
        if (cameraInfo == null) {
            return null;
        }
        synchronized (CACHE) {
            CameraInfoEx ex = CACHE.get(key(cameraInfo));
            if (ex == null) {
                ex = new CameraInfoEx(cameraInfo);
                CACHE.put(key(cameraInfo), ex);
            } else if (update) {
                ex.cameraInfo = cameraInfo;
            }
            return ex;
        }
    }

    /** The wrapper already made for the camera, or null. */
    public static CameraInfoEx getCameraInfoEx(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return null;
        }
        synchronized (CACHE) {
            return CACHE.get(key(cameraInfo));
        }
    }

    public static void clearCache() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public String getCameraID() {
        return cameraInfo.getCameraId();
    }

    public String getDeviceID() {
        return cameraInfo.getDeviceSerial();
    }

    public int getChannelNo() {
        return cameraInfo.getChannelNo();
    }

    public int getIsShared() {
        return cameraInfo.getIsShared();
    }

    public boolean isSharedCamera() {
        return cameraInfo.isSharedCamera();
    }

    public boolean isAdded() {
        return cameraInfo.isAdded();
    }

    public int getVideoLevel() {
        return cameraInfo.getVideoLevel();
    }

    /** The stream to play at the camera's own video level. */
    public int getStreamType() {
        return getStreamType(getVideoLevel());
    }

    /** The stream to play at a video level: the main stream for high definition (2 and above). */
    public int getStreamType(int videoLevel) {
        return videoLevel >= 2 ? STREAM_MAIN : STREAM_SUB;
    }

    /** The camera plays 3D (panoramic) video: its device reports the fisheye ability. */
    public boolean support3DVideo() {
        com.videogo.device.DeviceInfoEx device = com.videogo.device.DeviceInfoEx.getCached(getDeviceID());
        return device != null && device.getDeviceInfo() != null && device.getSupportFisheyeMode() > 0;
    }

    /**
     * The camera's preset positions; with refresh they are read again from the cloud API, else
     * the ones already read are returned.
     */
    public List<DevicePreset> getDevicePresetList(boolean refresh) throws VideoGoNetSDKException {
        if (refresh || presets == null) {
            Object data = RetrofitFactory.createV3().create(DeviceApi.class)
                    .getRecord(getDeviceID(), "presets_" + getChannelNo()).execute().data;
            Gson gson = new Gson();
            List<DevicePreset> list = data == null ? null
                    : gson.<List<DevicePreset>>fromJson(gson.toJsonTree(data), new TypeToken<List<DevicePreset>>() {
                    }.getType());
            presets = list == null ? new ArrayList<DevicePreset>() : list;
            presetsReadTime = System.currentTimeMillis();
        }
        return presets;
    }

    /** The presets already read (null before the first read). */
    public List<DevicePreset> getDevicePresetList() {
        return presets;
    }

    /** Whether the presets read are older than five minutes (or were never read). */
    public boolean isDevicePresetListOutOfTime() {
        return presetsReadTime == 0 || System.currentTimeMillis() - presetsReadTime > 5 * 60 * 1000L;
    }

    /** Keeps a preset that was set on the device, in place of one with the same index. */
    public void addDevicePreset(DevicePreset preset) {
        if (preset == null) {
            return;
        }
        if (presets == null) {
            presets = new ArrayList<>();
        }
        deleteDevicePreset(preset);
        presets.add(preset);
    }

    /** Forgets a preset (the one with the same index). */
    public void deleteDevicePreset(DevicePreset preset) {
        if (preset == null || presets == null) {
            return;
        }
        for (int i = presets.size() - 1; i >= 0; i--) {
            if (presets.get(i).getIndex() == preset.getIndex()) {
                presets.remove(i);
            }
        }
    }

    public void setBigThumbnailUrl(String bigThumbnailUrl) {
        this.bigThumbnailUrl = bigThumbnailUrl;
    }

    public void setCoverMode(int coverMode) {
        this.coverMode = coverMode;
    }
}
